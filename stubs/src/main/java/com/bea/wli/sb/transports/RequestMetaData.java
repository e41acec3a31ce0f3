// Stand-in for the host: transport request metadata in object form.
package com.bea.wli.sb.transports;

import org.apache.xmlbeans.XmlObject;

/**
 * Metadata (headers, encoding) travelling with a request payload.
 */
public interface RequestMetaData {

    /** The character encoding of the payload, or null when unknown. */
    String getCharacterEncoding();

    /** The XML form of this metadata. */
    XmlObject toXML() throws TransportException;
}
