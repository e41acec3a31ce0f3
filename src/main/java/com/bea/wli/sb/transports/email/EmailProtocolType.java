package com.bea.wli.sb.transports.email;

import org.apache.xmlbeans.XmlBeans;

/**
 * The mail protocol an inbound endpoint polls with: pop3 or imap. toString() gives the JavaMail store name.
 */
public interface EmailProtocolType extends org.apache.xmlbeans.XmlString
{
    /**
     * Schema type resolved from the compiled XMLBeans type system through this interface's own
     * class loader.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(
                EmailProtocolType.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s26A24EBE45EC0548C9EC8D25ED4C1C01")
                .resolveHandle("emailprotocoltype9850type");

    /**
     * Current value as an enum constant.
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);

    /**
     * Taken from Enum's table, so these are the same instances forString returns.
     */
    public static final Enum POP_3 = Enum.forString("pop3");
    public static final Enum IMAP = Enum.forString("imap");

    static final int INT_POP_3 = Enum.INT_POP_3;
    static final int INT_IMAP = Enum.INT_IMAP;

    /**
     * The allowed string values. Only the instances in table exist, one per value; XMLBeans
     * finds the table by reflection.
     */
    public static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
    {
        /**
         * Returns the enum value for a string, or null if none.
         */
        public static Enum forString(String s) {
            return (Enum)table.forString( s ); }

        /**
         * Returns the enum value corresponding to an int, or null if none.
         */
        public static Enum forInt(int i) {
            return (Enum)table.forInt( i ); }

        private Enum(String s, int i) {
            super( s, i ); }

        static final int INT_POP_3 = 1;
        static final int INT_IMAP = 2;

        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum("pop3", INT_POP_3),
                new Enum("imap", INT_IMAP),
            }
        );

        private static final long serialVersionUID = 1L;

        private Object readResolve() {
            return forInt( intValue() ); }
    }
}
