// Stand-in for the host: a sender bound to a service's endpoint.
package com.bea.wli.sb.transports;

import com.bea.wli.sb.sources.Source;

/**
 * An outbound message addressed to the endpoint of a service.
 */
public class ServiceTransportSender implements TransportSender {

    private final TransportEndPoint endPoint;
    private final Source payload;
    private final RequestMetaData metaData;

    public ServiceTransportSender(TransportEndPoint endPoint, Source payload, RequestMetaData metaData) {
        this.endPoint = endPoint;
        this.payload = payload;
        this.metaData = metaData;
    }

    /** The endpoint of the service the message goes through. */
    public TransportEndPoint getEndPoint() {
        return endPoint;
    }

    @Override
    public Source getPayload() throws TransportException {
        return payload;
    }

    @Override
    public RequestMetaData getMetaData() {
        return metaData;
    }
}
