// Stand-in for the host: runs code as a given subject.
package weblogic.security;

import java.security.PrivilegedAction;

import weblogic.security.acl.internal.AuthenticatedSubject;

/** Runs actions as a subject. */
public final class Security {

    private Security() {
    }

    /** Runs action as subject (one identity in the stand-in) and returns its result. */
    public static <T> T runAs(AuthenticatedSubject subject, PrivilegedAction<T> action) {
        if (subject == null) {
            throw new IllegalArgumentException("runAs needs a subject");
        }
        return action.run();
    }
}
