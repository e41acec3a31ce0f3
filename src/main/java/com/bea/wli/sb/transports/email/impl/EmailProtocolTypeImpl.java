/*
 * Holds a value of the email protocol enumeration defined by the given schema type through the
 * XmlBeans string-enumeration holder. The public constructor fixes the flag to false, and the
 * protected one forwards the caller's flag.
 */
package com.bea.wli.sb.transports.email.impl;

import com.bea.wli.sb.transports.email.EmailProtocolType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML EmailProtocolType(@http://www.bea.com/wli/sb/transports/email).
 *
 * This is an enumerated type.
 */
public class EmailProtocolTypeImpl extends JavaStringEnumerationHolderEx implements EmailProtocolType
{
    
    public EmailProtocolTypeImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected EmailProtocolTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
