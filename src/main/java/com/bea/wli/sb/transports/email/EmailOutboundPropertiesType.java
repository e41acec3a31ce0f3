/*
 * An XMLBeans-bound view of the outbound email endpoint settings: an SMTP server reference,
 * connection timeout, sender and reply-to address and name, header encoding and a mail session
 * JNDI name. Every element is optional, so each has isSet and unset, and absence is meaningful:
 * isSet tells a missing element from one present with a value. Instances come only from the nested
 * Factory, which creates, parses and validates against the schema type held in the type field.
 * EmailOutboundPropertiesPojo copies all eight values through the plain getters.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.config.reference.SMTPServerRef;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface EmailOutboundPropertiesType extends XmlObject {

  /**
   * Resolved once, at interface initialisation, through this interface's class loader. All Factory
   * calls pass this handle, so every instance they return is of this schema type.
   */
  public static final SchemaType type = ((SchemaType) XmlBeans.typeSystemForClassLoader(EmailOutboundPropertiesType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s26A24EBE45EC0548C9EC8D25ED4C1C01").resolveHandle("emailoutboundpropertiestype2305type"));

  /**
   * The SMTP server reference is a complex element. getSmtpResource yields the child object, and
   * isSet reports whether the element is present at all.
   */
  public abstract SMTPServerRef getSmtpResource();

  public abstract boolean isSetSmtpResource();

  public abstract void setSmtpResource(SMTPServerRef smtpserverref);

  /**
   * Appends a new empty SMTPServerRef child and returns it for filling in place. Call
   * unsetSmtpResource to remove the element again.
   */
  public abstract SMTPServerRef addNewSmtpResource();

  public abstract void unsetSmtpResource();

  /**
   * Connection timeout is an optional int. Because a Java int cannot show absence, check
   * isSetConnectionTimeout before treating the getter's value as configured.
   */
  public abstract int getConnectionTimeout();

  public abstract XmlInt xgetConnectionTimeout();

  public abstract boolean isSetConnectionTimeout();

  public abstract void setConnectionTimeout(int i);

  public abstract void xsetConnectionTimeout(XmlInt xmlint);

  public abstract void unsetConnectionTimeout();

  /**
   * Optional string element. The x variants work on the XmlString node, and unset drops the
   * element from the document. The from name, reply-to and encoding elements follow the same
   * shape.
   */
  public abstract String getFromAddress();

  public abstract XmlString xgetFromAddress();

  public abstract boolean isSetFromAddress();

  public abstract void setFromAddress(String s);

  public abstract void xsetFromAddress(XmlString xmlstring);

  public abstract void unsetFromAddress();

  public abstract String getFromName();

  public abstract XmlString xgetFromName();

  public abstract boolean isSetFromName();

  public abstract void setFromName(String s);

  public abstract void xsetFromName(XmlString xmlstring);

  public abstract void unsetFromName();

  public abstract String getReplyToAddress();

  public abstract XmlString xgetReplyToAddress();

  public abstract boolean isSetReplyToAddress();

  public abstract void setReplyToAddress(String s);

  public abstract void xsetReplyToAddress(XmlString xmlstring);

  public abstract void unsetReplyToAddress();

  public abstract String getReplyToName();

  public abstract XmlString xgetReplyToName();

  public abstract boolean isSetReplyToName();

  public abstract void setReplyToName(String s);

  public abstract void xsetReplyToName(XmlString xmlstring);

  public abstract void unsetReplyToName();

  /**
   * Header encoding is kept as a free string; nothing on this interface checks it against known
   * charsets.
   */
  public abstract String getHeaderEncoding();

  public abstract XmlString xgetHeaderEncoding();

  public abstract boolean isSetHeaderEncoding();

  public abstract void setHeaderEncoding(String s);

  public abstract void xsetHeaderEncoding(XmlString xmlstring);

  public abstract void unsetHeaderEncoding();

  /**
   * Optional string naming a mail session to look up by JNDI, using the same accessor set as the
   * other strings.
   */
  public abstract String getMailSessionJndiname();

  public abstract XmlString xgetMailSessionJndiname();

  public abstract boolean isSetMailSessionJndiname();

  public abstract void setMailSessionJndiname(String s);

  public abstract void xsetMailSessionJndiname(XmlString xmlstring);

  public abstract void unsetMailSessionJndiname();

  /**
   * Static constructors and parsers that all go through the context type loader with this
   * interface's type. The single-argument overloads pass null options so that the loader's
   * defaults apply.
   */
  public static final class Factory {

    /**
     * Creates an empty instance in which no element is set, so every isSet method returns false
     * until a value is assigned.
     */
    public static EmailOutboundPropertiesType newInstance() {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().newInstance(EmailOutboundPropertiesType.type, null);
    }

    public static EmailOutboundPropertiesType newInstance(XmlOptions xmloptions) {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().newInstance(EmailOutboundPropertiesType.type, xmloptions);
    }

    /**
     * Parses XML text as this type and casts the result. Badly formed input raises XmlException.
     * The File, URL, stream and reader overloads may also raise IOException.
     */
    public static EmailOutboundPropertiesType parse(String s) throws XmlException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(s, EmailOutboundPropertiesType.type, null);
    }

    public static EmailOutboundPropertiesType parse(String s, XmlOptions xmloptions) throws XmlException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(s, EmailOutboundPropertiesType.type, xmloptions);
    }

    public static EmailOutboundPropertiesType parse(File file) throws XmlException, IOException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(file, EmailOutboundPropertiesType.type, null);
    }

    public static EmailOutboundPropertiesType parse(File file, XmlOptions xmloptions) throws XmlException, IOException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(file, EmailOutboundPropertiesType.type, xmloptions);
    }

    public static EmailOutboundPropertiesType parse(URL url) throws XmlException, IOException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(url, EmailOutboundPropertiesType.type, null);
    }

    public static EmailOutboundPropertiesType parse(URL url, XmlOptions xmloptions) throws XmlException, IOException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(url, EmailOutboundPropertiesType.type, xmloptions);
    }

    public static EmailOutboundPropertiesType parse(InputStream inputstream) throws XmlException, IOException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(inputstream, EmailOutboundPropertiesType.type, null);
    }

    public static EmailOutboundPropertiesType parse(InputStream inputstream, XmlOptions xmloptions) throws XmlException, IOException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(inputstream, EmailOutboundPropertiesType.type, xmloptions);
    }

    public static EmailOutboundPropertiesType parse(Reader reader) throws XmlException, IOException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(reader, EmailOutboundPropertiesType.type, null);
    }

    public static EmailOutboundPropertiesType parse(Reader reader, XmlOptions xmloptions) throws XmlException, IOException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(reader, EmailOutboundPropertiesType.type, xmloptions);
    }

    public static EmailOutboundPropertiesType parse(XMLStreamReader xmlstreamreader) throws XmlException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(xmlstreamreader, EmailOutboundPropertiesType.type, null);
    }

    public static EmailOutboundPropertiesType parse(XMLStreamReader xmlstreamreader, XmlOptions xmloptions) throws XmlException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(xmlstreamreader, EmailOutboundPropertiesType.type, xmloptions);
    }

    /**
     * Parses from an existing DOM node, not from serialized text.
     */
    public static EmailOutboundPropertiesType parse(Node node) throws XmlException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(node, EmailOutboundPropertiesType.type, null);
    }

    public static EmailOutboundPropertiesType parse(Node node, XmlOptions xmloptions) throws XmlException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(node, EmailOutboundPropertiesType.type, xmloptions);
    }

    public static EmailOutboundPropertiesType parse(XMLInputStream xmlinputstream) throws XmlException, XMLStreamException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(xmlinputstream, EmailOutboundPropertiesType.type, null);
    }

    public static EmailOutboundPropertiesType parse(XMLInputStream xmlinputstream, XmlOptions xmloptions) throws XmlException, XMLStreamException {
      return (EmailOutboundPropertiesType) XmlBeans.getContextTypeLoader().parse(xmlinputstream, EmailOutboundPropertiesType.type, xmloptions);
    }

    /**
     * Returns a stream wrapper that validates events against this type as the caller reads them.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlinputstream) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlinputstream, EmailOutboundPropertiesType.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlinputstream, XmlOptions xmloptions) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlinputstream, EmailOutboundPropertiesType.type, xmloptions);
    }

    /**
     * Private so that the class only holds static methods and is never instantiated.
     */
    private Factory() {}
  }
}
