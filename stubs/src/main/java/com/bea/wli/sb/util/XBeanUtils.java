// Stand-in for the host: XMLBeans helpers.
package com.bea.wli.sb.util;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/** XMLBeans helpers. */
public final class XBeanUtils {

    private XBeanUtils() {
    }

    /**
     * Re-parses the XML of x as an instance of type. When x is a document whose single root
     * element is not one of type's child elements, that root element is the instance (its
     * attributes and content are used); otherwise x's own content is.
     *
     * @throws XmlException if the text does not parse or the result is not of that type
     */
    public static XmlObject parse(XmlObject x, SchemaType type) throws XmlException {
        XmlOptions options = new XmlOptions().setDocumentType(type);
        XmlObject source = x;
        XmlCursor cursor = x.newCursor();
        try {
            if (cursor.isStartdoc() && cursor.toFirstChild()) {
                QName root = cursor.getName();
                if (!cursor.toNextSibling() && type.getElementProperty(root) == null) {
                    cursor.toParent();
                    cursor.toFirstChild();
                    source = cursor.getObject();
                }
            }
        } finally {
            cursor.dispose();
        }
        XmlObject result = XmlBeans.getContextTypeLoader().parse(source.xmlText(), null, options);
        if (!type.isAssignableFrom(result.schemaType())) {
            throw new XmlException("XML is of type " + result.schemaType() + ", not " + type);
        }
        return result;
    }
}
