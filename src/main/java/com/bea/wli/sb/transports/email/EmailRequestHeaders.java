package com.bea.wli.sb.transports.email;

import org.apache.xmlbeans.XmlBeans;

/**
 * The standard mail headers of a request: To, From, Date, Cc, Bcc, Subject and Content-Type, each optional.
 */
public interface EmailRequestHeaders extends com.bea.wli.sb.transports.RequestHeadersXML
{
    /**
     * Schema type resolved from the compiled XMLBeans type system through this interface's own
     * class loader.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(
                EmailRequestHeaders.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s26A24EBE45EC0548C9EC8D25ED4C1C01")
                .resolveHandle("emailrequestheaders87ebtype");

    /**
     * The To header: text, XML value, presence, and setters.
     */
    String getTo();
    org.apache.xmlbeans.XmlString xgetTo();
    boolean isSetTo();
    void setTo(String value);
    void xsetTo(org.apache.xmlbeans.XmlString value);
    void unsetTo();

    /**
     * The From header: text, XML value, presence, and setters.
     */
    String getFrom();
    org.apache.xmlbeans.XmlString xgetFrom();
    boolean isSetFrom();
    void setFrom(String value);
    void xsetFrom(org.apache.xmlbeans.XmlString value);
    void unsetFrom();

    /**
     * The Date header: text, XML value, presence, and setters.
     */
    String getDate();
    org.apache.xmlbeans.XmlString xgetDate();
    boolean isSetDate();
    void setDate(String value);
    void xsetDate(org.apache.xmlbeans.XmlString value);
    void unsetDate();

    /**
     * The Cc header: text, XML value, presence, and setters.
     */
    String getCc();
    org.apache.xmlbeans.XmlString xgetCc();
    boolean isSetCc();
    void setCc(String value);
    void xsetCc(org.apache.xmlbeans.XmlString value);
    void unsetCc();

    /**
     * The Bcc header: text, XML value, presence, and setters.
     */
    String getBcc();
    org.apache.xmlbeans.XmlString xgetBcc();
    boolean isSetBcc();
    void setBcc(String value);
    void xsetBcc(org.apache.xmlbeans.XmlString value);
    void unsetBcc();

    /**
     * The Subject header: text, XML value, presence, and setters.
     */
    String getSubject();
    org.apache.xmlbeans.XmlString xgetSubject();
    boolean isSetSubject();
    void setSubject(String value);
    void xsetSubject(org.apache.xmlbeans.XmlString value);
    void unsetSubject();

    /**
     * The Content-Type header: text, XML value, presence, and setters.
     */
    String getContentType();
    org.apache.xmlbeans.XmlString xgetContentType();
    boolean isSetContentType();
    void setContentType(String value);
    void xsetContentType(org.apache.xmlbeans.XmlString value);
    void unsetContentType();

    /**
     * Creates new instances of this type.
     */
    public static final class Factory
    {
        /**
         * Uses the thread's context type loader, as the existing interfaces do.
         */
        public static com.bea.wli.sb.transports.email.EmailRequestHeaders newInstance() {
            return (com.bea.wli.sb.transports.email.EmailRequestHeaders)
                XmlBeans.getContextTypeLoader().newInstance( type, null ); }

        private Factory() { } // No instance
    }
}
