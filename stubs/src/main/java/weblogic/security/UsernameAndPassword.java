// Stand-in for the host: a username and password credential.
package weblogic.security;

/** A username and password. */
public class UsernameAndPassword {

    private final String username;
    private final char[] password;

    public UsernameAndPassword(String username, char[] password) {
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
