// Stand-in for the host: converts between refs and their XML reference elements.
package com.bea.wli.sb.util;

import com.bea.wli.config.Ref;
import com.bea.wli.config.reference.SMTPServerRef;
import com.bea.wli.sb.reference.ServiceAccountRef;

import org.apache.xmlbeans.XmlObject;

/** Converts ServiceAccountRef / SMTPServerRef XML to {@link Ref}s and back. */
public final class XmlRefHelper {

    private XmlRefHelper() {
    }

    /**
     * The ref named by a ServiceAccountRef ("ServiceAccount") or SMTPServerRef ("SMTPServer");
     * null when the argument or its ref attribute is missing.
     */
    public static Ref toRef(XmlObject reference) {
        if (reference == null) {
            return null;
        }
        String typeId;
        String fullName;
        if (reference instanceof ServiceAccountRef) {
            typeId = "ServiceAccount";
            fullName = ((ServiceAccountRef) reference).getRef();
        } else if (reference instanceof SMTPServerRef) {
            typeId = "SMTPServer";
            fullName = ((SMTPServerRef) reference).getRef();
        } else {
            throw new IllegalArgumentException("Not a reference type: " + reference.schemaType());
        }
        if (fullName == null || fullName.isEmpty()) {
            return null;
        }
        return Ref.makeRef(typeId, Ref.getNames(fullName));
    }

    /** The XML reference for ref, chosen by its type id ("ServiceAccount" or "SMTPServer"). */
    public static XmlObject toReference(Ref ref) {
        if ("ServiceAccount".equals(ref.getTypeId())) {
            ServiceAccountRef x = ServiceAccountRef.Factory.newInstance();
            x.setRef(ref.getFullName());
            return x;
        }
        if ("SMTPServer".equals(ref.getTypeId())) {
            SMTPServerRef x = SMTPServerRef.Factory.newInstance();
            x.setRef(ref.getFullName());
            return x;
        }
        throw new IllegalArgumentException("No XML reference type for " + ref);
    }
}
