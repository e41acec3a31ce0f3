/*
 * Calls the email transport provider's design-time entry points: validation, reading and replacing
 * external references, generating a business service for a proxy, building provider-specific
 * config from property maps, and creating endpoints. Before each test the host is restarted from a
 * cleared state. Tests derive broken configs from the valid PROXY and BIZ XML by string
 * replacement, and compare the resulting diagnostics with messages built from EmailTransportLogger
 * in English. startHost, ref, config and smtpServer are shared with ConfigUpgraderTest. Endpoints
 * created through create are recorded so that tearDown deletes them.
 */
package com.bea.wli.sb.transports.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.EnvValueMetadata;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.management.configuration.ServiceAccountType;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.ServiceInfo;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportValidationContext;
import com.bea.wli.sb.transports.email.util.EmailTransportConfigUpgrader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import weblogic.application.ApplicationLifecycleEvent;
import weblogic.management.configuration.MailSessionMBean;
import weblogic.management.provider.ManagementService;

/** The provider's design-time calls, made as the host makes them after EmailAppListener.preStart. */
public class DesignTimeTest {

    /**
     * Expected and actual messages are both taken in English, so the comparisons do not depend on
     * the machine's default locale.
     */
    static final Locale EN = Locale.ENGLISH;
    /**
     * The replacements below assume this proxy text holds mailfrom:localhost:3110, Accounts/inbox,
     * imap with move folder Processed, interval 60, read limit 0 and directories under
     * /data/mail/. Without those strings a replacement would change nothing.
     */
    static final String PROXY = EnvValuesTest.PROXY_CONFIG;
    /**
     * A valid outbound config: two recipients, SMTP resource System/SMTP Servers/main, connection
     * timeout 10, and both from and reply-to addresses and names. The tests replace or remove
     * these parts one at a time.
     */
    static final String BIZ =
        "<tran:endpoint-config xmlns:tran='http://www.bea.com/wli/sb/transports'"
        + " xmlns:email='http://www.bea.com/wli/sb/transports/email'"
        + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'>"
        + "<tran:provider-id>email</tran:provider-id><tran:inbound>false</tran:inbound>"
        + "<tran:URI><tran:value>mailto:a@x.org,b@y.org</tran:value></tran:URI>"
        + "<tran:provider-specific xsi:type='email:EmailEndPointConfiguration'><email:outbound-properties>"
        + "<email:smtp-resource ref='System/SMTP Servers/main'/><email:connection-timeout>10</email:connection-timeout>"
        + "<email:from-address>me@x.org</email:from-address><email:from-name>Me</email:from-name>"
        + "<email:reply-to-address>r@x.org</email:reply-to-address><email:reply-to-name>R</email:reply-to-name>"
        + "</email:outbound-properties></tran:provider-specific></tran:endpoint-config>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    EmailTransportProvider provider;
    /**
     * Refs of endpoints created in a test, for tearDown to delete.
     */
    final List<Ref> endPoints = new ArrayList<Ref>();

    /** The host started afresh: the plug-in's listener run, one static service account. */
    static EmailTransportProvider startHost() throws Exception {
        // Clearing comes first, so that resources, providers and mail sessions from an earlier
        // test cannot affect the listener run that follows.
        ConfigService.clear();
        TransportManagerHelper.getTransportManager().clear();
        ManagementService.getRuntimeAccess(null).getDomain().removeMailSessions();
        // preStartRegistersProviderUpgraderAndEnvValueDescriptors checks what this call registers:
        // the provider, one upgrader and four env value kinds.
        new EmailAppListener().preStart(new ApplicationLifecycleEvent());
        // The account's username "orders" is what later shows up as the generated recipient
        // mailto:orders@localhost.
        ConfigService.getComponentType("ServiceAccount").create(ref("ServiceAccount", "Accounts/inbox"),
            new UsernamePassword("orders", "pw".toCharArray()));
        return (EmailTransportProvider) TransportManagerHelper.getTransportManager().getProvider("email");
    }

    static Ref ref(String type, String fullName) {
        // Splits the slash-separated full name into its path parts, e.g. "System/SMTP
        // Servers/main" becomes a ref named by its folders and its local name.
        return Ref.makeRef(type, Ref.getNames(fullName));
    }

    static EndPointConfiguration config(String xml) throws Exception {
        // Removing the tran:endpoint-config document element leaves its children as the content of
        // the EndPointConfiguration; that element only carries the namespaces.
        return EndPointConfiguration.Factory.parse(xml, new XmlOptions().setLoadReplaceDocumentElement(null));
    }

    /**
     * Creates an SMTP server with host and port only and no credentials. The provider matches on
     * host and port when looking for a server to reuse.
     */
    static void smtpServer(String fullName, String host, int port) throws Exception {
        SmtpServerEntry e = SmtpServerEntry.Factory.newInstance();
        e.setServerURL(host);
        e.setPortNumber(port);
        ConfigService.getComponentType("SMTPServer").create(ref("SMTPServer", fullName), e);
    }

    /**
     * The same string serves as both arguments of the MailSessionMBean, with empty properties;
     * only the JNDI name matters to the tests.
     */
    static void mailSession(String jndiName) {
        ManagementService.getRuntimeAccess(null).getDomain().addMailSession(
            new MailSessionMBean(jndiName, jndiName, new Properties()));
    }

    @Before
    public void setUp() throws Exception {
        provider = startHost();
    }

    @After
    public void tearDown() {
        // Deletes the endpoints this test created. Mail sessions are removed too, so a session
        // added by one test cannot satisfy another test's validation.
        for (Ref r : endPoints) {
            provider.deleteEndPoint(r);
        }
        ManagementService.getRuntimeAccess(null).getDomain().removeMailSessions();
    }

    private TransportEndPoint create(String service, String xml) throws Exception {
        // The service type follows the inbound flag, so one helper serves both proxies and
        // business services.
        Ref r = ref(xml.contains(">true</tran:inbound>") ? "ProxyService" : "BusinessService", service);
        // The ref is recorded before createEndPoint runs, so even an endpoint whose creation fails
        // partway is still deleted in tearDown.
        endPoints.add(r);
        // Directories under /data/mail/ are moved into this test's temporary folder.
        return provider.createEndPoint(r, config(xml.replace("/data/mail/", tmp.getRoot() + "/")));
    }

    private List<String> validate(String xml, BindingTypeInfo.BindingTypeEnum binding) throws Exception {
        EndPointConfiguration c = config(xml);
        // Every config is validated as the service p/this, so the duplicate-URI test can tell it
        // apart from p/other.
        Ref r = ref(c.getInbound() ? "ProxyService" : "BusinessService", "p/this");
        Diagnostics diags = new Diagnostics();
        provider.validateEndPointConfiguration(new TransportValidationContext(
            new ServiceInfo(r, c, new BindingTypeInfo(binding, null)), diags, EN));
        List<String> messages = new ArrayList<String>();
        for (Diagnostic d : diags.getDiagnostics()) {
            messages.add(d.getMessage());
        }
        return messages;
    }

    private void assertOneDiagnostic(String expected, String xml) throws Exception {
        // Expects exactly one diagnostic, in English, with the given message, under MIXED binding;
        // the XML is used as the failure text.
        assertEquals(xml, Collections.singletonList(expected), validate(xml, BindingTypeInfo.BindingTypeEnum.MIXED));
    }

    @Test
    public void preStartRegistersProviderUpgraderAndEnvValueDescriptors() throws Exception {
        assertSame(EmailTransportProvider.getInstance(), provider);
        assertEquals(1, ConfigService.getConfigUpgraders().size());
        assertTrue(ConfigService.getConfigUpgraders().get(0) instanceof EmailTransportConfigUpgrader);
        Map<String, String> found = new HashMap<String, String>();
        for (EnvValueMetadata m : ConfigService.getEnvValueMetadata()) {
            found.put(m.getEnvValueType(), m.getDisplayName(EN) + "|" + m.getDescription(EN));
        }
        Map<String, String> expected = new HashMap<String, String>();
        // Each pair is the env value type's name and the stem of its text keys, e.g. "IMAP Move
        // Folder" goes with EMAIL_IMAP_FOLDER_NAME and EMAIL_IMAP_FOLDER_DESC.
        String[][] kinds = {{"IMAP Move Folder", "IMAP_FOLDER"}, {"Email Archive Directory", "ARCHIVE_DIR"},
            {"Email Download Directory", "DOWNLOAD_DIR"}, {"Email Error Directory", "ERROR_DIR"}};
        for (String[] k : kinds) {
            expected.put(k[0], EmailTransportText.valueOf("EMAIL_" + k[1] + "_NAME").get(EN) + "|"
                + EmailTransportText.valueOf("EMAIL_" + k[1] + "_DESC").get(EN));
        }
        // Comparing whole maps also fails if preStart registers a fifth kind or leaves one out.
        assertEquals(expected, found);
    }

    @Test
    public void validProxyAndBusinessServiceGiveNoDiagnostic() throws Exception {
        assertEquals(Collections.emptyList(), validate(PROXY, BindingTypeInfo.BindingTypeEnum.MIXED));
        assertEquals(Collections.emptyList(), validate(BIZ, BindingTypeInfo.BindingTypeEnum.MIXED));
    }

    @Test
    public void eachBrokenProxyRuleGivesOneDiagnostic() throws Exception {
        // A pass-through account is not static; the proxy must name a static one.
        ConfigService.getComponentType("ServiceAccount").create(ref("ServiceAccount", "Accounts/pass"),
            ServiceAccountType.PASS_THROUGH);
        // Every ">false<" in PROXY becomes ">true<". This variant serves as pass by reference
        // turned on, and it is still valid under MIXED binding.
        String pbr = PROXY.replace(">false<", ">true<");
        assertOneDiagnostic(EmailTransportLogger.isRefNotFoundForServiceAccountLoggable().getMessage(EN),
            PROXY.replace("<email:service-account ref='Accounts/inbox'/>", ""));
        assertOneDiagnostic(EmailTransportLogger.isNotStaticServiceAccountLoggable("Accounts/pass").getMessage(EN),
            PROXY.replace("Accounts/inbox", "Accounts/pass"));
        // A wrong scheme ("pop:") and no scheme at all are both refused, with the given URI echoed
        // in the message.
        for (String uri : new String[] {"pop:localhost:3110", "localhost"}) {
            assertOneDiagnostic(EmailTransportLogger.invalidURILoggable(uri).getMessage(EN), PROXY.replace("mailfrom:localhost:3110", uri));
        }
        // A port that is not a number gives exactly one diagnostic; its text is not checked.
        assertEquals(1, validate(PROXY.replace(":3110", ":abc"), BindingTypeInfo.BindingTypeEnum.MIXED).size());
        // An interval of 0 is refused, while a read limit of 0 is accepted, since the unchanged
        // PROXY validates clean; only a negative read limit such as -1 is refused.
        assertOneDiagnostic(EmailTransportLogger.invalidPollingIntervalLoggable(0).getMessage(EN), PROXY.replace(">60<", ">0<"));
        assertOneDiagnostic(EmailTransportLogger.invalidReadLimitLoggable(-1).getMessage(EN), PROXY.replace(">0</email:read", ">-1</email:read"));
        // IMAP with the move folder removed is refused, with null as the folder. Switching to pop3
        // while the move folder Processed remains is refused as a post-read action.
        assertOneDiagnostic(EmailTransportLogger.invalidMoveFolderLoggable(null).getMessage(EN),
            PROXY.replace("<email:imap-move-folder>Processed</email:imap-move-folder>", ""));
        assertOneDiagnostic(EmailTransportLogger.invalidPostReadLoggable("Processed").getMessage(EN), PROXY.replace(">imap<", ">pop3<"));
        // An empty download directory and a blank error directory are both refused, each echoed
        // exactly as given, so a path of whitespace counts as invalid.
        assertOneDiagnostic(EmailTransportLogger.invalidDownloadDirLoggable("").getMessage(EN), PROXY.replace("/data/mail/download", ""));
        assertOneDiagnostic(EmailTransportLogger.invalidErrorDirLoggable(" ").getMessage(EN), PROXY.replace("/data/mail/error", " "));
        assertEquals(Collections.emptyList(), validate(pbr, BindingTypeInfo.BindingTypeEnum.MIXED));
        // The archive directory is required only when pass by reference is on; the same removal in
        // PROXY alone is not tested.
        assertOneDiagnostic(EmailTransportLogger.invalidArchiveDirLoggable().getMessage(EN), pbr.replace("/data/mail/archive", ""));
        // Pass by reference is refused under SOAP binding even though the same config passes under
        // MIXED.
        assertEquals(Collections.singletonList(EmailTransportLogger.invalidPassByReferenceLoggable().getMessage(EN)),
            validate(pbr, BindingTypeInfo.BindingTypeEnum.SOAP));
        assertOneDiagnostic(EmailTransportLogger.invalidEncodingLoggable("no-such").getMessage(EN),
            PROXY.replace("</tran:provider-specific>", "<email:request-encoding>no-such</email:request-encoding></tran:provider-specific>"));
    }

    @Test
    public void mailfromUriPolledByAnotherProxyWithTheSameAccountIsRefused() throws Exception {
        Ref other = ref("ProxyService", "p/other");
        // Stores a second proxy with the identical config under p/other, so its URI and account
        // are already in use when p/this is validated.
        ConfigService.getComponentType("ProxyService").create(other, new ServiceInfo(other, config(PROXY), null));
        assertOneDiagnostic(EmailTransportLogger.uriAlreadyUsedLoggable("mailfrom:localhost:3110", other.toString()).getMessage(EN), PROXY);
        ConfigService.getComponentType("ServiceAccount").create(ref("ServiceAccount", "Accounts/second"),
            new UsernamePassword("second", "pw".toCharArray()));
        // The same URI with a different service account passes, so the clash is on the pair of URI
        // and account, not on the URI alone.
        assertEquals(Collections.emptyList(), validate(PROXY.replace("Accounts/inbox", "Accounts/second"), BindingTypeInfo.BindingTypeEnum.MIXED));
    }

    @Test
    public void eachBrokenBusinessServiceRuleGivesOneDiagnostic() throws Exception {
        // The reply-to name R stays while its address is removed, and that alone gives the
        // diagnostic.
        assertOneDiagnostic(EmailTransportLogger.invalidReplyToAddressLoggable().getMessage(EN),
            BIZ.replace("<email:reply-to-address>r@x.org</email:reply-to-address>", ""));
        assertOneDiagnostic(EmailTransportLogger.invalidFromAddressLoggable().getMessage(EN),
            BIZ.replace("<email:from-address>me@x.org</email:from-address>", ""));
        assertOneDiagnostic(EmailTransportLogger.invalidConnectionTimeoutLoggable(-5).getMessage(EN), BIZ.replace(">10<", ">-5<"));
        // "b@" lacks a domain; the whole URI value is echoed in the message, not just the bad
        // address.
        assertOneDiagnostic(EmailTransportLogger.invalidURILoggable("mailto:a@x.org,b@").getMessage(EN), BIZ.replace("b@y.org", "b@"));
        assertOneDiagnostic(EmailTransportLogger.invalidEncodingLoggable("no-such").getMessage(EN),
            BIZ.replace("</tran:provider-specific>", "<email:request-encoding>no-such</email:request-encoding></tran:provider-specific>"));
        String noSmtp = BIZ.replace("<email:smtp-resource ref='System/SMTP Servers/main'/>", "");
        // With neither an SMTP resource nor a mail session in the domain, the business service has
        // nothing to send through.
        assertOneDiagnostic(EmailTransportLogger.noSMTPResourceMailSessionLoggable().getMessage(EN), noSmtp);
        mailSession("mail/out");
        // Adding a domain mail session is enough for the same config to pass.
        assertEquals(Collections.emptyList(), validate(noSmtp, BindingTypeInfo.BindingTypeEnum.MIXED));
    }

    @Test
    public void referencesAreReadAndReplacedThroughTheMap() throws Exception {
        EndPointConfiguration proxy = config(PROXY);
        EndPointConfiguration biz = config(BIZ);
        // A proxy's one reference is its service account, and a business service's is its SMTP
        // server.
        assertEquals(Arrays.asList(ref("ServiceAccount", "Accounts/inbox")), provider.getExternalReferences(proxy));
        assertEquals(Arrays.asList(ref("SMTPServer", "System/SMTP Servers/main")), provider.getExternalReferences(biz));
        Map<Ref, Ref> map = new HashMap<Ref, Ref>();
        map.put(ref("ServiceAccount", "Accounts/inbox"), ref("ServiceAccount", "Moved/inbox"));
        map.put(ref("SMTPServer", "System/SMTP Servers/main"), ref("SMTPServer", "System/SMTP Servers/backup"));
        provider.setExternalReferences(map, proxy);
        provider.setExternalReferences(map, biz);
        assertEquals(Arrays.asList(ref("ServiceAccount", "Moved/inbox")), provider.getExternalReferences(proxy));
        assertEquals(Arrays.asList(ref("SMTPServer", "System/SMTP Servers/backup")), provider.getExternalReferences(biz));
        // Moved/inbox is not a key in the map, so a second replacement leaves the already-moved
        // reference as it is.
        provider.setExternalReferences(map, proxy);
        assertEquals(Arrays.asList(ref("ServiceAccount", "Moved/inbox")), provider.getExternalReferences(proxy));
        EndPointConfiguration session = config(BIZ.replace("<email:smtp-resource ref='System/SMTP Servers/main'/>", ""));
        // A business service that sends through a mail session, with no SMTP resource, has no
        // external references at all.
        assertEquals(Collections.emptyList(), provider.getExternalReferences(session));
    }

    @Test
    public void businessServiceGeneratedForAProxySendsToItsAccountThroughAnSmtpServer() throws Exception {
        create("p/in", PROXY);
        Map<String, String> props = provider.getBusinessServicePropertiesForProxy(ref("ProxyService", "p/in"));
        // The host, port and URI are expected to be localhost, 25 and mailto:orders@localhost,
        // where orders is the username of Accounts/inbox.
        assertEquals("localhost", props.get("smtp-server-host"));
        assertEquals("25", props.get("smtp-server-port"));
        assertEquals("mailto:orders@localhost", props.get("URI"));
        EndPointConfiguration generated = provider.generateBusinessServiceConfiguration(ref("ProxyService", "p/in"));
        assertEquals("mailto:orders@localhost", generated.getURIArray(0).getValue());
        String smtp = ((EmailEndPointConfiguration) generated.getProviderSpecific()).getOutboundProperties().getSmtpResource().getRef();
        SmtpServerEntry entry = (SmtpServerEntry) ConfigService.getComponentType("SMTPServer").getValue(Ref.makeRef("SMTPServer", Ref.getNames(smtp)), true);
        // The generated SMTP server is placed in System/SMTP Servers.
        assertEquals("System/SMTP Servers", Ref.getParentNamePart(smtp));
        assertEquals("localhost:25", entry.getServerURL() + ":" + entry.getPortNumber());
        // A second generation reuses the server made by the first, so the count stays at 1.
        EndPointConfiguration again = provider.generateBusinessServiceConfiguration(ref("ProxyService", "p/in"));
        assertEquals(smtp, ((EmailEndPointConfiguration) again.getProviderSpecific()).getOutboundProperties().getSmtpResource().getRef());
        assertEquals(1, ConfigService.getComponentType("SMTPServer").getInstanceIds().size());
    }

    @Test
    public void providerSpecificConfigurationFromPropertiesOrFromABusinessEndPoint() throws Exception {
        smtpServer("System/SMTP Servers/main", "localhost", 25);
        smtpServer("System/SMTP Servers/other", "mail.x.org", 2525);
        Map<String, String> props = new HashMap<String, String>();
        props.put("version", "1.0");
        props.put("smtp-server-host", "mail.x.org");
        props.put("smtp-server-port", "2525");
        props.put("from-address", "me@x.org");
        // No existing endpoint is passed, so the config is built from the properties alone; host
        // and port mail.x.org:2525 match the server "other".
        EmailEndPointConfiguration made = (EmailEndPointConfiguration) provider.getProviderSpecificConfiguration(null, props);
        assertEquals("System/SMTP Servers/other", made.getOutboundProperties().getSmtpResource().getRef());
        assertEquals("me@x.org", made.getOutboundProperties().getFromAddress());
        // Port 26 matches no server, so a new one is created with that port.
        props.put("smtp-server-port", "26");
        made = (EmailEndPointConfiguration) provider.getProviderSpecificConfiguration(null, props);
        Ref created = ref("SMTPServer", made.getOutboundProperties().getSmtpResource().getRef());
        assertEquals(26, ((SmtpServerEntry) ConfigService.getComponentType("SMTPServer").getValue(created, true)).getPortNumber());
        Map<String, String> named = new HashMap<String, String>();
        // Naming a server directly through smtp-ref-full-name selects it without matching host and
        // port.
        named.put("smtp-ref-full-name", "System/SMTP Servers/main");
        made = (EmailEndPointConfiguration) provider.getProviderSpecificConfiguration(null, named);
        assertEquals("System/SMTP Servers/main", made.getOutboundProperties().getSmtpResource().getRef());
        smtpServer("Shared/relay", "relay.x.org", 25);
        named.put("smtp-ref-full-name", "Shared/relay");
        // A named server outside System/SMTP Servers is refused with an IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> provider.getProviderSpecificConfiguration(null, named));
        Map<String, String> session = Collections.singletonMap("mail-session-jndi-name", "mail/out");
        made = (EmailEndPointConfiguration) provider.getProviderSpecificConfiguration(null, session);
        assertEquals("mail/out", made.getOutboundProperties().getMailSessionJndiname());
        // A mail session JNDI name is set in place of an SMTP resource, not alongside it.
        assertTrue(!made.getOutboundProperties().isSetSmtpResource());
        // Four servers: main, other, relay, and the one created for port 26; neither the named
        // lookups nor the mail session created another.
        assertEquals(4, ConfigService.getComponentType("SMTPServer").getInstanceIds().size());
        create("b/out", BIZ.replace("/main'", "/other'"));
        props.put("smtp-server-host", "localhost");
        props.put("smtp-server-port", "25");
        // When an existing business endpoint is passed, localhost:25 selects main instead of the
        // endpoint's own "other", and the reply-to name R is kept from that endpoint.
        made = (EmailEndPointConfiguration) provider.getProviderSpecificConfiguration(ref("BusinessService", "b/out"), props);
        assertEquals("System/SMTP Servers/main", made.getOutboundProperties().getSmtpResource().getRef());
        assertEquals("R", made.getOutboundProperties().getReplyToName());
    }

    @Test
    public void endPointRequestMetaDataAndMessagePattern() throws Exception {
        // The server that BIZ refers to is created before the business endpoint b/out is made from
        // BIZ.
        smtpServer("System/SMTP Servers/main", "localhost", 25);
        TransportEndPoint in = create("p/in", PROXY);
        TransportEndPoint out = create("b/out", BIZ);
        String encoded = "</tran:provider-specific>";
        String utf16 = "<email:request-encoding>utf-16</email:request-encoding>" + encoded;
        // With no encoding set, the proxy reports iso-8859-1 while the business service reports
        // none.
        assertEquals("iso-8859-1", in.createRequestMetaData().getCharacterEncoding());
        assertNull(out.createRequestMetaData().getCharacterEncoding());
        // An explicit request-encoding is reported by both kinds of endpoint.
        assertEquals("utf-16", create("p/in16", PROXY.replace(encoded, utf16)).createRequestMetaData().getCharacterEncoding());
        assertEquals("utf-16", create("b/out16", BIZ.replace(encoded, utf16)).createRequestMetaData().getCharacterEncoding());
        assertEquals(TransportEndPoint.MessagePatternEnum.ONE_WAY, in.getMessagePattern());
        String xml = "<tran:metadata xmlns:tran='http://www.bea.com/wli/sb/transports' xmlns:email='http://www.bea.com/wli/sb/transports/email'"
            + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'><tran:headers xsi:type='email:EmailRequestHeaders'>"
            + "<email:To>t@x.org</email:To><email:Subject>Hi</email:Subject></tran:headers>"
            + "<tran:character-encoding>utf-8</tran:character-encoding></tran:metadata>";
        // Builds metadata from XML whose headers are typed as email request headers and that sets
        // its own character encoding.
        RequestMetaData md = out.createRequestMetaData(XmlObject.Factory.parse(xml));
        assertEquals("utf-8", md.getCharacterEncoding());
        assertEquals("Hi", ((EmailRequestMetaDataPojo) md).getHeaders().getSubject());
        // Turning the metadata back into XML keeps the To header.
        assertEquals("t@x.org", ((EmailRequestHeaders) ((EmailRequestMetaDataPojo) md).toXML().getHeaders()).getTo());
        // Null XML gives null metadata rather than a default.
        assertNull(out.createRequestMetaData(null));
    }
}
