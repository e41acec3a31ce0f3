// Stand-in for the host: the transport manager (provider registry and inbound dispatch).
package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the registered providers by id and the message listener of each service; inbound
 * messages are handed to the listener of the service they arrived for.
 * Obtained with {@link TransportManagerHelper#getTransportManager()}.
 */
public class TransportManager {

    private final Map<String, TransportProvider> providers = new ConcurrentHashMap<>();
    private final Map<Ref, TransportMessageListener> listeners = new ConcurrentHashMap<>();

    TransportManager() {
    }

    /** Registers the provider under its id, replacing one registered before under that id. */
    public void registerProvider(TransportProvider provider) {
        providers.put(provider.getId(), provider);
    }

    /** The provider registered under the id, or null. */
    public TransportProvider getProvider(String id) {
        return providers.get(id);
    }

    /** Makes the listener the receiver of the service's inbound messages. */
    public void registerServiceListener(Ref serviceRef, TransportMessageListener listener) {
        listeners.put(serviceRef, listener);
    }

    /**
     * Gives the message to the listener of its endpoint's service and then closes it, whatever
     * happened; fails when no listener is registered for that service.
     */
    public void receiveMessage(InboundMessageContext context, TransportOptions options)
            throws TransportException {
        try {
            Ref serviceRef = context.getEndpoint().getServiceRef();
            TransportMessageListener listener = listeners.get(serviceRef);
            if (listener == null) {
                throw new TransportException("No message listener is registered for service " + serviceRef);
            }
            listener.onMessage(context);
        } finally {
            context.close(options);
        }
    }

    /** Forgets all providers and listeners. */
    public void clear() {
        providers.clear();
        listeners.clear();
    }
}
