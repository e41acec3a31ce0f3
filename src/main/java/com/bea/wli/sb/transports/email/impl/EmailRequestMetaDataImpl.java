/*
 * Request metadata type for the email transport; it adds no fields and relies entirely on the
 * inherited request metadata behaviour.
 */
package com.bea.wli.sb.transports.email.impl;

import org.apache.xmlbeans.SchemaType;

/**
 * XMLBeans implementation of EmailRequestMetaData
 * (namespace http://www.bea.com/wli/sb/transports/email).
 */
public class EmailRequestMetaDataImpl extends com.bea.wli.sb.transports.impl.RequestMetaDataXMLImpl implements com.bea.wli.sb.transports.email.EmailRequestMetaData {
    /**
     * Passes the element's schema type to the superclass, which does all the work.
     */
    public EmailRequestMetaDataImpl(SchemaType sType) {
        super(sType);
    }

    
}
