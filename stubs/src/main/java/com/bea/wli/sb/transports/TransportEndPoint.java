// Stand-in for the host: a service's endpoint as the transport runtime sees it.
package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;

import org.apache.xmlbeans.XmlObject;

/**
 * The endpoint of one proxy (inbound) or business (outbound) service.
 */
public interface TransportEndPoint {

    /** Communication style of an endpoint. */
    enum MessagePatternEnum { ONE_WAY, REQUEST_RESPONSE }

    /** The service this endpoint belongs to. */
    Ref getServiceRef();

    /** True for a proxy service's endpoint (it receives messages). */
    boolean isInbound();

    /** The endpoint configuration the endpoint was created with. */
    EndPointConfiguration getConfiguration();

    /** The provider that created the endpoint. */
    TransportProvider getProvider();

    /** The endpoint's communication style. */
    MessagePatternEnum getMessagePattern() throws TransportException;

    /** New request metadata with the endpoint's defaults. */
    RequestMetaData createRequestMetaData() throws TransportException;

    /** Request metadata read from its XML form, or null when the XML holds none for this transport. */
    RequestMetaData createRequestMetaData(XmlObject xml) throws TransportException;
}
