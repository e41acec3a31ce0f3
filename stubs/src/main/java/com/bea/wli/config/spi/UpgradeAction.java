// Stand-in for the host: one change an upgrader asks the host to make.
package com.bea.wli.config.spi;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;

import org.apache.xmlbeans.XmlObject;

/** A request to replace a resource's data, with a diagnostic for the user. */
public final class UpgradeAction {

    private final Ref ref;
    private final XmlObject data;
    private final Diagnostic diagnostic;

    private UpgradeAction(Ref ref, XmlObject data, Diagnostic diagnostic) {
        this.ref = ref;
        this.data = data;
        this.diagnostic = diagnostic;
    }

    /** Replace the data of the resource ref with data. */
    public static UpgradeAction makeUpdateResourceAction(Ref ref, XmlObject data, Diagnostic diagnostic) {
        return new UpgradeAction(ref, data, diagnostic);
    }

    public Ref getRef() {
        return ref;
    }

    public XmlObject getData() {
        return data;
    }

    public Diagnostic getDiagnostic() {
        return diagnostic;
    }
}
