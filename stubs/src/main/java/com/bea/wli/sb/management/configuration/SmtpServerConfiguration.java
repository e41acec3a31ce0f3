// Stand-in for the host: the SMTP server management bean, reading the "SMTPServer" registry.
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

import java.util.List;

/**
 * {@link SmtpServerConfigurationMBean} over the "SMTPServer" registry. The default entry is the
 * first SMTP server created.
 */
public class SmtpServerConfiguration implements SmtpServerConfigurationMBean {

    @Override
    public Ref getDefaultEntry() throws NotFoundException {
        List<Ref> refs = ConfigService.getComponentType("SMTPServer").getInstanceIds();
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
