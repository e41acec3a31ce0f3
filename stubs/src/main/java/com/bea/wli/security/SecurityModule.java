// Stand-in for the host: access to the security services for a subject.
package com.bea.wli.security;

import weblogic.security.acl.internal.AuthenticatedSubject;

/** The security services, as seen by one subject. */
public final class SecurityModule {

    private final AuthenticatedSubject subject;

    private SecurityModule(AuthenticatedSubject subject) {
        this.subject = subject;
    }

    /** The module for the given subject. */
    public static SecurityModule getInstance(AuthenticatedSubject subject) {
        if (subject == null) {
            throw new IllegalArgumentException("A security module needs a subject");
        }
        return new SecurityModule(subject);
    }

    public AuthenticatedSubject getSubject() {
        return subject;
    }

    public ServiceAccountManager getServiceAccountManager() {
        return new ServiceAccountManager();
    }
}
