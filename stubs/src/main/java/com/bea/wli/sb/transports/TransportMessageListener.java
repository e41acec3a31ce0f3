// Stand-in for the host: the receiver of inbound messages (the pipeline's place).
package com.bea.wli.sb.transports;

/**
 * Receives the inbound messages of one service.
 */
public interface TransportMessageListener {

    void onMessage(InboundMessageContext context) throws TransportException;
}
