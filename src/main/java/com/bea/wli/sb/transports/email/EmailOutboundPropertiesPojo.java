/*
 * Takes a snapshot of the eight outbound email settings from an EmailOutboundPropertiesType and
 * exposes them through plain getters, with no setters.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.config.reference.SMTPServerRef;

public class EmailOutboundPropertiesPojo {

    private SMTPServerRef smtpResource;
    private String fromAddress;
    private String fromName;
    private int connectionTimeout;
    private String replyToAddress;
    private String replyToName;
    private String mailSessionJndiname;
    private String headerEncoding;

    /**
     * Reads every value exactly once, with no isSet checks and no null checks. Later edits to the
     * source XML object do not change the fields, and a null argument throws NullPointerException
     * on the first read.
     */
    public EmailOutboundPropertiesPojo(EmailOutboundPropertiesType outboundPropertiesType) {

        connectionTimeout = outboundPropertiesType.getConnectionTimeout();
        fromAddress = outboundPropertiesType.getFromAddress();
        fromName = outboundPropertiesType.getFromName();
        headerEncoding = outboundPropertiesType.getHeaderEncoding();
        mailSessionJndiname = outboundPropertiesType.getMailSessionJndiname();
        replyToAddress = outboundPropertiesType.getReplyToAddress();
        replyToName = outboundPropertiesType.getReplyToName();
        smtpResource = outboundPropertiesType.getSmtpResource();

    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getFromName() {
        return fromName;
    }

    public String getHeaderEncoding() {
        return headerEncoding;
    }

    public String getMailSessionJndiname() {
        return mailSessionJndiname;
    }

    public String getReplyToAddress() {
        return replyToAddress;
    }

    public String getReplyToName() {
        return replyToName;
    }

    public SMTPServerRef getSmtpResource() {
        return smtpResource;
    }

}
