/*
 * Gives typed read and write access to the child elements of an inbound email transport
 * configuration element, stored in an XmlBeans document. Every accessor follows the same path: it
 * locks the shared monitor, checks that this object is still attached to its document, then finds
 * the first child with the property's qualified name and reads, converts, creates or removes it.
 * Plain getters turn element text into Java values and fall back to null, 0 or false when the
 * element is missing. The x-prefixed getters return the live XML object instead. Setters reuse the
 * first matching child or append one when none exists, while the addNew methods always append.
 */
package com.bea.wli.sb.transports.email.impl;

import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.transports.FilePathType;
import com.bea.wli.sb.transports.email.EmailAttachmentActionEnum;
import com.bea.wli.sb.transports.email.EmailInboundPropertiesType;
import com.bea.wli.sb.transports.email.EmailPostReadActionEnum;
import com.bea.wli.sb.transports.email.EmailProtocolType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class EmailInboundPropertiesTypeImpl extends XmlComplexContentImpl implements EmailInboundPropertiesType
{
    /**
     * Passes the schema type describing this element's content to the XmlBeans base class, which
     * uses it when it creates and types the child elements looked up below.
     */
    public EmailInboundPropertiesTypeImpl(final SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All element names share the email transport namespace; lookups compare namespace and local
     * name exactly, so a misspelled name would find nothing and getters would return their empty
     * defaults.
     */
    private static final QName PROTOCOL =
        new QName("http://www.bea.com/wli/sb/transports/email", "protocol");
    private static final QName ATTACHMENTACTION =
        new QName("http://www.bea.com/wli/sb/transports/email", "attachment-action");
    private static final QName POLLINGINTERVAL =
        new QName("http://www.bea.com/wli/sb/transports/email", "polling-interval");
    private static final QName READLIMIT =
        new QName("http://www.bea.com/wli/sb/transports/email", "read-limit");
    private static final QName POSTREAD =
        new QName("http://www.bea.com/wli/sb/transports/email", "post-read");
    /**
     * Unlike the hyphenated names around it, this local name is camel case; it must match the
     * schema spelling exactly for lookups to succeed.
     */
    private static final QName PASSBYREFERENCE =
        new QName("http://www.bea.com/wli/sb/transports/email", "passByReference");
    private static final QName POLLERTARGETMANAGEDSERVER =
        new QName("http://www.bea.com/wli/sb/transports/email", "pollerTargetManagedServer");
    private static final QName DOWNLOADDIRECTORY =
        new QName("http://www.bea.com/wli/sb/transports/email", "download-directory");
    private static final QName IMAPMOVEFOLDER =
        new QName("http://www.bea.com/wli/sb/transports/email", "imap-move-folder");
    private static final QName ARCHIVEDIRECTORY =
        new QName("http://www.bea.com/wli/sb/transports/email", "archive-directory");
    private static final QName ERRORDIRECTORY =
        new QName("http://www.bea.com/wli/sb/transports/email", "error-directory");
    private static final QName SERVICEACCOUNT =
        new QName("http://www.bea.com/wli/sb/transports/email", "service-account");
    
    /**
     * Gets the "protocol" element
     */
    public EmailProtocolType.Enum getProtocol()
    {
        // Locking the monitor from the base class serializes this read with other accessors that
        // use the same lock, so a concurrent setter cannot change the store halfway through the
        // lookup.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, so a stale wrapper fails
            // at once instead of reading data that no longer belongs to the tree.
            check_orphaned();
            SimpleValue target = null;
            // Index 0 selects the first protocol child; find_element_user returns null when there
            // is none, and any later duplicates are never read.
            target = (SimpleValue)get_store().find_element_user(PROTOCOL, 0);
            if (target == null)
            {
                // A missing element gives null, so callers can tell an unconfigured protocol apart
                // from any real enum constant.
                return null;
            }
            // getEnumValue maps the element's text to the schema's enumeration constant; the cast
            // depends on the protocol element being typed by EmailProtocolType.
            return (EmailProtocolType.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "protocol" element
     */
    public EmailProtocolType xgetProtocol()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailProtocolType target = null;
            target = (EmailProtocolType)get_store().find_element_user(PROTOCOL, 0);
            // Returns the live element object rather than a converted value, or null when absent;
            // changes made through it edit the document directly.
            return target;
        }
    }
    
    /**
     * Sets the "protocol" element
     */
    public void setProtocol(final EmailProtocolType.Enum protocol)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROTOCOL, 0);
            if (target == null)
            {
                // Finding first and adding only on a miss means repeated calls overwrite the same
                // element instead of appending duplicates.
                target = (SimpleValue)get_store().add_element_user(PROTOCOL);
            }
            // Writes the enum constant's lexical form as the element text.
            target.setEnumValue(protocol);
        }
    }
    
    /**
     * Sets (as xml) the "protocol" element
     */
    public void xsetProtocol(final EmailProtocolType protocol)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailProtocolType target = null;
            target = (EmailProtocolType)get_store().find_element_user(PROTOCOL, 0);
            if (target == null)
            {
                target = (EmailProtocolType)get_store().add_element_user(PROTOCOL);
            }
            // set copies the content of the given XML value into the stored element; the argument
            // itself is not attached to this document.
            target.set(protocol);
        }
    }
    
    /**
     * Gets the "attachment-action" element
     */
    public EmailAttachmentActionEnum.Enum getAttachmentAction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ATTACHMENTACTION, 0);
            if (target == null)
            {
                return null;
            }
            // Converts the stored text to the attachment-action enumeration constant; an absent
            // element returned null just above instead.
            return (EmailAttachmentActionEnum.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "attachment-action" element
     */
    public EmailAttachmentActionEnum xgetAttachmentAction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailAttachmentActionEnum target = null;
            // The cast holds because the schema types the attachment-action child as
            // EmailAttachmentActionEnum; the result is null when the element is missing.
            target = (EmailAttachmentActionEnum)get_store().find_element_user(ATTACHMENTACTION, 0);
            return target;
        }
    }
    
    /**
     * Sets the "attachment-action" element
     */
    public void setAttachmentAction(final EmailAttachmentActionEnum.Enum attachmentAction)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ATTACHMENTACTION, 0);
            if (target == null)
            {
                // Appends a new attachment-action child only when none exists, so the first
                // element stays the single one that getters read.
                target = (SimpleValue)get_store().add_element_user(ATTACHMENTACTION);
            }
            target.setEnumValue(attachmentAction);
        }
    }
    
    /**
     * Sets (as xml) the "attachment-action" element
     */
    public void xsetAttachmentAction(final EmailAttachmentActionEnum attachmentAction)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailAttachmentActionEnum target = null;
            target = (EmailAttachmentActionEnum)get_store().find_element_user(ATTACHMENTACTION, 0);
            if (target == null)
            {
                target = (EmailAttachmentActionEnum)get_store().add_element_user(ATTACHMENTACTION);
            }
            // Copies the value of the supplied XML enum into the found or newly added element.
            target.set(attachmentAction);
        }
    }
    
    /**
     * Gets the "polling-interval" element
     */
    public int getPollingInterval()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(POLLINGINTERVAL, 0);
            if (target == null)
            {
                // A missing polling-interval reads as 0, which looks the same as an explicit 0;
                // callers that need to tell them apart should check xgetPollingInterval for null.
                return 0;
            }
            // getIntValue parses the element text as an int, so text "60" gives 60.
            return target.getIntValue();
        }
    }
    
    /**
     * Gets (as xml) the "polling-interval" element
     */
    public XmlInt xgetPollingInterval()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(POLLINGINTERVAL, 0);
            return target;
        }
    }
    
    /**
     * Sets the "polling-interval" element
     */
    public void setPollingInterval(final int pollingInterval)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(POLLINGINTERVAL, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(POLLINGINTERVAL);
            }
            // Stores the number as its decimal text, so 30 becomes the element content "30".
            target.setIntValue(pollingInterval);
        }
    }
    
    /**
     * Sets (as xml) the "polling-interval" element
     */
    public void xsetPollingInterval(final XmlInt pollingInterval)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(POLLINGINTERVAL, 0);
            if (target == null)
            {
                target = (XmlInt)get_store().add_element_user(POLLINGINTERVAL);
            }
            // Copies the supplied XmlInt's value into the stored element, creating the element
            // first when absent.
            target.set(pollingInterval);
        }
    }
    
    /**
     * Gets the "read-limit" element
     */
    public int getReadLimit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(READLIMIT, 0);
            if (target == null)
            {
                // As with the polling interval, an absent read-limit gives 0, the same result as
                // an explicit 0.
                return 0;
            }
            return target.getIntValue();
        }
    }
    
    /**
     * Gets (as xml) the "read-limit" element
     */
    public XmlInt xgetReadLimit()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            // Returns null when no read-limit child exists, which makes this the way to detect
            // absence.
            target = (XmlInt)get_store().find_element_user(READLIMIT, 0);
            return target;
        }
    }
    
    /**
     * Sets the "read-limit" element
     */
    public void setReadLimit(final int readLimit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(READLIMIT, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(READLIMIT);
            }
            // Updates the first read-limit child in place, or the one just appended, with the
            // given int as decimal text.
            target.setIntValue(readLimit);
        }
    }
    
    /**
     * Sets (as xml) the "read-limit" element
     */
    public void xsetReadLimit(final XmlInt readLimit)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_element_user(READLIMIT, 0);
            if (target == null)
            {
                target = (XmlInt)get_store().add_element_user(READLIMIT);
            }
            target.set(readLimit);
        }
    }
    
    /**
     * Gets the "post-read" element
     */
    public EmailPostReadActionEnum.Enum getPostRead()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(POSTREAD, 0);
            if (target == null)
            {
                // An absent post-read element gives null rather than any default action.
                return null;
            }
            // The cast relies on the schema typing post-read as EmailPostReadActionEnum.
            return (EmailPostReadActionEnum.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "post-read" element
     */
    public EmailPostReadActionEnum xgetPostRead()
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailPostReadActionEnum target = null;
            target = (EmailPostReadActionEnum)get_store().find_element_user(POSTREAD, 0);
            return target;
        }
    }
    
    /**
     * Sets the "post-read" element
     */
    public void setPostRead(final EmailPostReadActionEnum.Enum postRead)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(POSTREAD, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(POSTREAD);
            }
            // Writes the enum constant's lexical form, replacing any earlier post-read value.
            target.setEnumValue(postRead);
        }
    }
    
    /**
     * Sets (as xml) the "post-read" element
     */
    public void xsetPostRead(final EmailPostReadActionEnum postRead)
    {
        synchronized (monitor())
        {
            check_orphaned();
            EmailPostReadActionEnum target = null;
            target = (EmailPostReadActionEnum)get_store().find_element_user(POSTREAD, 0);
            if (target == null)
            {
                target = (EmailPostReadActionEnum)get_store().add_element_user(POSTREAD);
            }
            // Copies the supplied XML enum's value into the single post-read element that getters
            // read.
            target.set(postRead);
        }
    }
    
    /**
     * Gets the "passByReference" element
     */
    public boolean getPassByReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PASSBYREFERENCE, 0);
            if (target == null)
            {
                // An absent passByReference element reads as false, the same as an explicit false.
                return false;
            }
            // Parses xsd:boolean text, where "true" and "1" give true and "false" and "0" give
            // false.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "passByReference" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetPassByReference()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns the live XmlBoolean, or null when the element is missing, so absence can be
            // told apart from false.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(PASSBYREFERENCE, 0);
            return target;
        }
    }
    
    /**
     * Sets the "passByReference" element
     */
    public void setPassByReference(final boolean passByReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PASSBYREFERENCE, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(PASSBYREFERENCE);
            }
            // Stores the boolean as its xsd:boolean text in the first existing or newly appended
            // element.
            target.setBooleanValue(passByReference);
        }
    }
    
    /**
     * Sets (as xml) the "passByReference" element
     */
    public void xsetPassByReference(final org.apache.xmlbeans.XmlBoolean passByReference)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(PASSBYREFERENCE, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(PASSBYREFERENCE);
            }
            target.set(passByReference);
        }
    }
    
    /**
     * Gets the "pollerTargetManagedServer" element
     */
    public String getPollerTargetManagedServer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(POLLERTARGETMANAGEDSERVER, 0);
            if (target == null)
            {
                // Returns null when the element is missing, so an unset target server is distinct
                // from any stored text.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "pollerTargetManagedServer" element
     */
    public XmlString xgetPollerTargetManagedServer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(POLLERTARGETMANAGEDSERVER, 0);
            return target;
        }
    }
    
    /**
     * True if has "pollerTargetManagedServer" element
     */
    public boolean isSetPollerTargetManagedServer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts every matching child and reports true for one or more; this optional element
            // can be checked here without reading its value.
            return get_store().count_elements(POLLERTARGETMANAGEDSERVER) != 0;
        }
    }
    
    /**
     * Sets the "pollerTargetManagedServer" element
     */
    public void setPollerTargetManagedServer(final String pollerTargetManagedServer)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(POLLERTARGETMANAGEDSERVER, 0);
            if (target == null)
            {
                // Creates the element only when absent, so later setter calls keep a single
                // pollerTargetManagedServer child.
                target = (SimpleValue)get_store().add_element_user(POLLERTARGETMANAGEDSERVER);
            }
            target.setStringValue(pollerTargetManagedServer);
        }
    }
    
    /**
     * Sets (as xml) the "pollerTargetManagedServer" element
     */
    public void xsetPollerTargetManagedServer(final XmlString pollerTargetManagedServer)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(POLLERTARGETMANAGEDSERVER, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(POLLERTARGETMANAGEDSERVER);
            }
            // Copies the supplied XmlString's text into the found or newly added element.
            target.set(pollerTargetManagedServer);
        }
    }
    
    /**
     * Unsets the "pollerTargetManagedServer" element
     */
    public void unsetPollerTargetManagedServer()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first matching child at index 0; any duplicates appended earlier
            // would stay in the document.
            get_store().remove_element(POLLERTARGETMANAGEDSERVER, 0);
        }
    }
    
    /**
     * Gets the "download-directory" element
     */
    public FilePathType getDownloadDirectory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FilePathType target = null;
            // download-directory is a complex element, so the found object itself is returned
            // rather than a converted value.
            target = (FilePathType)get_store().find_element_user(DOWNLOADDIRECTORY, 0);
            if (target == null)
            {
                // Absent gives null; present gives the live FilePathType, and edits through it
                // change the document.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "download-directory" element
     */
    public void setDownloadDirectory(final FilePathType downloadDirectory)
    {
        synchronized (monitor())
        {
            check_orphaned();
            FilePathType target = null;
            target = (FilePathType)get_store().find_element_user(DOWNLOADDIRECTORY, 0);
            if (target == null)
            {
                target = (FilePathType)get_store().add_element_user(DOWNLOADDIRECTORY);
            }
            // Copies the supplied path's content into the existing element or a newly appended
            // one, so the argument stays detached.
            target.set(downloadDirectory);
        }
    }
    
    /**
     * Appends and returns a new empty "download-directory" element
     */
    public FilePathType addNewDownloadDirectory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FilePathType target = null;
            // Always appends, even when a download-directory child already exists; the getter
            // keeps returning the first one, so a second element would be ignored.
            target = (FilePathType)get_store().add_element_user(DOWNLOADDIRECTORY);
            return target;
        }
    }
    
    /**
     * Gets the "imap-move-folder" element
     */
    public String getImapMoveFolder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IMAPMOVEFOLDER, 0);
            if (target == null)
            {
                // An absent imap-move-folder gives null.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "imap-move-folder" element
     */
    public XmlString xgetImapMoveFolder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(IMAPMOVEFOLDER, 0);
            return target;
        }
    }
    
    /**
     * True if has "imap-move-folder" element
     */
    public boolean isSetImapMoveFolder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True when one or more imap-move-folder children exist; it pairs with
            // unsetImapMoveFolder for this optional element.
            return get_store().count_elements(IMAPMOVEFOLDER) != 0;
        }
    }
    
    /**
     * Sets the "imap-move-folder" element
     */
    public void setImapMoveFolder(final String imapMoveFolder)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(IMAPMOVEFOLDER, 0);
            if (target == null)
            {
                // Appends a new child only on a miss, so the first imap-move-folder element is the
                // one that getters read and setters update.
                target = (SimpleValue)get_store().add_element_user(IMAPMOVEFOLDER);
            }
            target.setStringValue(imapMoveFolder);
        }
    }
    
    /**
     * Sets (as xml) the "imap-move-folder" element
     */
    public void xsetImapMoveFolder(final XmlString imapMoveFolder)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(IMAPMOVEFOLDER, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(IMAPMOVEFOLDER);
            }
            // Copies the supplied XmlString's text into the stored element.
            target.set(imapMoveFolder);
        }
    }
    
    /**
     * Unsets the "imap-move-folder" element
     */
    public void unsetImapMoveFolder()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first imap-move-folder child, after which isSetImapMoveFolder reports
            // false unless duplicates remain.
            get_store().remove_element(IMAPMOVEFOLDER, 0);
        }
    }
    
    /**
     * Gets the "archive-directory" element
     */
    public FilePathType getArchiveDirectory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FilePathType target = null;
            target = (FilePathType)get_store().find_element_user(ARCHIVEDIRECTORY, 0);
            if (target == null)
            {
                // Absent gives null; present gives the live FilePathType object.
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "archive-directory" element
     */
    public boolean isSetArchiveDirectory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for one or more archive-directory children; this optional element can be
            // checked, set and unset.
            return get_store().count_elements(ARCHIVEDIRECTORY) != 0;
        }
    }
    
    /**
     * Sets the "archive-directory" element
     */
    public void setArchiveDirectory(final FilePathType archiveDirectory)
    {
        synchronized (monitor())
        {
            check_orphaned();
            FilePathType target = null;
            target = (FilePathType)get_store().find_element_user(ARCHIVEDIRECTORY, 0);
            if (target == null)
            {
                target = (FilePathType)get_store().add_element_user(ARCHIVEDIRECTORY);
            }
            // Copies the supplied path's content into the first existing or newly added
            // archive-directory element.
            target.set(archiveDirectory);
        }
    }
    
    /**
     * Appends and returns a new empty "archive-directory" element
     */
    public FilePathType addNewArchiveDirectory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FilePathType target = null;
            // Always appends a fresh empty element, even when one already exists, and returns it
            // so the caller can fill in its content.
            target = (FilePathType)get_store().add_element_user(ARCHIVEDIRECTORY);
            return target;
        }
    }
    
    /**
     * Unsets the "archive-directory" element
     */
    public void unsetArchiveDirectory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first archive-directory child at index 0.
            get_store().remove_element(ARCHIVEDIRECTORY, 0);
        }
    }
    
    /**
     * Gets the "error-directory" element
     */
    public FilePathType getErrorDirectory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FilePathType target = null;
            target = (FilePathType)get_store().find_element_user(ERRORDIRECTORY, 0);
            if (target == null)
            {
                // A missing error-directory gives null; there is no isSet or unset method for this
                // element here.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "error-directory" element
     */
    public void setErrorDirectory(final FilePathType errorDirectory)
    {
        synchronized (monitor())
        {
            check_orphaned();
            FilePathType target = null;
            target = (FilePathType)get_store().find_element_user(ERRORDIRECTORY, 0);
            if (target == null)
            {
                target = (FilePathType)get_store().add_element_user(ERRORDIRECTORY);
            }
            // Reuses the first error-directory element when present, so repeated calls replace its
            // content instead of adding elements.
            target.set(errorDirectory);
        }
    }
    
    /**
     * Appends and returns a new empty "error-directory" element
     */
    public FilePathType addNewErrorDirectory()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FilePathType target = null;
            // Always appends, so using this when an error-directory already exists leaves the
            // getter returning the older first element.
            target = (FilePathType)get_store().add_element_user(ERRORDIRECTORY);
            return target;
        }
    }
    
    /**
     * Gets the "service-account" element
     */
    public ServiceAccountRef getServiceAccount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ServiceAccountRef target = null;
            target = (ServiceAccountRef)get_store().find_element_user(SERVICEACCOUNT, 0);
            if (target == null)
            {
                // Absent gives null; present gives the live ServiceAccountRef, and edits through
                // it change the document.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "service-account" element
     */
    public void setServiceAccount(final ServiceAccountRef serviceAccount)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ServiceAccountRef target = null;
            target = (ServiceAccountRef)get_store().find_element_user(SERVICEACCOUNT, 0);
            if (target == null)
            {
                target = (ServiceAccountRef)get_store().add_element_user(SERVICEACCOUNT);
            }
            // Copies the supplied reference's content into the existing or newly appended
            // service-account element.
            target.set(serviceAccount);
        }
    }
    
    /**
     * Appends and returns a new empty "service-account" element
     */
    public ServiceAccountRef addNewServiceAccount()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ServiceAccountRef target = null;
            // Always appends an empty service-account element and returns it for the caller to
            // fill; it does not check for an existing one.
            target = (ServiceAccountRef)get_store().add_element_user(SERVICEACCOUNT);
            return target;
        }
    }
}
