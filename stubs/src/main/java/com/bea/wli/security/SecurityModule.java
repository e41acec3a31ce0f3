// Stand-in for the host: access to the security services for a subject.
package com.bea.wli.security;

import weblogic.security.acl.internal.AuthenticatedSubject;

/** The security services, as seen by one subject. */
public final class SecurityModule {

    private SecurityModule() {
    }

    /** The module for the given subject. */
    public static SecurityModule getInstance(AuthenticatedSubject subject) {
        return new SecurityModule();
    }

    public ServiceAccountManager getServiceAccountManager() {
        return new ServiceAccountManager();
    }
}
