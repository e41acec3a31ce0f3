// Stand-in for the host: gives the runtime form of SMTP server resources.
package com.bea.wli.sb.resources;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.resources.smtp.SmtpServerResource;

/** Reads "SMTPServer" resources (SmtpServerEntry values) into {@link SmtpServerResource}s. */
public class SmtpServerManager {

    /** The SMTP server stored under ref; unset fields come out null (port -1). */
    public SmtpServerResource getSmtpServerResource(Ref ref) throws NotFoundException {
        Object value = ConfigService.getComponentType("SMTPServer").getValue(ref, true);
        if (!(value instanceof SmtpServerEntry)) {
            throw new NotFoundException("SMTP server resource " + ref + " does not exist");
        }
        SmtpServerEntry entry = (SmtpServerEntry) value;
        return new SmtpServerResource(
                entry.isSetServerURL() ? entry.getServerURL() : null,
                entry.isSetPortNumber() ? entry.getPortNumber() : -1,
                entry.isSetUsername() ? entry.getUsername() : null,
                entry.isSetPassword() ? entry.getPassword() : null);
    }
}
