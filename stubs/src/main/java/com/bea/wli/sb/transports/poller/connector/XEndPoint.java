// Stand-in for the host: base class of a polled-transport endpoint.
package com.bea.wli.sb.transports.poller.connector;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.poller.ScheduleProvider;
import com.bea.wli.sb.transports.poller.WorkPartitioningAgent;

/**
 * An endpoint created by an {@link XTransportProvider}. An inbound endpoint carries the agent
 * that polls for it, its schedule and the server that must poll (null: any).
 */
public abstract class XEndPoint implements TransportEndPoint {

    private final Ref serviceRef;
    private final EndPointConfiguration configuration;
    private final XTransportProvider provider;
    private final WorkPartitioningAgent agent;
    private final ScheduleProvider scheduleProvider;
    private final String targetServerName;

    /** Serializes the polls of this endpoint. */
    final Object pollLock = new Object();

    protected XEndPoint(Ref serviceRef, EndPointConfiguration configuration, XTransportProvider provider,
            WorkPartitioningAgent agent, ScheduleProvider scheduleProvider, String targetServerName) {
        this.serviceRef = serviceRef;
        this.configuration = configuration;
        this.provider = provider;
        this.agent = agent;
        this.scheduleProvider = scheduleProvider;
        this.targetServerName = targetServerName;
    }

    @Override
    public Ref getServiceRef() {
        return serviceRef;
    }

    /** Inbound as stated by the endpoint configuration. */
    @Override
    public boolean isInbound() {
        return configuration != null && configuration.getInbound();
    }

    @Override
    public EndPointConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public XTransportProvider getProvider() {
        return provider;
    }

    /** The agent that polls for this endpoint, or null. */
    public WorkPartitioningAgent getWorkPartitioningAgent() {
        return agent;
    }

    /** The polling schedule, or null. */
    public ScheduleProvider getScheduleProvider() {
        return scheduleProvider;
    }

    /** The server that must poll this endpoint, or null for any. */
    public String targetServerName() {
        return targetServerName;
    }

    /** Whether the tasks of a poll must be processed in arrival order. */
    public abstract boolean isSortByArrival();
}
