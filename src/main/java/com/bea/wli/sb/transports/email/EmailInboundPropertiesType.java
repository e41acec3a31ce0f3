/*
 * An XMLBeans-bound view of the inbound email endpoint settings: protocol, attachment handling,
 * polling interval, read limit, post-read action, pass-by-reference flag, an optional poller
 * target server, the local directories and a service account reference. Callers get instances only
 * from the nested Factory, which creates or parses documents against the schema type held in the
 * static type field. Each simple element has a plain getter and setter working on Java values, and
 * an x-prefixed pair working on the typed XML object. Optional elements also have isSet and unset.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.transports.FilePathType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface EmailInboundPropertiesType extends XmlObject {

  /**
   * Looked up once, when the interface is initialised, from the type system reachable through this
   * interface's own class loader. Every Factory method passes this handle, so parsing, creating
   * and validating always target this schema type and no other.
   */
  public static final SchemaType type = ((SchemaType) XmlBeans.typeSystemForClassLoader(EmailInboundPropertiesType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s26A24EBE45EC0548C9EC8D25ED4C1C01").resolveHandle("emailinboundpropertiestypea5e2type"));

  /**
   * Protocol is an enumerated element. getProtocol returns the Java enum constant; xgetProtocol
   * returns the live XML object, so changes made through it write straight into the document. The
   * attachment and post-read accessors below follow the same pattern.
   */
  public abstract EmailProtocolType.Enum getProtocol();

  public abstract EmailProtocolType xgetProtocol();

  public abstract void setProtocol(EmailProtocolType.Enum protocolEnum);

  public abstract void xsetProtocol(EmailProtocolType emailprotocoltype);

  public abstract EmailAttachmentActionEnum.Enum getAttachmentAction();

  public abstract EmailAttachmentActionEnum xgetAttachmentAction();

  public abstract void setAttachmentAction(EmailAttachmentActionEnum.Enum attachmentActionEnum);

  public abstract void xsetAttachmentAction(EmailAttachmentActionEnum emailattachmentactionenum);

  /**
   * A required int element with no isSet or unset, so the element is always expected in a valid
   * document. The x variants expose it as XmlInt for schema-level work.
   */
  public abstract int getPollingInterval();

  public abstract XmlInt xgetPollingInterval();

  public abstract void setPollingInterval(int i);

  public abstract void xsetPollingInterval(XmlInt xmlint);

  /**
   * Read limit is also a required int, with the same get, xget, set and xset shape as the polling
   * interval.
   */
  public abstract int getReadLimit();

  public abstract XmlInt xgetReadLimit();

  public abstract void setReadLimit(int i);

  public abstract void xsetReadLimit(XmlInt xmlint);

  public abstract EmailPostReadActionEnum.Enum getPostRead();

  public abstract EmailPostReadActionEnum xgetPostRead();

  public abstract void setPostRead(EmailPostReadActionEnum.Enum postReadEnum);

  public abstract void xsetPostRead(EmailPostReadActionEnum emailpostreadactionenum);

  /**
   * A required boolean element, exposed as a Java boolean and as XmlBoolean.
   */
  public abstract boolean getPassByReference();

  public abstract XmlBoolean xgetPassByReference();

  public abstract void setPassByReference(boolean flag);

  public abstract void xsetPassByReference(XmlBoolean xmlboolean);

  /**
   * Optional string element. Call isSetPollerTargetManagedServer to tell an absent element from
   * one that is present. unset removes the element from the document entirely.
   */
  public abstract String getPollerTargetManagedServer();

  public abstract XmlString xgetPollerTargetManagedServer();

  public abstract boolean isSetPollerTargetManagedServer();

  public abstract void setPollerTargetManagedServer(String s);

  public abstract void xsetPollerTargetManagedServer(XmlString xmlstring);

  public abstract void unsetPollerTargetManagedServer();

  /**
   * Download directory is a required complex element. addNewDownloadDirectory appends a new empty
   * FilePathType child and returns it, so it can be filled in place. The error directory and
   * service account below work the same way.
   */
  public abstract FilePathType getDownloadDirectory();

  public abstract void setDownloadDirectory(FilePathType filepathtype);

  public abstract FilePathType addNewDownloadDirectory();

  /**
   * Optional string like the poller target. isSet and unset govern whether the element appears at
   * all.
   */
  public abstract String getImapMoveFolder();

  public abstract XmlString xgetImapMoveFolder();

  public abstract boolean isSetImapMoveFolder();

  public abstract void setImapMoveFolder(String s);

  public abstract void xsetImapMoveFolder(XmlString xmlstring);

  public abstract void unsetImapMoveFolder();

  /**
   * Unlike the download and error directories, the archive directory is optional. It has isSet and
   * unset as well as addNew.
   */
  public abstract FilePathType getArchiveDirectory();

  public abstract boolean isSetArchiveDirectory();

  public abstract void setArchiveDirectory(FilePathType filepathtype);

  public abstract FilePathType addNewArchiveDirectory();

  public abstract void unsetArchiveDirectory();

  public abstract FilePathType getErrorDirectory();

  public abstract void setErrorDirectory(FilePathType filepathtype);

  public abstract FilePathType addNewErrorDirectory();

  public abstract ServiceAccountRef getServiceAccount();

  public abstract void setServiceAccount(ServiceAccountRef serviceaccountref);

  public abstract ServiceAccountRef addNewServiceAccount();

  /**
   * Static entry points that bind every create, parse and validate call to this interface's schema
   * type through the context type loader. Each overload with no options passes null, which leaves
   * the loader's defaults in place.
   */
  public static final class Factory {

    /**
     * Returns an empty instance of this type, ready to be filled through the setters and addNew
     * methods.
     */
    public static EmailInboundPropertiesType newInstance() {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().newInstance(EmailInboundPropertiesType.type, null);
    }

    public static EmailInboundPropertiesType newInstance(XmlOptions xmloptions) {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().newInstance(EmailInboundPropertiesType.type, xmloptions);
    }

    /**
     * Parses XML text as this type and casts the result. Malformed input raises XmlException. The
     * File, URL, stream and reader overloads can also raise IOException while reading.
     */
    public static EmailInboundPropertiesType parse(String s) throws XmlException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(s, EmailInboundPropertiesType.type, null);
    }

    public static EmailInboundPropertiesType parse(String s, XmlOptions xmloptions) throws XmlException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(s, EmailInboundPropertiesType.type, xmloptions);
    }

    public static EmailInboundPropertiesType parse(File file) throws XmlException, IOException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(file, EmailInboundPropertiesType.type, null);
    }

    public static EmailInboundPropertiesType parse(File file, XmlOptions xmloptions) throws XmlException, IOException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(file, EmailInboundPropertiesType.type, xmloptions);
    }

    public static EmailInboundPropertiesType parse(URL url) throws XmlException, IOException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(url, EmailInboundPropertiesType.type, null);
    }

    public static EmailInboundPropertiesType parse(URL url, XmlOptions xmloptions) throws XmlException, IOException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(url, EmailInboundPropertiesType.type, xmloptions);
    }

    public static EmailInboundPropertiesType parse(InputStream inputstream) throws XmlException, IOException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(inputstream, EmailInboundPropertiesType.type, null);
    }

    public static EmailInboundPropertiesType parse(InputStream inputstream, XmlOptions xmloptions) throws XmlException, IOException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(inputstream, EmailInboundPropertiesType.type, xmloptions);
    }

    public static EmailInboundPropertiesType parse(Reader reader) throws XmlException, IOException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(reader, EmailInboundPropertiesType.type, null);
    }

    public static EmailInboundPropertiesType parse(Reader reader, XmlOptions xmloptions) throws XmlException, IOException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(reader, EmailInboundPropertiesType.type, xmloptions);
    }

    public static EmailInboundPropertiesType parse(XMLStreamReader xmlstreamreader) throws XmlException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(xmlstreamreader, EmailInboundPropertiesType.type, null);
    }

    public static EmailInboundPropertiesType parse(XMLStreamReader xmlstreamreader, XmlOptions xmloptions) throws XmlException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(xmlstreamreader, EmailInboundPropertiesType.type, xmloptions);
    }

    /**
     * Builds an instance from an existing DOM node, not from serialized text.
     */
    public static EmailInboundPropertiesType parse(Node node) throws XmlException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(node, EmailInboundPropertiesType.type, null);
    }

    public static EmailInboundPropertiesType parse(Node node, XmlOptions xmloptions) throws XmlException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(node, EmailInboundPropertiesType.type, xmloptions);
    }

    public static EmailInboundPropertiesType parse(XMLInputStream xmlinputstream) throws XmlException, XMLStreamException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(xmlinputstream, EmailInboundPropertiesType.type, null);
    }

    public static EmailInboundPropertiesType parse(XMLInputStream xmlinputstream, XmlOptions xmloptions) throws XmlException, XMLStreamException {
      return (EmailInboundPropertiesType) XmlBeans.getContextTypeLoader().parse(xmlinputstream, EmailInboundPropertiesType.type, xmloptions);
    }

    /**
     * Wraps the given stream so that its events are checked against this type as they are read.
     * Nothing is parsed until the caller consumes the stream.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlinputstream) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlinputstream, EmailInboundPropertiesType.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlinputstream, XmlOptions xmloptions) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlinputstream, EmailInboundPropertiesType.type, xmloptions);
    }

    /**
     * Private so that Factory only ever serves as a holder for static methods.
     */
    private Factory() {}
  }
}
