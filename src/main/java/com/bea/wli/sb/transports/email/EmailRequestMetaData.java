package com.bea.wli.sb.transports.email;

import org.apache.xmlbeans.XmlBeans;

/**
 * Request metadata of the email transport: the host's request metadata, with EmailRequestHeaders as its headers.
 */
public interface EmailRequestMetaData extends com.bea.wli.sb.transports.RequestMetaDataXML
{
    /**
     * Schema type resolved from the compiled XMLBeans type system through this interface's own
     * class loader.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(
                EmailRequestMetaData.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s26A24EBE45EC0548C9EC8D25ED4C1C01")
                .resolveHandle("emailrequestmetadatab90atype");

    /**
     * Creates new instances of this type.
     */
    public static final class Factory
    {
        /**
         * Uses the thread's context type loader, as the existing interfaces do.
         */
        public static com.bea.wli.sb.transports.email.EmailRequestMetaData newInstance() {
            return (com.bea.wli.sb.transports.email.EmailRequestMetaData)
                XmlBeans.getContextTypeLoader().newInstance( type, null ); }

        private Factory() { } // No instance
    }
}
