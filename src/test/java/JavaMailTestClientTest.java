import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.concurrent.ThreadLocalRandom;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs JavaMailTestClient as it is, in a child JVM (the hosts-file setting holds for a whole JVM),
 * against GreenMail POP3 holding two mails, and reads what it prints about the first mail.
 */
public class JavaMailTestClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void printsCountAndFirstMail() throws Exception {
        runClient(2, out -> {
            StringBuilder printed = new StringBuilder();
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("name: Subject")) {
                printed.append(line).append('\n');
            }
            printed.append(line);
            String text = printed.toString();
            assertTrue(text, text.contains("length is 2\n"));
            assertTrue(text, text.contains("obj = Body 1"));
            assertTrue(text, text.contains(" subject is Subject 1\n"));
            assertTrue(text, text.contains("name: From value: sender@example.org\n"));
            assertTrue(text, text.contains("name: To value: testuser@mailhost.example\n"));
            assertTrue(text, text.endsWith("name: Subject value: Subject 1"));
        });
    }

    @Test
    public void keepsPollingAnEmptyInbox() throws Exception {
        runClient(0, out -> {
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("length is")) {
            }
            assertEquals("length is 0", line);
            Thread.sleep(1000);
            assertNull(out.ready() ? out.readLine() : null);
        });
    }

    interface Reading {
        void read(BufferedReader out) throws Exception;
    }

    /** Starts GreenMail POP3 holding this many mails, runs the client against it and reads what it prints. */
    private void runClient(int mails, Reading reading) throws Exception {
        // The program connects to port 110, fixed in its code, so this test must run as root.
        // A loopback address of this run's own keeps it clear of other runs on port 110.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        String address = "127.0." + random.nextInt(1, 255) + "." + random.nextInt(2, 255);
        ServerSetup pop3 = new ServerSetup(110, address, ServerSetup.PROTOCOL_POP3);
        GreenMail greenMail = new GreenMail(pop3);
        greenMail.start();
        Process client = null;
        try {
            GreenMailUser user = greenMail.setUser("testuser@mailhost.example", "testuser", "PASSWORD");
            for (int i = 1; i <= mails; i++) {
                user.deliver(GreenMailUtil.createTextEmail("testuser@mailhost.example",
                    "sender@example.org", "Subject " + i, "Body " + i, pop3));
            }
            File hosts = tmp.newFile("hosts");
            Files.writeString(hosts.toPath(), address + " mailhost.example\n");
            client = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djdk.net.hosts.file=" + hosts, "-cp", System.getProperty("java.class.path"),
                "JavaMailTestClient").redirectErrorStream(true).start();
            reading.read(new BufferedReader(new InputStreamReader(client.getInputStream())));
        } finally {
            if (client != null) {
                client.destroyForcibly().waitFor();
            }
            greenMail.stop();
        }
    }
}
