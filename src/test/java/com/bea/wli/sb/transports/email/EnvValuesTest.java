/*
 * Checks how the email provider exposes an inbound endpoint's download, archive and error
 * directories and its IMAP move folder as environment values, and how it applies them back. Each
 * directory appears twice: once as a "File Path" value located by element name, and once under its
 * own type with a null location. setEnvValues accepts either form for the same element. read
 * flattens getEnvValues output into a map keyed "type/location", so the assertions and the round
 * trip compare plain strings.
 */
package com.bea.wli.sb.transports.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.sb.transports.EndPointConfiguration;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import org.apache.xmlbeans.XmlOptions;
import org.junit.Test;

/** Environment values of a proxy's endpoint configuration, read through the provider. */
public class EnvValuesTest {

    /**
     * Sample inbound configuration, also used by the poll and send tests. They rewrite its
     * "/data/mail" prefix, its "localhost:3110" address and its ">imap<" protocol text by plain
     * string replacement, so those substrings must stay as they are.
     */
    static final String PROXY_CONFIG =
        "<tran:endpoint-config xmlns:tran='http://www.bea.com/wli/sb/transports'"
        + " xmlns:email='http://www.bea.com/wli/sb/transports/email'"
        + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'>"
        + "<tran:provider-id>email</tran:provider-id><tran:inbound>true</tran:inbound>"
        + "<tran:URI><tran:value>mailfrom:localhost:3110</tran:value></tran:URI>"
        + "<tran:provider-specific xsi:type='email:EmailEndPointConfiguration'><email:inbound-properties>"
        + "<email:protocol>imap</email:protocol><email:attachment-action>ignore</email:attachment-action>"
        + "<email:polling-interval>60</email:polling-interval><email:read-limit>0</email:read-limit>"
        + "<email:post-read>move</email:post-read><email:passByReference>false</email:passByReference>"
        + "<email:download-directory><tran:value>/data/mail/download</tran:value></email:download-directory>"
        + "<email:imap-move-folder>Processed</email:imap-move-folder>"
        + "<email:archive-directory><tran:value>/data/mail/archive</tran:value></email:archive-directory>"
        + "<email:error-directory><tran:value>/data/mail/error</tran:value></email:error-directory>"
        + "<email:service-account ref='Accounts/inbox'/>"
        + "</email:inbound-properties></tran:provider-specific></tran:endpoint-config>";

    private static Map<String, String> read(EndPointConfiguration config) throws Exception {
        Map<String, String> values = new HashMap<String, String>();
        for (NonQualifiedEnvValue value : EmailTransportProvider.getInstance().getEnvValues(null, config)) {
            // Concatenation turns a null location into the text "null", giving keys such as "IMAP
            // Move Folder/null". A repeated type and location would overwrite the earlier entry,
            // so the map size counts distinct pairs.
            values.put(value.getEnvValueType() + "/" + value.getLocation(), value.getValue().toString());
        }
        return values;
    }

    @Test
    public void proxyConfigurationGivesItsDirectoriesAndMoveFolder() throws Exception {
        // setLoadReplaceDocumentElement(null) drops the endpoint-config document element, so its
        // content loads straight into the configuration type.
        EndPointConfiguration config = EndPointConfiguration.Factory.parse(PROXY_CONFIG,
            new XmlOptions().setLoadReplaceDocumentElement(null));
        Map<String, String> values = read(config);
        assertEquals("/data/mail/download", values.get("File Path/email-download-dir"));
        assertEquals("/data/mail/archive", values.get("File Path/email-archive-dir"));
        assertEquals("/data/mail/error", values.get("File Path/email-error-dir"));
        assertEquals("/data/mail/download", values.get("Email Download Directory/null"));
        assertEquals("/data/mail/archive", values.get("Email Archive Directory/null"));
        assertEquals("/data/mail/error", values.get("Email Error Directory/null"));
        assertEquals("Processed", values.get("IMAP Move Folder/null"));
        // Seven entries: the three File Path values, the three directory types and the move
        // folder. Protocol, polling interval and the other inbound settings are not exposed.
        assertEquals(7, values.size());
    }

    @Test
    public void valuesOfBothFormsAreAppliedAndReadBack() throws Exception {
        EmailTransportProvider provider = EmailTransportProvider.getInstance();
        // The archive directory element is removed, so the archive value has to be created where
        // none existed.
        EndPointConfiguration config = DesignTimeTest.config(PROXY_CONFIG.replace(
            "<email:archive-directory><tran:value>/data/mail/archive</tran:value></email:archive-directory>", ""));
        // Download and archive go in as File Path values, while error and move folder use their
        // own types. The asserts read each through the other form, which shows both forms address
        // the same element. The managed server value is read back under its own type.
        provider.setEnvValues(null, config, Arrays.asList(
            new NonQualifiedEnvValue("File Path", "email-download-dir", "/prod/download"),
            new NonQualifiedEnvValue("File Path", "email-archive-dir", "/prod/archive"),
            new NonQualifiedEnvValue("Email Error Directory", null, "/prod/error"),
            new NonQualifiedEnvValue("IMAP Move Folder", null, "Done"),
            new NonQualifiedEnvValue("Managed Server for Polling", null, "ms1")));
        Map<String, String> values = read(config);
        assertEquals("/prod/download", values.get("Email Download Directory/null"));
        assertEquals("/prod/archive", values.get("File Path/email-archive-dir"));
        assertEquals("/prod/error", values.get("File Path/email-error-dir"));
        assertEquals("Done", values.get("IMAP Move Folder/null"));
        assertEquals("ms1", values.get("Managed Server for Polling/null"));
        EndPointConfiguration other = DesignTimeTest.config(PROXY_CONFIG);
        // Round trip: everything read from the changed configuration, applied to a fresh copy of
        // the sample, reproduces the same map. So getEnvValues returns all that setEnvValues
        // needs.
        provider.setEnvValues(null, other, provider.getEnvValues(null, config));
        assertEquals(values, read(other));
    }

    @Test
    public void configurationIsWrittenBackOnlyWhenAnEntryMatched() throws Exception {
        EmailTransportProvider provider = EmailTransportProvider.getInstance();
        EndPointConfiguration config = DesignTimeTest.config(
            PROXY_CONFIG.replace(" xsi:type='email:EmailEndPointConfiguration'", ""));
        Collection<NonQualifiedEnvValue> unknown = Arrays.asList(new NonQualifiedEnvValue("Other", null, "x"),
            new NonQualifiedEnvValue("File Path", "elsewhere", "/x"));
        // Neither entry matches: one has an unknown type and the other a File Path location the
        // provider does not use. So the element keeps its untyped form.
        provider.setEnvValues(null, config, unknown);
        assertFalse(config.getProviderSpecific() instanceof EmailEndPointConfiguration);
        // One matching value is enough for the provider-specific element to be written back in its
        // typed form, carrying the new download directory.
        provider.setEnvValues(null, config, Arrays.asList(new NonQualifiedEnvValue("Email Download Directory", null, "/x/dl")));
        assertTrue(config.getProviderSpecific() instanceof EmailEndPointConfiguration);
        assertEquals("/x/dl", read(config).get("File Path/email-download-dir"));
    }
}
