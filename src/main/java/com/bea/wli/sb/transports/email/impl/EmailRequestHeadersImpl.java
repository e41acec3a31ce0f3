/*
 * Exposes seven email header fields (To, From, Date, Cc, Bcc, Subject, Content-Type) as optional
 * string child elements of an XMLBeans-backed request-headers document. Every field gets the same
 * six accessors: a getter and setter for the text value, an x-getter and x-setter for the
 * XmlString element itself, an isSet test, and an unset that removes the element. Each accessor
 * locks the document monitor, checks that this object is still attached to its store, and then
 * finds the first child element with that field's QName. Getters never create anything, so reading
 * an absent field leaves the document unchanged.
 */
package com.bea.wli.sb.transports.email.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

/**
 * XMLBeans implementation of EmailRequestHeaders
 * (namespace http://www.bea.com/wli/sb/transports/email).
 */
public class EmailRequestHeadersImpl extends com.bea.wli.sb.transports.impl.RequestHeadersXMLImpl implements com.bea.wli.sb.transports.email.EmailRequestHeaders {
    /**
     * Takes the schema type that describes this headers element and hands it to the superclass,
     * which keeps it for the typed child lookups below.
     */
    public EmailRequestHeadersImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Element names for the seven headers, all in the email transport namespace; lookups match
     * namespace and local part together, so a To element in any other namespace is not seen by
     * these accessors.
     */
    private static final QName TO_QNAME = new QName("http://www.bea.com/wli/sb/transports/email", "To");
    private static final QName FROM_QNAME = new QName("http://www.bea.com/wli/sb/transports/email", "From");
    private static final QName DATE_QNAME = new QName("http://www.bea.com/wli/sb/transports/email", "Date");
    private static final QName CC_QNAME = new QName("http://www.bea.com/wli/sb/transports/email", "Cc");
    private static final QName BCC_QNAME = new QName("http://www.bea.com/wli/sb/transports/email", "Bcc");
    private static final QName SUBJECT_QNAME = new QName("http://www.bea.com/wli/sb/transports/email", "Subject");
    /**
     * Content-Type keeps its hyphen because it is a valid XML element name, even though the Java
     * accessors drop it.
     */
    private static final QName CONTENTTYPE_QNAME = new QName("http://www.bea.com/wli/sb/transports/email", "Content-Type");

    
    /**
     * Returns the text of the first To child, or null when there is none; null therefore means
     * absent, and isSetTo is the direct way to test presence.
     */
    public String getTo() {
        // Every accessor takes the same monitor, so a read and a concurrent write on the same
        // document cannot interleave halfway through a find-then-add sequence.
        synchronized (monitor()) {
            // Fails fast if this object has been detached from its document, instead of reading or
            // writing a store it no longer belongs to.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 means only the first To element is used; if a document carries several, the
            // rest are ignored here but still counted by isSetTo.
            target = (SimpleValue) get_store().find_element_user(TO_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    /**
     * Returns the live XmlString element rather than a copy of its text, so changes made through
     * it change the document; the result is null when To is absent.
     */
    public XmlString xgetTo() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TO_QNAME, 0);
            return target;
        }
    }
    
    
    /**
     * True when at least one To element exists, whatever its text.
     */
    public boolean isSetTo() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(TO_QNAME) != 0;
        }
    }
    
    
    /**
     * Writes the text of the first To element, creating one first if needed; for example,
     * setTo("x") on an empty header adds a To element holding x, and a later setTo("y") reuses
     * that element, so there is still exactly one.
     */
    public void setTo(String to) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TO_QNAME, 0);
            // Create-if-missing keeps the setter usable on a fresh document and avoids adding a
            // second To element on repeated calls.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TO_QNAME);
            }
            target.setStringValue(to);
        }
    }
    
    
    /**
     * Same find-or-create rule as setTo, but the new content comes from another XmlString instead
     * of a plain string.
     */
    public void xsetTo(XmlString to) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(TO_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(TO_QNAME);
            }
            target.set(to);
        }
    }
    
    
    /**
     * Removes only the first To element; any further To elements remain, so isSetTo can still
     * return true afterwards.
     */
    public void unsetTo() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(TO_QNAME, 0);
        }
    }
    
    
    /**
     * From follows exactly the To pattern: first matching element, null when absent.
     */
    public String getFrom() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FROM_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    public XmlString xgetFrom() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(FROM_QNAME, 0);
            // The cast assumes the schema types From as a string element; the same holds for every
            // x-getter and x-setter here.
            return target;
        }
    }
    
    
    public boolean isSetFrom() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(FROM_QNAME) != 0;
        }
    }
    
    
    public void setFrom(String from) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(FROM_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(FROM_QNAME);
            }
            target.setStringValue(from);
        }
    }
    
    
    public void xsetFrom(XmlString from) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(FROM_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(FROM_QNAME);
            }
            target.set(from);
        }
    }
    
    
    public void unsetFrom() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(FROM_QNAME, 0);
        }
    }
    
    
    /**
     * Date is held as plain text; nothing in this accessor parses or checks a date format, so the
     * string written by setDate is what comes back.
     */
    public String getDate() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DATE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    public XmlString xgetDate() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DATE_QNAME, 0);
            return target;
        }
    }
    
    
    public boolean isSetDate() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(DATE_QNAME) != 0;
        }
    }
    
    
    public void setDate(String date) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(DATE_QNAME, 0);
            if (target == null) {
                // A missing Date element is added here; after this point isSetDate returns true
                // even if the written value is empty.
                target = (SimpleValue) get_store().add_element_user(DATE_QNAME);
            }
            target.setStringValue(date);
        }
    }
    
    
    public void xsetDate(XmlString date) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(DATE_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(DATE_QNAME);
            }
            target.set(date);
        }
    }
    
    
    public void unsetDate() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(DATE_QNAME, 0);
        }
    }
    
    
    /**
     * Cc is one text element; getCc returns its whole text as one string and never splits it into
     * separate recipients.
     */
    public String getCc() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CC_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    public XmlString xgetCc() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CC_QNAME, 0);
            return target;
        }
    }
    
    
    public boolean isSetCc() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CC_QNAME) != 0;
        }
    }
    
    
    public void setCc(String cc) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CC_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CC_QNAME);
            }
            target.setStringValue(cc);
        }
    }
    
    
    public void xsetCc(XmlString cc) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CC_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CC_QNAME);
            }
            target.set(cc);
        }
    }
    
    
    public void unsetCc() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CC_QNAME, 0);
        }
    }
    
    
    /**
     * Bcc uses the same first-element rule as Cc; additional Bcc elements in a parsed document are
     * invisible to this getter.
     */
    public String getBcc() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(BCC_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    public XmlString xgetBcc() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(BCC_QNAME, 0);
            return target;
        }
    }
    
    
    public boolean isSetBcc() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(BCC_QNAME) != 0;
        }
    }
    
    
    /**
     * setBcc replaces the text of the existing first Bcc element instead of appending a new
     * recipient element.
     */
    public void setBcc(String bcc) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(BCC_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(BCC_QNAME);
            }
            target.setStringValue(bcc);
        }
    }
    
    
    public void xsetBcc(XmlString bcc) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(BCC_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(BCC_QNAME);
            }
            target.set(bcc);
        }
    }
    
    
    public void unsetBcc() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(BCC_QNAME, 0);
        }
    }
    
    
    /**
     * Subject text is returned as stored; these accessors do no decoding or trimming of their own.
     */
    public String getSubject() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SUBJECT_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    public XmlString xgetSubject() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(SUBJECT_QNAME, 0);
            return target;
        }
    }
    
    
    public boolean isSetSubject() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(SUBJECT_QNAME) != 0;
        }
    }
    
    
    /**
     * Repeated setSubject calls overwrite the same element, so the last call wins.
     */
    public void setSubject(String subject) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(SUBJECT_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(SUBJECT_QNAME);
            }
            target.setStringValue(subject);
        }
    }
    
    
    public void xsetSubject(XmlString subject) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(SUBJECT_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(SUBJECT_QNAME);
            }
            target.set(subject);
        }
    }
    
    
    public void unsetSubject() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(SUBJECT_QNAME, 0);
        }
    }
    
    
    /**
     * The element is named Content-Type in XML, but the getter reads it through CONTENTTYPE_QNAME,
     * so callers never need the hyphenated name.
     */
    public String getContentType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONTENTTYPE_QNAME, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    
    public XmlString xgetContentType() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONTENTTYPE_QNAME, 0);
            return target;
        }
    }
    
    
    public boolean isSetContentType() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(CONTENTTYPE_QNAME) != 0;
        }
    }
    
    
    /**
     * Stores the value as text only; nothing here checks that it is a well-formed media type.
     */
    public void setContentType(String contentType) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(CONTENTTYPE_QNAME, 0);
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(CONTENTTYPE_QNAME);
            }
            target.setStringValue(contentType);
        }
    }
    
    
    public void xsetContentType(XmlString contentType) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(CONTENTTYPE_QNAME, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(CONTENTTYPE_QNAME);
            }
            target.set(contentType);
        }
    }
    
    
    /**
     * Like the other unset methods, removes only the first Content-Type element; call
     * isSetContentType afterwards to see whether any remain.
     */
    public void unsetContentType() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(CONTENTTYPE_QNAME, 0);
        }
    }
    
}
