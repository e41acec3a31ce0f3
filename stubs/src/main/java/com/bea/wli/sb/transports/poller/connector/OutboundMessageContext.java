// Stand-in for the host: base class of a polled transport's outbound message.
package com.bea.wli.sb.transports.poller.connector;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.URIType;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * One outbound message: the sender's request metadata, the configuration of the service's
 * endpoint (when the sender is a {@link ServiceTransportSender}) and the target URI.
 */
public abstract class OutboundMessageContext {

    /** The request metadata: the sender's, else the endpoint's defaults. */
    protected RequestMetaData _reqMetaData;
    /** The endpoint configuration of the sender's service, or null for a sender without one. */
    protected EndPointConfiguration _config;

    private final TransportEndPoint endPoint;
    private final URI uri;

    protected OutboundMessageContext(TransportOptions options, TransportSender sender) throws TransportException {
        endPoint = sender instanceof ServiceTransportSender ? ((ServiceTransportSender) sender).getEndPoint() : null;
        _config = endPoint != null ? endPoint.getConfiguration() : null;
        _reqMetaData = sender.getMetaData();
        if (_reqMetaData == null && endPoint != null) {
            _reqMetaData = endPoint.createRequestMetaData();
        }
        if (_reqMetaData == null) {
            throw new TransportException("The outbound message has no request metadata");
        }
        uri = options != null && options.getURI() != null ? options.getURI() : firstUri(_config);
    }

    private static URI firstUri(EndPointConfiguration config) throws TransportException {
        if (config == null) {
            return null;
        }
        URIType[] uris = config.getURIArray();
        if (uris == null || uris.length == 0 || uris[0].getValue() == null) {
            return null;
        }
        try {
            return new URI(uris[0].getValue().trim());
        } catch (URISyntaxException e) {
            throw new TransportException("Invalid endpoint URI: " + uris[0].getValue(), e);
        }
    }

    /** The options' URI when set, else the endpoint's first URI (null when there is neither). */
    public URI getURI() {
        return uri;
    }

    /** The service the message is sent through, or null. */
    public Ref getServiceRef() {
        return endPoint != null ? endPoint.getServiceRef() : null;
    }

    public EndPointConfiguration getEndPointConfiguration() {
        return _config;
    }

    public abstract Source getRequestPayload() throws TransportException;

    public abstract Source getResponsePayload() throws TransportException;

    public abstract void setResponsePayload(Source payload) throws TransportException;

    /** Releases what the message holds. */
    public abstract void close();
}
