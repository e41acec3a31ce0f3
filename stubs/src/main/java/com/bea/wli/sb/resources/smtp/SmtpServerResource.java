// Stand-in for the host: the runtime form of an SMTP server resource.
package com.bea.wli.sb.resources.smtp;

/** SMTP server settings; unset values are null (portNumber -1). */
public class SmtpServerResource {

    public final String serverUrl;
    public final long portNumber;
    public final String username;
    public final String password;

    public SmtpServerResource(String serverUrl, long portNumber, String username, String password) {
        this.serverUrl = serverUrl;
        this.portNumber = portNumber;
        this.username = username;
        this.password = password;
    }
}
