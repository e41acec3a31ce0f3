// Stand-in for the host: entry point to the domain configuration and runtime services.
package weblogic.management.provider;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;
import weblogic.security.acl.internal.AuthenticatedSubject;

/** Static access to the single domain and its runtime service. */
public final class ManagementService {

    private static final RuntimeAccess RUNTIME_ACCESS = new RuntimeAccess(new DomainMBean());
    private static final DomainAccess DOMAIN_ACCESS = new DomainAccess(new DomainRuntimeServiceMBean());

    private ManagementService() {
    }

    /** Access to the domain configuration. */
    public static RuntimeAccess getRuntimeAccess(AuthenticatedSubject subject) {
        return RUNTIME_ACCESS;
    }

    /** Access to the domain runtime service. */
    public static DomainAccess getDomainAccess(AuthenticatedSubject subject) {
        return DOMAIN_ACCESS;
    }
}
