package com.bea.wli.sb.transports.email;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized labels, help texts and messages of the email transport's pages. Each constant reads
 * the entry of the same name from the resource bundle {@value #BUNDLE_NAME}.
 */
public enum EmailTransportText {

    ARCHIVE,
    ARCHIVE_DIR,
    ARCHIVE_DIR_INFO,
    ATTACHEMENTS,
    ATTACHEMENTS_INFO,
    CONNECTION_TIMEOUT,
    CONNECTION_TIMEOUT_ERROR,
    CONNECTION_TIMEOUT_INFO,
    DELETE,
    DOWNLOAD_DIR,
    DOWNLOAD_DIR_INFO,
    EMAIL_ARCHIVE_DIR_DESC,
    EMAIL_ARCHIVE_DIR_NAME,
    EMAIL_DOWNLOAD_DIR_DESC,
    EMAIL_DOWNLOAD_DIR_NAME,
    EMAIL_ERROR_DIR_DESC,
    EMAIL_ERROR_DIR_NAME,
    EMAIL_IMAP_FOLDER_DESC,
    EMAIL_IMAP_FOLDER_NAME,
    EMAIL_TRANSPORT_UPGRADED,
    ERROR_ARCHIVE_DIR_EMPTY,
    ERROR_DIR,
    ERROR_DIR_INFO,
    ERROR_DIR_PATH,
    ERROR_EMAIL_ADDRESS,
    ERROR_FROM_ADDRESS_ATTR,
    ERROR_IMAP_MOVE_FOLDER,
    ERROR_INVALID_ENCODING,
    ERROR_INVALID_MAILRECIPIENTS,
    ERROR_INVALID_URI,
    ERROR_MOVE_OPTION,
    ERROR_POLLING_INTERVAL,
    ERROR_READ_LIMIT,
    ERROR_REPLY_TO_ADDRESS_ATTR,
    EXTERNAL_ACCOUNT,
    EXTERNAL_ACCOUNT_INFO,
    FROM_ADDRESS,
    FROM_ADDRESS_INFO,
    FROM_NAME,
    FROM_NAME_INFO,
    IGNORE,
    IMAP,
    IMAP_MOVE_FOLDER,
    IMAP_MOVE_FOLDER_INFO,
    MAIL_ADDRESS_ERROR,
    MAIL_ADDRESS_PORT_ERROR,
    MAIL_FROM_URI_FORMAT,
    MAIL_FROM_URI_FORMAT_AUTOFILL,
    MAIL_PROTOCOL,
    MAIL_PROTOCOL_INFO,
    MAIL_SERVER_ADDRESS,
    MAIL_SERVER_ADDRESS_INFO,
    MAIL_SESSION,
    MAIL_SESSION_EMPTY_ERROR,
    MAIL_SESSION_ENTERED_ERROR,
    MAIL_SESSION_INFO,
    MAIL_TO_URI_FORMAT,
    MAIL_TO_URI_FORMAT_AUTOFILL,
    MOVE,
    NONE_AVAILABLE,
    PASS_BY_REFERENCE,
    PASS_BY_REFERENCE_INFO,
    POLLER_TARGET_SERVER,
    POLLER_TARGET_SERVER_INFO,
    POLLING_INTERVAL,
    POLLING_INTERVAL_INFO,
    POP3,
    POST_READ_ACTION,
    POST_READ_ACTION_INFO,
    READ_LIMIT,
    READ_LIMIT_INFO,
    REPLY_TO_ADDRESS,
    REPLY_TO_ADDRESS_NAME_INFO,
    REPLY_TO_NAME,
    REPLY_TO_NAME_INFO,
    REQUEST_ENCODING,
    REQUEST_ENCODING_INFO;

    /** Base name of the resource bundle holding the texts. */
    public static final String BUNDLE_NAME = "com.bea.wli.sb.transports.email.EmailTransportText";

    private static final ResourceBundle.Control PROPERTIES_ONLY =
            ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES);

    /**
     * Returns the text for a locale; a null locale means the default locale. Locales without a
     * bundle of their own get the English text.
     */
    public String get(Locale locale) {
        Locale l = (locale != null) ? locale : Locale.getDefault();
        try {
            // Properties only: the bundle's base name is also the name of this (non-bundle) class.
            ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME, l,
                    EmailTransportText.class.getClassLoader(), PROPERTIES_ONLY);
            return bundle.getString(name());
        } catch (MissingResourceException e) {
            // A missing bundle or entry shows the constant's name rather than failing the page.
            return name();
        }
    }
}
