package com.bea.wli.sb.transports.email;

import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.UserHeaderXML;

import java.util.Map;

/**
 * The request metadata of an email message: its headers (standard and user headers) and the
 * character encoding of its content. It turns itself into its XML form, an
 * {@link EmailRequestMetaData} whose headers element is typed {@link EmailRequestHeaders}.
 */
public class EmailRequestMetaDataPojo implements RequestMetaData {

    private final EmailRequestHeadersPojo headers;
    private final String characterEncoding;

    /**
     * Creates metadata with empty headers and the given encoding (may be null).
     */
    public EmailRequestMetaDataPojo(String encoding) {
        this(null, encoding);
    }

    /**
     * Creates metadata with the given headers (null means empty headers) and encoding.
     */
    public EmailRequestMetaDataPojo(EmailRequestHeadersPojo headers, String encoding) {
        this.headers = (headers != null) ? headers : new EmailRequestHeadersPojo();
        this.characterEncoding = encoding;
    }

    /**
     * Creates metadata from its XML form: the standard headers from an EmailRequestHeaders headers
     * element, the user headers and the character encoding. A null XML gives empty metadata.
     */
    public EmailRequestMetaDataPojo(EmailRequestMetaData xml) {
        if (xml == null) {
            this.headers = new EmailRequestHeadersPojo();
            this.characterEncoding = null;
            return;
        }
        if (xml.isSetHeaders() && xml.getHeaders() instanceof EmailRequestHeaders) {
            this.headers = new EmailRequestHeadersPojo((EmailRequestHeaders) xml.getHeaders());
        } else {
            this.headers = new EmailRequestHeadersPojo();
        }
        UserHeaderXML[] userHeaders = xml.getUserHeaderArray();
        if (userHeaders != null) {
            for (UserHeaderXML userHeader : userHeaders) {
                this.headers.getUserHeaders().put(userHeader.getName(), userHeader.getValue());
            }
        }
        this.characterEncoding = xml.isSetCharacterEncoding() ? xml.getCharacterEncoding() : null;
    }

    /**
     * Returns the headers; never null.
     */
    public EmailRequestHeadersPojo getHeaders() {
        return headers;
    }

    /**
     * Returns the character encoding of the content, or null when none is known.
     */
    public String getCharacterEncoding() {
        return characterEncoding;
    }

    /**
     * Returns the XML form: the standard headers in a headers element typed
     * EmailRequestHeaders, one user-header element per named user header, and the character
     * encoding when known.
     */
    public EmailRequestMetaData toXML() {
        EmailRequestMetaData md = EmailRequestMetaData.Factory.newInstance();
        EmailRequestHeaders xmlHeaders = (EmailRequestHeaders) md.addNewHeaders().changeType(EmailRequestHeaders.type);
        headers.writeTo(xmlHeaders);
        for (Map.Entry<String, String> entry : headers.getUserHeaders().entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            UserHeaderXML userHeader = md.addNewUserHeader();
            userHeader.setName(entry.getKey());
            if (entry.getValue() != null) {
                userHeader.setValue(entry.getValue());
            }
        }
        if (characterEncoding != null) {
            md.setCharacterEncoding(characterEncoding);
        }
        return md;
    }
}
