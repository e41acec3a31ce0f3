/*
 * Provides the email transport as one shared provider. It builds inbound polling endpoints and
 * outbound endpoints from the email endpoint configuration, sends outbound messages, and reports
 * configuration problems into a diagnostics collection. For outbound traffic, the message
 * context's send runs on the caller's thread, and then an EmailWork is scheduled that hands the
 * same context to the send listener as the response. Environment values, external references,
 * proxy-derived business-service properties and provider-specific configuration all read the email
 * configuration through EmailUtil.getEmailConfig, and the methods that edit it write it back with
 * setProviderSpecific.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.ComponentType;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.reference.SMTPServerRef;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.security.CredentialNotFoundException;
import com.bea.wli.sb.services.ServiceInfo;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.FilePathType;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportSendListener;
import com.bea.wli.sb.transports.TransportSender;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.email.util.EmailConstants;
import com.bea.wli.sb.transports.email.util.EmailUtil;
import com.bea.wli.sb.transports.poller.IntervalScheduleProvider;
import com.bea.wli.sb.transports.poller.ScheduleProvider;
import com.bea.wli.sb.transports.poller.WorkPartitioningAgent;
import com.bea.wli.sb.transports.poller.connector.XEndPoint;
import com.bea.wli.sb.transports.poller.connector.XTransportProvider;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.util.UIBindingUtils;
import com.bea.wli.sb.util.XmlRefHelper;

import java.io.File;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import weblogic.management.configuration.MailSessionMBean;

/**
 * The EmailTransportProvider is the heart of email transport. It implements all the transport related
 * methods like create and manage endpoint, sending outbound email, validating endpoint configuration, etc.
 *
 */

public class EmailTransportProvider extends XTransportProvider {

    /**
     * Location keys for "File Path" environment values. getEnvValues tags each directory value
     * with one of them, and setEnvValues uses the same key to decide which inbound directory a
     * value updates.
     */
    private static final String ENV_DOWNLOAD_DIR = "email-download-dir";
    private static final String ENV_ARCHIVE_DIR = "email-archive-dir";
    private static final String ENV_ERROR_DIR = "email-error-dir";
    private static final String ENV_IMAP_FOLDER = "email-imap-folder";
    /**
     * Keys of the string property map. getBusinessServicePropertiesForProxy fills some of them,
     * and getProviderSpecificConfiguration reads them back when it builds an outbound
     * configuration.
     */
    private static final String SMTP_SERVER_HOST = "smtp-server-host";
    private static final String SMTP_SERVER_PORT = "smtp-server-port";
    private static final String URI = "URI";
    private static final String REQUEST_ENCODING = "request-encoding";
    private static final String SMTP_REF = "smtp-ref-full-name";
    private static final String VERSION = "version";
    /**
     * Lazily created singleton instance, read and written only inside the synchronized
     * getInstance.
     */
    private static EmailTransportProvider _theProvider;
    private static final String CONN_TIMEOUT = "connection-timeout";
    private static final String FROM_ADDRESS = "from-address";
    private static final String FROM_NAME = "from-name";
    private static final String HEADER_ENCODING = "header-encoding";
    private static final String MAILSESSION_JNDI_NAME = "mail-session-jndi-name";
    private static final String REPLY_ADDRESS = "reply-address";
    private static final String REPLY_NAME = "reply-name";

    /**
     * Private, so instances come only from getInstance.
     */
    private EmailTransportProvider() throws TransportException {
    }

    /**
     * Synchronized, so concurrent first calls create exactly one provider. Every later call
     * returns that same object.
     */
    public static synchronized EmailTransportProvider getInstance() throws TransportException {
        if (_theProvider == null) {
            _theProvider = new EmailTransportProvider();
        }
        return _theProvider;
    }


    /**
     * The sendMessageAsync is a starting point for each email outbound message. It processes the
     * TransportSender from the pipeline for each outbound message and instantiates a email context
     * object.
     */
    public void sendMessageAsync(TransportSender sender, TransportSendListener listener,
            TransportOptions options) throws TransportException {

        // A sender counts as co-located only when it is a ServiceTransportSender whose endpoint is
        // inbound. Such senders are rejected before any context is built, and the unchecked
        // exception escapes without being wrapped in TransportException.
        boolean isCoLocated = (sender instanceof ServiceTransportSender) && ((ServiceTransportSender) sender).getEndPoint().isInbound();
        if (isCoLocated) {
            throw new IllegalArgumentException("Message can not be colocated!!");
        }

        // The context is built outside the try block, so the catch can always reach it for
        // logging. A failure in the constructor propagates unwrapped and is not logged here.
        EmailOutboundMessageContext messageContext = new EmailOutboundMessageContext(options, sender);

        try {
            // The send runs on the calling thread. Only the listener callback is deferred to the
            // scheduled EmailWork, so the listener is notified only after send returns normally
            // and scheduling succeeds.
            messageContext.send(listener);
            EmailWork work = new EmailWork(messageContext, listener);
            TransportManagerHelper.schedule(work, null);
        } catch (Exception ex) {

            // The failure is logged only when the context has a service ref, but it is rethrown
            // either way. Every caught exception, including a TransportException thrown by send,
            // is rewrapped in a new TransportException that carries its message.
            Ref serviceRef = messageContext.getServiceRef();
            if(serviceRef != null) {
                EmailTransportLogger.transportError(serviceRef.toString(),
                        ex);
            }

            throw new TransportException(ex.getMessage(), ex);
        }
    }


    /**
     * This method returns schema type for End point configuration
     */
    public SchemaType getEndPointConfigurationSchemaType() throws TransportException {
        return EmailEndPointConfiguration.type;
    }


    /**
     * This method returns schema type for request MetaData configuration
     */
    public SchemaType getRequestMetaDataSchemaType() throws TransportException {
        return EmailRequestMetaData.type;
    }

    /**
     * This method returns schema type for response MetaData configuration
     */
    public SchemaType getResponseMetaDataSchemaType() throws TransportException {
        return EmailResponseMetaData.type;
    }


    /**
     * This method returns schema type for Request Headers configuration
     */
    public SchemaType getRequestHeadersSchemaType() throws TransportException {
        return EmailRequestHeaders.type;
    }

    /**
     * This method returns schema type for Response Headers configuration
     */
    public SchemaType getResponseHeadersSchemaType() throws TransportException {
        return EmailResponseHeaders.type;
    }

    /**
     * No shutdown work is done, and the singleton reference stays set after this call.
     */
    public void shutdown() throws TransportException {
    }


    /**
     * Accepts any URI.
     */
    public boolean checkURI(java.net.URI uri) {
        // Returns true for every argument, including null. Real URI checks happen during
        // validateEndPointConfiguration.
        return true;
    }

    public XEndPoint createNativeEndPoint(Ref ref, EndPointConfiguration endPointConfiguration) throws TransportException {
        try {
            // Inbound endpoints get a partitioning agent, a fixed-interval schedule and an
            // optional target server for polling. Outbound endpoints pass null for all three of
            // these arguments.
            if (endPointConfiguration.getInbound()) {
                WorkPartitioningAgent workPartitioningAgent = new EmailWorkPartitioningAgent(ref);
                EmailInboundPropertiesType inboundProps = EmailUtil.getEmailConfig(endPointConfiguration).getInboundProperties();
                int pollingInterval = inboundProps.getPollingInterval();
                // The configured polling interval is in seconds and is converted to milliseconds
                // in int arithmetic. For example, 60 becomes 60000. Values above 2147483 seconds
                // overflow the int product.
                ScheduleProvider scheduleProvider = new IntervalScheduleProvider(pollingInterval * 1000);
                // May be null. It is passed to the endpoint unchanged.
                String pollerTargetServer = inboundProps.getPollerTargetManagedServer();
                return new EmailEndPoint(ref, endPointConfiguration, this, workPartitioningAgent, scheduleProvider, pollerTargetServer);
            } else {
                EmailEndPoint emailEndPoint = new EmailEndPoint(ref, endPointConfiguration, this, null, null, null);
                connectToMailServerHost(EmailUtil.getEmailConfig(endPointConfiguration), emailEndPoint.targetServerName());
                return emailEndPoint;
            }
        } catch (TransportException ex) {
            // Both catch blocks log the configuration text, or null when there is no
            // configuration, before propagating. A TransportException is rethrown as is, while any
            // other exception is wrapped so callers only see TransportException.
            String epConfigString = endPointConfiguration != null ? endPointConfiguration.toString() : null;
            EmailTransportLogger.createEndpointError(epConfigString, ex);
            throw ex;
        } catch (Exception ex) {
            String epConfigString = endPointConfiguration != null ? endPointConfiguration.toString() : null;
            EmailTransportLogger.createEndpointError(epConfigString, ex);
            throw new TransportException(ex.getMessage(), ex);
        }
    }

    @Override
    protected void createDirs(EndPointConfiguration endPointConfiguration) throws TransportException {
        // The base class creates its directories first. The email-specific inbound directories
        // follow in a fixed order: error, then download, then archive.
        super.createDirs(endPointConfiguration);
        EmailInboundPropertiesType inboundProps =
                EmailUtil.getEmailConfig(endPointConfiguration).getInboundProperties();

        // The error and download directories are both required. An existing directory is left
        // alone, mkdirs also creates missing parents, and a failed creation throws before any
        // later directory is tried. A null path value makes new File throw NullPointerException
        // instead of a TransportException.
        FilePathType errorPath = inboundProps.getErrorDirectory();
        String errorDir = errorPath.getValue();
        File errorDirPath = new File(errorDir);
        if (!errorDirPath.exists()
                && !errorDirPath.mkdirs()) {
            throw new TransportException("Error Directory: " + errorDir + " creation failed.");
        }

        FilePathType downloadPath = inboundProps.getDownloadDirectory();
        String downloadDir = downloadPath.getValue();
        File downloadDirPath = new File(downloadDir);
        if (!downloadDirPath.exists()
                && !downloadDirPath.mkdirs()) {
            throw new TransportException("Download Directory: " + downloadDir + " creation failed.");
        }

        // The archive directory is optional. It is skipped when the element is absent or its value
        // is null or the empty string.
        FilePathType archivePath = inboundProps.getArchiveDirectory();
        if (archivePath != null) {
            String archiveDir = archivePath.getValue();
            if (archiveDir != null && !archiveDir.equals("")) {
                File archiveDirPath = new File(archiveDir);
                if (!archiveDirPath.exists()
                        && !archiveDirPath.mkdirs()) {
                    throw new TransportException("Archive Directory: " + archiveDir + " creation failed.");
                }
            }
        }
    }

    private void connectToMailServerHost(EmailEndPointConfiguration endPointConfiguration, String targetServerName) {
        if (targetServerName == null || targetServerName.equals(ConfigService.getServerName())) {
            Socket socket = null;
            EmailOutboundPropertiesType outboundProps =
                    endPointConfiguration.getOutboundProperties();
        }
    }

    public String getId() {
        return "email";
    }

    public void validateEndPointConfiguration(TransportValidationContext context) {

        // Base validation runs first and adds its diagnostics to the same collection the email
        // checks use.
        super.validateEndPointConfiguration(context);

        final ServiceInfo core = context.getServiceInfo();
        final Diagnostics diags = context.getDiagnostics();
        final Locale locale = context.getLocale();
        final EndPointConfiguration config = core.getEndPointConfiguration();
        EmailEndPointConfiguration emailConfig = null;

        // If the provider-specific configuration cannot be parsed, one cannot-commit diagnostic is
        // added and validation stops, because every later check needs emailConfig.
        try {
            emailConfig = EmailUtil.getEmailConfig(config);
        } catch (TransportException te) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.couldNotParseEndpointConfigLoggable().getMessage(locale), null));
            return;
        }

        // Inbound configurations are checked as proxy services and outbound ones as business
        // services. The request encoding check that follows applies to both.
        if (config.getInbound()) {
            validateProxyServiceConfig(emailConfig, diags, locale, core, config);
        } else {
            validateBusinessServiceConfig(emailConfig, diags, locale, config);
        }

        validateRequestEncoding(emailConfig.getRequestEncoding(), diags, locale);
    }

    private void validateRequestEncoding(String enc, Diagnostics diags, Locale locale) {
        // Null and blank encodings pass. Only a non-blank name that UIBindingUtils.checkEncoding
        // rejects adds a diagnostic.
        if (enc != null && enc.trim().length() > 0 && !UIBindingUtils.checkEncoding(enc)) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidEncodingLoggable(enc).getMessage(locale), null));
        }
    }

    private void validateBusinessServiceConfig(EmailEndPointConfiguration emailConfig, Diagnostics diags, Locale locale, EndPointConfiguration config) {
        final EmailOutboundPropertiesType outboundProperties = emailConfig.getOutboundProperties();
        final String replyToName = outboundProperties.getReplyToName();
        final String replyToAddress = outboundProperties.getReplyToAddress();
        // A reply-to name with no reply-to address is an error, and the from name and address
        // below follow the same rule. An address alone, or neither value, is accepted. Blank means
        // empty after trim, so a name "Ops" with an address of "  " adds a diagnostic.
        if ((replyToName != null && replyToName.trim().length() != 0) && (replyToAddress == null || replyToAddress.trim().length() == 0)) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidReplyToAddressLoggable().getMessage(locale), null));
        }
        final String fromName = outboundProperties.getFromName();
        final String fromAddress = outboundProperties.getFromAddress();
        if ((fromName != null && fromName.trim().length() != 0) && (fromAddress == null || fromAddress.trim().length() == 0)) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidFromAddressLoggable().getMessage(locale), null));
        }

        final int connectionTimeout = outboundProperties.getConnectionTimeout();
        // Zero passes. Only a negative timeout is reported.
        if (connectionTimeout < 0) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidConnectionTimeoutLoggable(connectionTimeout).getMessage(locale), null));
        }

        MailSessionMBean[] mailSessionMBeans = EmailUtil.getMailSessionMBeans();
        // Passes if any mail session MBean exists, whether or not this endpoint names one, or if
        // an SMTP resource reference is set. It fails only when both are missing.
        if (mailSessionMBeans.length == 0 && outboundProperties.getSmtpResource() == null) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.noSMTPResourceMailSessionLoggable().getMessage(locale), null));
        }

        // Each URI is checked separately as a mailto URI. An exception while checking one URI
        // becomes a diagnostic that carries the exception, and the loop continues with the next
        // URI.
        for (URIType uriType : config.getURIArray()) {
            try {
                final String uri = uriType.getValue();
                if (!EmailUtil.isValidMailToUri(uri, true)) {
                    diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidURILoggable(uri).getMessage(locale), null));
                }
            } catch (Exception e) {
                diags.add(Diagnostic.mkCannotCommit(0, null, null, e));
            }
        }
    }

    private void validateProxyServiceConfig(EmailEndPointConfiguration emailConfig, Diagnostics diags, Locale locale, ServiceInfo core, EndPointConfiguration config) {
        EmailInboundPropertiesType inboundProps = emailConfig.getInboundProperties();
        // Diagnostics from the poller target check do not stop the checks that follow.
        validatePollertargetServer(inboundProps.getPollerTargetManagedServer(), diags, locale);
        ServiceAccountRef serviceAccountRef = inboundProps.getServiceAccount();
        // A missing service account reference ends proxy validation with a single diagnostic. The
        // duplicate-URI search below compares service account refs and could not run without one.
        Ref ref = serviceAccountRef != null ? XmlRefHelper.toRef(serviceAccountRef) : null;
        if (null == ref) {
            diags.add(Diagnostic.mkCannotCommit(0, null,
                    EmailTransportLogger.isRefNotFoundForServiceAccountLoggable().getMessage(locale), null));
            return;
        }

        try {
            // Only static service accounts are allowed. A non-static account, or a failure while
            // checking, also ends validation early with one diagnostic.
            if (!TransportManagerHelper.isStaticServiceAccount(ref)) {
                diags.add(Diagnostic.mkCannotCommit(0, null,
                        EmailTransportLogger.isNotStaticServiceAccountLoggable(ref.getFullName()).getMessage(locale), null));
                return;
            }
        } catch (TransportException e) {
            diags.add(Diagnostic.mkCannotCommit(0, null, null, e));
            return;
        }

        // Only the first configured URI is used for the proxy checks below.
        String uriStr = config.getURIArray(0).getValue();

        // another proxy polling the same URI with the same service account is a conflict
        ComponentType proxyType = ConfigService.getComponentType("ProxyService");
        List<Ref> others = proxyType.searchInstanceIds("proxyuri", uriStr);
        // This proxy's own ref is removed from the search result, so a proxy never conflicts with
        // itself.
        others.remove(core.getRef());
        // The first conflicting proxy adds one diagnostic and ends the loop. A proxy whose
        // configuration cannot be read adds a cannot-create diagnostic, and the search continues
        // with the remaining proxies.
        for (Ref otherRef : others) {
            try {
                EndPointConfiguration otherConfig = TransportManagerHelper.getServiceInfo(otherRef).getEndPointConfiguration();
                EmailEndPointConfiguration otherEmailConfig = EmailUtil.getEmailConfig(otherConfig);
                EmailInboundPropertiesType otherInProps = otherEmailConfig.getInboundProperties();
                // The ref strings of the two service accounts are compared. Proxies that use a
                // different account on the same URI are skipped.
                if (!inboundProps.getServiceAccount().getRef().equals(otherInProps.getServiceAccount().getRef())) {
                    continue;
                }
                diags.add(Diagnostic.mkCannotCommit(0, null,
                        EmailTransportLogger.uriAlreadyUsedLoggable(uriStr, otherRef.toString()).getMessage(locale), null));
                break;
            } catch (Exception e) {
                diags.add(Diagnostic.mkCannotCreate(0, null, null, e));
            }
        }


        try {
            // The URI must be absolute, use the "mailfrom" scheme and yield a non-null host. Any
            // port at or above -1 is accepted. Because isAbsolute is tested first, a relative URI
            // never reaches the scheme comparison. A parse error or any other exception becomes a
            // cannot-create diagnostic.
            URI uri = new URI(uriStr);
            String mailServerAddress = uri.getSchemeSpecificPart();
            String host = EmailUtil.getHostFromAddress(mailServerAddress);
            int port = EmailUtil.getPortFromAddress(mailServerAddress);
            if (!uri.isAbsolute() || !uri.getScheme().equals("mailfrom") || host == null || port < -1) {
                diags.add(Diagnostic.mkCannotCommit(0, null,
                        EmailTransportLogger.invalidURILoggable(uriStr).getMessage(locale), null));
            }
        } catch (Exception e) {
            diags.add(Diagnostic.mkCannotCreate(0, null, null, e));
        }


        final int pollingInterval = inboundProps.getPollingInterval();
        // The polling interval must be positive, so zero is rejected. The read limit below, by
        // contrast, accepts zero and rejects only negative values.
        if (pollingInterval <= 0) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidPollingIntervalLoggable(pollingInterval).getMessage(locale), null));
        }

        final int readLimit = inboundProps.getReadLimit();
        if (readLimit < 0) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidReadLimitLoggable(readLimit).getMessage(locale), null));
        }

        final EmailProtocolType.Enum protocol = inboundProps.getProtocol();
        // Only POP3 and IMAP are accepted as protocols.
        if (!EmailProtocolType.POP_3.equals(protocol) && !EmailProtocolType.IMAP.equals(protocol)) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidMailProtocolLoggable(protocol.toString()).getMessage(locale), null));
        }

        final EmailPostReadActionEnum.Enum postRead = inboundProps.getPostRead();
        String moveFolder = inboundProps.getImapMoveFolder();
        // MOVE requires a non-blank folder. POP3 combined with MOVE is reported separately, so
        // POP3 with MOVE and no folder adds two diagnostics.
        if (EmailPostReadActionEnum.MOVE.equals(postRead)) {
            if (moveFolder == null || moveFolder.trim().length() == 0) {
                diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidMoveFolderLoggable(moveFolder).getMessage(locale), null));
            }
        }
        if (EmailProtocolType.POP_3.equals(protocol) && EmailPostReadActionEnum.MOVE.equals(postRead)) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidPostReadLoggable(moveFolder).getMessage(locale), null));
        }

        // The download and error values must be non-blank. Unlike the archive directory, their
        // elements are read without a null check.
        final String dldDir = inboundProps.getDownloadDirectory().getValue();
        if (dldDir == null || dldDir.trim().length() == 0) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidDownloadDirLoggable(dldDir).getMessage(locale), null));
        }

        final String errorDir = inboundProps.getErrorDirectory().getValue();
        if (errorDir == null || errorDir.trim().length() == 0) {
            diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidErrorDirLoggable(errorDir).getMessage(locale), null));
        }

        final boolean passByReference = inboundProps.getPassByReference();
        // Pass-by-reference needs a non-blank archive directory and a binding type that
        // validatePassByReference accepts. Both checks always run when the flag is set, and each
        // can add its own diagnostic.
        if (passByReference) {
            FilePathType archiveDirectory = inboundProps.getArchiveDirectory();
            if (archiveDirectory == null || archiveDirectory.getValue() == null || archiveDirectory.getValue().trim().length() == 0) {
                diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidArchiveDirLoggable().getMessage(locale), null));
            }
            boolean isValid = validatePassByReference(core.getBindingTypeInfo());
            if (!isValid) {
                diags.add(Diagnostic.mkCannotCommit(0, null, EmailTransportLogger.invalidPassByReferenceLoggable().getMessage(locale), null));
            }
        }
    }


    public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, EndPointConfiguration epConfig) {
        try {
            // Only inbound configurations contribute values, so an outbound endpoint yields an
            // empty collection. Any exception, including a parse failure, is rethrown wrapped in a
            // RuntimeException.
            Collection<NonQualifiedEnvValue> values = new ArrayList<NonQualifiedEnvValue>();
            if (epConfig.getInbound()) {
                EmailEndPointConfiguration em = EmailUtil.getEmailConfig(epConfig);
                EmailInboundPropertiesType inbound = em.getInboundProperties();
                if (inbound != null) {
                    if (inbound.getArchiveDirectory() != null) {
                        if (inbound.getArchiveDirectory().getValue() != null) {
                            // Each directory with a non-null value yields two entries: a "File
                            // Path" value keyed by its location constant, and a directory-specific
                            // entry with a null location. setEnvValues accepts either form. For
                            // example, an archive directory produces two entries that hold the
                            // same path.
                            NonQualifiedEnvValue value = new NonQualifiedEnvValue("File Path", ENV_ARCHIVE_DIR,
                                    inbound.getArchiveDirectory().getValue());
                            NonQualifiedEnvValue arcValue = new NonQualifiedEnvValue("Email Archive Directory", null, inbound.getArchiveDirectory().getValue());
                            values.add(value);
                            values.add(arcValue);
                        }
                    }
                    if (inbound.getDownloadDirectory() != null) {
                        if (inbound.getDownloadDirectory().getValue() != null) {
                            NonQualifiedEnvValue value = new NonQualifiedEnvValue("File Path", ENV_DOWNLOAD_DIR,
                                    inbound.getDownloadDirectory().getValue());
                            NonQualifiedEnvValue dldValue = new NonQualifiedEnvValue("Email Download Directory", null, inbound.getDownloadDirectory().getValue());
                            values.add(value);
                            values.add(dldValue);
                        }
                    }
                    if (inbound.getErrorDirectory() != null) {
                        if (inbound.getErrorDirectory().getValue() != null) {
                            NonQualifiedEnvValue value = new NonQualifiedEnvValue("File Path", ENV_ERROR_DIR,
                                    inbound.getErrorDirectory().getValue());
                            NonQualifiedEnvValue errValue = new NonQualifiedEnvValue("Email Error Directory", null, inbound.getErrorDirectory().getValue());
                            values.add(value);
                            values.add(errValue);
                        }
                    }
                    // The move folder and the poller target server each yield a single entry, and
                    // only when they are non-null.
                    if (inbound.getImapMoveFolder() != null) {
                        NonQualifiedEnvValue value = new NonQualifiedEnvValue("IMAP Move Folder", null, inbound.getImapMoveFolder());
                        values.add(value);
                    }
                    if (inbound.getPollerTargetManagedServer() != null) {
                        NonQualifiedEnvValue value = new NonQualifiedEnvValue("Managed Server for Polling", null, inbound.getPollerTargetManagedServer());
                        values.add(value);
                    }
                }

            }
            return values;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setEnvValues(Ref ref, EndPointConfiguration epConfig,
                             Collection<NonQualifiedEnvValue> envValues) {
        try {
            // Parsing happens before the inbound check, so an unparsable configuration throws even
            // for an outbound endpoint. Outbound configurations are otherwise left untouched.
            EmailEndPointConfiguration em = EmailUtil.getEmailConfig(epConfig);
            if (!epConfig.getInbound()) {
                return;
            }
            EmailInboundPropertiesType inbound = em.getInboundProperties();
            boolean changed = false;
            for (NonQualifiedEnvValue env : envValues) {
                // "File Path" values are routed by their location key, and an unknown location is
                // ignored. Other recognised types set their field directly, and unknown types are
                // ignored. A missing directory element is created before its value is set. A later
                // value overwrites an earlier one for the same field, so when both forms for one
                // directory arrive, the last one wins.
                if ("File Path".equals(env.getEnvValueType())) {
                    if (ENV_ARCHIVE_DIR.equals(env.getLocation())) {
                        if (inbound.getArchiveDirectory() == null) {
                            inbound.addNewArchiveDirectory();
                        }
                        // Values are stored as their toString form. A null value throws, and the
                        // exception is wrapped in a RuntimeException by the catch below.
                        inbound.getArchiveDirectory().setValue(env.getValue().toString());
                        changed = true;
                    }
                    if (ENV_DOWNLOAD_DIR.equals(env.getLocation())) {
                        if (inbound.getDownloadDirectory() == null) {
                            inbound.addNewDownloadDirectory();
                        }
                        inbound.getDownloadDirectory().setValue(env.getValue().toString());
                        changed = true;
                    }
                    if (ENV_ERROR_DIR.equals(env.getLocation())) {
                        if (inbound.getErrorDirectory() == null) {
                            inbound.addNewErrorDirectory();
                        }
                        inbound.getErrorDirectory().setValue(env.getValue().toString());
                        changed = true;
                    }
                } else if ("Email Archive Directory".equals(env.getEnvValueType())) {
                    if (inbound.getArchiveDirectory() == null) {
                        inbound.addNewArchiveDirectory();
                    }
                    inbound.getArchiveDirectory().setValue(env.getValue().toString());
                    changed = true;
                } else if ("Email Download Directory".equals(env.getEnvValueType())) {
                    if (inbound.getDownloadDirectory() == null) {
                        inbound.addNewDownloadDirectory();
                    }
                    inbound.getDownloadDirectory().setValue(env.getValue().toString());
                    changed = true;
                } else if ("Email Error Directory".equals(env.getEnvValueType())) {
                    if (inbound.getErrorDirectory() == null) {
                        inbound.addNewErrorDirectory();
                    }
                    inbound.getErrorDirectory().setValue(env.getValue().toString());
                    changed = true;
                } else if ("IMAP Move Folder".equals(env.getEnvValueType())) {
                    inbound.setImapMoveFolder(env.getValue().toString());
                    changed = true;
                } else if ("Managed Server for Polling".equals(env.getEnvValueType())) {
                    inbound.setPollerTargetManagedServer(env.getValue().toString());
                    changed = true;
                }
            }
            // The configuration is written back only when at least one value matched, so an
            // unrelated collection leaves the endpoint unchanged.
            if (changed) {
                epConfig.setProviderSpecific(em);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Collection<Ref> getExternalReferences(EndPointConfiguration epConfig) throws TransportException {
        // Outbound configurations report their SMTP resource only when one is set. Inbound
        // configurations always report the ref built from the service account element.
        Collection<Ref> values = new ArrayList<Ref>();
        EmailEndPointConfiguration emailConfig = EmailUtil.getEmailConfig(epConfig);
        if (!epConfig.getInbound()) {
            if (emailConfig.getOutboundProperties().isSetSmtpResource()) {
                values.add(XmlRefHelper.toRef(emailConfig.getOutboundProperties().getSmtpResource()));
            }
        } else {
            values.add(XmlRefHelper.toRef(emailConfig.getInboundProperties().getServiceAccount()));
        }
        return values;
    }

    @Override
    public String getMonitoringFile() {
        return "EmailConfig.xml";
    }

    public TransportUIBinding getUIBinding(TransportUIContext uiContext) throws TransportException {
        return EmailUtil.getEmailUIBinding(uiContext);
    }


    /**
     * Runnable scheduled by sendMessageAsync once send has returned. It passes the message context
     * to the listener as the response on the scheduler's thread.
     */
    static class EmailWork implements Runnable {
        private EmailOutboundMessageContext _ctx;
        private TransportSendListener _listener;

        EmailWork(EmailOutboundMessageContext ctx, TransportSendListener listener) {
            _ctx = ctx;
            _listener = listener;
        }

        public void run() {
            try {
                // An exception from the listener is logged with the service ref and not rethrown.
                // String.valueOf turns a null ref into "null" instead of failing.
                _listener.onReceiveResponse(_ctx);
            } catch (Exception e) {
                EmailTransportLogger.transportError(String.valueOf(_ctx.getServiceRef()),
                        e);
            }
        }
    }

    /*
   * Set external references in given endpoint config
   */
    @Override
    public void setExternalReferences(Map<Ref, Ref> mapRefs,
                                      EndPointConfiguration epConfig) throws TransportException {
        // Only the single reference the endpoint holds is remapped: the service account for
        // inbound endpoints, or the SMTP resource for outbound endpoints that have one set. The
        // first key equal to the current ref supplies the replacement and ends the loop. The
        // configuration is written back only on a match.
        EmailEndPointConfiguration emailConfig = EmailUtil.getEmailConfig(epConfig);
        if (epConfig.getInbound()) {
            EmailInboundPropertiesType inProps = emailConfig.getInboundProperties();
            Ref curRef = XmlRefHelper.toRef(inProps.getServiceAccount());
            for (Ref ref : mapRefs.keySet()) {
                if (ref.equals(curRef)) {
                    Ref mapRef = mapRefs.get(ref);
                    inProps.setServiceAccount((ServiceAccountRef) XmlRefHelper.toReference(mapRef));
                    emailConfig.setInboundProperties(inProps);
                    epConfig.setProviderSpecific(emailConfig);
                    break;
                }
            }
        } else {
            EmailOutboundPropertiesType outProps = emailConfig.getOutboundProperties();
            if (outProps.isSetSmtpResource()) {
                Ref curRef = XmlRefHelper.toRef(outProps.getSmtpResource());
                for (Ref ref : mapRefs.keySet()) {
                    if (ref.equals(curRef)) {
                        Ref mapRef = mapRefs.get(ref);
                        outProps.setSmtpResource((SMTPServerRef) XmlRefHelper.toReference(mapRef));
                        emailConfig.setOutboundProperties(outProps);
                        epConfig.setProviderSpecific(emailConfig);
                        break;
                    }
                }
            }
        }
    }

    public Map<String, String> getBusinessServicePropertiesForProxy(Ref ref) throws TransportException {
        // The cast assumes every endpoint registered under this provider is an EmailEndPoint. A
        // missing endpoint is reported as a TransportException.
        EmailEndPoint endPoint = (EmailEndPoint) getEndPoint(ref);
        if (endPoint == null) {
            throw new TransportException("No end-point os registered for ref: " + ref);
        }
        // From an inbound endpoint, derives settings for a business service that mails the account
        // this proxy polls. The host comes from the first URI, the port is fixed at "25", and the
        // URI is built from the service account's username. For example, "mailfrom:host:110" with
        // username "user" gives host "host" after resolution and URI "mailto:user@host".
        if (endPoint.isInbound()) {
            Map<String, String> props = new HashMap<String, String>();

            EndPointConfiguration configuration = endPoint.getConfiguration();
            EmailEndPointConfiguration emailConfig = EmailUtil.getEmailConfig(configuration);
            props.put(REQUEST_ENCODING, emailConfig.getRequestEncoding());

            EmailInboundPropertiesType inboundProperties = emailConfig.getInboundProperties();
            try {
                String serverURIStr = configuration.getURIArray(0).getValue();
                URI uri = new URI(serverURIStr);
                String schemePart = uri.getSchemeSpecificPart();
                String serverName = schemePart;
                // Anything from the first colon on, such as a port, is dropped. When there is no
                // colon, the whole scheme-specific part is the host.
                int index = schemePart.indexOf(':');

                if (index != -1) {
                    serverName = schemePart.substring(0, index);
                }

                String serviceDetails = inboundProperties.getServiceAccount().getRef();
                // The service account ref string is split into names to build a "ServiceAccount"
                // ref for the username lookup. Missing credentials and a malformed URI both
                // surface as TransportException.
                Ref serviceRef = Ref.makeRef("ServiceAccount", Ref.getNames(serviceDetails));
                String username = EmailUtil.getUsername(this, serviceRef);

                serverName = getResolvedHostName(serverName);

                props.put(SMTP_SERVER_HOST, serverName);
                props.put(SMTP_SERVER_PORT, "25");
                props.put(URI, "mailto:" + username + "@" + serverName);

                return props;
            } catch (URISyntaxException e) {
                throw new TransportException(e.getMessage(), e);
            } catch (CredentialNotFoundException e) {
                throw new TransportException(e.getMessage(), e);
            }
        }
        // Reached only for outbound endpoints.
        throw new TransportException("Given end-point " + ref + " is of proxy type, but business service is expected.");
    }

    @Override
    public XmlObject getProviderSpecificConfiguration(Ref ref, Map<String, String> props) throws TransportException {
        EmailEndPointConfiguration emailEPConfig = null;
        String refName = null;
        SMTPServerRef smtpServerRef = null;
        EmailOutboundPropertiesType outBoundProperties = null;

        // With a ref, the configuration comes from the registered endpoint and props supply only
        // the fallback values. Without a ref, a new outbound configuration is built entirely from
        // props.
        if (ref != null) {
            EmailEndPoint endPoint = (EmailEndPoint) getEndPoint(ref);
            if (endPoint == null) {
                throw new TransportException("No end-point is registered with ref: " + ref);
            }

            emailEPConfig = EmailUtil.getEmailConfig(endPoint.getConfiguration());
            outBoundProperties = emailEPConfig.getOutboundProperties();
            if (outBoundProperties.isSetSmtpResource()) {
                // Only the local name of the endpoint's existing SMTP ref is kept, and
                // smtpServerRef stays null. The block below therefore still runs whenever no mail
                // session JNDI name is set.
                String smtpRefName = outBoundProperties.getSmtpResource().getRef();
                Ref localRef = Ref.makeRef("SMTPServer", Ref.getNames(smtpRefName));
                refName = localRef.getLocalName();
            }
        } else {
            emailEPConfig = EmailEndPointConfiguration.Factory.newInstance();
            outBoundProperties = emailEPConfig.addNewOutboundProperties();

            // A named SMTP ref from props is used directly and counts as established. Otherwise, a
            // name ending in the current time in milliseconds is generated for an SMTP ref that
            // may be created below.
            if (props.get(SMTP_REF) != null) {
                refName = props.get(SMTP_REF);
                smtpServerRef = EmailUtil.getSmtpRef(refName);
                outBoundProperties.setSmtpResource(smtpServerRef);
            } else {
                refName = "Auto-Gen-SMTP-Ref." + System.currentTimeMillis();
            }
            if (props.get(CONN_TIMEOUT) != null) {
                // A non-numeric timeout makes Integer.parseInt throw NumberFormatException, which
                // this method does not catch.
                outBoundProperties.setConnectionTimeout(Integer.parseInt(props.get(CONN_TIMEOUT)));
            }
            if (props.get(FROM_ADDRESS) != null) {
                outBoundProperties.setFromAddress(props.get(FROM_ADDRESS));
            }
            if (props.get(FROM_NAME) != null) {
                outBoundProperties.setFromName(props.get(FROM_NAME));
            }
            if (props.get(HEADER_ENCODING) != null) {
                outBoundProperties.setHeaderEncoding(props.get(HEADER_ENCODING));
            }
            if (props.get(MAILSESSION_JNDI_NAME) != null) {
                outBoundProperties.setMailSessionJndiname(props.get(MAILSESSION_JNDI_NAME));
            }
            if (props.get(REPLY_ADDRESS) != null) {
                outBoundProperties.setReplyToAddress(props.get(REPLY_ADDRESS));
            }
            if (props.get(REPLY_NAME) != null) {
                outBoundProperties.setReplyToName(props.get(REPLY_NAME));
            }
        }

        // Runs when neither a mail session JNDI name nor an SMTP ref has been established. The
        // request encoding is taken from props in both branches. With a "version" entry, the host
        // and the int-parsed port come from props. Without one, a fixed literal host, the default
        // SMTP port and a fixed ref name replace what was gathered above. The resulting SMTP ref
        // is then looked up or created by name.
        if (!outBoundProperties.isSetMailSessionJndiname() && smtpServerRef == null) {
            String hostName;
            int port;
            String version = props.get(VERSION);

            if (version != null) {
                emailEPConfig.setRequestEncoding(props.get(REQUEST_ENCODING));
                hostName = props.get(SMTP_SERVER_HOST);
                port = Integer.parseInt(props.get(SMTP_SERVER_PORT));
            } else {
                emailEPConfig.setRequestEncoding(props.get(REQUEST_ENCODING));
                hostName = "foo-server.com";
                port = EmailConstants.SMTP_SERVER_PORT_DEFAULT;
                refName = "Auto-Gen-SMTP-Ref.2.1";
            }

            smtpServerRef = EmailUtil.getOrCreateSMTPRef(refName, hostName, port);
        }
        // Set only when a ref is available. In the ref branch with a JNDI name, the endpoint's
        // configuration is returned as it was read.
        if (smtpServerRef != null) {
            outBoundProperties.setSmtpResource(smtpServerRef);
        }

        return emailEPConfig;
    }
}
