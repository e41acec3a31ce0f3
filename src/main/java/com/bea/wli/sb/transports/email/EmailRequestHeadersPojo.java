package com.bea.wli.sb.transports.email;

import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.email.util.EmailUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request headers of an email message: the seven standard headers (To, From, Date, Cc, Bcc,
 * Subject, Content-Type) and any other mail headers as user headers. Address lists are kept as
 * comma-separated text. A header that is absent is null.
 */
public class EmailRequestHeadersPojo {

    private String to;
    private String from;
    private String date;
    private String cc;
    private String bcc;
    private String subject;
    private String contentType;
    private final Map<String, String> userHeaders = new LinkedHashMap<String, String>();

    /**
     * Creates headers with no values.
     */
    public EmailRequestHeadersPojo() {
    }

    /**
     * Creates the headers of a polled mail. The values come from the mail alone; the endpoint
     * configuration of the service it was polled for does not change them.
     *
     * @param task   the polled mail
     * @param config the configuration of the endpoint the mail was polled for
     */
    public EmailRequestHeadersPojo(EmailPublishedTask task, EndPointConfiguration config) {
        this.to = EmailUtil.getAddressesString(task.getTo());
        this.from = EmailUtil.getAddressesString(task.getFrom());
        this.date = task.getSentDate();
        this.cc = EmailUtil.getAddressesString(task.getCc());
        this.bcc = EmailUtil.getAddressesString(task.getBcc());
        this.subject = task.getSubject();
        this.contentType = task.getContentType();
        if (task.getExtraHeaders() != null) {
            this.userHeaders.putAll(task.getExtraHeaders());
        }
    }

    /**
     * Creates headers from their XML form; elements that are not set stay null.
     */
    public EmailRequestHeadersPojo(EmailRequestHeaders xml) {
        if (xml == null) {
            return;
        }
        this.to = xml.getTo();
        this.from = xml.getFrom();
        this.date = xml.getDate();
        this.cc = xml.getCc();
        this.bcc = xml.getBcc();
        this.subject = xml.getSubject();
        this.contentType = xml.getContentType();
    }

    /**
     * Returns the To recipients, comma-separated.
     */
    public String getTo() {
        return to;
    }

    /**
     * Returns the From addresses, comma-separated.
     */
    public String getFrom() {
        return from;
    }

    /**
     * Returns the sent date as text.
     */
    public String getDate() {
        return date;
    }

    /**
     * Returns the Cc recipients, comma-separated.
     */
    public String getCc() {
        return cc;
    }

    /**
     * Returns the Bcc recipients, comma-separated.
     */
    public String getBcc() {
        return bcc;
    }

    /**
     * Returns the subject.
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Returns the content type.
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Returns the user headers (mail headers other than the standard ones) by name. The map is
     * live: changes to it change these headers.
     */
    public Map<String, String> getUserHeaders() {
        return userHeaders;
    }

    /**
     * Sets each standard header that has a value on the given XML headers.
     */
    void writeTo(EmailRequestHeaders xml) {
        if (to != null) {
            xml.setTo(to);
        }
        if (from != null) {
            xml.setFrom(from);
        }
        if (date != null) {
            xml.setDate(date);
        }
        if (cc != null) {
            xml.setCc(cc);
        }
        if (bcc != null) {
            xml.setBcc(bcc);
        }
        if (subject != null) {
            xml.setSubject(subject);
        }
        if (contentType != null) {
            xml.setContentType(contentType);
        }
    }

}
