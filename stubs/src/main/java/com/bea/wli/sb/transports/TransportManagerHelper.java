// Stand-in for the host: static helpers of the transport runtime.
package com.bea.wli.sb.transports;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.CredentialNotFoundException;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.services.ServiceInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Work scheduling, service account and service lookups for providers, and the transport manager.
 */
public final class TransportManagerHelper {

    private static final TransportManager MANAGER = new TransportManager();
    private static final AtomicInteger THREADS = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "transport-work-" + THREADS.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    private TransportManagerHelper() {
    }

    /** The single transport manager. */
    public static TransportManager getTransportManager() {
        return MANAGER;
    }

    /** Runs the work on the runtime's thread pool; the second argument (a work context) is not used. */
    public static void schedule(Runnable work, Object context) {
        POOL.execute(work);
    }

    /** User name and password of a static service account resource. */
    public static UsernamePassword getUsernamePassword(TransportProvider provider, Ref serviceAccount)
            throws CredentialNotFoundException {
        Object value = serviceAccount == null ? null
                : ConfigService.getComponentType("ServiceAccount").getValue(serviceAccount, false);
        if (value == null) {
            throw new CredentialNotFoundException("Service account " + serviceAccount + " does not exist");
        }
        if (!(value instanceof UsernamePassword)) {
            throw new CredentialNotFoundException("Service account " + serviceAccount
                    + " holds no static user name and password");
        }
        return (UsernamePassword) value;
    }

    /** True when the service account resource holds a static user name and password. */
    public static boolean isStaticServiceAccount(Ref serviceAccount) throws TransportException {
        Object value = serviceAccount == null ? null
                : ConfigService.getComponentType("ServiceAccount").getValue(serviceAccount, false);
        if (value == null) {
            throw new TransportException("Service account " + serviceAccount + " does not exist");
        }
        return value instanceof UsernamePassword;
    }

    /** The proxy or business service with this ref, or null. */
    public static ServiceInfo getServiceInfo(Ref serviceRef) {
        Object value = ConfigService.getComponentType("ProxyService").getValue(serviceRef, false);
        if (value == null) {
            value = ConfigService.getComponentType("BusinessService").getValue(serviceRef, false);
        }
        return (ServiceInfo) value;
    }
}
