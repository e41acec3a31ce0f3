/*
 * Backs the email transport's console pages. It decides which service binding types the transport
 * accepts, supplies the URI format hint, and validates the main and transport-specific forms. It
 * also builds editable and read-only field lists from a saved endpoint configuration, and writes
 * submitted fields back into a new EmailEndPointConfiguration. Each public method has an inbound
 * (proxy) and an outbound (business) variant, chosen by uiContext.isProxy() or, for pages built
 * from saved config, by config.getInbound(). Field-name constants are the keys shared by the page
 * builders, the validators, updateEditPage and the configuration writers, so a field added in one
 * place must be handled under the same name in the others.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.reference.SMTPServerRef;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.configuration.ServiceAccountType;
import com.bea.wli.sb.management.configuration.SmtpServerConfigurationMBean;
import com.bea.wli.sb.management.query.ServiceAccountQuery;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.FilePathType;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.email.util.EmailConstants;
import com.bea.wli.sb.transports.email.util.EmailUtil;
import com.bea.wli.sb.transports.email.util.EmailValidationUtil;
import com.bea.wli.sb.transports.poller.connector.XTransportProvider;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIFactory;
import com.bea.wli.sb.transports.ui.TransportUIGenericInfo;
import com.bea.wli.sb.transports.ui.TransportViewField;
import com.bea.wli.sb.transports.util.UIBindingUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

import weblogic.management.configuration.MailSessionMBean;

/**
 * Implementing EmailConstants brings the field-name and option constants (POP3, MOVE, ARCHIVE, the
 * *_NAME keys and defaults) into scope unqualified, so both the page builders and the validators
 * refer to the same keys.
 */
public class EmailUIBinding implements TransportUIBinding, EmailConstants {
    /**
     * Captured once from the context at construction. Every localized label, hint and error
     * message in this class is looked up with it.
     */
    private Locale _locale;
    /**
     * Held for the life of the binding. It answers isProxy() for every form-level decision and
     * supplies the optional allow-multiple-addresses flag read during URI validation.
     */
    private TransportUIContext uiContext;

    /**
     * The context must be non-null, because its locale is read immediately and later calls
     * dereference it without checks.
     */
    public EmailUIBinding(TransportUIContext uiContext) {
        this.uiContext = uiContext;
        _locale = uiContext.getLocale();
    }

    /**
     * A binding is supported when it is not SOAP, abstract SOAP or XML, and is not a mixed binding
     * that declares a response message type. For example, MIXED with no response type returns
     * true, MIXED with a response type returns false, and SOAP returns false.
     */
    public boolean isServiceTypeSupported(BindingTypeInfo bindingType) {
        try {
            BindingTypeInfo.BindingTypeEnum type = bindingType.getType();
            if ((type.equals(BindingTypeInfo.BindingTypeEnum.MIXED)) && (bindingType.getResponseMessageType() != null)) {
                return false;
            }
            return (!type.equals(BindingTypeInfo.BindingTypeEnum.SOAP))
                    && (!type.equals(BindingTypeInfo.BindingTypeEnum.ABSTRACT_SOAP))
                    && (!type.equals(BindingTypeInfo.BindingTypeEnum.XML));
        } catch (TransportException e) {
            // A failure to read the binding type is logged and reported as unsupported, so the
            // caller never sees the exception.
            EmailTransportLogger.exception("EmailUIBinding.isServiceTypeSupported", e); 
            return false;
        }
    }

    /**
     * Proxy endpoints get the mail-from URI format and autofill text, and business endpoints get
     * the mail-to ones. Both are localized with the binding's locale.
     */
    public TransportUIGenericInfo getGenericInfo() {
        TransportUIGenericInfo genInfo = new TransportUIGenericInfo();
        if (uiContext.isProxy()) {
            genInfo.setUriFormat(EmailTransportText.MAIL_FROM_URI_FORMAT.get(_locale));
            genInfo.setUriAutofill(EmailTransportText.MAIL_FROM_URI_FORMAT_AUTOFILL.get(_locale));
        } else {
            genInfo.setUriFormat(EmailTransportText.MAIL_TO_URI_FORMAT.get(_locale));
            genInfo.setUriAutofill(EmailTransportText.MAIL_TO_URI_FORMAT_AUTOFILL.get(_locale));
        }
        return genInfo;
    }

    /**
     * Checks only the "uri" entries. Errors are accumulated in a list that stays null until the
     * first failure.
     */
    public TransportUIError[] validateMainForm(TransportEditField[] fields) {
        Map<String, TransportUIFactory.TransportUIObject> map = TransportEditField.getObjectMap(fields);

        List<TransportUIError> errors = null;
        if (uiContext.isProxy()) {
            // A proxy endpoint has a single inbound URI, read as one string.
            String uristr = TransportUIFactory.getStringValue(map, "uri");

            try {
                // A malformed string makes the URI constructor throw. That exception, like any
                // thrown by the address helpers, falls into the catch below and yields the same
                // invalid-URI error as a failed check.
                URI uri = new URI(uristr);
                String mailServerAddress = uri.getSchemeSpecificPart();
                String host = EmailUtil.getHostFromAddress(mailServerAddress);
                int port = EmailUtil.getPortFromAddress(mailServerAddress);
                // isAbsolute() is tested first, so getScheme(), which is null for a relative URI,
                // is only compared once a scheme exists. The scheme must be exactly "mailfrom"
                // (case-sensitive), a host must be found, and a port of -1 or higher passes.
                if (!uri.isAbsolute() || !uri.getScheme().equals("mailfrom") || (host == null) || (port < -1)) {
                    String msg = EmailTransportText.ERROR_INVALID_URI.get(_locale); 
                    errors = UIBindingUtils.addError("uri", msg, errors);
                }
            } catch (Exception e) {
                String msg = EmailTransportText.ERROR_INVALID_URI.get(_locale); 
                errors = UIBindingUtils.addError("uri", msg, errors);
            }

        } else {
            // A business endpoint may list several URIs. Each row is validated separately on its
            // first element, so two bad rows produce two "uri" errors.
            List<String[]> uris = TransportUIFactory.getStringValues(map, "uri");

            for (String[] uristr : uris) {
                try {
                    // Re-read for each row. An absent flag counts as false. A value that is not a
                    // Boolean fails the cast inside the try and is reported as an invalid URI.
                    Boolean allowMultiple = (Boolean)uiContext.get("allow-multiple-addresses");
                    boolean allowMultipleAddresses = allowMultiple!=null && allowMultiple.booleanValue();
                    if (!EmailUtil.isValidMailToUri(uristr[0], allowMultipleAddresses)) {
                        // When multiple recipients are allowed, the message names recipients
                        // rather than the URI, since a row may hold a list of addresses.
                        String msg = allowMultipleAddresses ? EmailTransportText.ERROR_INVALID_MAILRECIPIENTS.get(_locale) : EmailTransportText.ERROR_INVALID_URI.get(_locale); 
                        errors = UIBindingUtils.addError("uri", msg, errors);
                    }
                } catch (Exception e) {
                    String msg = EmailTransportText.ERROR_INVALID_URI.get(_locale); 
                    errors = UIBindingUtils.addError("uri", msg, errors);
                }
            }
        }
        // Null rather than an empty array is returned when nothing failed.
        // validateProviderSpecificForm follows the same convention.
        return ((errors != null) && !errors.isEmpty())
               ? errors.toArray(new TransportUIError[errors.size()])
               : null;
    }

    /**
     * Runs the proxy or business checks, then always appends the request-encoding check to the
     * same list, so encoding errors appear after the transport-specific ones.
     */
    public TransportUIError[] validateProviderSpecificForm(TransportEditField[] fields) {
        Map<String, TransportUIFactory.TransportUIObject> map = TransportEditField.getObjectMap(fields);
        List<TransportUIError> errors = null;
        if (uiContext.isProxy()) {
            errors = validateProxyServiceInfo(map);
        } else {
            errors = validateBusinessServiceInfo(map);
        }
        // The list may still be null here. Like UIBindingUtils.addError, validateRequestEncoding
        // takes a possibly null list and returns the one to continue with, so the result must be
        // reassigned.
        errors = validateRequestEncoding(map, errors);
        return ((errors != null) && !errors.isEmpty())
               ? errors.toArray(new TransportUIError[errors.size()])
               : null;
    }

    /**
     * Blank or missing encodings are skipped, because getProviderSpecificConfiguration then leaves
     * the encoding unset. Only non-blank text such as "UTF-8" or "bogus" reaches checkEncoding.
     */
    private List<TransportUIError> validateRequestEncoding(Map<String, TransportUIFactory.TransportUIObject> map, 
                                                           List<TransportUIError> errors) {
        String enc = TransportUIFactory.getStringValue(map, "request-encoding");
        if ((enc != null) && (enc.trim().length() > 0) && !UIBindingUtils.checkEncoding(enc)) {
            String msg = EmailTransportText.ERROR_INVALID_ENCODING.get(_locale); 
            errors = UIBindingUtils.addError("request-encoding", msg, errors);
        }
        return errors;
    }

    /**
     * Validates the outbound fields in a fixed order: reply-to pair, from pair, server address
     * port, connection timeout, then the rule tying the SMTP server choice to the mail session
     * choice.
     */
    private List<TransportUIError> validateBusinessServiceInfo(Map<String, TransportUIFactory.TransportUIObject> map) {
        String replyToName = TransportUIFactory.getStringValue(map, REPLY_TO_NAME_NAME);
        String value = TransportUIFactory.getStringValue(map, REPLY_TO_ADDRESS_NAME);

        List<TransportUIError> errors = null;
        // A reply-to name makes the reply-to address required, and that address is checked with
        // isValidMailAddress. Without a name the address is optional and, when present, is checked
        // with isValidEmailId.
        if (EmailValidationUtil.isMandatoryValue(replyToName)) {
            if (!EmailValidationUtil.isMandatoryValue(value)) {
                String msg = EmailTransportText.ERROR_REPLY_TO_ADDRESS_ATTR.get(_locale); 
                errors = EmailValidationUtil.addError(REPLY_TO_ADDRESS_NAME, msg, errors);
            } else if (!EmailUtil.isValidMailAddress(value)) {
                String msg = EmailTransportText.ERROR_EMAIL_ADDRESS.get(_locale); 
                errors = EmailValidationUtil.addError(REPLY_TO_ADDRESS_NAME, msg, errors);
            }
        } else {
            if (EmailValidationUtil.isMandatoryValue(value)) {
                if (!EmailValidationUtil.isValidEmailId(value)) {
                    String msg = EmailTransportText.ERROR_EMAIL_ADDRESS.get(_locale); 
                    errors = EmailValidationUtil.addError(REPLY_TO_ADDRESS_NAME, msg, errors);
                }
            }
        }

        // The from pair follows the same shape. Both of its branches check a present address with
        // isValidEmailId.
        String fromName = TransportUIFactory.getStringValue(map, FROM_NAME_NAME);
        value = TransportUIFactory.getStringValue(map, FROM_ADDRESS_NAME);
        if (EmailValidationUtil.isMandatoryValue(fromName)) {
            if (!EmailValidationUtil.isMandatoryValue(value)) {
                String msg = EmailTransportText.ERROR_FROM_ADDRESS_ATTR.get(_locale); 
                errors = EmailValidationUtil.addError(FROM_ADDRESS_NAME, msg, errors);
            } else if (!EmailValidationUtil.isValidEmailId(value)) {
                String msg = EmailTransportText.ERROR_EMAIL_ADDRESS.get(_locale); 
                errors = EmailValidationUtil.addError(FROM_ADDRESS_NAME, msg, errors);
            }
        } else {
            if (EmailValidationUtil.isMandatoryValue(value)) {
                if (!EmailValidationUtil.isValidEmailId(value)) {
                    String msg = EmailTransportText.ERROR_EMAIL_ADDRESS.get(_locale); 
                    errors = EmailValidationUtil.addError(FROM_ADDRESS_NAME, msg, errors);
                }
            }
        }

        String serverAddress = TransportUIFactory.getStringValue(map, MAIL_SERVER_ADDRESS_NAME);
        // A server address is only checked for a well-formed port when one is given. Emptiness is
        // handled with the mail session below.
        if ((serverAddress != null) && (!serverAddress.equals("")) && (!EmailValidationUtil.isValidPortInAddress(serverAddress))) {
            String msg = EmailTransportText.MAIL_ADDRESS_PORT_ERROR.get(_locale); 
            errors = EmailValidationUtil.addError(MAIL_SERVER_ADDRESS_NAME, msg, errors);
        }

        // Only negative timeouts are rejected, so 0, which getBizSvcEditPage shows when no timeout
        // was stored, passes.
        int connectionTimeout = TransportUIFactory.getIntValue(map, CONNECTION_TIMEOUT);
        if (connectionTimeout < 0) {
            String msg = EmailTransportText.CONNECTION_TIMEOUT_ERROR.get(_locale); 
            errors = EmailValidationUtil.addError(CONNECTION_TIMEOUT, msg, errors);
        }

        // Mail sessions are looked up on each validation, so a session removed since the page was
        // built changes the outcome.
        String sessionJndiName = TransportUIFactory.getStringValue(map, MAIL_SESSION_NAME);
        MailSessionMBean[] mailSessionMBeans = EmailUtil.getMailSessionMBeans();
        // With no mail sessions deployed and no server chosen there is nothing to send through,
        // and a single error is placed on the server field.
        if ((mailSessionMBeans.length == 0) && ((serverAddress == null) || (serverAddress.equals("")))) {

            String msg = EmailTransportText.MAIL_ADDRESS_ERROR.get(_locale); 
            errors = EmailValidationUtil.addError(MAIL_SERVER_ADDRESS_NAME, msg, errors);
        } else {
            // Values equal to NONE_AVAILABLE are not counted as a selection. Picking both a real
            // server and a real session is rejected, and the error is put on both fields so each
            // is highlighted.
            if ((serverAddress != null) && (!serverAddress.equals("")) && (!serverAddress.equals(NONE_AVAILABLE))) {
                if ((sessionJndiName != null) && (!sessionJndiName.equals("")) &&
                    (!sessionJndiName.equals(NONE_AVAILABLE))) {
                    String msg = EmailTransportText.MAIL_SESSION_ENTERED_ERROR.get(_locale); 
                    errors = EmailValidationUtil.addError(MAIL_SESSION_NAME, msg, errors);
                    errors = EmailValidationUtil.addError(MAIL_SERVER_ADDRESS_NAME, msg, errors);
                }
            }

            // Picking neither is also rejected on both fields. For example, with sessions
            // deployed, server "" and session "" give MAIL_SESSION_EMPTY_ERROR twice, once per
            // field.
            if (((serverAddress == null) || (serverAddress.equals(""))) &&
                ((sessionJndiName == null) || (sessionJndiName.equals("")))) {
                String msg = EmailTransportText.MAIL_SESSION_EMPTY_ERROR.get(_locale); 
                errors = EmailValidationUtil.addError(MAIL_SESSION_NAME, msg, errors);
                errors = EmailValidationUtil.addError(MAIL_SERVER_ADDRESS_NAME, msg, errors);
            }
        }
        return errors;
    }

    /**
     * Validates the inbound fields: polling interval, read limit, protocol versus post-read
     * action, move folder, then the download, error and archive directories.
     */
    private List<TransportUIError> validateProxyServiceInfo(Map<String, TransportUIFactory.TransportUIObject> map) {
        String value = TransportUIFactory.getStringValue(map, POLLING_INTERVAL_NAME);

        List<TransportUIError> errors = null;
        // The interval and read limit are validated as raw strings. setProxyConfig later parses
        // them with Integer.parseInt, which throws on text these checks would reject.
        if (!EmailValidationUtil.isValidPollingInterval(value)) {
            String msg = EmailTransportText.ERROR_POLLING_INTERVAL.get(_locale); 
            errors = EmailValidationUtil.addError(POLLING_INTERVAL_NAME, msg, errors);
        }

        value = TransportUIFactory.getStringValue(map, READ_LIMIT_NAME);
        if (!EmailValidationUtil.isValidReadLimit(value)) {
            String msg = EmailTransportText.ERROR_READ_LIMIT.get(_locale); 
            errors = EmailValidationUtil.addError(READ_LIMIT_NAME, msg, errors);
        }

        // Both values are dereferenced below without null checks, so the submitted form must
        // contain the protocol and post-read select fields that getProxySvcEditPage creates.
        String mailProtocol = TransportUIFactory.getStringValue(map, MAIL_PROTOCOL_NAME);
        String postReadAction = TransportUIFactory.getStringValue(map, POST_READ_ACTION_NAME);

        // Moving a message to a folder is rejected for POP3.
        if (mailProtocol.equals(POP3) && postReadAction.equals(MOVE)) {
            String msg = EmailTransportText.ERROR_MOVE_OPTION.get(_locale); 
            errors = EmailValidationUtil.addError(POST_READ_ACTION_NAME, msg, errors);
        }

        // Move requires a folder regardless of protocol. POP3 with move and no folder therefore
        // gets two errors, one on the post-read action and one on the folder.
        if (postReadAction.equals(MOVE)) {
            value = TransportUIFactory.getStringValue(map, IMAP_MOVE_FOLDER_NAME);
            if (!EmailValidationUtil.isMandatoryValue(value)) {
                String msg = EmailTransportText.ERROR_IMAP_MOVE_FOLDER.get(_locale); 
                errors = EmailValidationUtil.addError(IMAP_MOVE_FOLDER_NAME, msg, errors);
            }
        }

        // The download directory is checked only when the post-read action is archive. Other
        // actions accept any value here.
        value = TransportUIFactory.getStringValue(map, DOWNLOAD_DIR_NAME);
        if (postReadAction.equals(ARCHIVE) && (!EmailValidationUtil.isValidDirectoryPath(value))) {
            String msg = EmailTransportText.ERROR_DIR_PATH.get(_locale); 
            errors = EmailValidationUtil.addError(DOWNLOAD_DIR_NAME, msg, errors);
        }

        // The error directory is checked on every submission. Its field is also marked required on
        // the edit page.
        value = TransportUIFactory.getStringValue(map, ERROR_DIR_NAME);
        if (!EmailValidationUtil.isValidDirectoryPath(value)) {
            String msg = EmailTransportText.ERROR_DIR_PATH.get(_locale); 
            errors = EmailValidationUtil.addError(ERROR_DIR_NAME, msg, errors);
        }

        value = TransportUIFactory.getStringValue(map, ARCHIVE_DIR_NAME);
        // An archive directory is optional at this point and is checked only when something was
        // typed.
        if (EmailValidationUtil.isMandatoryValue(value) && (!EmailValidationUtil.isValidDirectoryPath(value))) {
            String msg = EmailTransportText.ERROR_DIR_PATH.get(_locale); 
            errors = EmailValidationUtil.addError(ARCHIVE_DIR_NAME, msg, errors);
        }

        value = TransportUIFactory.getStringValue(map, PASS_BY_REFERENCE_NAME);
        // A missing value parses as false. Pass-by-reference needs an archive directory, even
        // though the check above lets an empty one through otherwise.
        if (Boolean.parseBoolean(value)) {
            value = TransportUIFactory.getStringValue(map, ARCHIVE_DIR_NAME);
            if (!EmailValidationUtil.isMandatoryValue(value)) {
                String msg = EmailTransportText.ERROR_ARCHIVE_DIR_EMPTY.get(_locale); 
                errors = EmailValidationUtil.addError(ARCHIVE_DIR_NAME, msg, errors);
            }
        }
        return errors;
    }

    /**
     * Builds a fresh configuration from the submitted fields. Nothing is merged from the stored
     * configuration, so any element not written here is dropped on save.
     */
    public XmlObject getProviderSpecificConfiguration(TransportEditField[] fields) throws TransportException {
        Map<String, TransportUIFactory.TransportUIObject> map = TransportEditField.getObjectMap(fields);
        EmailEndPointConfiguration emailConfig = EmailEndPointConfiguration.Factory.newInstance();
        String enc = TransportUIFactory.getStringValue(map, "request-encoding");
        // A blank encoding leaves the element unset, and generateEmailEditView then shows
        // DEFAULT_ENCODING when the page is reopened.
        if ((enc != null) && (enc.trim().length() > 0)) {
            emailConfig.setRequestEncoding(enc);
        }
        try {
            if (uiContext.isProxy()) {
                setProxyConfig(emailConfig, map);
            } else {
                setBusinessConfig(emailConfig, map);
            }
        } catch (Exception e) {
            // Any failure in the setters, such as a NumberFormatException from parsing the
            // interval or read limit, is rethrown as a TransportException that carries the
            // original message.
            throw new TransportException(e.getMessage(), e);
        }

        return emailConfig;
    }

    /**
     * Writes the outbound properties from the business-service form. It reads the same keys that
     * getBizSvcEditPage creates and validateBusinessServiceInfo checks.
     */
    private void setBusinessConfig(EmailEndPointConfiguration emailConfig, Map<String, TransportUIFactory.TransportUIObject> map) 
                                                                                                        throws TransportException {

        EmailOutboundPropertiesType outProps = emailConfig.addNewOutboundProperties();

        String mailServerAddress = TransportUIFactory.getStringValue(map, MAIL_SERVER_ADDRESS_NAME);
        // The blank trailing entry of the server list leaves the SMTP resource unset, which
        // getBizSvcEditPage reads back as no server selected.
        if ((mailServerAddress != null) && (!mailServerAddress.equals(""))) {
            outProps.addNewSmtpResource().setRef(mailServerAddress);
        }

        String jndiName = TransportUIFactory.getStringValue(map, MAIL_SESSION_NAME);
        // A null session name is stored as "". The element is therefore always set, and on reload
        // it shows up as "", which getBizSvcEditPage treats the same as no session.
        if (jndiName == null) {
            jndiName = "";
        }
        outProps.setMailSessionJndiname(jndiName);

        // Address, name and timeout values are stored exactly as submitted. No trimming or
        // defaulting happens here.
        outProps.setFromAddress(TransportUIFactory.getStringValue(map, FROM_ADDRESS_NAME));
        outProps.setFromName(TransportUIFactory.getStringValue(map, FROM_NAME_NAME));
        outProps.setReplyToAddress(TransportUIFactory.getStringValue(map, REPLY_TO_ADDRESS_NAME));
        outProps.setReplyToName(TransportUIFactory.getStringValue(map, REPLY_TO_NAME_NAME));
        outProps.setConnectionTimeout(TransportUIFactory.getIntValue(map, CONNECTION_TIMEOUT));
    }

    /**
     * Writes the inbound properties from the proxy-service form. Some elements are always written
     * and others only when non-empty, and getProxySvcEditPage relies on this when it reads them
     * back.
     */
    private void setProxyConfig(EmailEndPointConfiguration emailConfig, Map<String, TransportUIFactory.TransportUIObject> map) {
        EmailInboundPropertiesType inProps = emailConfig.addNewInboundProperties();

        // The protocol string from the select is turned into the generated enum by name, so the
        // select values must match the enum's strings.
        inProps.setProtocol(EmailProtocolType.Enum.forString(TransportUIFactory.getStringValue(map, MAIL_PROTOCOL_NAME)));

        // The external service account is always written as a reference, and getProxySvcEditPage
        // and generateViewOnly read it back without a null check.
        inProps.addNewServiceAccount().setRef(TransportUIFactory.getStringValue(map, EXTERNAL_ACCOUNT_NAME));

    // The poller target server field exists only in a cluster, matching the field added in
    // getProxySvcEditPage.
    if( ConfigService.clusterExists() ) {
      inProps.setPollerTargetManagedServer(TransportUIFactory.getStringValue(map, POLLER_TARGET_SERVER_NAME));
    }

        String pollingInterval = TransportUIFactory.getStringValue(map, POLLING_INTERVAL_NAME);
        // A blank poll interval falls back to 60 and a blank read limit to 10, the same defaults
        // the edit page starts with in getProxySvcEditPage.
        inProps.setPollingInterval(((pollingInterval != null) && (!pollingInterval.equals("")))
                                   ? Integer.parseInt(pollingInterval) : POLLING_INTERVAL_DEFAULT);

        String readLimit = TransportUIFactory.getStringValue(map, READ_LIMIT_NAME);
        inProps.setReadLimit(((readLimit != null) && (!readLimit.equals("")))
                             ? Integer.parseInt(readLimit) : READ_LIMIT_DEFAULT);

        // Post-read and attachment actions are mapped by name from their select values, the same
        // strings that the page builders and updateEditPage compare with ARCHIVE, DELETE and MOVE.
        inProps.setPostRead(EmailPostReadActionEnum.Enum.forString(TransportUIFactory.getStringValue(map, 
                                                                                                     POST_READ_ACTION_NAME)));
        inProps.setAttachmentAction(EmailAttachmentActionEnum.Enum.forString(TransportUIFactory.getStringValue(map, 
                                                                                                               ATTACHEMENTS_NAME)));

        String imapFolderValue = TransportUIFactory.getStringValue(map, IMAP_MOVE_FOLDER_NAME);
        // The IMAP folder is written only when non-empty, so switching away from move and clearing
        // the folder removes it from the saved configuration.
        if ((imapFolderValue != null) && (!imapFolderValue.equals(""))) {
            inProps.setImapMoveFolder(imapFolderValue);
        }

        // Download and error directories are always written, even with a null value.
        // getProxySvcEditPage and generateViewOnly read them without isSet checks.
        FilePathType downloadDirPath = FilePathType.Factory.newInstance();
        downloadDirPath.setValue(TransportUIFactory.getStringValue(map, DOWNLOAD_DIR_NAME));
        inProps.setDownloadDirectory(downloadDirPath);

        String archiveValue = TransportUIFactory.getStringValue(map, ARCHIVE_DIR_NAME);
        // The archive directory is written only when non-empty, which matches the
        // isSetArchiveDirectory check used when the page is reopened.
        if ((archiveValue != null) && (!archiveValue.equals(""))) {
            FilePathType archiveDirPath = FilePathType.Factory.newInstance();
            archiveDirPath.setValue(archiveValue);
            inProps.setArchiveDirectory(archiveDirPath);
        }

        FilePathType errorDirPath = FilePathType.Factory.newInstance();
        errorDirPath.setValue(TransportUIFactory.getStringValue(map, ERROR_DIR_NAME));
        inProps.setErrorDirectory(errorDirPath);

        // Read as a boolean from the checkbox, whereas validateProxyServiceInfo reads the same
        // field as a string and parses it.
        inProps.setPassByReference(TransportUIFactory.getBooleanValue(map, PASS_BY_REFERENCE_NAME));
    }

    /**
     * Uses the locale captured at construction, not one supplied per call.
     */
    public TransportEditField[] getEditPage(EndPointConfiguration config, BindingTypeInfo binding) 
            throws TransportException {
        return generateEmailEditView(config, binding, _locale);
    }

    /**
     * Recomputes the fields whose state depends on other selections on the proxy page. The
     * post-read, attachment, pass-by-reference, archive-directory and move-folder fields must all
     * be present, because each lookup result is used without a null check.
     */
    public TransportEditField[] updateEditPage(TransportEditField[] fields, String name) throws TransportException {
        Map<String, TransportEditField> fieldMap = TransportEditField.getFieldMap(fields);
        TransportEditField postReadField = fieldMap.get(POST_READ_ACTION_NAME);
        // The casts assume the object types that getProxySvcEditPage creates: select objects for
        // post-read and attachments, and a checkbox for pass-by-reference.
        String postReadAction = ((TransportUIFactory.SelectObject)postReadField.getObject()).getSelectedValue();

        TransportEditField attachmentsField = fieldMap.get(ATTACHEMENTS_NAME);
        String attachmentAction = ((TransportUIFactory.SelectObject)attachmentsField.getObject()).getSelectedValue();

        TransportEditField refValueField = fieldMap.get(PASS_BY_REFERENCE_NAME);
        TransportUIFactory.CheckBoxObject refUiObj = 
            (TransportUIFactory.CheckBoxObject)refValueField.getObject();
        boolean passByReference = refUiObj.ischecked();
        // The archive directory is disabled and optional only when post-read action is not
        // archive, attachments are not archive and pass-by-reference is off. Any one of the three
        // enables it and makes it required. This must stay in step with the same rule in
        // getProxySvcEditPage, which sets the initial state.
        boolean archiveDirDisabled = ((postReadAction != null) && (!postReadAction.equals(ARCHIVE))) &&
                    ((attachmentAction != null) && (!attachmentAction.equalsIgnoreCase(ARCHIVE))) 
                    && (!passByReference);

        // For example, post-read delete, attachments ignore and pass-by-reference unchecked give a
        // disabled, optional field. Checking pass-by-reference alone makes it enabled and
        // required.
        TransportEditField archiveDirPathField = fieldMap.get(ARCHIVE_DIR_NAME);
        archiveDirPathField.setDisabled(archiveDirDisabled);
        archiveDirPathField.setRequired(!archiveDirDisabled);

        TransportEditField imapFolderField = fieldMap.get(IMAP_MOVE_FOLDER_NAME);
        // The move folder is enabled only when move is selected. A null selection leaves it
        // enabled.
        imapFolderField.setDisabled((postReadAction!=null) && !postReadAction.equalsIgnoreCase(MOVE));

        // Every field is returned, not only the changed ones, built from the map's values.
        return fieldMap.values().toArray(new TransportEditField[fieldMap.size()]);
    }

    /**
     * Uses the locale captured at construction.
     */
    public TransportViewField[] getViewPage(EndPointConfiguration config) throws TransportException {
        return generateViewOnly(config, _locale);
    }

    /**
     * The page type comes from config.getInbound(), not from the UI context. The provider-specific
     * part is parsed only when present, so a new endpoint gets the defaults.
     */
    private TransportEditField[] generateEmailEditView(EndPointConfiguration config, BindingTypeInfo binding, 
                                                       Locale locale) throws TransportException {
        List<TransportEditField> fields = new ArrayList<TransportEditField>();
        EmailEndPointConfiguration emailConfig = null;
        try {
            if ((config != null) && (config.isSetProviderSpecific())) {
                emailConfig = EmailUtil.getEmailConfig(config);
            }

            if (config.getInbound()) {
                getProxySvcEditPage(emailConfig, binding, locale, fields);
            } else {
                getBizSvcEditPage(emailConfig, locale, fields);
            }
        } catch (Exception e) {
            // Parsing or page-building failures, including the wrapped lookups in
            // getBizSvcEditPage, surface as a TransportException carrying the original message.
            throw new TransportException(e.getMessage(), e);
        }

        // The encoding box is added last for both directions. It shows the stored encoding, or
        // DEFAULT_ENCODING when none was stored.
        String reqEncDefault = DEFAULT_ENCODING;
        if ((emailConfig != null) && (emailConfig.isSetRequestEncoding())) {
            reqEncDefault = emailConfig.getRequestEncoding();
        }

        TransportUIFactory.TransportUIObject uiObject = TransportUIFactory.createTextBox(reqEncDefault, 20);
        TransportEditField field = TransportUIFactory.createEditField("request-encoding", EmailTransportText.REQUEST_ENCODING.get(locale), 
                                                                      EmailTransportText.REQUEST_ENCODING_INFO.get(locale), 
                                                                      uiObject);
        fields.add(field);

        return fields.isEmpty() ? null : fields.toArray(new TransportEditField[fields.size()]);
    }

    /**
     * Reads each stored outbound value only when its element is set. Unset values stay null, and
     * the timeout stays 0.
     */
    private void getBizSvcEditPage(EmailEndPointConfiguration emailConfig, Locale locale, 
                                   List<TransportEditField> fields) throws TransportException {
        String defaultFromAddress = null;
        String defaultFromName = null;
        String defaultReplyToAddress = null;
        String defaultReplyToName = null;
        String defaultMailSessionName = null;
        int defaultConnectionTimeout = 0;
        SMTPServerRef smtpResource = null;
        if (emailConfig != null) {
            EmailOutboundPropertiesType outProps = emailConfig.getOutboundProperties();
            if (outProps != null) {
                if (outProps.isSetSmtpResource()) {
                    smtpResource = outProps.getSmtpResource();
                }
                if (outProps.isSetFromAddress()) {
                    defaultFromAddress = outProps.getFromAddress();
                }
                if (outProps.isSetFromName()) {
                    defaultFromName = outProps.getFromName();
                }
                if (outProps.isSetReplyToAddress()) {
                    defaultReplyToAddress = outProps.getReplyToAddress();
                }
                if (outProps.isSetReplyToName()) {
                    defaultReplyToName = outProps.getReplyToName();
                }
                if (outProps.isSetMailSessionJndiname()) {
                    defaultMailSessionName = outProps.getMailSessionJndiname();
                }
                if (outProps.isSetConnectionTimeout()) {
                    defaultConnectionTimeout = outProps.getConnectionTimeout();
                }
            }
        }

        List<Ref> smtpRefs = null;
        Ref defaultEntry = null;
        // The global default SMTP entry comes from the configuration MBean, and the list of SMTP
        // server references from a resource query of type "SMTPServer". Both failures are
        // rewrapped as TransportException.
        SmtpServerConfigurationMBean configurationMBean = EmailUtil.getSmtpServerConfigurationMBean();
        try {
            smtpRefs = EmailUtil.getALSBConfigMBean().getRefs(new ResourceQuery("SMTPServer"));

            defaultEntry = configurationMBean.getDefaultEntry();
        } catch (UserException e) {
            throw new TransportException(e.getMessage(), e);
        } catch (NotFoundException e) {
            throw new TransportException(e.getMessage(), e);
        }

        // One slot more than there are SMTP server refs, so the last slot can hold an empty entry
        // meaning "no server". For example, two refs give ["a", "b", ""]. With no refs, the array
        // is replaced below by a single "none available" entry.
        String[] names = new String[smtpRefs.size() + 1];
        int j = 0;
        for (Ref ref : smtpRefs) {
            names[j++] = ref.getFullName();
        }

        SmtpServerEntry selectedEntry = null;
        Ref selectedEntryRef = null;
        // The stored reference is rebuilt as an SMTPServer Ref from its parent path and local
        // name, then looked up. If the server no longer exists, the selection is dropped instead
        // of failing the page.
        if (smtpResource != null) {
            Ref parentRef = Ref.makeLocationRef(Ref.getParentNamePart(smtpResource.getRef()));
            selectedEntryRef = Ref.makeRef("SMTPServer", parentRef, Ref.getLocalNamePart(smtpResource.getRef()));
            try {
                selectedEntry = configurationMBean.getEntry(selectedEntryRef);
            } catch (NotFoundException e) {
                selectedEntryRef = null;
            }
        }

        // Preselection order: a stored server that still exists, otherwise the global default
        // entry, but only when no mail session was stored. A service saved with a session
        // therefore does not also get a server preselected, which validateBusinessServiceInfo
        // would reject as both entered.
        String defaultEntryName = null;
        if (selectedEntryRef != null) {
            defaultEntryName = selectedEntryRef.getFullName();
        } else if ((defaultEntry != null) && ((defaultMailSessionName == null) || (defaultMailSessionName.equals("")))) {
            defaultEntryName = defaultEntry.getFullName();
        }

        if (smtpRefs.size() == 0) {
            names = new String[] { EmailTransportText.NONE_AVAILABLE.get(locale) };
        } else {
            // Fills the spare slot reserved when the array was sized.
            names[names.length - 1] = "";
        }

        // Values and labels are the same array, so the full reference name is both shown and
        // submitted, and setBusinessConfig stores it as the SMTP resource reference.
        TransportUIFactory.TransportUIObject uiObject = TransportUIFactory.createSelectObject(names, names, defaultEntryName, 0, false);
        TransportEditField field = TransportUIFactory.createEditField(MAIL_SERVER_ADDRESS_NAME, EmailTransportText.MAIL_SERVER_ADDRESS.get(locale), EmailTransportText.MAIL_SERVER_ADDRESS_INFO.get(locale), uiObject);
        fields.add(field);

        // With no SMTP servers the select holds only the none-available text and cannot be
        // changed.
        field.setDisabled(smtpRefs.size() == 0);

        MailSessionMBean[] mailSessionMBeans = EmailUtil.getMailSessionMBeans();
        // The LinkedHashSet drops duplicate JNDI names but keeps first-seen order. The trailing
        // entry is "" when sessions exist, or the "none available" text when none do. For
        // example, sessions mail/a and mail/b give ["mail/a", "mail/b", ""].
        LinkedHashSet<String> sessionNamesSet = new LinkedHashSet<String>();
        for (int i = 0; i < mailSessionMBeans.length; i++) {
            MailSessionMBean mailSessionMBean = mailSessionMBeans[i];
            sessionNamesSet.add(mailSessionMBean.getJNDIName());
        }

        String lastEntry = mailSessionMBeans.length > 0 ? "" : EmailTransportText.NONE_AVAILABLE.get(locale);

        sessionNamesSet.add(lastEntry);

        String[] jndiNames = new String[sessionNamesSet.size()];
        jndiNames = sessionNamesSet.toArray(jndiNames);

        // The stored session name is preselected. A stored "" matches the blank trailing entry.
        uiObject = TransportUIFactory.createSelectObject(jndiNames, jndiNames, defaultMailSessionName, 0, false);
        field = TransportUIFactory.createEditField(MAIL_SESSION_NAME, EmailTransportText.MAIL_SESSION.get(locale), EmailTransportText.MAIL_SESSION_INFO.get(locale), uiObject);

        // With no mail sessions deployed the session select holds only the none-available text and
        // is disabled.
        field.setDisabled(mailSessionMBeans.length == 0);

        fields.add(field);

        uiObject = TransportUIFactory.createTextBox(defaultFromName, 20);
        field = TransportUIFactory.createEditField(FROM_NAME_NAME, EmailTransportText.FROM_NAME.get(locale), EmailTransportText.FROM_NAME_INFO.get(locale), uiObject);

        fields.add(field);

        uiObject = TransportUIFactory.createTextBox(defaultFromAddress, 20);
        field = TransportUIFactory.createEditField(FROM_ADDRESS_NAME, EmailTransportText.FROM_ADDRESS.get(locale), EmailTransportText.FROM_ADDRESS_INFO.get(locale), uiObject);

        fields.add(field);

        uiObject = TransportUIFactory.createTextBox(defaultReplyToName, 20);
        field = TransportUIFactory.createEditField(REPLY_TO_NAME_NAME, EmailTransportText.REPLY_TO_NAME.get(locale), EmailTransportText.REPLY_TO_NAME_INFO.get(locale), uiObject);

        fields.add(field);

        uiObject = TransportUIFactory.createTextBox(defaultReplyToAddress, 20);
        field = TransportUIFactory.createEditField(REPLY_TO_ADDRESS_NAME, EmailTransportText.REPLY_TO_ADDRESS.get(locale), EmailTransportText.REPLY_TO_ADDRESS_NAME_INFO.get(locale), uiObject);

        fields.add(field);

        // The stored timeout, or 0 when none was stored, is shown as text.
        // validateBusinessServiceInfo accepts 0.
        uiObject = TransportUIFactory.createTextBox(defaultConnectionTimeout + "", 20);
        field = TransportUIFactory.createEditField(CONNECTION_TIMEOUT, EmailTransportText.CONNECTION_TIMEOUT.get(locale), EmailTransportText.CONNECTION_TIMEOUT_INFO.get(locale), uiObject);

        fields.add(field);
    }

    /**
     * Starts from the constant defaults and overwrites them from the stored inbound properties
     * when present. It then adds the proxy fields in display order.
     */
    private void getProxySvcEditPage(EmailEndPointConfiguration emailConfig, BindingTypeInfo binding, Locale locale, 
                                     List<TransportEditField> fields) {
        String defaultProtocol = _DEFAULT_PROTOCOL;
        String defaultDownloadDir = null;
        String defaultArchiveDir = null;
        String defaultErrorDir = null;
        String defaultIMapFolder = null;
        int defaultReadLimit = READ_LIMIT_DEFAULT;
        int defaultPollingInt = POLLING_INTERVAL_DEFAULT;
        String defaultAttachAction = IGNORE;
        String defaultPostRead = DELETE;
        String defaultAccountName = null;
        boolean isPassByReference = PASS_BY_REFERENCE_DEFAULT;
        String pollertargetServer = null;

        if (emailConfig != null) {
            EmailInboundPropertiesType inProps = emailConfig.getInboundProperties();
            if (inProps != null) {
                // Protocol, read limit, polling interval, attachment action, post-read action,
                // service account and pass-by-reference are read without isSet checks.
                // setProxyConfig writes each of them on every save.
                defaultProtocol = inProps.getProtocol().toString();

                FilePathType downloadDirPath = inProps.getDownloadDirectory();
                if (downloadDirPath != null) {
                    defaultDownloadDir = downloadDirPath.getValue();
                }

                // The archive directory is read only when set, matching setProxyConfig, which
                // writes it only for a non-empty value.
                if (inProps.isSetArchiveDirectory()) {
                    FilePathType archiveDirPath = inProps.getArchiveDirectory();
                    if (archiveDirPath != null) {
                        defaultArchiveDir = archiveDirPath.getValue();
                    }
                }

                FilePathType errorDirPath = inProps.getErrorDirectory();
                if (errorDirPath != null) {
                    defaultErrorDir = errorDirPath.getValue();
                }

                if (inProps.isSetImapMoveFolder()) {
                    defaultIMapFolder = inProps.getImapMoveFolder();
                }

                defaultReadLimit = inProps.getReadLimit();

                defaultPollingInt = inProps.getPollingInterval();
                defaultAttachAction = inProps.getAttachmentAction().toString();
                defaultPostRead = inProps.getPostRead().toString();
                defaultAccountName = inProps.getServiceAccount().getRef();
                isPassByReference = inProps.getPassByReference();
                pollertargetServer = inProps.getPollerTargetManagedServer();
            }
        }

        // The account browser lists only STATIC service accounts.
        ServiceAccountQuery query = new ServiceAccountQuery();
        query.setType(ServiceAccountType.STATIC);
        TransportUIFactory.TransportUIObject uiObject = TransportUIFactory.createBrowserTextBox(defaultAccountName, 40, "ServiceAccount", false, query);
        TransportEditField field = TransportUIFactory.createEditField(EXTERNAL_ACCOUNT_NAME, EmailTransportText.EXTERNAL_ACCOUNT.get(locale), EmailTransportText.EXTERNAL_ACCOUNT_INFO.get(locale), true, uiObject);

        fields.add(field);

    // In a cluster, a select of the cluster's managed servers is added, preselecting the stored
    // target. setProxyConfig writes this field and generateViewOnly shows it only under the same
    // condition.
    if( ConfigService.clusterExists() ) {
      String[] serverNames = ConfigService.getManagedServerNamesInCluster();
      uiObject = TransportUIFactory.createSelectObject(serverNames, serverNames, pollertargetServer, 0, false);
      field = TransportUIFactory.createEditField(POLLER_TARGET_SERVER_NAME, EmailTransportText.POLLER_TARGET_SERVER.get(locale), EmailTransportText.POLLER_TARGET_SERVER_INFO.get(locale), true, uiObject );
      fields.add(field);
    }

        uiObject = TransportUIFactory.createTextBox(Integer.toString(defaultPollingInt), 3);
        field = TransportUIFactory.createEditField(POLLING_INTERVAL_NAME, EmailTransportText.POLLING_INTERVAL.get(locale), EmailTransportText.POLLING_INTERVAL_INFO.get(locale), true, uiObject);

        fields.add(field);

        // Submitted values are the POP3 constant and the literal "imap", with localized labels.
        // validateProxyServiceInfo compares the submitted value with POP3, and generateViewOnly
        // shows any protocol that is not POP3 as IMAP.
        uiObject = TransportUIFactory.createSelectObject(new String[] { POP3, "imap" }, 
                                                         new String[] { EmailTransportText.POP3.get(locale), EmailTransportText.IMAP.get(locale) }, defaultProtocol, 0, false);
        field = TransportUIFactory.createEditField(MAIL_PROTOCOL_NAME, EmailTransportText.MAIL_PROTOCOL.get(locale), EmailTransportText.MAIL_PROTOCOL_INFO.get(locale), true, uiObject);

        fields.add(field);

        uiObject = TransportUIFactory.createTextBox(Integer.toString(defaultReadLimit), 3);
        field = TransportUIFactory.createEditField(READ_LIMIT_NAME, EmailTransportText.READ_LIMIT.get(locale), EmailTransportText.READ_LIMIT_INFO.get(locale), true, uiObject);

        fields.add(field);

        uiObject = TransportUIFactory.createCheckbox(null, isPassByReference, true);
        field = TransportUIFactory.createEditField(PASS_BY_REFERENCE_NAME, EmailTransportText.PASS_BY_REFERENCE.get(locale), EmailTransportText.PASS_BY_REFERENCE_INFO.get(locale), uiObject);

        // Pass-by-reference can be changed only when XTransportProvider.validatePassByReference
        // accepts the service's binding. Otherwise the checkbox is shown disabled with its stored
        // or default value.
        boolean isEnabled = XTransportProvider.validatePassByReference(binding);
        field.setDisabled(!isEnabled);

        fields.add(field);

        // Post-read options are archive, delete and move. When no stored value exists, the initial
        // selection is DELETE.
        uiObject = TransportUIFactory.createSelectObject(new String[] { ARCHIVE, DELETE, MOVE }, 
                                                         new String[] { EmailTransportText.ARCHIVE.get(locale), EmailTransportText.DELETE.get(locale),
                                                                        EmailTransportText.MOVE.get(locale) }, defaultPostRead, 0, true);
        field = TransportUIFactory.createEditField(POST_READ_ACTION_NAME, EmailTransportText.POST_READ_ACTION.get(locale), EmailTransportText.POST_READ_ACTION_INFO.get(locale), true, uiObject);

        fields.add(field);

        uiObject = TransportUIFactory.createSelectObject(new String[] { ARCHIVE, IGNORE }, 
                                                         new String[] { EmailTransportText.ARCHIVE.get(locale), EmailTransportText.IGNORE.get(locale) }, defaultAttachAction, 
                                                         0, true);

        field = TransportUIFactory.createEditField(ATTACHEMENTS_NAME, EmailTransportText.ATTACHEMENTS.get(locale), EmailTransportText.ATTACHEMENTS_INFO.get(locale), true, uiObject);

        fields.add(field);

        uiObject = TransportUIFactory.createTextBox(defaultIMapFolder, 20);
        field = TransportUIFactory.createEditField(IMAP_MOVE_FOLDER_NAME, EmailTransportText.IMAP_MOVE_FOLDER.get(locale), EmailTransportText.IMAP_MOVE_FOLDER_INFO.get(locale), uiObject);

        // Initially enabled only when the stored or default post-read action is move, the same
        // rule updateEditPage applies after a change.
        field.setDisabled((defaultPostRead!=null) && !defaultPostRead.equalsIgnoreCase(MOVE));

        fields.add(field);

        uiObject = TransportUIFactory.createTextBox(defaultDownloadDir, 20);
        field = TransportUIFactory.createEditField(DOWNLOAD_DIR_NAME, EmailTransportText.DOWNLOAD_DIR.get(locale), EmailTransportText.DOWNLOAD_DIR_INFO.get(locale), true, uiObject);

        fields.add(field);

        uiObject = TransportUIFactory.createTextBox(defaultArchiveDir, 20);
        field = TransportUIFactory.createEditField(ARCHIVE_DIR_NAME, EmailTransportText.ARCHIVE_DIR.get(locale), EmailTransportText.ARCHIVE_DIR_INFO.get(locale), uiObject);

        // The initial archive-directory state follows the same rule as updateEditPage. For
        // example, a stored post-read action of archive makes the field enabled and required even
        // with attachments ignored and pass-by-reference off.
        boolean archiveDirDisabled = (defaultPostRead!=null) && (!defaultPostRead.equalsIgnoreCase(ARCHIVE))
                    && (defaultAttachAction!=null && !defaultAttachAction.equalsIgnoreCase(ARCHIVE)) 
                    && (!isPassByReference);

        field.setDisabled(archiveDirDisabled);
        field.setRequired(!archiveDirDisabled);

        fields.add(field);

        uiObject = TransportUIFactory.createTextBox(defaultErrorDir, 20);
        field = TransportUIFactory.createEditField(ERROR_DIR_NAME, EmailTransportText.ERROR_DIR.get(locale), EmailTransportText.ERROR_DIR_INFO.get(locale), true, uiObject);

        fields.add(field);
    }

    /**
     * Builds label/value rows for the read-only page. Rows are produced only when a
     * provider-specific configuration exists, and they are ordered by direction.
     */
    private TransportViewField[] generateViewOnly(EndPointConfiguration config, Locale locale) 
            throws TransportException {
        List<TransportViewField> fields = new ArrayList<TransportViewField>();
        EmailEndPointConfiguration emailConfig = null;
        if ((config != null) && (config.isSetProviderSpecific())) {
            emailConfig = EmailUtil.getEmailConfig(config);
        }
        if (emailConfig != null) {
            if (config.getInbound()) {
                EmailInboundPropertiesType inProps = emailConfig.getInboundProperties();

                // Any protocol other than POP3 is shown with the IMAP label.
                if ((inProps.getProtocol().toString()).equals(POP3)) {
                    fields.add(new TransportViewField(EmailTransportText.MAIL_PROTOCOL.get(locale), 
                                                      EmailTransportText.POP3.get(locale)));
                } else {
                    fields.add(new TransportViewField(EmailTransportText.MAIL_PROTOCOL.get(locale), 
                                                      EmailTransportText.IMAP.get(locale)));
                }

                // The service account reference is read without a null check, relying on
                // setProxyConfig always writing one.
                String serviceAccount = inProps.getServiceAccount().getRef();
                fields.add(new TransportViewField(EmailTransportText.EXTERNAL_ACCOUNT.get(locale), 
                                                  serviceAccount));

        // The poller target row appears only in a cluster, mirroring the edit page and
        // setProxyConfig.
        if( ConfigService.clusterExists() ) {
          TransportViewField field = new TransportViewField(EmailTransportText.POLLER_TARGET_SERVER.get(locale), inProps.getPollerTargetManagedServer());
          fields.add(field);
        }

                fields.add(new TransportViewField(EmailTransportText.POLLING_INTERVAL.get(locale), 
                                                  Integer.toString(inProps.getPollingInterval())));
                fields.add(new TransportViewField(EmailTransportText.READ_LIMIT.get(locale), 
                                                  Integer.toString(inProps.getReadLimit())));

                TransportViewField field = new TransportViewField(EmailTransportText.PASS_BY_REFERENCE.get(locale), Boolean.toString(inProps.getPassByReference()));
                fields.add(field);

                // Anything other than archive or delete is shown as move. Only in that case is the
                // IMAP move folder row added.
                if ((inProps.getPostRead().toString()).equals(ARCHIVE)) {
                    fields.add(new TransportViewField(EmailTransportText.POST_READ_ACTION.get(locale), 
                                                      EmailTransportText.ARCHIVE.get(locale)));
                } else if ((inProps.getPostRead().toString()).equals(DELETE)) {
                    fields.add(new TransportViewField(EmailTransportText.POST_READ_ACTION.get(locale), 
                                                      EmailTransportText.DELETE.get(locale)));
                } else {
                    fields.add(new TransportViewField(EmailTransportText.POST_READ_ACTION.get(locale), 
                                                      EmailTransportText.MOVE.get(locale)));
                    fields.add(new TransportViewField(EmailTransportText.IMAP_MOVE_FOLDER.get(locale), 
                                                      inProps.getImapMoveFolder()));
                }
                
                // Any attachment action other than archive is shown as ignore.
                if ((inProps.getAttachmentAction().toString()).equals(ARCHIVE)) {
                    fields.add(new TransportViewField(EmailTransportText.ATTACHEMENTS.get(locale), 
                                                      EmailTransportText.ARCHIVE.get(locale)));
                } else {
                    fields.add(new TransportViewField(EmailTransportText.ATTACHEMENTS.get(locale), 
                                                      EmailTransportText.IGNORE.get(locale)));
                }

                FilePathType downloadPath = inProps.getDownloadDirectory();
                fields.add(new TransportViewField(EmailTransportText.DOWNLOAD_DIR.get(locale), 
                                                  downloadPath.getValue()));

                // The archive directory may be absent, because setProxyConfig writes it only when
                // non-empty. The row is then shown with a null value.
                FilePathType archivePath = inProps.getArchiveDirectory();
                String archivePathValue = null;
                if (archivePath != null) {
                    archivePathValue = archivePath.getValue();
                }
                fields.add(new TransportViewField(EmailTransportText.ARCHIVE_DIR.get(locale), 
                                                  archivePathValue));

                FilePathType errorPath = inProps.getErrorDirectory();
                fields.add(new TransportViewField(EmailTransportText.ERROR_DIR.get(locale), 
                                                  errorPath.getValue()));
            } else {
                EmailOutboundPropertiesType outProps = emailConfig.getOutboundProperties();

                // The SMTP resource is optional, because setBusinessConfig omits it when no server
                // was chosen. The row then shows null.
                SMTPServerRef smtpServerRef = outProps.getSmtpResource();
                String ref = null;
                if (smtpServerRef != null) {
                    ref = smtpServerRef.getRef();
                }
                fields.add(new TransportViewField(EmailTransportText.MAIL_SERVER_ADDRESS.get(locale), 
                                                  ref));

                fields.add(new TransportViewField(EmailTransportText.MAIL_SESSION.get(locale), 
                                                  outProps.getMailSessionJndiname()));
                fields.add(new TransportViewField(EmailTransportText.FROM_ADDRESS.get(locale), 
                                                  outProps.getFromAddress()));
                fields.add(new TransportViewField(EmailTransportText.FROM_NAME.get(locale), 
                                                  outProps.getFromName()));
                fields.add(new TransportViewField(EmailTransportText.REPLY_TO_NAME.get(locale), 
                                                  outProps.getReplyToName()));
                fields.add(new TransportViewField(EmailTransportText.REPLY_TO_ADDRESS.get(locale), 
                                                  outProps.getReplyToAddress()));
                // The timeout is passed as an Integer object, while the inbound rows pass numbers
                // as strings.
                fields.add(new TransportViewField(EmailTransportText.CONNECTION_TIMEOUT.get(locale), 
                                                  Integer.valueOf(outProps.getConnectionTimeout())));
            }

            // The encoding row appears for either direction, but only when an encoding was stored.
            if (emailConfig.isSetRequestEncoding()) {
                TransportViewField field = new TransportViewField(
                        EmailTransportText.REQUEST_ENCODING.get(locale), 
                        emailConfig.getRequestEncoding());
                fields.add(field);
            }
        }
        // Null is returned instead of an empty array when there are no rows, which happens when
        // the endpoint has no provider-specific configuration.
        return fields.isEmpty() ? null : fields.toArray(new TransportViewField[fields.size()]);
    }
}
