// Stand-in for the host: the polling side of an inbound endpoint.
package com.bea.wli.sb.transports.poller;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.TransportException;

import java.util.List;

/**
 * Looks for new work of one service at each poll and returns it as tasks.
 */
public interface WorkPartitioningAgent {

    /** Polls once and returns the work found (empty when none). */
    List<PublishedTask> execute() throws TransportException;

    /** The service the agent polls for. */
    Ref getServiceRef();

    /** The URI scheme of the polled transport. */
    String getScheme();
}
