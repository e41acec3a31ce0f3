// Stand-in for the host: the domain runtime service that finds management beans.
package weblogic.management.mbeanservers.domainruntime;

import com.bea.wli.config.mbeans.ALSBConfig;
import com.bea.wli.config.mbeans.ALSBConfigMBean;
import com.bea.wli.sb.management.configuration.SmtpServerConfiguration;
import com.bea.wli.sb.management.configuration.SmtpServerConfigurationMBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds management beans by type. It holds one SMTP server configuration bean and one
 * configuration bean; all session names share that one view.
 */
public class DomainRuntimeServiceMBean {

    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public DomainRuntimeServiceMBean() {
        services.put(SmtpServerConfigurationMBean.TYPE, new SmtpServerConfiguration());
        services.put(ALSBConfigMBean.TYPE, new ALSBConfig());
    }

    /**
     * The bean of the given type, or null if there is none. The (possibly session-qualified)
     * name and the location do not select anything here.
     */
    public Object findService(String name, String type, String location) {
        return type == null ? null : services.get(type);
    }
}
