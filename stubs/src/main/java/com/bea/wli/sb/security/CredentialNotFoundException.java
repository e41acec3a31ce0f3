// Stand-in for the host: checked exception raised when a service account has no usable credential.
package com.bea.wli.sb.security;

/** Raised when a service account's credential cannot be found. */
public class CredentialNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public CredentialNotFoundException(String message) {
        super(message);
    }
}
