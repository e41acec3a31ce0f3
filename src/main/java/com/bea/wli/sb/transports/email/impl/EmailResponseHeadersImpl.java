/*
 * Response headers type for the email transport; it adds no header fields, so all behaviour comes
 * from the shared response headers base.
 */
package com.bea.wli.sb.transports.email.impl;

import org.apache.xmlbeans.SchemaType;

/**
 * XMLBeans implementation of EmailResponseHeaders
 * (namespace http://www.bea.com/wli/sb/transports/email).
 */
public class EmailResponseHeadersImpl extends com.bea.wli.sb.transports.impl.ResponseHeadersXMLImpl implements com.bea.wli.sb.transports.email.EmailResponseHeaders {
    /**
     * Passes the element's schema type to the superclass and adds nothing else.
     */
    public EmailResponseHeadersImpl(SchemaType sType) {
        super(sType);
    }

}
