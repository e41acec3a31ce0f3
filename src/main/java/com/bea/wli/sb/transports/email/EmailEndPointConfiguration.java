/*
 * Describes the schema-typed view of an email endpoint configuration, which has three optional
 * parts: inbound properties, outbound properties and a request encoding. Each part has get, isSet,
 * set and unset accessors, the two property groups also have addNew, and the encoding also has
 * XmlString-based xget and xset. The static type handle is resolved once, when the interface is
 * initialized, and every Factory method passes it to the context type loader, so each created or
 * parsed instance is bound to this schema type. Callers get an instance from Factory and then read
 * or change it through the accessors. EmailInboundMessageContext, for example, checks
 * isSetRequestEncoding before it calls getRequestEncoding.
 */
package com.bea.wli.sb.transports.email;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * Because the interface extends XmlObject, instances also carry the usual XMLBeans operations,
 * such as validation and serialization. The isSet methods report whether an optional element is
 * present, which is the check to make before reading a value that may be absent.
 */
public interface EmailEndPointConfiguration extends XmlObject
{
    /**
     * A bean containing the schema type information for the "EmailEndPointConfiguration" type.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(EmailEndPointConfiguration.class.getClassLoader(), 
        "schemaorg_apache_xmlbeans.system.s26A24EBE45EC0548C9EC8D25ED4C1C01").resolveHandle("emailendpointconfiguration1467type");
    
    /**
     * Gets the inbound properties
     */
    EmailInboundPropertiesType getInboundProperties();
    
    /**
     * True if the inbound properties are set
     */
    boolean isSetInboundProperties();
    
    /**
     * Sets the inbound properties
     */
    void setInboundProperties(EmailInboundPropertiesType inboundProperties);
    
    /**
     * Appends and returns new empty inbound properties
     */
    EmailInboundPropertiesType addNewInboundProperties();
    
    /**
     * Unsets the inbound properties
     */
    void unsetInboundProperties();
    
    /**
     * Gets the outbound properties
     */
    EmailOutboundPropertiesType getOutboundProperties();
    
    /**
     * True if the outbound properties are set
     */
    boolean isSetOutboundProperties();
    
    /**
     * Sets the outbound properties
     */
    void setOutboundProperties(EmailOutboundPropertiesType outboundProperties);
    
    /**
     * Appends and returns new empty outbound properties
     */
    EmailOutboundPropertiesType addNewOutboundProperties();
    
    /**
     * Unsets the outbound properties
     */
    void unsetOutboundProperties();
    
    /**
     * Gets the request encoding
     */
    java.lang.String getRequestEncoding();
    
    /**
     * Gets (as xml) the request encoding
     */
    org.apache.xmlbeans.XmlString xgetRequestEncoding();
    
    /**
     * True if the request encoding is set
     */
    boolean isSetRequestEncoding();
    
    /**
     * Sets the request encoding
     */
    void setRequestEncoding(java.lang.String requestEncoding);
    
    /**
     * Sets (as xml) the request encoding
     */
    void xsetRequestEncoding(org.apache.xmlbeans.XmlString requestEncoding);
    
    /**
     * Unsets the request encoding
     */
    void unsetRequestEncoding();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance of the schema type through the context type loader, with null
         * options so the library defaults apply. None of the optional parts is set on the result.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration newInstance() {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().newInstance( com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, null );
        }
        
        /**
         * Same as the no-argument form, except that the given options steer how the instance is
         * created.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration newInstance(XmlOptions options) {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().newInstance( com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses an XML document held in a string. Malformed text, or content the loader cannot
          // bind to this type, is reported as XmlException. The cast relies on the loader
          // returning an object of the requested type.
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, null );
        }
        
        /**
         * Option-taking form of string parsing; the options are passed to the loader unchanged.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( xmlAsString, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(File file) throws org.apache.xmlbeans.XmlException, IOException {
          // Reads the document from a file. Bad content is reported as XmlException, and a failure
          // to open or read the file is reported as IOException.
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( file, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, null );
        }
        
        /**
         * Option-taking form of file parsing, with the same two failure paths.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( file, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(URL u) throws org.apache.xmlbeans.XmlException, IOException {
          // Fetches the document at the URL and parses it; failures to reach or read the resource
          // are reported as IOException.
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( u, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, null );
        }
        
        /**
         * Option-taking form of URL parsing.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( u, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(InputStream is) throws org.apache.xmlbeans.XmlException, IOException {
          // Parses from a byte stream, so the parser works out the character encoding from the
          // document itself.
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( is, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, null );
        }
        
        /**
         * Option-taking form of byte-stream parsing.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( is, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(Reader r) throws org.apache.xmlbeans.XmlException, IOException {
          // Parses from a character stream, so the characters are already decoded when the parser
          // sees them.
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( r, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, null );
        }
        
        /**
         * Option-taking form of character-stream parsing.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( r, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from a StAX reader; unlike the file, URL and stream forms, it
          // declares no IOException.
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( sr, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, null );
        }
        
        /**
         * Option-taking form of StAX parsing.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( sr, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from a DOM node rather than from serialized text.
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( node, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, null );
        }
        
        /**
         * Option-taking form of DOM parsing.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( node, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, options );
        }
        
        /**
         * Reads from the XMLBeans XMLInputStream API, whose read errors are reported as
         * XMLStreamException as well as XmlException.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( xis, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, null );
        }
        
        /**
         * Option-taking form of XMLInputStream parsing.
         */
        public static com.bea.wli.sb.transports.email.EmailEndPointConfiguration parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (com.bea.wli.sb.transports.email.EmailEndPointConfiguration) XmlBeans.getContextTypeLoader().parse( xis, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, options );
        }
        
        /**
         * Wraps the given stream so that events read through the returned stream are validated
         * against this type; no instance is built here.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, null );
        }
        
        /**
         * Option-taking form of the validating wrapper.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, com.bea.wli.sb.transports.email.EmailEndPointConfiguration.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
