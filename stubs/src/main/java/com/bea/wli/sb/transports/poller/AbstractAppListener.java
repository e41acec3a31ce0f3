// Stand-in for the host: the application listener base that registers a transport provider.
package com.bea.wli.sb.transports.poller;

import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import weblogic.application.ApplicationLifecycleEvent;

/**
 * Starts a transport provider module: at {@link #preStart} the provider class named in the
 * constructor is loaded, its static {@code getInstance()} is called and the instance is
 * registered with the transport manager under its id.
 */
public abstract class AbstractAppListener {

    private final String providerClassName;

    protected AbstractAppListener(String providerClassName) {
        this.providerClassName = providerClassName;
    }

    /** Loads and registers the provider; fails with an unchecked exception when that is impossible. */
    public void preStart(ApplicationLifecycleEvent event) {
        try {
            ClassLoader loader = getClass().getClassLoader();
            Class<?> providerClass = Class.forName(providerClassName, true, loader);
            Method getInstance = providerClass.getMethod("getInstance");
            Object provider = getInstance.invoke(null);
            if (!(provider instanceof TransportProvider)) {
                throw new IllegalStateException(providerClassName + ".getInstance() did not return a TransportProvider");
            }
            TransportManagerHelper.getTransportManager().registerProvider((TransportProvider) provider);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Could not create transport provider " + providerClassName,
                    e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load transport provider " + providerClassName, e);
        }
    }
}
