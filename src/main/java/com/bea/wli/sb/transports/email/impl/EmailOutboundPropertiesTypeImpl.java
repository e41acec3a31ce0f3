/*
 * Backs the outbound email transport settings with an XmlBeans store, where each of eight child
 * elements is reached by a fixed qualified name: an SMTP server reference, an integer timeout and
 * six strings. Every accessor first locks the document-wide monitor and checks that the object is
 * still attached. It then reads or edits the first child with that name through get_store().
 * Setters reuse that first child or append one when none exists, so repeated sets never add
 * duplicates; only addNewSmtpResource appends unconditionally. Plain getters unwrap the value and
 * give a default when it is absent, while the x-prefixed pairs read or write the typed XmlBeans
 * object itself.
 */
package com.bea.wli.sb.transports.email.impl;

import com.bea.wli.config.reference.SMTPServerRef;
import com.bea.wli.sb.transports.email.EmailOutboundPropertiesType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XML Type:  EmailOutboundPropertiesType
 * Namespace: http://www.bea.com/wli/sb/transports/email
 */
public class EmailOutboundPropertiesTypeImpl extends XmlComplexContentImpl implements EmailOutboundPropertiesType
{
    
    /**
     * The schema type tells XmlBeans which content model this instance follows. The superclass
     * keeps it, and the store that every accessor below reaches through get_store() is not created
     * here.
     */
    public EmailOutboundPropertiesTypeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookups match namespace and local name together, so a child written in another namespace or
     * spelled differently is invisible to every getter and isSet check. Each accessor group uses
     * only its own constant.
     */
    private static final QName SMTPRESOURCE$0 = new QName("http://www.bea.com/wli/sb/transports/email", "smtp-resource");
    private static final QName CONNECTIONTIMEOUT$2 = new QName("http://www.bea.com/wli/sb/transports/email", "connection-timeout");
    private static final QName FROMADDRESS$4 = new QName("http://www.bea.com/wli/sb/transports/email", "from-address");
    private static final QName FROMNAME$6 = new QName("http://www.bea.com/wli/sb/transports/email", "from-name");
    private static final QName REPLYTOADDRESS$8 = new QName("http://www.bea.com/wli/sb/transports/email", "reply-to-address");
    private static final QName REPLYTONAME$10 = new QName("http://www.bea.com/wli/sb/transports/email", "reply-to-name");
    private static final QName HEADERENCODING$12 = new QName("http://www.bea.com/wli/sb/transports/email", "header-encoding");
    private static final QName MAILSESSIONJNDINAME$14 = new QName("http://www.bea.com/wli/sb/transports/email", "mail-session-jndiname");
    
    
    /**
     * Gets the "smtp-resource" element
     */
    public SMTPServerRef getSmtpResource()
    {
        // monitor() is shared by all objects of the same XML document, so holding it keeps the
        // lookup and the read atomic against other threads editing that document. check_orphaned
        // then throws if this object has been detached, before the store is touched.
        synchronized (monitor())
        {
            check_orphaned();
            SMTPServerRef target = null;
            // Index 0 selects the first smtp-resource child; the store yields null when there is
            // none, and that null is passed back as is.
            target = (SMTPServerRef)get_store().find_element_user(SMTPRESOURCE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "smtp-resource" element
     */
    public boolean isSetSmtpResource()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any count above zero means set. After two addNewSmtpResource calls this reports
            // true, and one unsetSmtpResource still leaves it true because one element remains.
            return get_store().count_elements(SMTPRESOURCE$0) != 0;
        }
    }
    
    /**
     * Sets the "smtp-resource" element
     */
    public void setSmtpResource(SMTPServerRef smtpResource)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SMTPServerRef target = null;
            // Reusing the first existing child, and appending only when the lookup finds none,
            // keeps repeated calls from adding a second smtp-resource element.
            target = (SMTPServerRef)get_store().find_element_user(SMTPRESOURCE$0, 0);
            if (target == null)
            {
                target = (SMTPServerRef)get_store().add_element_user(SMTPRESOURCE$0);
            }
            // set copies the argument's content into the stored element rather than attaching the
            // argument, so later edits to the passed object do not reach this document.
            target.set(smtpResource);
        }
    }
    
    /**
     * Appends and returns a new empty "smtp-resource" element
     */
    public SMTPServerRef addNewSmtpResource()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SMTPServerRef target = null;
            // Appends even when an smtp-resource child already exists, yet the getter, setter and
            // unset still act on index 0 only, so a second element added here is not the one they
            // see. The returned object is live, so filling it in edits the document directly.
            target = (SMTPServerRef)get_store().add_element_user(SMTPRESOURCE$0);
            return target;
        }
    }
    
    /**
     * Unsets the "smtp-resource" element
     */
    public void unsetSmtpResource()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first matching child; any further smtp-resource elements stay.
            get_store().remove_element(SMTPRESOURCE$0, 0);
        }
    }
    
    /**
     * Gets the "connection-timeout" element
     */
    public int getConnectionTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // SimpleValue is enough here because only the integer conversion is needed, not the
            // typed XmlInt view.
            target = (SimpleValue)get_store().find_element_user(CONNECTIONTIMEOUT$2, 0);
            if (target == null)
            {
                // Absence maps to 0, the same result as an explicit connection-timeout of 0.
                // Callers that must tell the two apart check isSetConnectionTimeout first.
                return 0;
            }
            // getIntValue converts the element's text, so a stored value of 30 comes back as the
            // int 30.
            return target.getIntValue();
        }
    }
    
    /**
     * Gets (as xml) the "connection-timeout" element
     */
    public XmlInt xgetConnectionTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(CONNECTIONTIMEOUT$2, 0);
            // Unlike getConnectionTimeout there is no default: the live typed element is returned,
            // or null when the child is missing. Changes made to the returned object change the
            // document.
            return target;
        }
    }
    
    /**
     * True if has "connection-timeout" element
     */
    public boolean isSetConnectionTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CONNECTIONTIMEOUT$2) != 0;
        }
    }
    
    /**
     * Sets the "connection-timeout" element
     */
    public void setConnectionTimeout(int connectionTimeout)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CONNECTIONTIMEOUT$2, 0);
            if (target == null)
            {
                // Creating the child on demand means the first call turns isSetConnectionTimeout
                // from false to true; later calls overwrite the same element.
                target = (SimpleValue)get_store().add_element_user(CONNECTIONTIMEOUT$2);
            }
            target.setIntValue(connectionTimeout);
        }
    }
    
    /**
     * Sets (as xml) the "connection-timeout" element
     */
    public void xsetConnectionTimeout(XmlInt connectionTimeout)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(CONNECTIONTIMEOUT$2, 0);
            if (target == null)
            {
                target = (XmlInt)get_store().add_element_user(CONNECTIONTIMEOUT$2);
            }
            // The XmlInt argument's value is copied into the stored element, so the argument
            // itself stays outside this document.
            target.set(connectionTimeout);
        }
    }
    
    /**
     * Unsets the "connection-timeout" element
     */
    public void unsetConnectionTimeout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this, getConnectionTimeout falls back to 0 unless another connection-timeout
            // child remains.
            get_store().remove_element(CONNECTIONTIMEOUT$2, 0);
        }
    }
    
    /**
     * Gets the "from-address" element
     */
    public String getFromAddress()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(FROMADDRESS$4, 0);
            if (target == null)
            {
                // A missing from-address gives null, not an empty string, so null and an empty
                // string mean different things to callers.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "from-address" element
     */
    public XmlString xgetFromAddress()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(FROMADDRESS$4, 0);
            // Returns the stored element itself or null, letting callers inspect or replace its
            // text without going through String conversion.
            return target;
        }
    }
    
    /**
     * True if has "from-address" element
     */
    public boolean isSetFromAddress()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is checked, not content, so an element holding empty text still counts as
            // set.
            return get_store().count_elements(FROMADDRESS$4) != 0;
        }
    }
    
    /**
     * Sets the "from-address" element
     */
    public void setFromAddress(String fromAddress)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(FROMADDRESS$4, 0);
            if (target == null)
            {
                // As with the other setters, only the first from-address child is rewritten, and
                // it is appended when absent.
                target = (SimpleValue)get_store().add_element_user(FROMADDRESS$4);
            }
            target.setStringValue(fromAddress);
        }
    }
    
    /**
     * Sets (as xml) the "from-address" element
     */
    public void xsetFromAddress(XmlString fromAddress)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(FROMADDRESS$4, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(FROMADDRESS$4);
            }
            // Copies the typed value in, leaving the passed XmlString detached from this document.
            target.set(fromAddress);
        }
    }
    
    /**
     * Unsets the "from-address" element
     */
    public void unsetFromAddress()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the first from-address is removed, so getFromAddress returns null afterwards
            // only if there was just one.
            get_store().remove_element(FROMADDRESS$4, 0);
        }
    }
    
    /**
     * Gets the "from-name" element
     */
    public String getFromName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(FROMNAME$6, 0);
            if (target == null)
            {
                // Absence again yields null rather than a default display name.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "from-name" element
     */
    public XmlString xgetFromName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(FROMNAME$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "from-name" element
     */
    public boolean isSetFromName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(FROMNAME$6) != 0;
        }
    }
    
    /**
     * Sets the "from-name" element
     */
    public void setFromName(String fromName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(FROMNAME$6, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(FROMNAME$6);
            }
            // Setting an empty string still creates or keeps the element, so isSetFromName stays
            // true; only unsetFromName removes it.
            target.setStringValue(fromName);
        }
    }
    
    /**
     * Sets (as xml) the "from-name" element
     */
    public void xsetFromName(XmlString fromName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(FROMNAME$6, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(FROMNAME$6);
            }
            target.set(fromName);
        }
    }
    
    /**
     * Unsets the "from-name" element
     */
    public void unsetFromName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first from-name child; the from-address element is a separate child and
            // is not affected.
            get_store().remove_element(FROMNAME$6, 0);
        }
    }
    
    /**
     * Gets the "reply-to-address" element
     */
    public String getReplyToAddress()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REPLYTOADDRESS$8, 0);
            if (target == null)
            {
                // The reply-to address is read from its own element and is null when absent;
                // nothing here falls back to the from-address value.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "reply-to-address" element
     */
    public XmlString xgetReplyToAddress()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(REPLYTOADDRESS$8, 0);
            // The returned XmlString is the stored element itself, so calling set on it changes
            // the reply-to address in the document.
            return target;
        }
    }
    
    /**
     * True if has "reply-to-address" element
     */
    public boolean isSetReplyToAddress()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(REPLYTOADDRESS$8) != 0;
        }
    }
    
    /**
     * Sets the "reply-to-address" element
     */
    public void setReplyToAddress(String replyToAddress)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REPLYTOADDRESS$8, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(REPLYTOADDRESS$8);
            }
            target.setStringValue(replyToAddress);
        }
    }
    
    /**
     * Sets (as xml) the "reply-to-address" element
     */
    public void xsetReplyToAddress(XmlString replyToAddress)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(REPLYTOADDRESS$8, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(REPLYTOADDRESS$8);
            }
            // Copies the typed reply-to address into the element found or created just above.
            target.set(replyToAddress);
        }
    }
    
    /**
     * Unsets the "reply-to-address" element
     */
    public void unsetReplyToAddress()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(REPLYTOADDRESS$8, 0);
        }
    }
    
    /**
     * Gets the "reply-to-name" element
     */
    public String getReplyToName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REPLYTONAME$10, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the reply-to name as stored text, or null when the element is absent.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "reply-to-name" element
     */
    public XmlString xgetReplyToName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(REPLYTONAME$10, 0);
            return target;
        }
    }
    
    /**
     * True if has "reply-to-name" element
     */
    public boolean isSetReplyToName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(REPLYTONAME$10) != 0;
        }
    }
    
    /**
     * Sets the "reply-to-name" element
     */
    public void setReplyToName(String replyToName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REPLYTONAME$10, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(REPLYTONAME$10);
            }
            // The reply-to name is written through the first matching child, created on the first
            // call.
            target.setStringValue(replyToName);
        }
    }
    
    /**
     * Sets (as xml) the "reply-to-name" element
     */
    public void xsetReplyToName(XmlString replyToName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(REPLYTONAME$10, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(REPLYTONAME$10);
            }
            target.set(replyToName);
        }
    }
    
    /**
     * Unsets the "reply-to-name" element
     */
    public void unsetReplyToName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first reply-to-name child only, leaving every other element untouched.
            get_store().remove_element(REPLYTONAME$10, 0);
        }
    }
    
    /**
     * Gets the "header-encoding" element
     */
    public String getHeaderEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(HEADERENCODING$12, 0);
            if (target == null)
            {
                return null;
            }
            // The header encoding is returned as plain text without any conversion into a charset
            // object, or null when absent.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "header-encoding" element
     */
    public XmlString xgetHeaderEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(HEADERENCODING$12, 0);
            return target;
        }
    }
    
    /**
     * True if has "header-encoding" element
     */
    public boolean isSetHeaderEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(HEADERENCODING$12) != 0;
        }
    }
    
    /**
     * Sets the "header-encoding" element
     */
    public void setHeaderEncoding(String headerEncoding)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(HEADERENCODING$12, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(HEADERENCODING$12);
            }
            // The encoding name is stored as the text given, in the first header-encoding child.
            target.setStringValue(headerEncoding);
        }
    }
    
    /**
     * Sets (as xml) the "header-encoding" element
     */
    public void xsetHeaderEncoding(XmlString headerEncoding)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(HEADERENCODING$12, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(HEADERENCODING$12);
            }
            target.set(headerEncoding);
        }
    }
    
    /**
     * Unsets the "header-encoding" element
     */
    public void unsetHeaderEncoding()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first header-encoding child; getHeaderEncoding then returns null if no
            // other one remains.
            get_store().remove_element(HEADERENCODING$12, 0);
        }
    }
    
    /**
     * Gets the "mail-session-jndiname" element
     */
    public String getMailSessionJndiname()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(MAILSESSIONJNDINAME$14, 0);
            if (target == null)
            {
                // The JNDI name is returned as stored text, or null when absent; no lookup of that
                // name is done here.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "mail-session-jndiname" element
     */
    public XmlString xgetMailSessionJndiname()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(MAILSESSIONJNDINAME$14, 0);
            // Gives the live typed element or null, following the same rule as the other
            // x-prefixed getters.
            return target;
        }
    }
    
    /**
     * True if has "mail-session-jndiname" element
     */
    public boolean isSetMailSessionJndiname()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(MAILSESSIONJNDINAME$14) != 0;
        }
    }
    
    /**
     * Sets the "mail-session-jndiname" element
     */
    public void setMailSessionJndiname(String mailSessionJndiname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(MAILSESSIONJNDINAME$14, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(MAILSESSIONJNDINAME$14);
            }
            // Creates the mail-session-jndiname child on first use, then overwrites its text on
            // later calls.
            target.setStringValue(mailSessionJndiname);
        }
    }
    
    /**
     * Sets (as xml) the "mail-session-jndiname" element
     */
    public void xsetMailSessionJndiname(XmlString mailSessionJndiname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(MAILSESSIONJNDINAME$14, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(MAILSESSIONJNDINAME$14);
            }
            // Copies the typed JNDI name into the stored element; the argument is not attached.
            target.set(mailSessionJndiname);
        }
    }
    
    /**
     * Unsets the "mail-session-jndiname" element
     */
    public void unsetMailSessionJndiname()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first mail-session-jndiname; getMailSessionJndiname returns null
            // afterwards if that was the only one.
            get_store().remove_element(MAILSESSIONJNDINAME$14, 0);
        }
    }
}
