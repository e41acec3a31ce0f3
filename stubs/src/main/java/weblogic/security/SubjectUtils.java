// Stand-in for the host: helpers for well-known subjects.
package weblogic.security;

import weblogic.security.acl.internal.AuthenticatedSubject;

/** Well-known subjects. */
public final class SubjectUtils {

    private static final AuthenticatedSubject ANONYMOUS = new AuthenticatedSubject("<anonymous>");

    private SubjectUtils() {
    }

    /** The anonymous (unauthenticated) user. */
    public static AuthenticatedSubject getAnonymousUser() {
        return ANONYMOUS;
    }
}
