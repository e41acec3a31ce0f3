/*
 * An XmlBeans string-enumeration holder backing EmailAttachmentActionEnum, built from a SchemaType
 * and a flag passed straight to the superclass.
 */
package com.bea.wli.sb.transports.email.impl;

import com.bea.wli.sb.transports.email.EmailAttachmentActionEnum;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class EmailAttachmentActionEnumImpl extends JavaStringEnumerationHolderEx implements EmailAttachmentActionEnum
{

    /**
     * The public constructor always passes false; only subclasses can choose the flag through the
     * protected one.
     */
    public EmailAttachmentActionEnumImpl(SchemaType sType)
    {
        super(sType, false);
    }

    protected EmailAttachmentActionEnumImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
