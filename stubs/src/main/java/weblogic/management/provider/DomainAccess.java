// Stand-in for the host: access to the domain-wide runtime services.
package weblogic.management.provider;

import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;

/** Gives the domain runtime service. */
public class DomainAccess {

    private final DomainRuntimeServiceMBean domainRuntimeService;

    DomainAccess(DomainRuntimeServiceMBean domainRuntimeService) {
        this.domainRuntimeService = domainRuntimeService;
    }

    public DomainRuntimeServiceMBean getDomainRuntimeService() {
        return domainRuntimeService;
    }
}
