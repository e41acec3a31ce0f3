package com.bea.wli.sb.transports.email;

import org.apache.xmlbeans.XmlBeans;

/**
 * What happens to a mail once it is read: archive, delete, or move to an IMAP folder.
 */
public interface EmailPostReadActionEnum extends org.apache.xmlbeans.XmlString
{
    /**
     * Schema type resolved from the compiled XMLBeans type system through this interface's own
     * class loader.
     */
    public static final org.apache.xmlbeans.SchemaType type =
        (org.apache.xmlbeans.SchemaType) XmlBeans.typeSystemForClassLoader(
                EmailPostReadActionEnum.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s26A24EBE45EC0548C9EC8D25ED4C1C01")
                .resolveHandle("emailpostreadactionenumaa55type");

    /**
     * Current value as an enum constant.
     */
    org.apache.xmlbeans.StringEnumAbstractBase enumValue();
    void set(org.apache.xmlbeans.StringEnumAbstractBase e);

    /**
     * Taken from Enum's table, so these are the same instances forString returns.
     */
    public static final Enum ARCHIVE = Enum.forString("archive");
    public static final Enum DELETE = Enum.forString("delete");
    public static final Enum MOVE = Enum.forString("move");

    static final int INT_ARCHIVE = Enum.INT_ARCHIVE;
    static final int INT_DELETE = Enum.INT_DELETE;
    static final int INT_MOVE = Enum.INT_MOVE;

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

        static final int INT_ARCHIVE = 1;
        static final int INT_DELETE = 2;
        static final int INT_MOVE = 3;

        public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
            new org.apache.xmlbeans.StringEnumAbstractBase.Table
        (
            new Enum[]
            {
                new Enum("archive", INT_ARCHIVE),
                new Enum("delete", INT_DELETE),
                new Enum("move", INT_MOVE),
            }
        );

        private static final long serialVersionUID = 1L;

        private Object readResolve() {
            return forInt( intValue() ); }
    }
}
