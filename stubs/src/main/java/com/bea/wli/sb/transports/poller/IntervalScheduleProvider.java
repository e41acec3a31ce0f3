// Stand-in for the host: a fixed polling interval.
package com.bea.wli.sb.transports.poller;

/**
 * Polls at a fixed interval, in milliseconds.
 */
public class IntervalScheduleProvider implements ScheduleProvider {

    private final int intervalMillis;

    public IntervalScheduleProvider(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /** The interval between polls, in milliseconds. */
    public int getInterval() {
        return intervalMillis;
    }
}
