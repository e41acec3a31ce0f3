// Stand-in for the host: an authenticated user or system identity.
package weblogic.security.acl.internal;

/** An identity, known by its name. */
public final class AuthenticatedSubject {

    private final String name;

    public AuthenticatedSubject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
