/*
 * Drives the email provider's outbound side against a GreenMail SMTP server on a dynamic loopback
 * port. Each test points the endpoint at that server, through an SMTP server resource made by
 * smtpServer or a mail session added to the domain. It builds the outbound configuration with
 * config and sends through send, which does the host's part: create the endpoint and its request
 * metadata, then call sendMessageAsync with callbacks::add. Assertions read GreenMail's received
 * messages and per-recipient inboxes. tearDown deletes both endpoint refs and clears the config
 * service, the transport manager and the domain's mail sessions, so each test starts empty.
 */
package com.bea.wli.sb.transports.email;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.sources.StreamSource;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.email.util.EmailUtil;
import com.bea.wli.sb.transports.poller.connector.OutboundMessageContext;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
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

/** Outbound: a business service sends its payload as mail over SMTP to GreenMail on loopback. */
public class OutboundSendTest {

    /**
     * Namespace declarations shared by the configuration and request-metadata XML built below.
     */
    private static final String NS = "xmlns:tran='http://www.bea.com/wli/sb/transports'"
        + " xmlns:email='http://www.bea.com/wli/sb/transports/email'"
        + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";
    private static final Ref SERVICE = Ref.makeRef("BusinessService", Ref.getNames("test/mailer"));
    private static final Ref PROXY = Ref.makeRef("ProxyService", Ref.getNames("test/inbox"));

    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();
    private final GreenMail mail = new GreenMail(new ServerSetup[] {ServerSetupTest.SMTP.dynamicPort()});
    /**
     * Receives the outbound context of each completed send. Tests poll it with a timeout, or check
     * that it stays empty.
     */
    private final BlockingQueue<OutboundMessageContext> callbacks = new LinkedBlockingQueue<>();
    private TransportProvider provider;

    @Before
    public void setUp() {
        mail.start();
        // Credentials that smtp/greenmail presents; smtp/wrong-password uses the same user with
        // another password.
        mail.setUser("sender@localhost", "sender", "secret");
        new EmailAppListener().preStart(new ApplicationLifecycleEvent());
        provider = TransportManagerHelper.getTransportManager().getProvider("email");
    }

    @After
    public void tearDown() {
        mail.stop();
        provider.deleteEndPoint(SERVICE);
        provider.deleteEndPoint(PROXY);
        ConfigService.clear();
        TransportManagerHelper.getTransportManager().clear();
        // Removes the mail session added by the JNDI test so later tests do not find it.
        ManagementService.getRuntimeAccess(null).getDomain().removeMailSessions();
    }

    @Test
    public void businessServiceSendsThroughSmtpResourceWithAuthentication() throws Exception {
        // Authenticated send. The metadata's To, Cc and Bcc choose the recipients instead of the
        // URI address. Its Content-Type charset UTF-8, not the ISO-8859-1 request encoding,
        // decodes the payload, since the Greek text has no ISO-8859-1 form.
        smtpServer("smtp/greenmail", mail.getSmtp().getPort(), "sender", "secret");
        send(config("mailto:nobody@localhost", "<email:smtp-resource ref='smtp/greenmail'/>"
                + "<email:from-address>sender@localhost</email:from-address><email:from-name>Zoë Sender</email:from-name>"
                + "<email:reply-to-address>replies@localhost</email:reply-to-address>"
                + "<email:reply-to-name>Réponses</email:reply-to-name>", "ISO-8859-1"),
            headers("<email:To>alice@localhost</email:To><email:Cc>carol@localhost</email:Cc>"
                + "<email:Bcc>dave@localhost</email:Bcc><email:Subject>Grüße Ελληνικά</email:Subject>"
                + "<email:Content-Type>text/plain; charset=UTF-8</email:Content-Type>"),
            "Grüße, Ελληνικά".getBytes(UTF_8));

        // The callback carries the endpoint's URI even though the mail went to the header
        // addresses.
        assertEquals("mailto:nobody@localhost", callbacks.poll(5, TimeUnit.SECONDS).getURI().toString());
        // Three deliveries: one each for To, Cc and Bcc.
        assertTrue(mail.waitForIncomingEmail(5000, 3));
        for (String user : new String[] {"alice", "carol", "dave"}) {
            assertEquals(user, 1, inbox(user + "@localhost"));
        }
        // No user exists for the URI address, so nothing was delivered there.
        assertNull(mail.getUserManager().getUserByEmail("nobody@localhost"));
        MimeMessage received = mail.getReceivedMessages()[0];
        assertEquals("Grüße Ελληνικά", received.getSubject());
        assertEquals("alice@localhost", received.getHeader("To", ","));
        assertEquals("carol@localhost", received.getHeader("Cc", ","));
        // Bcc is delivered but left out of the headers.
        assertNull(received.getHeader("Bcc"));
        // From and Reply-To carry the configured display names, decoded back to Unicode.
        assertEquals("\"Zoë Sender\" <sender@localhost>", ((InternetAddress) received.getFrom()[0]).toUnicodeString());
        assertEquals("\"Réponses\" <replies@localhost>", ((InternetAddress) received.getReplyTo()[0]).toUnicodeString());
        assertEquals("Grüße, Ελληνικά", received.getContent());
    }

    @Test
    public void mailSessionFromJndiSendsTextInRequestEncodingToTheUriAddresses() throws Exception {
        // A mail session aimed at the GreenMail port, registered under the JNDI name the
        // configuration refers to.
        Properties props = new Properties();
        props.setProperty("mail.smtp.host", "127.0.0.1");
        props.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
        ManagementService.getRuntimeAccess(null).getDomain()
            .addMailSession(new MailSessionMBean("greenmail", "mail/greenmail", props));
        // No metadata: recipients come from the comma-separated URI, and the ISO-8859-1 bytes are
        // read in the configured request encoding.
        send(config("mailto:alice@localhost,bob@localhost", "<email:from-address>sender@localhost</email:from-address>"
                + "<email:mail-session-jndiname>mail/greenmail</email:mail-session-jndiname>", "ISO-8859-1"),
            null, "Café crème, à bientôt".getBytes(ISO_8859_1));

        assertTrue(mail.waitForIncomingEmail(5000, 2));
        assertEquals(1, inbox("alice@localhost"));
        assertEquals(1, inbox("bob@localhost"));
        MimeMessage received = mail.getReceivedMessages()[0];
        // Both URI addresses end up in one To header.
        assertEquals("alice@localhost, bob@localhost", received.getHeader("To", ","));
        assertEquals("Café crème, à bientôt", received.getContent());
    }

    @Test
    public void sendWithoutRequestMetaDataUsesTheConfiguredEncoding() throws Exception {
        smtpServer("smtp/open", mail.getSmtp().getPort(), null, null);
        // Sends straight through EmailUtil with null request metadata. The content type is then
        // built from the request encoding, giving text/plain;charset=UTF-8.
        EmailUtil.send(null, config("mailto:alice@localhost", "<email:smtp-resource ref='smtp/open'/>", "UTF-8"),
            new StreamSource(new ByteArrayInputStream("Grüße".getBytes(UTF_8))), new URI("mailto:alice@localhost"));

        assertTrue(mail.waitForIncomingEmail(5000, 1));
        MimeMessage received = mail.getReceivedMessages()[0];
        assertEquals("text/plain;charset=UTF-8", received.getContentType());
        assertEquals("Grüße", received.getContent());
    }

    @Test
    public void multipartPayloadIsSentWithTheBoundaryOfItsContentType() throws Exception {
        smtpServer("smtp/open", mail.getSmtp().getPort(), null, null);
        // The boundary XyZ in the metadata Content-Type matches the body, so the received mail
        // parses into two parts.
        String body = "--XyZ\r\nContent-Type: text/plain\r\n\r\nfirst\r\n"
            + "--XyZ\r\nContent-Type: text/plain\r\n\r\nsecond\r\n--XyZ--\r\n";
        send(config("mailto:alice@localhost", "<email:smtp-resource ref='smtp/open'/>", "UTF-8"),
            headers("<email:Content-Type>multipart/mixed; boundary=XyZ</email:Content-Type>"), body.getBytes(UTF_8));

        assertTrue(mail.waitForIncomingEmail(5000, 1));
        MimeMultipart parts = (MimeMultipart) mail.getReceivedMessages()[0].getContent();
        assertEquals(2, parts.getCount());
        assertEquals("second", parts.getBodyPart(1).getContent());
    }

    @Test
    public void failedSendsThrowAndSendNothing() throws Exception {
        int port = mail.getSmtp().getPort();
        int deadPort;
        // The socket takes a free loopback port and closes at once, so later connections to that
        // port should be refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            deadPort = socket.getLocalPort();
        }
        smtpServer("smtp/open", port, null, null);
        smtpServer("smtp/wrong-password", port, "sender", "wrong");
        smtpServer("smtp/dead", deadPort, null, null);
        List<LogRecord> logged = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger.getLogger(EmailTransportLogger.LOGGER_NAME).addHandler(handler);
        try {
            // The open server works in other tests; a reply-to name with no reply-to address is
            // what makes this send fail.
            assertThrows(TransportException.class, () -> send(config("mailto:alice@localhost",
                "<email:smtp-resource ref='smtp/open'/><email:reply-to-name>Réponses</email:reply-to-name>", "UTF-8"),
                null, new byte[] {'x'}));
            // A wrong password yields a failure whose message contains the SMTP reply code 535.
            assertTrue(assertThrows(TransportException.class, () -> send(config("mailto:alice@localhost",
                "<email:smtp-resource ref='smtp/wrong-password'/>", "UTF-8"), null, new byte[] {'x'}))
                .getMessage().contains("535"));
            // Cleared so only the dead-server send's records count. One of them must name the
            // service ref and carry the TransportException.
            logged.clear();
            assertThrows(TransportException.class, () -> send(config("mailto:alice@localhost",
                "<email:smtp-resource ref='smtp/dead'/>", "UTF-8"), null, new byte[] {'x'}));
            assertTrue(logged.stream().anyMatch(r -> r.getMessage().contains(SERVICE.toString())
                && r.getThrown() instanceof TransportException));
        } finally {
            Logger.getLogger(EmailTransportLogger.LOGGER_NAME).removeHandler(handler);
        }

        // An inbound endpoint built from the sample cannot send: sendMessageAsync rejects it with
        // IllegalArgumentException.
        TransportEndPoint inbound = provider.createEndPoint(PROXY, EndPointConfiguration.Factory.parse(
            EnvValuesTest.PROXY_CONFIG.replace("/data/mail", tmp.getRoot().getPath()), parseOptions()));
        assertThrows(IllegalArgumentException.class, () -> provider.sendMessageAsync(new ServiceTransportSender(
            inbound, new StreamSource(new ByteArrayInputStream(new byte[] {'x'})), null), callbacks::add,
            new TransportOptions()));

        // None of the failing attempts delivered a mail or reached the callback.
        assertEquals(0, mail.getReceivedMessages().length);
        assertTrue(callbacks.isEmpty());
    }

    /** The host's part: creates the business service's endpoint, its request metadata, and sends. */
    private void send(EndPointConfiguration config, String metaData, byte[] payload) throws Exception {
        TransportEndPoint endPoint = provider.createEndPoint(SERVICE, config);
        // Null metadata takes the endpoint's default request metadata; otherwise the XML is parsed
        // into it.
        RequestMetaData requestMetaData = metaData == null ? endPoint.createRequestMetaData()
            : endPoint.createRequestMetaData(XmlObject.Factory.parse(metaData));
        provider.sendMessageAsync(new ServiceTransportSender(endPoint,
            new StreamSource(new ByteArrayInputStream(payload)), requestMetaData), callbacks::add, new TransportOptions());
    }

    /**
     * Wraps email header elements in request metadata typed as EmailRequestMetaData, with headers
     * typed as EmailRequestHeaders.
     */
    private static String headers(String headers) {
        return "<tran:request-metadata " + NS + " xsi:type='email:EmailRequestMetaData'>"
            + "<tran:headers xsi:type='email:EmailRequestHeaders'>" + headers + "</tran:headers></tran:request-metadata>";
    }

    private static EndPointConfiguration config(String uri, String outbound, String encoding) throws Exception {
        // outbound is spliced in raw inside outbound-properties, so it must be well-formed email
        // elements. request-encoding follows it in the provider-specific part.
        return EndPointConfiguration.Factory.parse("<tran:endpoint-config " + NS + ">"
            + "<tran:provider-id>email</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>" + uri + "</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='email:EmailEndPointConfiguration'><email:outbound-properties>"
            + outbound + "</email:outbound-properties><email:request-encoding>" + encoding
            + "</email:request-encoding></tran:provider-specific></tran:endpoint-config>", parseOptions());
    }

    private static XmlOptions parseOptions() {
        return new XmlOptions().setLoadReplaceDocumentElement(null);
    }

    /**
     * With a null user no username or password is set, giving an open server; otherwise the entry
     * carries both.
     */
    private static void smtpServer(String name, int port, String user, String password) throws Exception {
        SmtpServerEntry entry = SmtpServerEntry.Factory.newInstance();
        entry.setServerURL("127.0.0.1");
        entry.setPortNumber(port);
        if (user != null) {
            entry.setUsername(user);
            entry.setPassword(password);
        }
        ConfigService.getComponentType("SMTPServer").create(Ref.makeRef("SMTPServer", Ref.getNames(name)), entry);
    }

    private int inbox(String email) throws Exception {
        // Counts the INBOX messages of the GreenMail user registered for that address.
        return mail.getManagers().getImapHostManager().getInbox(mail.getUserManager().getUserByEmail(email))
            .getMessageCount();
    }
}
