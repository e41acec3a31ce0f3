/*
 * Builds and sends one outgoing mail message. The constructor turns the sender, reply-to and
 * recipient strings into InternetAddress objects up front, so a bad address fails before anything
 * is sent. send() then builds a MimeMessage through _getMessage and fills its body from the
 * Source: it renders the Source to text for a single-part type, or hands it to MimeMultipart
 * through the nested DataSource for a multipart type. Header text (display names and subject) is
 * encoded in the caller's header charset when one is given, and otherwise in the JVM's default
 * charset.
 */
package com.bea.wli.sb.transports.email.util;

import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformOptions;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.TransportException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.activation.DataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import weblogic.utils.CharsetMap;

public class Envelope {

    private final Session _session;

    private final InternetAddress _from;

    private final InternetAddress _replyTo;

    private final InternetAddress[] _toRecipients;

    private final InternetAddress[] _ccRecipients;

    private final InternetAddress[] _bccRecipients;

    private final String _subject;

    private final String _contentType;

    private final String _headerEncoding;

    private final String _encoding;

    /**
     * IANA charset name of the JVM default encoding, used when no header encoding is supplied; it
     * is resolved once, when the class loads.
     */
    private static final String _mimeEncoding =
            CharsetMap.getIANAFromJava(System.getProperty("file.encoding"));

    /**
     * Payload rendered by send(); in the multipart case it is read later through
     * MyMimeDataSource.getInputStream.
     */
    private Source _src = null;

    public Envelope(Session session, String fromName, String fromAddress, String replyToName,
            String replyToAddress, final String[] toRecipients, final String[] ccRecipients,
            final String[] bccRecipients, String subject, String contentType,
            String headerEncoding, Source src, String encoding) throws TransportException {
        _encoding = encoding;
        _session = session;
        _contentType = contentType;
        _headerEncoding = headerEncoding;
        // A null fromAddress or replyToAddress gives a null field, and _getMessage then leaves
        // that header unset.
        _from = _newInternetAddress(fromAddress, fromName, _headerEncoding);
        _replyTo = _newInternetAddress(replyToAddress, replyToName, _headerEncoding);
        // Null recipient arrays become empty arrays, so _getMessage can always pass them to
        // setRecipients.
        _toRecipients = _newInternetAddresses(toRecipients, _headerEncoding);
        _ccRecipients = _newInternetAddresses(ccRecipients, _headerEncoding);
        _bccRecipients = _newInternetAddresses(bccRecipients, _headerEncoding);
        _subject = subject;
        _src = src;

    }

    public void send() throws TransportException {
        try {

            boolean isMultipart = false;

            // The check is case-sensitive and matches only these two spellings, so a type such as
            // "MULTIPART/mixed" takes the single-part path.
            if (_contentType.startsWith("multipart") || _contentType.startsWith("Multipart")) {
                isMultipart = true;

            }
            final Message message = _getMessage();
            if (!isMultipart) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                TransformOptions options = new TransformOptions();
                options.setCharacterEncoding(_encoding);
                // The Source is serialized with _encoding and then decoded with the same charset,
                // so the String body holds the text the Source produced.
                _src.writeTo(bos, options);
                try {
                    String strBody = bos.toString(_encoding);
                    message.setContent(strBody, _contentType);
                } catch (UnsupportedEncodingException e) {
                    throw new TransportException(e.getMessage(), e);

                }
            } else {
                // MimeMultipart parses the Source's byte stream into body parts, using the
                // boundary declared in _contentType.
                MimeMultipart mimeMultiPart = new MimeMultipart(new MyMimeDataSource(_src,
                        _contentType, _encoding));
                message.setContent(mimeMultiPart);
            }

            
            // Every failure in this block, including a TransportException thrown above, is logged
            // and wrapped again, so callers always get a TransportException whose message is the
            // original one.
            Transport.send(message);
        } catch (Exception e) {
            EmailTransportLogger.sendingMessageError();
            throw new TransportException(e.getMessage(), e);
        }
    }

    /**
     * Builds the message headers only; send() sets the body afterwards.
     */
    private Message _getMessage() throws MessagingException {
        final MimeMessage message = new MimeMessage(_session);
        if (_from != null) message.setFrom(_from);
        if (_replyTo != null) message.setReplyTo(new InternetAddress[] {_replyTo});
        message.setRecipients(Message.RecipientType.TO, _toRecipients);
        message.setRecipients(Message.RecipientType.CC, _ccRecipients);
        message.setRecipients(Message.RecipientType.BCC, _bccRecipients);
        if (_subject != null) {
            // The charset choice matches the one used for display names: a non-empty header
            // encoding is mapped from its Java name to its IANA name, and otherwise the JVM
            // default is used.
            String enc = _mimeEncoding;
            if ((_headerEncoding != null) && (_headerEncoding.length() > 0)) {
                enc = CharsetMap.getIANAFromJava(_headerEncoding);
            }
            message.setSubject(_subject, enc);
        }
        // The sent date is the moment the message is built, which is just before Transport.send.
        message.setSentDate(new Date());
        return message;
    }

    /**
     * Returns null for a null address; without a display name the address string is parsed as is,
     * so it may carry its own "Name <addr>" form.
     */
    private static InternetAddress _newInternetAddress(final String address, final String personal,
            final String headerEncoding) throws TransportException {
        try {
            if (address == null) return null;
            if (personal == null) return new InternetAddress(address);
            String enc = _mimeEncoding;
            if ((headerEncoding != null) && (headerEncoding.length() > 0)) {
                enc = CharsetMap.getIANAFromJava(headerEncoding);
            }
            return new InternetAddress(address, personal, enc);
        } catch (final AddressException e) {
            String msg = EmailTransportLogger.createInternetAddressErrorLoggable(address, personal,
                    headerEncoding).getMessage();
            throw new TransportException(msg, e);
        } catch (final UnsupportedEncodingException e) {
            String msg = EmailTransportLogger.createInternetAddressErrorLoggable(address, personal,
                    headerEncoding).getMessage();
            throw new TransportException(msg, e);
        }
    }

    /**
     * Parses each entry as either "Display Name <addr>" or a bare address, giving an array of the
     * same length in the same order.
     */
    private static InternetAddress[] _newInternetAddresses(final String[] strings,
            final String headerEncoding) throws TransportException {
        String enc = _mimeEncoding;
        if ((headerEncoding != null) && (headerEncoding.length() > 0)) {
            enc = CharsetMap.getIANAFromJava(headerEncoding);
        }
        InternetAddress[] addresses;
        if (strings == null) {
            addresses = new InternetAddress[0];
        } else {
            addresses = new InternetAddress[strings.length];
            for (int i = 0; i < strings.length; i++) {
                String str = strings[i];
                // The personal part runs up to the first '<', and the address runs to the last
                // '>'. For "Ann <ann@host>", personal is "Ann" and address is "ann@host", both
                // trimmed.
                int index = str.indexOf('<');
                String address = null;
                try {
                    if (index != -1) {
                        int endIndex = str.lastIndexOf('>');
                        if (endIndex != -1) {
                            address = str.substring(index + 1, endIndex);
                            String personal = str.substring(0, index);
                            address = address.trim();
                            personal = personal.trim();
                            addresses[i] = new InternetAddress(address, personal, enc);
                        } else {
                            // A '<' with no closing '>' is passed whole to InternetAddress, which
                            // parses or rejects it.
                            addresses[i] = new InternetAddress(strings[i]);
                        }
                    } else {
                        addresses[i] = new InternetAddress(strings[i]);
                    }
                } catch (final UnsupportedEncodingException e) {
                    // On the bare-address paths, address is still null here, so the message
                    // describes only the encoding.
                    String msg = EmailTransportLogger.createInternetAddErrorLoggable(address,
                            headerEncoding).getMessage();
                    throw new TransportException(msg, e);
                } catch (final AddressException e) {
                    String msg = EmailTransportLogger.createInternetAddErrorLoggable(address,
                            headerEncoding).getMessage();
                    throw new TransportException(msg, e);
                }
            }
        }
        return addresses;
    }

    private static String _debugMessage(final String field, final String value) {
        return "The " + field + " is " + value + ".  ";
    }

    /**
     * Renders a list as an English phrase. For field "recipients" and {a, b, c}, the result is
     * "The recipients are a, b, and c.  ". A null array gives "There are no recipients.  ", and an
     * empty one gives "There are zero recipients.  ".
     */
    private static String _debugMessage(final String field, final String[] value) {
        StringBuffer buffer = new StringBuffer("The " + field + " are ");
        if (value == null) {
            buffer = new StringBuffer("There are no " + field);
        } else {
            switch (value.length) {
            case 0:
                buffer = new StringBuffer("There are zero " + field);
                break;
            case 1:
                buffer.append(value[0]);
                break;
            case 2:
                buffer.append(value[0] + " and " + value[1]);
                break;
            default:
                for (int i = 0; i < value.length - 1; i++) {
                    buffer.append(value[i] + ", ");
                }
                buffer.append("and " + value[value.length - 1]);
                break;
            }
        }
        return buffer.append(".  ").toString();
    }

    /**
     * Exposes a Source as a read-only JavaMail DataSource, so MimeMultipart can pull and parse its
     * bytes.
     */
    public static class MyMimeDataSource implements DataSource {

        private Source src = null;

        private String contentType = null;

        private String encoding;

        public MyMimeDataSource(Source src, String contentType, String encoding) {
            this.src = src;
            this.contentType = contentType;
            this.encoding = encoding;
        }

        public InputStream getInputStream() throws IOException {
            try {
                TransformOptions options = new TransformOptions();
                options.setCharacterEncoding(encoding);
                // Each call asks the Source for a fresh stream rendered in the configured
                // character encoding.
                return src.getInputStream(options);
            } catch (Exception e) {
                // The original exception is reduced to its message, because IOException is the
                // only checked type this method may throw.
                throw new IOException(e.getMessage());

            }
        }

        public OutputStream getOutputStream() throws IOException {
            return null;
        }

        public String getContentType() {
            return contentType;
        }

        public String getName() {
            return null;
        }
    }

}
