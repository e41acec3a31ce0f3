/*
 * Response metadata type for the email transport; it declares no members of its own beyond a
 * constructor.
 */
package com.bea.wli.sb.transports.email.impl;

import org.apache.xmlbeans.SchemaType;

/**
 * XMLBeans implementation of EmailResponseMetaData
 * (namespace http://www.bea.com/wli/sb/transports/email).
 */
public class EmailResponseMetaDataImpl extends com.bea.wli.sb.transports.impl.ResponseMetaDataXMLImpl implements com.bea.wli.sb.transports.email.EmailResponseMetaData {
    /**
     * Passes the element's schema type to the superclass unchanged.
     */
    public EmailResponseMetaDataImpl(SchemaType sType) {
        super(sType);
    }
}
