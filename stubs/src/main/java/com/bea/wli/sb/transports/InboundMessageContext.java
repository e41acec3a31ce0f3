// Stand-in for the host: one received message as a provider hands it to the runtime.
package com.bea.wli.sb.transports;

import com.bea.wli.sb.sources.Source;

import java.io.OutputStream;

/**
 * A message received on an inbound endpoint: its request and, for request-response endpoints,
 * the place to put the response.
 */
public interface InboundMessageContext {

    /** The endpoint the message arrived on. */
    TransportEndPoint getEndpoint();

    RequestMetaData getRequestMetaData() throws TransportException;

    Source getRequestPayload() throws TransportException;

    void setResponsePayload(Source response) throws TransportException;

    void setResponseMetaData(ResponseMetaData responseMetaData) throws TransportException;

    OutputStream getResponseOutputStream() throws TransportException;

    /** Releases what the message holds; the runtime calls it once it is done with the message. */
    void close(TransportOptions options);
}
