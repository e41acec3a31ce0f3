/*
 * Defines an XMLBeans string enumeration type whose only values are "archive" (int 1) and "ignore"
 * (int 2). The static type is resolved once from the compiled schema type system and is shared by
 * every Factory method, so each created or parsed value is typed as this schema type. Factory
 * delegates creation and parsing to the context type loader. The nested Enum class keeps one table
 * that maps each string and int code to the single instance for that value. Deserialized values
 * are swapped back to those instances, so they can be compared by identity.
 */
package com.bea.wli.sb.transports.email;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML value type.
 */
public interface EmailAttachmentActionEnum extends org.apache.xmlbeans.XmlString
{
    /**
     * Loaded through this interface's own class loader and looked up by handle when the interface
     * initialises; newValue and every Factory call depend on it.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(
                EmailAttachmentActionEnum.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s26A24EBE45EC0548C9EC8D25ED4C1C01")
                .resolveHandle("emailattachmentactionenumbe68type");
    
    /**
     * Returns the held value as one of the Enum constants below, so it can be compared with
     * ARCHIVE or IGNORE.
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();
    /**
     * Replaces the held value with the given constant.
     */
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);
    
    /**
     * forString returns the instance stored in Enum.table, so ARCHIVE is identical to the table
     * entry and == comparisons hold.
     */
    public static final Enum ARCHIVE = Enum.forString("archive");
    
    public static final Enum IGNORE = Enum.forString("ignore");
    /**
     * Int codes mirrored from Enum for use in switch statements: 1 for archive, 2 for ignore.
     */
    static final int INT_ARCHIVE = Enum.INT_ARCHIVE;
    static final int INT_IGNORE = Enum.INT_IGNORE;
        
    /**
     * Static entry points for creating and parsing values of this type; it cannot be instantiated.
     */
    public static final class Factory
    {
        /**
         * Converts obj through the schema type itself rather than through a type loader.
         */
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum newValue(Object obj) {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum) type.newValue( obj ); }
        
        /**
         * getContextTypeLoader resolves types through the current thread's context class loader.
         */
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum newInstance() {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum newInstance(org.apache.xmlbeans.XmlOptions options) {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /**
         * Every parse overload passes type, so the input is read as this type, and a null options
         * argument means default options. An XmlException is thrown when the input cannot be
         * parsed as this type.
         */
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(String xmlAsString) 
            throws org.apache.xmlbeans.XmlException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }

        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(String xmlAsString, 
            XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /**
         * The File, URL, InputStream and Reader overloads can also throw IOException when reading
         * the source fails.
         */
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(java.io.File file) 
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(java.io.File file, 
             XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(java.net.URL u) 
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(java.net.URL u, 
            XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(java.io.InputStream is) 
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(java.io.InputStream is, 
             XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(java.io.Reader r) 
            throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(java.io.Reader r, 
            XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * The StAX and DOM overloads read already-parsed input and so declare only XmlException.
         */
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(javax.xml.stream.XMLStreamReader sr) 
            throws org.apache.xmlbeans.XmlException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(javax.xml.stream.XMLStreamReader sr, 
             XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(org.w3c.dom.Node node) 
            throws org.apache.xmlbeans.XmlException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(org.w3c.dom.Node node, 
             XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /**
         * Takes XMLBeans' own XMLInputStream API, which also declares its XMLStreamException.
         */
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) 
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static com.bea.wli.sb.transports.email.EmailAttachmentActionEnum parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, 
             XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (com.bea.wli.sb.transports.email.EmailAttachmentActionEnum)
                XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /**
         * Wraps xis so that its events are checked against type while they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) 
            throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, 
             XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        private Factory() { } // No instance
    }
    
    /**
     * Exactly two instances exist, both created in table; the constructor is private.
     */
    public static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
    {
        /**
         * Returns the enum value for a string, or null if none.
         */
        public static Enum forString(String s) {
            // For example, forString("ignore") returns the constant whose intValue is 2, and any
            // string outside the table gives null.
            return (Enum)table.forString( s ); }
        
        /**
         * Returns the enum value corresponding to an int, or null if none.
         */
        public static Enum forInt(int i) {
            // forInt(1) returns the archive constant, while codes outside the table, such as 0 or
            // 3, give null.
            return (Enum)table.forInt( i ); }
        
        private Enum(String s, int i) {
            super( s, i ); }
        
        /**
         * Codes start at 1, and the table stores each constant under its code.
         */
        static final int INT_ARCHIVE = 1;
        static final int INT_IGNORE = 2;
        
        /**
         * Built once when the class initialises and holds the only Enum instances.
         */
        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum("archive", INT_ARCHIVE),
                new Enum("ignore", INT_IGNORE),
            }
        );
        
        private static final long serialVersionUID = 1L;

        /**
         * Deserialization creates a fresh object; this replaces it with the table instance for the
         * same int code, so identity comparisons keep working.
         */
        private Object readResolve() {
            return forInt( intValue() ); }
    }
}
