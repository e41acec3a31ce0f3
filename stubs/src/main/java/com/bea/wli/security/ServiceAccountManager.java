// Stand-in for the host: reads the credentials held by service accounts.
package com.bea.wli.security;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.CredentialNotFoundException;
import com.bea.wli.sb.security.UsernamePassword;

import weblogic.security.UsernameAndPassword;
import weblogic.security.acl.internal.AuthenticatedSubject;

/** Reads service-account credentials from the "ServiceAccount" registry. */
public class ServiceAccountManager {

    /**
     * The username and password of a static service account in the old (2.1) form.
     *
     * @throws CredentialNotFoundException if ref is not a service account with a username/password
     */
    public UsernameAndPassword _21_service_account_to_username_password(AuthenticatedSubject subject, Ref ref)
            throws CredentialNotFoundException {
        Object value = ConfigService.getComponentType("ServiceAccount").getValue(ref, true);
        if (!(value instanceof UsernamePassword)) {
            throw new CredentialNotFoundException("No username/password credential for service account " + ref);
        }
        UsernamePassword up = (UsernamePassword) value;
        return new UsernameAndPassword(up.getUsername(), up.getPassword());
    }
}
