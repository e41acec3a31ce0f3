/*
 * Holds a value of the email post-read action enumeration defined by the given schema type, using
 * the XmlBeans string-enumeration holder. The public constructor passes false as the holder's
 * flag, and the protected one passes the caller's flag through.
 */
package com.bea.wli.sb.transports.email.impl;

import com.bea.wli.sb.transports.email.EmailPostReadActionEnum;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML EmailPostReadActionEnum(@http://www.bea.com/wli/sb/transports/email).
 *
 * This is a enumerated type.
 */
public class EmailPostReadActionEnumImpl extends JavaStringEnumerationHolderEx implements EmailPostReadActionEnum
{
    
    public EmailPostReadActionEnumImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected EmailPostReadActionEnumImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
