// Stand-in for the host: one unit of work found by a poll.
package com.bea.wli.sb.transports.poller;

import com.bea.wli.sb.transports.TransportException;

/**
 * A task the poller executes after a poll, typically one received message.
 */
public interface PublishedTask {

    void execute() throws TransportException;
}
