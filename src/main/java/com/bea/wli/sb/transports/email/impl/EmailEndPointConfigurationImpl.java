/*
 * Backs an XML element with three optional children in the email transport namespace:
 * inbound-properties, outbound-properties and request-encoding. Every accessor takes the lock from
 * monitor() and calls check_orphaned() before it touches get_store(), so reads and writes of one
 * element are serialized. Children are always addressed at index 0, so only the first occurrence
 * is read, replaced or removed. Setters find or create: they look up the first child and append
 * one only when none exists. The addNew methods always append, and the getters return null rather
 * than creating anything.
 */
package com.bea.wli.sb.transports.email.impl;

import com.bea.wli.sb.transports.email.EmailEndPointConfiguration;
import com.bea.wli.sb.transports.email.EmailInboundPropertiesType;
import com.bea.wli.sb.transports.email.EmailOutboundPropertiesType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class EmailEndPointConfigurationImpl extends XmlComplexContentImpl implements EmailEndPointConfiguration
{

    public EmailEndPointConfigurationImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Shared by all accessors below; a child is matched only when both namespace and local name
     * equal these.
     */
    private static final QName INBOUND_PROPERTIES_QNAME = new QName("http://www.bea.com/wli/sb/transports/email", "inbound-properties");
    private static final QName OUTBOUND_PROPERTIES_QNAME = new QName("http://www.bea.com/wli/sb/transports/email", "outbound-properties");
    private static final QName REQUEST_ENCODING_QNAME = new QName("http://www.bea.com/wli/sb/transports/email", "request-encoding");

    /**
     * Returns the first inbound-properties child, or null when there is none; nothing is added on
     * a read.
     */
    public EmailInboundPropertiesType getInboundProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailInboundPropertiesType target = null;
            target = (EmailInboundPropertiesType) get_store().find_element_user(INBOUND_PROPERTIES_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * True when one or more such children exist, even though the other accessors reach only the
     * first.
     */
    public boolean isSetInboundProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(INBOUND_PROPERTIES_QNAME) != 0;
        }
    }

    /**
     * Reuses an existing first child, so calling this repeatedly never adds duplicates; the
     * element found or created then takes its value from the argument.
     */
    public void setInboundProperties(EmailInboundPropertiesType inboundProperties)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailInboundPropertiesType target = null;
            target = (EmailInboundPropertiesType) get_store().find_element_user(INBOUND_PROPERTIES_QNAME, 0);
            if (target == null)
            {
                // Reached only when the child is absent, so this path creates at most one element
                // per call.
                target = (EmailInboundPropertiesType) get_store().add_element_user(INBOUND_PROPERTIES_QNAME);
            }
            target.set(inboundProperties);
        }
    }

    /**
     * Unlike setInboundProperties this always appends: called twice it leaves two children, and
     * the index-0 accessors see only the first.
     */
    public EmailInboundPropertiesType addNewInboundProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailInboundPropertiesType target = null;
            target = (EmailInboundPropertiesType)get_store().add_element_user(INBOUND_PROPERTIES_QNAME);
            return target;
        }
    }

    /**
     * Removes only the first child; if two exist, one remains and isSetInboundProperties stays
     * true.
     */
    public void unsetInboundProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(INBOUND_PROPERTIES_QNAME, 0);
        }
    }

    /**
     * Same lookup as getInboundProperties: the first outbound-properties child, or null.
     */
    public EmailOutboundPropertiesType getOutboundProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailOutboundPropertiesType target = null;
            target = (EmailOutboundPropertiesType) get_store().find_element_user(OUTBOUND_PROPERTIES_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }

    }

    public boolean isSetOutboundProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(OUTBOUND_PROPERTIES_QNAME) != 0;
        }
    }

    /**
     * Find or create, as in setInboundProperties, so an existing first child is overwritten rather
     * than duplicated.
     */
    public void setOutboundProperties(EmailOutboundPropertiesType outboundProperties)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailOutboundPropertiesType target = null;
            target = (EmailOutboundPropertiesType) get_store().find_element_user(OUTBOUND_PROPERTIES_QNAME, 0);
            if (target == null)
            {
                target = (EmailOutboundPropertiesType) get_store().add_element_user(OUTBOUND_PROPERTIES_QNAME);
            }
            target.set(outboundProperties);
        }
    }

    /**
     * Always appends a new child, even when one already exists.
     */
    public EmailOutboundPropertiesType addNewOutboundProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailOutboundPropertiesType target = null;
            target = (EmailOutboundPropertiesType) get_store().add_element_user(OUTBOUND_PROPERTIES_QNAME);
            return target;
        }
    }

    /**
     * Removes only the first outbound-properties child.
     */
    public void unsetOutboundProperties()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(OUTBOUND_PROPERTIES_QNAME, 0);
        }
    }

    /**
     * Returns the text of the first request-encoding child; null means the element is absent,
     * which is different from an empty string.
     */
    public String getRequestEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(REQUEST_ENCODING_QNAME, 0);
            if (target == null)
            {
                return null;
            }
            else
            {
                return target.getStringValue();
            }
        }
    }

    /**
     * Typed form of getRequestEncoding that returns the stored XmlString itself, or null when
     * absent.
     */
    public XmlString xgetRequestEncoding()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(REQUEST_ENCODING_QNAME, 0);
            return target;
        }
    }

    public boolean isSetRequestEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(REQUEST_ENCODING_QNAME) != 0;
        }
    }

    /**
     * Find or create, then stores the plain string as the element's text.
     */
    public void setRequestEncoding(String requestEncoding)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(REQUEST_ENCODING_QNAME, 0);
            if (target == null)
            {
                target = (SimpleValue) get_store().add_element_user(REQUEST_ENCODING_QNAME);
            }
            target.setStringValue(requestEncoding);
        }
    }

    /**
     * Same find-or-create path as setRequestEncoding, but sets the element from a typed XmlString.
     */
    public void xsetRequestEncoding(XmlString requestEncoding)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(REQUEST_ENCODING_QNAME, 0);
            if (target == null)
            {
                target = (XmlString) get_store().add_element_user(REQUEST_ENCODING_QNAME);
            }
            target.set(requestEncoding);
        }
    }

    /**
     * Removes only the first request-encoding child.
     */
    public void unsetRequestEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(REQUEST_ENCODING_QNAME, 0);
        }
    }
}
