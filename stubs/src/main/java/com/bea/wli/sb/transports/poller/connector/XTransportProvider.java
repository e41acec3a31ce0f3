// Stand-in for the host: base class of a polled transport provider, with the poller.
package com.bea.wli.sb.transports.poller.connector;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.poller.IntervalScheduleProvider;
import com.bea.wli.sb.transports.poller.PublishedTask;
import com.bea.wli.sb.transports.poller.ScheduleProvider;
import com.bea.wli.sb.transports.poller.WorkPartitioningAgent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.xmlbeans.XmlObject;

/**
 * Base of a provider whose inbound endpoints are polled. {@link #createEndPoint} creates the
 * directories of an inbound endpoint, lets the subclass build it and keeps it; an inbound endpoint
 * with a {@link WorkPartitioningAgent} and an {@link IntervalScheduleProvider}, targeted at this
 * server or at none, is then polled on that interval: each poll runs the agent and executes every
 * task it returns. {@link #pollOnce(Ref)} runs one poll in the caller's thread.
 */
public abstract class XTransportProvider implements TransportProvider {

    /** Version of the configurations this host writes. */
    public static final String CONFIG_VERSION = "1.0";

    private static final Logger LOG = Logger.getLogger("com.bea.wli.sb.transports.poller");

    private final Map<Ref, XEndPoint> endPoints = new ConcurrentHashMap<>();
    private final Map<Ref, ScheduledFuture<?>> pollers = new ConcurrentHashMap<>();
    private ScheduledExecutorService scheduler;

    protected XTransportProvider() {
    }

    /** Logs a debug message (level FINE). */
    public static void debug(String message) {
        LOG.fine(message);
    }

    /** True when debug messages are logged. */
    public static boolean isDebugEnabled() {
        return LOG.isLoggable(Level.FINE);
    }

    /**
     * Whether a service of this binding type can take its inbound payload by reference: not when
     * the binding wraps the payload in a SOAP envelope (SOAP, abstract SOAP). An unknown (null or
     * unreadable) binding imposes nothing.
     */
    public static boolean validatePassByReference(BindingTypeInfo binding) {
        if (binding == null) {
            return true;
        }
        try {
            BindingTypeInfo.BindingTypeEnum type = binding.getType();
            return type != BindingTypeInfo.BindingTypeEnum.SOAP
                    && type != BindingTypeInfo.BindingTypeEnum.ABSTRACT_SOAP;
        } catch (Exception e) {
            debug("validatePassByReference: binding type unreadable: " + e);
            return false;
        }
    }

    /** Builds the provider's own endpoint; called by {@link #createEndPoint}. */
    public abstract XEndPoint createNativeEndPoint(Ref ref, EndPointConfiguration config) throws TransportException;

    /** The resources (service accounts, servers...) the configuration refers to. */
    public abstract Collection<Ref> getExternalReferences(EndPointConfiguration config) throws TransportException;

    /** Replaces the references of the configuration found as keys of the map by their values. */
    public abstract void setExternalReferences(Map<Ref, Ref> refs, EndPointConfiguration config)
            throws TransportException;

    /** Name of the provider's monitoring configuration file. */
    public abstract String getMonitoringFile();

    /** Provider-specific configuration of an existing endpoint (ref) or built from properties. */
    public abstract XmlObject getProviderSpecificConfiguration(Ref ref, Map<String, String> props)
            throws TransportException;

    /** Properties of a business service that sends to the proxy: its "URI" and the provider's settings. */
    public abstract Map<String, String> getBusinessServicePropertiesForProxy(Ref proxyRef) throws TransportException;

    /**
     * The host generating a business service for a proxy: the provider's properties for the proxy,
     * with the host's configuration version ("version") added, give an outbound configuration.
     */
    public EndPointConfiguration generateBusinessServiceConfiguration(Ref proxyRef) throws TransportException {
        Map<String, String> props = new HashMap<>(getBusinessServicePropertiesForProxy(proxyRef));
        props.put("version", CONFIG_VERSION);
        EndPointConfiguration config = EndPointConfiguration.Factory.newInstance();
        config.setProviderId(getId());
        config.setInbound(false);
        config.addNewURI().setValue(props.get("URI"));
        config.setProviderSpecific(getProviderSpecificConfiguration(null, props));
        return config;
    }

    /** Creates what an inbound endpoint needs on disk; the base needs nothing. */
    protected void createDirs(EndPointConfiguration config) throws TransportException {
    }

    /** Checks common to all providers; the base has none. */
    @Override
    public void validateEndPointConfiguration(TransportValidationContext context) {
    }

    /**
     * Adds a diagnostic when a poller target server is named that cannot poll: in a cluster it
     * must be one of its managed servers, on a single server it must be this server.
     */
    protected void validatePollertargetServer(String serverName, Diagnostics diags, Locale locale) {
        if (serverName == null || serverName.trim().isEmpty()) {
            return;
        }
        List<String> servers = ConfigService.clusterExists()
                ? Arrays.asList(ConfigService.getManagedServerNamesInCluster())
                : Arrays.asList(ConfigService.getServerName());
        if (!servers.contains(serverName)) {
            diags.add(Diagnostic.mkCannotCommit(0, null,
                    "Poller target server '" + serverName + "' is not one of " + servers, null));
        }
    }

    /** The canonical name of the host, or the name as given when it cannot be resolved. */
    public String getResolvedHostName(String host) {
        if (host == null) {
            return null;
        }
        try {
            return InetAddress.getByName(host).getCanonicalHostName();
        } catch (UnknownHostException | SecurityException e) {
            return host;
        }
    }

    /**
     * Creates the service's endpoint (replacing one created before for the same ref): an inbound
     * endpoint gets its directories first; the endpoint is kept and, when due, polled.
     */
    @Override
    public synchronized XEndPoint createEndPoint(Ref ref, EndPointConfiguration config) throws TransportException {
        if (ref == null || config == null) {
            throw new TransportException("A service ref and an endpoint configuration are required");
        }
        deleteEndPoint(ref);
        if (config.getInbound()) {
            createDirs(config);
        }
        XEndPoint endPoint = createNativeEndPoint(ref, config);
        if (endPoint == null) {
            throw new TransportException("Provider " + getId() + " created no endpoint for " + ref);
        }
        long interval = pollingInterval(endPoint);
        endPoints.put(ref, endPoint);
        if (interval > 0) {
            pollers.put(ref, scheduler().scheduleWithFixedDelay(() -> scheduledPoll(ref, endPoint),
                    interval, interval, TimeUnit.MILLISECONDS));
            debug("Polling " + ref + " every " + interval + " ms");
        }
        return endPoint;
    }

    /** Interval (ms) at which this server polls the endpoint, 0 when it does not poll it. */
    private static long pollingInterval(XEndPoint endPoint) throws TransportException {
        WorkPartitioningAgent agent = endPoint.getWorkPartitioningAgent();
        ScheduleProvider schedule = endPoint.getScheduleProvider();
        if (!endPoint.isInbound() || agent == null || !(schedule instanceof IntervalScheduleProvider)) {
            return 0;
        }
        String target = endPoint.targetServerName();
        if (target != null && !target.trim().isEmpty() && !target.equals(ConfigService.getServerName())) {
            debug("Endpoint " + endPoint.getServiceRef() + " is polled by server " + target + ", not here");
            return 0;
        }
        int interval = ((IntervalScheduleProvider) schedule).getInterval();
        if (interval <= 0) {
            throw new TransportException("Polling interval of " + endPoint.getServiceRef()
                    + " must be positive: " + interval + " ms");
        }
        return interval;
    }

    private synchronized ScheduledExecutorService scheduler() {
        if (scheduler == null) {
            AtomicInteger count = new AtomicInteger();
            scheduler = Executors.newScheduledThreadPool(2, r -> {
                Thread t = new Thread(r, getId() + "-poller-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            });
        }
        return scheduler;
    }

    private void scheduledPoll(Ref ref, XEndPoint endPoint) {
        if (endPoints.get(ref) != endPoint) {
            return;
        }
        try {
            poll(endPoint);
        } catch (Throwable t) {
            LOG.log(Level.WARNING, "Poll of " + ref + " failed", t);
        }
    }

    /** Runs the agent once and executes its tasks; returns how many executed without error. */
    private static int poll(XEndPoint endPoint) throws TransportException {
        synchronized (endPoint.pollLock) {
            List<PublishedTask> tasks = endPoint.getWorkPartitioningAgent().execute();
            int executed = 0;
            if (tasks != null) {
                for (PublishedTask task : tasks) {
                    try {
                        task.execute();
                        executed++;
                    } catch (Exception e) {
                        LOG.log(Level.WARNING, "Task of " + endPoint.getServiceRef() + " failed", e);
                    }
                }
            }
            return executed;
        }
    }

    /**
     * One poll of the service's endpoint in the caller's thread; a failure of the agent is thrown,
     * a failing task is logged. Returns the number of tasks executed without error.
     */
    public int pollOnce(Ref ref) throws TransportException {
        XEndPoint endPoint = endPoints.get(ref);
        if (endPoint == null) {
            throw new TransportException("No endpoint is registered for " + ref);
        }
        if (!endPoint.isInbound() || endPoint.getWorkPartitioningAgent() == null) {
            throw new TransportException("Endpoint " + ref + " is not polled");
        }
        return poll(endPoint);
    }

    @Override
    public XEndPoint getEndPoint(Ref ref) {
        return ref == null ? null : endPoints.get(ref);
    }

    /** Forgets the endpoint and stops its polling (a poll under way completes). */
    @Override
    public synchronized void deleteEndPoint(Ref ref) {
        if (ref == null) {
            return;
        }
        endPoints.remove(ref);
        ScheduledFuture<?> poller = pollers.remove(ref);
        if (poller != null) {
            poller.cancel(false);
        }
    }
}
