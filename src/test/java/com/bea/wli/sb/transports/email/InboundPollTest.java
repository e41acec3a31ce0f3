/*
 * Runs the email provider's inbound side against an in-process GreenMail server with SMTP, POP3
 * and IMAP on dynamic ports. Each test builds the proxy endpoint from the shared sample, with its
 * directories moved into a temporary folder, and sends mail over SMTP. It then lets the endpoint
 * poll, on its own schedule or through pollOnce, and checks what the registered service listener
 * collected, what is left in the mailbox folders and what was written to the directories. start
 * creates the mail user and the matching service account before registering the listener. stop
 * deletes the endpoint before clearing the shared managers and stopping the server.
 */
package com.bea.wli.sb.transports.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.UserHeaderXML;
import com.bea.wli.sb.transports.poller.connector.XTransportProvider;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import org.apache.xmlbeans.XmlOptions;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import weblogic.application.ApplicationLifecycleEvent;

/** A proxy's inbox polled over POP3 and IMAP (GreenMail on loopback), as the host runs it. */
public class InboundPollTest {

    private static final Ref PROXY = Ref.makeRef("ProxyService", Ref.getNames("test/inbound"));
    /**
     * Its name matches the service-account ref in the sample, so the endpoint logs in with the
     * credentials created in start.
     */
    private static final Ref ACCOUNT = Ref.makeRef("ServiceAccount", Ref.getNames("Accounts/inbox"));

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private GreenMail mail;
    private GreenMailUser user;
    private XTransportProvider provider;
    /**
     * Copy-on-write lists, because the listener fills them on the polling side while the test
     * thread reads them.
     */
    private final List<EmailRequestMetaData> metaData = new CopyOnWriteArrayList<>();
    private final List<String> payloads = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        // Dynamic ports let GreenMail pick free ports; endPoint and send read the chosen ports
        // back from the server.
        mail = new GreenMail(new ServerSetup[] {ServerSetupTest.SMTP.dynamicPort(),
            ServerSetupTest.POP3.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()});
        mail.start();
        user = mail.setUser("inbox@localhost", "inbox", "secret");
        // Runs the application start hook before the provider lookup below, which casts the email
        // provider to the poller type that offers pollOnce.
        new EmailAppListener().preStart(new ApplicationLifecycleEvent());
        TransportManager manager = TransportManagerHelper.getTransportManager();
        provider = (XTransportProvider) manager.getProvider("email");
        // Same user name and password as the GreenMail user, so polls log in until a test changes
        // the account.
        ConfigService.getComponentType("ServiceAccount").create(ACCOUNT,
            new UsernamePassword("inbox", "secret".toCharArray()));
        // The pipeline's place: reads what the host receives for each mail.
        manager.registerServiceListener(PROXY, context -> {
            RequestMetaData md = context.getRequestMetaData();
            // Kept in its XML form, cast to the email metadata type, so tests can read typed
            // headers and user headers.
            metaData.add((EmailRequestMetaData) md.toXML());
            try {
                byte[] payload = context.getRequestPayload().getInputStream(null).readAllBytes();
                // Decoding with the reported character encoding is what turns the UTF-16 mail in
                // hostReceivesEachPolledMail back into readable text.
                payloads.add(new String(payload, md.getCharacterEncoding()));
            } catch (java.io.IOException e) {
                throw new TransportException(e);
            }
        });
    }

    @After
    public void stop() {
        provider.deleteEndPoint(PROXY);
        TransportManagerHelper.getTransportManager().clear();
        ConfigService.clear();
        mail.stop();
    }

    /** Creates the proxy's endpoint; pairs of (inbound element, value) change the sample configuration. */
    private void endPoint(String protocol, String... set) throws Exception {
        // POP3 or IMAP port of the running server, chosen by the protocol argument.
        int port = (protocol.equals("pop3") ? mail.getPop3() : mail.getImap()).getPort();
        String xml = EnvValuesTest.PROXY_CONFIG.replace("/data/mail", tmp.getRoot().getPath())
            .replace("localhost:3110", "127.0.0.1:" + port).replace(">imap<", ">" + protocol + "<");
        for (int i = 0; i < set.length; i += 2) {
            // Each pair replaces the text after the first opening tag of that name, up to the next
            // '<'. For example, ("read-limit", "3") turns <email:read-limit>0 into
            // <email:read-limit>3. This suits only elements holding plain text, and set needs an
            // even length.
            xml = xml.replaceFirst("(<email:" + set[i] + ">)[^<]*", "$1" + set[i + 1]);
        }
        provider.createEndPoint(PROXY, EndPointConfiguration.Factory.parse(xml,
            new XmlOptions().setLoadReplaceDocumentElement(null)));
    }

    /** Sends plain mails with these bodies, or with "+attachment" a mail with an attachment. */
    private void send(String... bodies) throws Exception {
        // The wait target counts every message the server has received, so it is the earlier total
        // plus the new ones: 5 earlier and 2 sent now waits for 7.
        int stored = mail.getReceivedMessages().length;
        for (String body : bodies) {
            if (body.equals("+attachment")) {
                // Attachment mail: subject "report", body "see attached", and a text/plain
                // attachment data.txt containing ATTACHED.
                GreenMailUtil.sendAttachmentEmail("inbox@localhost", "sender@localhost", "report", "see attached",
                    "ATTACHED".getBytes(StandardCharsets.UTF_8), "text/plain", "data.txt", "data",
                    mail.getSmtp().getServerSetup());
            } else {
                // The body doubles as the subject.
                GreenMailUtil.sendTextEmail("inbox@localhost", "sender@localhost", body, body,
                    mail.getSmtp().getServerSetup());
            }
        }
        assertTrue(mail.waitForIncomingEmail(5000, stored + bodies.length));
    }

    private int inbox(String folder) throws Exception {
        return mail.getManagers().getImapHostManager().getFolder(user, folder, true).getMessageCount();
    }

    /**
     * The directory must exist. Files come in listFiles order, so the tests compare lists only for
     * directories holding a single file.
     */
    private static List<String> read(File dir) throws Exception {
        List<String> texts = new ArrayList<>();
        for (File f : dir.listFiles()) {
            texts.add(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        return texts;
    }

    @Test
    public void hostReceivesEachPolledMail() throws Exception {
        // A polling interval of 1 lets the endpoint's own schedule pick up the mail instead of
        // pollOnce. Creating the endpoint must already have made the three directories.
        endPoint("pop3", "post-read", "delete", "polling-interval", "1");
        for (String dir : new String[] {"download", "error", "archive"}) {
            assertTrue(dir, new File(tmp.getRoot(), dir).isDirectory());
        }
        // A hand-built message with a non-ASCII subject, a Cc, a custom header and a UTF-16 body
        // exercises header decoding and charset handling.
        MimeMessage m = new MimeMessage(GreenMailUtil.getSession(mail.getSmtp().getServerSetup()));
        m.setFrom("sender@localhost");
        m.setRecipients(Message.RecipientType.TO, "inbox@localhost");
        m.setSubject("Grüße");
        m.setRecipients(Message.RecipientType.CC, "copy@localhost");
        m.setHeader("X-Order", "42");
        m.setText("Grüße aus dem Postfach", "UTF-16");
        GreenMailUtil.sendMimeMessage(m);
        // Waits at most 100 × 100 ms, that is 10 seconds, for the scheduled poll to deliver.
        for (int i = 0; i < 100 && payloads.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(List.of("Grüße aus dem Postfach"), payloads);
        EmailRequestMetaData md = metaData.get(0);
        EmailRequestHeaders headers = (EmailRequestHeaders) md.getHeaders();
        assertEquals("inbox@localhost", headers.getTo());
        assertEquals("sender@localhost", headers.getFrom());
        assertEquals("copy@localhost", headers.getCc());
        assertEquals("Grüße", headers.getSubject());
        assertTrue(headers.getContentType(), headers.getContentType().startsWith("text/plain"));
        assertTrue(headers.isSetDate());
        assertEquals("UTF-16", md.getCharacterEncoding());
        Map<String, String> userHeaders = new HashMap<>();
        for (UserHeaderXML h : md.getUserHeaderArray()) {
            userHeaders.put(h.getName(), h.getValue());
        }
        assertEquals("42", userHeaders.get("X-Order"));
        // Standard headers go into the typed header fields and must not be repeated among the user
        // headers.
        assertFalse(userHeaders.keySet().toString(), userHeaders.containsKey("To") || userHeaders.containsKey("Subject"));
        // With post-read delete, the polled mail is gone from the server.
        assertEquals(0, inbox("INBOX"));
    }

    @Test
    public void postReadArchivesOrMovesTheMail() throws Exception {
        // With post-read archive, the mail text lands in the archive directory and leaves INBOX.
        endPoint("imap", "post-read", "archive");
        send("kept in the archive");
        assertEquals(1, provider.pollOnce(PROXY));
        assertEquals(List.of("kept in the archive"), read(new File(tmp.getRoot(), "archive")));
        assertEquals(0, inbox("INBOX"));
        // The move target must exist; Processed is the sample's imap-move-folder. Re-creating the
        // endpoint then switches post-read to move.
        mail.getManagers().getImapHostManager().createMailbox(user, "Processed");
        endPoint("imap", "post-read", "move");
        send("moved");
        assertEquals(1, provider.pollOnce(PROXY));
        assertEquals(1, inbox("Processed"));
        assertEquals(0, inbox("INBOX"));
        // The listener saw both mails, in poll order.
        assertEquals(List.of("kept in the archive", "moved"), payloads);
    }

    @Test
    public void readLimitCapsEachPoll() throws Exception {
        endPoint("pop3", "post-read", "delete", "read-limit", "3");
        send("m1", "m2", "m3", "m4", "m5");
        // Read limit 3 takes three of the five, leaving two.
        assertEquals(3, provider.pollOnce(PROXY));
        assertEquals(2, inbox("INBOX"));
        endPoint("pop3", "post-read", "delete", "read-limit", "0");
        send("m6", "m7");
        // Limit 0 sets no cap: the two left over plus the two new are all read.
        assertEquals(4, provider.pollOnce(PROXY));
        assertEquals(0, inbox("INBOX"));
        // Seven distinct payloads, so no mail was delivered twice across the two polls.
        assertEquals(7, new HashSet<>(payloads).size());
    }

    @Test
    public void attachmentsArchivedOrIgnoredAndBodyByReference() throws Exception {
        File archive = new File(tmp.getRoot(), "archive");
        endPoint("imap", "post-read", "delete", "attachment-action", "archive");
        send("+attachment");
        assertEquals(1, provider.pollOnce(PROXY));
        File[] saved = archive.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().endsWith("-data.txt"));
        assertEquals(List.of("ATTACHED"), read(archive));
        assertTrue(((EmailRequestHeaders) metaData.get(0).getHeaders()).getContentType().startsWith("multipart/"));
        assertTrue(payloads.get(0), payloads.get(0).contains("see attached")
            && payloads.get(0).contains("ref=\"file:///" + saved[0].getAbsolutePath() + "\""));

        // Removing the saved file lets the next checks count the archive from zero.
        saved[0].delete();
        endPoint("imap", "post-read", "delete", "attachment-action", "ignore");
        send("+attachment");
        assertEquals(1, provider.pollOnce(PROXY));
        assertEquals(0, archive.listFiles().length);
        // With ignore, the attachment content stays in the payload and nothing is written or
        // referenced.
        assertTrue(payloads.get(1), payloads.get(1).contains("ATTACHED") && !payloads.get(1).contains("file:///"));

        // passByReference true: the body goes to an archive file and the payload holds only its
        // reference. metaData index 2 belongs to this third mail.
        endPoint("imap", "post-read", "delete", "passByReference", "true");
        send("body by reference");
        assertEquals(1, provider.pollOnce(PROXY));
        saved = archive.listFiles();
        assertEquals(List.of("body by reference"), read(archive));
        assertEquals("utf-8", metaData.get(2).getCharacterEncoding());
        assertTrue(payloads.get(2), payloads.get(2).contains("ref=\"file:///" + saved[0].getAbsolutePath() + "\""));
        assertFalse(payloads.get(2), payloads.get(2).contains("body by reference"));
    }

    @Test
    public void missingMoveFolderAndWrongCredentialsAreErrors() throws Exception {
        List<LogRecord> logged = new CopyOnWriteArrayList<>();
        // Collects records from the provider's logger. It is removed in finally because the logger
        // outlives the test.
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                logged.add(r);
            }
            public void flush() {
            }
            public void close() {
            }
        };
        Logger.getLogger(EmailTransportLogger.LOGGER_NAME).addHandler(handler);
        try {
            // Moving to a folder that does not exist: the poll counts nothing, the mail text goes
            // to the error directory, and the listener is never called.
            endPoint("imap", "post-read", "move", "imap-move-folder", "Missing");
            send("no folder for me");
            assertEquals(0, provider.pollOnce(PROXY));
            assertEquals(List.of("no folder for me"), read(new File(tmp.getRoot(), "error")));
            assertTrue(payloads.isEmpty());

            // A wrong password in the service account makes the next poll throw.
            ConfigService.getComponentType("ServiceAccount").update(ACCOUNT,
                new UsernamePassword("inbox", "wrong".toCharArray()));
            // Cleared so that only records from this failing poll are searched for a SEVERE entry
            // naming the proxy.
            logged.clear();
            try {
                provider.pollOnce(PROXY);
                fail("polled with a wrong password");
            } catch (TransportException expected) {
                assertTrue(logged.stream().anyMatch(r -> r.getLevel() == Level.SEVERE
                    && r.getMessage().contains(PROXY.getGlobalName())));
            }
        } finally {
            Logger.getLogger(EmailTransportLogger.LOGGER_NAME).removeHandler(handler);
        }
    }
}
