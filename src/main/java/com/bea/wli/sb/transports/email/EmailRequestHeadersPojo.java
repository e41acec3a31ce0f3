package com.bea.wli.sb.transports.email;

import com.bea.wli.sb.transports.EndPointConfiguration;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.mail.Address;
import javax.mail.internet.InternetAddress;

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
        this.to = joinAddresses(task.getTo());
        this.from = joinAddresses(task.getFrom());
        this.date = task.getSentDate();
        this.cc = joinAddresses(task.getCc());
        this.bcc = joinAddresses(task.getBcc());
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
        this.to = xml.isSetTo() ? xml.getTo() : null;
        this.from = xml.isSetFrom() ? xml.getFrom() : null;
        this.date = xml.isSetDate() ? xml.getDate() : null;
        this.cc = xml.isSetCc() ? xml.getCc() : null;
        this.bcc = xml.isSetBcc() ? xml.getBcc() : null;
        this.subject = xml.isSetSubject() ? xml.getSubject() : null;
        this.contentType = xml.isSetContentType() ? xml.getContentType() : null;
    }

    /**
     * Returns the To recipients, comma-separated.
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the To recipients, comma-separated.
     */
    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Returns the From addresses, comma-separated.
     */
    public String getFrom() {
        return from;
    }

    /**
     * Sets the From addresses, comma-separated.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Returns the sent date as text.
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the sent date as text.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the Cc recipients, comma-separated.
     */
    public String getCc() {
        return cc;
    }

    /**
     * Sets the Cc recipients, comma-separated.
     */
    public void setCc(String cc) {
        this.cc = cc;
    }

    /**
     * Returns the Bcc recipients, comma-separated.
     */
    public String getBcc() {
        return bcc;
    }

    /**
     * Sets the Bcc recipients, comma-separated.
     */
    public void setBcc(String bcc) {
        this.bcc = bcc;
    }

    /**
     * Returns the subject.
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Sets the subject.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returns the content type.
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Sets the content type.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returns the user headers (mail headers other than the standard ones) by name. The map is
     * live: changes to it change these headers.
     */
    public Map<String, String> getUserHeaders() {
        return userHeaders;
    }

    /**
     * Returns the standard headers in XML form; user headers are not part of it (they belong to
     * the request metadata).
     */
    public EmailRequestHeaders toXML() {
        EmailRequestHeaders xml = EmailRequestHeaders.Factory.newInstance();
        writeTo(xml);
        return xml;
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

    /**
     * Joins addresses with commas, or gives null for none. Internet addresses are given in
     * readable form, e.g. {@code Jane Doe <jane@example.com>}.
     */
    private static String joinAddresses(Address[] addresses) {
        if (addresses == null || addresses.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Address address : addresses) {
            if (address == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            if (address instanceof InternetAddress) {
                sb.append(((InternetAddress) address).toUnicodeString());
            } else {
                sb.append(address.toString());
            }
        }
        return sb.length() > 0 ? sb.toString() : null;
    }
}
