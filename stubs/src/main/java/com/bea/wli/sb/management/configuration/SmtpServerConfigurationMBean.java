// Stand-in for the host: the management bean for SMTP server resources.
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

/** Management view of SMTP servers; found by {@link #TYPE} through the domain runtime service. */
public interface SmtpServerConfigurationMBean {

    /** The type name under which the domain runtime service finds this bean. */
    String TYPE = "com.bea.wli.sb.management.configuration.SmtpServerConfigurationMBean";

    /** The default SMTP server, or null when there is none. */
    Ref getDefaultEntry() throws NotFoundException;

    /** The SMTP server stored under ref. */
    SmtpServerEntry getEntry(Ref ref) throws NotFoundException;
}
