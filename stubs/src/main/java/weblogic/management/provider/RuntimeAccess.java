// Stand-in for the host: access to the running server's view of the domain.
package weblogic.management.provider;

import weblogic.management.configuration.DomainMBean;

/** Gives the domain configuration. */
public class RuntimeAccess {

    private final DomainMBean domain;

    RuntimeAccess(DomainMBean domain) {
        this.domain = domain;
    }

    public DomainMBean getDomain() {
        return domain;
    }
}
