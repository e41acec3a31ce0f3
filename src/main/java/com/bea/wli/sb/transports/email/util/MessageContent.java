/*
 * The constructor walks the message's MIME tree once, depth first, and sorts every leaf part into
 * either the body or the attachment list. Multipart containers and embedded rfc822 messages are
 * descended into rather than kept, so nested messages are flattened into the same body and
 * attachment slots.
 */
package com.bea.wli.sb.transports.email.util;

import com.bea.wli.sb.transports.TransportException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;

/**
 * The MessageContent class encapsulates the parts of an email message as defined by RFC 822.
 * The parts of an email message are a text body and
 * optionally, zero or more attachments. Accessor methods allow client to retrieve the body and a
 * list of attachments.
 */
public class MessageContent {
    private Part _body = null;

    private List<Part> _attachments = new Vector<Part>();

    /**
     * Set when any multipart container appears anywhere in the tree, not only at the top level.
     */
    private boolean multipart = false;

    public MessageContent(final Message message) throws Exception {
        handlePart(message);
    }

    public boolean isMultipartMessage() {
        return multipart;
    }

    public Part getBody() {
        return _body;
    }

    public List<Part> getAttachments() {
        return _attachments;
    }

    private void handlePart(final Part part) throws TransportException {
        try {
            if (part.isMimeType("multipart/*")) {
                multipart = true;
                // This local variable hides the field, whose flag was set on the line above.
                final Multipart multipart = (Multipart) part.getContent();
                final int count = multipart.getCount();
                for (int i = 0; i < count; i++) {
                    handlePart(multipart.getBodyPart(i));
                }
            } else if (part.isMimeType("message/rfc822")) {
                handlePart((Part) part.getContent());
            } else if ((_body == null) && !_isAttachment(part)) {
                _body = part;
            } else {
                _attachments.add(part);
            }
        } catch (MessagingException me) {
            throw new TransportException(me.getMessage(), me);
        } catch (IOException e) {
            // The IOException is folded into the message text and is not kept as the cause.
            throw new TransportException("IO Exception caught" + e);
        }
    }

    /**
     * Copies the part's decoded content in 1 KB chunks and turns the bytes into text with the
     * platform default charset, whatever charset the part declares.
     */
    public String toString(Part part) throws Exception {
        try (InputStream iStream = part.getInputStream()) {
            ByteArrayOutputStream oStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = iStream.read(buf)) != -1) {
                oStream.write(buf, 0, len);
            }
            return oStream.toString();
        } catch (IOException e) {
            throw new TransportException("IOException caught" + e);
        }
    }

    /**
     * Parts marked inline count as attachments too, so they can never become the body.
     */
    private boolean _isAttachment(final Part part) throws MessagingException {
        String disposition = part.getDisposition();
        return Part.ATTACHMENT.equals(disposition) || Part.INLINE.equals(disposition);
    }
}
