package com.bea.wli.sb.transports.email;

import org.apache.xmlbeans.XmlBeans;

/**
 * Response headers of the email transport; mail is one-way, so it adds nothing to the host's.
 */
public interface EmailResponseHeaders extends com.bea.wli.sb.transports.ResponseHeadersXML
{
    /**
     * Schema type resolved from the compiled XMLBeans type system through this interface's own
     * class loader.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(
                EmailResponseHeaders.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s26A24EBE45EC0548C9EC8D25ED4C1C01")
                .resolveHandle("emailresponseheaders69a3type");
}
