// Stand-in for the host: privileged actions giving system identities.
package weblogic.security.service;

import java.security.PrivilegedAction;

import weblogic.security.acl.internal.AuthenticatedSubject;

/** Factory of privileged actions. */
public final class PrivilegedActions {

    private static final AuthenticatedSubject KERNEL_ID = new AuthenticatedSubject("<kernel>");

    private PrivilegedActions() {
    }

    /** An action whose run() gives the server's kernel identity. */
    public static PrivilegedAction<AuthenticatedSubject> getKernelIdentityAction() {
        return () -> KERNEL_ID;
    }
}
