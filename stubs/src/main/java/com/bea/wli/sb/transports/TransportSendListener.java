// Stand-in for the host: the callback of an asynchronous send.
package com.bea.wli.sb.transports;

import com.bea.wli.sb.transports.poller.connector.OutboundMessageContext;

/**
 * Called back by a provider once an outbound message has been sent.
 */
public interface TransportSendListener {

    /** The message was sent; the context holds the request and any response. */
    void onReceiveResponse(OutboundMessageContext context);
}
