// Stand-in for the host: the username/password credential of a static service account.
package com.bea.wli.sb.security;

/** A username and password. */
public class UsernamePassword {

    private final String username;
    private final char[] password;

    public UsernamePassword(String username, char[] password) {
        this.username = username;
        this.password = password == null ? null : password.clone();
    }

    public String getUsername() {
        return username;
    }

    /** A copy of the password. */
    public char[] getPassword() {
        return password == null ? null : password.clone();
    }
}
