// Stand-in for the host: the SMTP server management bean, reading the "SMTPServer" registry.
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.ComponentType;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

import java.util.List;

/**
 * {@link SmtpServerConfigurationMBean} over the "SMTPServer" registry. The default entry is the
 * one set with {@link #setDefaultEntry}, else the first SMTP server created.
 */
public class SmtpServerConfiguration implements SmtpServerConfigurationMBean {

    private volatile Ref defaultEntry;

    /** Sets the default SMTP server; null falls back to the first one created. */
    public void setDefaultEntry(Ref ref) {
        defaultEntry = ref;
    }

    @Override
    public Ref getDefaultEntry() throws NotFoundException {
        ComponentType smtp = ConfigService.getComponentType("SMTPServer");
        Ref ref = defaultEntry;
        if (ref != null) {
            if (!smtp.exists(ref)) {
                throw new NotFoundException("Default SMTP server " + ref + " does not exist");
            }
            return ref;
        }
        List<Ref> refs = smtp.getInstanceIds();
        return refs.isEmpty() ? null : refs.get(0);
    }

    @Override
    public SmtpServerEntry getEntry(Ref ref) throws NotFoundException {
        Object value = ConfigService.getComponentType("SMTPServer").getValue(ref, true);
        if (!(value instanceof SmtpServerEntry)) {
            throw new NotFoundException("SMTP server resource " + ref + " does not exist");
        }
        return (SmtpServerEntry) value;
    }
}
