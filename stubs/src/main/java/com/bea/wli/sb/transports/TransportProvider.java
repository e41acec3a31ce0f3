// Stand-in for the host: the contract between the transport runtime and a transport provider.
package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;

/**
 * A transport provider as the host drives it: endpoints are created, looked up and deleted by
 * service ref, outbound messages are handed over with {@link #sendMessageAsync}.
 */
public interface TransportProvider {

    /** The provider id, e.g. the URI scheme it serves; the transport manager registers it under this id. */
    String getId();

    /** Creates the endpoint of a service and keeps it until {@link #deleteEndPoint(Ref)}. */
    TransportEndPoint createEndPoint(Ref ref, EndPointConfiguration config) throws TransportException;

    /** The endpoint created for the service, or null. */
    TransportEndPoint getEndPoint(Ref ref);

    /** Forgets the endpoint of the service (and stops anything running for it). */
    void deleteEndPoint(Ref ref);

    /** Sends the sender's payload; the listener is called back with the outcome. */
    void sendMessageAsync(TransportSender sender, TransportSendListener listener, TransportOptions options)
            throws TransportException;

    /** Adds a diagnostic to the context for every problem of the service's endpoint configuration. */
    void validateEndPointConfiguration(TransportValidationContext context);

    /** The console binding of the provider's configuration pages. */
    TransportUIBinding getUIBinding(TransportUIContext uiContext) throws TransportException;

    /** Called when the host stops the provider. */
    void shutdown() throws TransportException;
}
