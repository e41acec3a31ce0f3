// Stand-in for the host: well-known folders and ref factories of the service bus.
package com.bea.wli.sb.util;

import com.bea.wli.config.Ref;

/** Well-known refs and ref factories. */
public final class Refs {

    /** The folder holding SMTP server resources. */
    public static final Ref SYSTEM_SMTP_FOLDER = Ref.makeLocationRef("System/SMTP Servers");

    private Refs() {
    }

    /** A "ServiceAccount" ref named local in the parent folder. */
    public static Ref makeServiceAccountRef(Ref parent, String local) {
        return Ref.makeRef("ServiceAccount", parent, local);
    }
}
