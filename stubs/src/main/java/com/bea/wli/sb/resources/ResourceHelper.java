// Stand-in for the host: access point to the resource managers.
package com.bea.wli.sb.resources;

/** Static access to the resource managers. */
public final class ResourceHelper {

    private static final SmtpServerManager SMTP_SERVER_MANAGER = new SmtpServerManager();

    private ResourceHelper() {
    }

    public static SmtpServerManager getSmtpServerManager() {
        return SMTP_SERVER_MANAGER;
    }
}
