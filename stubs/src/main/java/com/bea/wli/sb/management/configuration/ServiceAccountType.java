// Stand-in for the host: the kinds of service account.
package com.bea.wli.sb.management.configuration;

/** How a service account gets its credentials. */
public enum ServiceAccountType {
    /** A fixed username and password. */
    STATIC,
    /** The caller's credentials are passed on. */
    PASS_THROUGH,
    /** Credentials mapped from the caller's identity. */
    MAPPING
}
