// Stand-in for the host: what the runtime gives a provider to send.
package com.bea.wli.sb.transports;

import com.bea.wli.sb.sources.Source;

/**
 * The payload and request metadata of an outbound message.
 */
public interface TransportSender {

    Source getPayload() throws TransportException;

    /** The request metadata, or null to let the endpoint supply its defaults. */
    RequestMetaData getMetaData();
}
