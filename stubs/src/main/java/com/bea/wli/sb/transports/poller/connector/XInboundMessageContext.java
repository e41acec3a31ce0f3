// Stand-in for the host: base class of a polled transport's inbound message.
package com.bea.wli.sb.transports.poller.connector;

import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.InboundMessageContext;
import com.bea.wli.sb.transports.TransportEndPoint;

/**
 * An inbound message on an endpoint; keeps the endpoint and its configuration for subclasses.
 */
public abstract class XInboundMessageContext implements InboundMessageContext {

    /** The endpoint the message arrived on. */
    protected TransportEndPoint _ep;
    /** That endpoint's configuration. */
    protected EndPointConfiguration _config;

    protected XInboundMessageContext(TransportEndPoint endPoint) {
        this._ep = endPoint;
        this._config = endPoint.getConfiguration();
    }

    @Override
    public TransportEndPoint getEndpoint() {
        return _ep;
    }
}
