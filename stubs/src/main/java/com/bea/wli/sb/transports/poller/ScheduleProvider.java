// Stand-in for the host: when an inbound endpoint is polled.
package com.bea.wli.sb.transports.poller;

/**
 * The polling schedule of an inbound endpoint.
 */
public interface ScheduleProvider {
}
