package com.bea.wli.sb.transports.email;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.poller.PublishedTask;

import java.util.Map;

import javax.mail.Address;

/**
 * One mail read by the email poller for a proxy service: its headers, the file its content was
 * stored in, and whether it is passed by reference. Executing the task hands the mail to the
 * service as an inbound message.
 */
public class EmailPublishedTask implements PublishedTask {

    private final Ref _serviceRef;
    private final Address[] _from;
    private final Address[] _to;
    private final String _sentDate;
    private final Address[] _cc;
    private final Address[] _bcc;
    private final String _subject;
    private final String _contentType;
    private final Map<String, String> _extraHeaders;
    private final String _tempMailPath;
    private final boolean _passByRef;

    /**
     * Creates a task for one polled mail.
     *
     * @param serviceRef   the proxy service the mail was polled for
     * @param from         the From addresses, or null
     * @param to           the To recipients, or null
     * @param sentDate     the sent date as text, or null when the mail has none
     * @param cc           the Cc recipients, or null
     * @param bcc          the Bcc recipients, or null
     * @param subject      the subject, or null
     * @param contentType  the content type of the stored content
     * @param extraHeaders the mail headers other than the standard ones
     * @param tempMailPath the file holding the content, or null for an empty payload
     * @param passByRef    whether the content is passed by reference
     */
    public EmailPublishedTask(Ref serviceRef, Address[] from, Address[] to, String sentDate, Address[] cc,
                              Address[] bcc, String subject, String contentType, Map<String, String> extraHeaders,
                              String tempMailPath, boolean passByRef) {
        _serviceRef = serviceRef;
        _from = from;
        _to = to;
        _sentDate = sentDate;
        _cc = cc;
        _bcc = bcc;
        _subject = subject;
        _contentType = contentType;
        _extraHeaders = extraHeaders;
        _tempMailPath = tempMailPath;
        _passByRef = passByRef;
    }

    /**
     * Hands the mail to the service: finds the service's email endpoint, builds an inbound
     * message context for this task and gives it to the transport manager, which closes it.
     * A failure to build the context becomes a TransportException.
     */
    public void execute() throws TransportException {
        TransportEndPoint endPoint = EmailTransportProvider.getInstance().getEndPoint(_serviceRef);
        if (endPoint == null) {
            throw new TransportException("No email endpoint exists for service " + _serviceRef);
        }
        EmailInboundMessageContext context;
        try {
            context = new EmailInboundMessageContext(endPoint, this);
        } catch (TransportException e) {
            throw e;
        } catch (Exception e) {
            throw new TransportException(e.getMessage(), e);
        }
        TransportManagerHelper.getTransportManager().receiveMessage(context, new TransportOptions());
    }

    /**
     * Returns the proxy service the mail was polled for.
     */
    public Ref getServiceRef() {
        return _serviceRef;
    }

    /**
     * Returns the From addresses, or null.
     */
    public Address[] getFrom() {
        return _from;
    }

    /**
     * Returns the To recipients, or null.
     */
    public Address[] getTo() {
        return _to;
    }

    /**
     * Returns the sent date as text, or null.
     */
    public String getSentDate() {
        return _sentDate;
    }

    /**
     * Returns the Cc recipients, or null.
     */
    public Address[] getCc() {
        return _cc;
    }

    /**
     * Returns the Bcc recipients, or null.
     */
    public Address[] getBcc() {
        return _bcc;
    }

    /**
     * Returns the subject, or null.
     */
    public String getSubject() {
        return _subject;
    }

    /**
     * Returns the content type of the stored content.
     */
    public String getContentType() {
        return _contentType;
    }

    /**
     * Returns the mail headers other than the standard ones, by name.
     */
    public Map<String, String> getExtraHeaders() {
        return _extraHeaders;
    }

    /**
     * Returns the file holding the content, or null for an empty payload.
     */
    public String getTempMailPath() {
        return _tempMailPath;
    }

    /**
     * Returns whether the content is passed by reference.
     */
    public boolean isPassByRef() {
        return _passByRef;
    }
}
