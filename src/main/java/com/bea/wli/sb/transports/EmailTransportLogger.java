package com.bea.wli.sb.transports;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Message catalog of the email transport. The void methods log through java.util.logging under
 * the logger {@value #LOGGER_NAME}, errors at SEVERE with their Throwable. The
 * {@code ...Loggable} methods log nothing: they return a {@link Loggable} whose text callers put
 * into exceptions and diagnostics.
 */
public final class EmailTransportLogger {

    /** Name of the java.util.logging logger all email transport messages go to. */
    public static final String LOGGER_NAME = "com.bea.wli.sb.transports.email";

    private static final Logger LOGGER = Logger.getLogger(LOGGER_NAME);

    private EmailTransportLogger() {
    }

    /**
     * A formatted message that has not been logged. The text is English for every locale.
     */
    public static final class Loggable {

        private final String message;

        private Loggable(String message) {
            this.message = message;
        }

        /**
         * Returns the message text.
         */
        public String getMessage() {
            return message;
        }

        /**
         * Returns the message text for a locale; only English text exists, so the locale does not
         * change it.
         */
        public String getMessage(Locale locale) {
            return message;
        }

        /**
         * Returns the message text.
         */
        @Override
        public String toString() {
            return message;
        }
    }

    // ---------------------------------------------------------------- logged messages

    /**
     * Logs an error of the transport while it works for a service.
     */
    public static void transportError(String serviceRef, Throwable t) {
        severe("Email transport error for service " + serviceRef + ": " + messageOf(t), t);
    }

    /**
     * Logs a failure to create an endpoint from the given endpoint configuration.
     */
    public static void createEndpointError(String endpointConfig, Throwable t) {
        severe("Could not create the email endpoint for the configuration " + endpointConfig
                + ": " + messageOf(t), t);
    }

    /**
     * Logs that the stored mail file of a received message could not be found.
     */
    public static void fileNotFoundError(String path, String serviceRef, Throwable t) {
        severe("The mail file " + path + " of service " + serviceRef + " was not found", t);
    }

    /**
     * Logs that the mail server at the given address could not be reached for a service.
     */
    public static void connectExternalServerError(String address, String serviceName) {
        severe("Could not connect to the mail server " + address + " for service " + serviceName, null);
    }

    /**
     * Logs that the messages read from the inbox of a service could not be post-processed
     * (archived, deleted or moved).
     */
    public static void postProcessInboxMessagesError(String serviceName) {
        severe("Could not post-process the messages read from the inbox of service " + serviceName, null);
    }

    /**
     * Logs a failure while initialising the email transport.
     */
    public static void initializationError(Throwable t) {
        severe("Email transport initialization failed: " + messageOf(t), t);
    }

    /**
     * Logs an exception with a message of the caller's.
     */
    public static void exception(String message, Throwable t) {
        severe(message, t);
    }

    /**
     * Logs that an outgoing mail could not be sent.
     */
    public static void sendingMessageError() {
        severe("Could not send the email message", null);
    }

    /**
     * Logs a failure while upgrading email transport configuration.
     */
    public static void upgradeError(Throwable t) {
        severe("Could not upgrade the email transport configuration: " + messageOf(t), t);
    }

    // ---------------------------------------------------------------- loggables: runtime

    /**
     * The provider-specific part of an endpoint configuration could not be parsed.
     */
    public static Loggable errorParsingConfigFileLoggable() {
        return new Loggable("The email endpoint configuration could not be parsed");
    }

    /**
     * An attachment could not be read from its message or written to the directory.
     */
    public static Loggable messageErrorSavingAttachmentsLoggable(String file, String dir) {
        return new Loggable("Could not save the attachment " + file + " to the directory " + dir);
    }

    /**
     * The file for an attachment could not be created in the directory.
     */
    public static Loggable filePathErrorSavingAttachmentsLoggable(String file, String dir) {
        return new Loggable("Could not create the file for the attachment " + file + " in the directory "
                + dir);
    }

    /**
     * The port in a mail server address is not a number.
     */
    public static Loggable portNotaNumberErrorLoggable(String address) {
        return new Loggable("The port in the mail server address " + address + " is not a number");
    }

    /**
     * An Internet address could not be built from an address, a personal name and an encoding.
     */
    public static Loggable createInternetAddressErrorLoggable(String address, String personal, String encoding) {
        return new Loggable("Could not create an email address from the address " + address
                + ", the personal name " + personal + " and the encoding " + encoding);
    }

    /**
     * An Internet address could not be built from an address and an encoding.
     */
    public static Loggable createInternetAddErrorLoggable(String address, String encoding) {
        return new Loggable("Could not create an email address from the address " + address
                + " and the encoding " + encoding);
    }

    /**
     * A service has no download directory to store polled mail in.
     */
    public static Loggable downloadDirNotSpecifiedLoggable(String serviceName) {
        return new Loggable("No download directory is specified for service " + serviceName);
    }

    // ---------------------------------------------------------------- loggables: validation

    /**
     * The provider-specific part of an endpoint configuration is not an email configuration.
     */
    public static Loggable couldNotParseEndpointConfigLoggable() {
        return new Loggable("The endpoint configuration could not be parsed as an email endpoint configuration");
    }

    /**
     * The request encoding is not a supported character set.
     */
    public static Loggable invalidEncodingLoggable(String encoding) {
        return new Loggable("The request encoding " + encoding + " is not a supported character set");
    }

    /**
     * A reply-to name is given without a reply-to address.
     */
    public static Loggable invalidReplyToAddressLoggable() {
        return new Loggable("A reply-to address is required when a reply-to name is given");
    }

    /**
     * A from name is given without a from address.
     */
    public static Loggable invalidFromAddressLoggable() {
        return new Loggable("A from address is required when a from name is given");
    }

    /**
     * The connection timeout is negative.
     */
    public static Loggable invalidConnectionTimeoutLoggable(int timeout) {
        return new Loggable("The connection timeout " + timeout + " is not valid: it must be zero or more");
    }

    /**
     * Neither an SMTP server resource nor a mail session is available to send mail.
     */
    public static Loggable noSMTPResourceMailSessionLoggable() {
        return new Loggable("An SMTP server resource is required when no mail session is configured");
    }

    /**
     * An endpoint URI is not valid for the email transport.
     */
    public static Loggable invalidURILoggable(String uri) {
        return new Loggable("The URI " + uri + " is not a valid email transport URI");
    }

    /**
     * A proxy service names no service account.
     */
    public static Loggable isRefNotFoundForServiceAccountLoggable() {
        return new Loggable("A service account is required to read the mailbox");
    }

    /**
     * The service account of a proxy service is not a static one.
     */
    public static Loggable isNotStaticServiceAccountLoggable(String serviceAccount) {
        return new Loggable("The service account " + serviceAccount + " is not a static service account");
    }

    /**
     * Another proxy service polls the same URI with the same service account.
     */
    public static Loggable uriAlreadyUsedLoggable(String uri, String otherRef) {
        return new Loggable("The URI " + uri + " is already polled with the same service account by "
                + otherRef);
    }

    /**
     * The polling interval is not positive.
     */
    public static Loggable invalidPollingIntervalLoggable(int interval) {
        return new Loggable("The polling interval " + interval + " is not valid: it must be greater than zero");
    }

    /**
     * The read limit is negative.
     */
    public static Loggable invalidReadLimitLoggable(int limit) {
        return new Loggable("The read limit " + limit + " is not valid: it must be zero or more");
    }

    /**
     * The mail protocol is neither POP3 nor IMAP.
     */
    public static Loggable invalidMailProtocolLoggable(String protocol) {
        return new Loggable("The mail protocol " + protocol + " is not valid: it must be pop3 or imap");
    }

    /**
     * The post read action is move but no IMAP move folder is given.
     */
    public static Loggable invalidMoveFolderLoggable(String folder) {
        return new Loggable("The IMAP move folder " + folder
                + " is not valid: a folder is required when the post read action is move");
    }

    /**
     * The post read action move is used with POP3.
     */
    public static Loggable invalidPostReadLoggable(String folder) {
        return new Loggable("The post read action move (to folder " + folder
                + ") is only available with the IMAP protocol");
    }

    /**
     * The download directory is empty.
     */
    public static Loggable invalidDownloadDirLoggable(String dir) {
        return new Loggable("The download directory " + dir + " is not valid: a directory is required");
    }

    /**
     * The error directory is empty.
     */
    public static Loggable invalidErrorDirLoggable(String dir) {
        return new Loggable("The error directory " + dir + " is not valid: a directory is required");
    }

    /**
     * Pass by reference is on but no archive directory is given.
     */
    public static Loggable invalidArchiveDirLoggable() {
        return new Loggable("An archive directory is required when pass by reference is selected");
    }

    /**
     * Pass by reference is on but the service binding does not allow it.
     */
    public static Loggable invalidPassByReferenceLoggable() {
        return new Loggable("Pass by reference is not supported for the binding type of this service");
    }

    // ---------------------------------------------------------------- helpers

    private static void severe(String message, Throwable t) {
        LOGGER.log(Level.SEVERE, message, t);
    }

    private static String messageOf(Throwable t) {
        if (t == null) {
            return "";
        }
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }
}
