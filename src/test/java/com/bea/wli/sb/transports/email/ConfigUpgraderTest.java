/*
 * Builds parsed business services and alert rules that hold old-style email endpoint XML, puts
 * them in a map keyed by Ref, hands that map to the host's registered config upgrader through
 * migrateAfterParse, and checks the returned upgrade actions and the SMTP server resources left in
 * the config service. setUp restarts the host through DesignTimeTest.startHost, so each test
 * begins with cleared configuration, and then adds the service account that OLD_ENDPOINT refers
 * to. Tests read actions by index in the order the resources were put into the map.
 */
package com.bea.wli.sb.transports.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.ConfigJar;
import com.bea.wli.config.spi.ConfigUpgrader;
import com.bea.wli.config.spi.UpgradeAction;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.email.util.EmailTransportConfigUpgrader;
import com.bea.wli.sb.transports.email.util.EmailUtil;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.xmlbeans.XmlOptions;
import org.junit.Before;
import org.junit.Test;

/** Config upgrade of old email business services and email alert actions, as the host imports them. */
public class ConfigUpgraderTest {

    /**
     * Declares every prefix that the fragments below use (tran, email, xsi, sv, al, ema), so one
     * string serves as the wrapper for both service definitions and alert rules.
     */
    static final String NS = " xmlns:tran='http://www.bea.com/wli/sb/transports' xmlns:email='http://www.bea.com/wli/sb/transports/email'"
        + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:sv='http://www.bea.com/wli/sb/services'"
        + " xmlns:al='http://www.bea.com/wli/monitoring/alert' xmlns:ema='http://www.bea.com/wli/monitoring/alert/action/email'";
    /**
     * Endpoint in the old shape: scheme and name instead of provider-id, with SMTP host, port and
     * service account inline in the outbound properties. The upgrade is expected to drop these and
     * point to an SMTP server resource instead. Tests make variants by replacing ">email<" (found
     * only in the scheme) or the port 2525.
     */
    static final String OLD_ENDPOINT = "<tran:scheme>email</tran:scheme><tran:name>old</tran:name><tran:inbound>false</tran:inbound>"
        + "<tran:URI><tran:value>mailto:a@x.org</tran:value></tran:URI>"
        + "<tran:provider-specific xsi:type='email:EmailEndPointConfiguration'><email:outbound-properties>"
        + "<email:hostname>smtp.x.org</email:hostname><email:port-number>2525</email:port-number>"
        + "<email:service-account ref='Accounts/smtp'/><email:from-address>me@x.org</email:from-address>"
        + "</email:outbound-properties></tran:provider-specific>";

    ConfigUpgrader upgrader;
    /**
     * A LinkedHashMap keeps insertion order, which the index-based checks on the returned actions
     * rely on.
     */
    final Map<Ref, ConfigJar.CanonicalForm.ResourceInfo> resources = new LinkedHashMap<Ref, ConfigJar.CanonicalForm.ResourceInfo>();

    @Before
    public void setUp() throws Exception {
        DesignTimeTest.startHost();
        // DesignTimeTest asserts that preStart registers exactly one upgrader, an
        // EmailTransportConfigUpgrader, so index 0 is that one.
        upgrader = ConfigService.getConfigUpgraders().get(0);
        // su/secret is the credential expected to be copied into the username and password of the
        // SMTP server created for OLD_ENDPOINT.
        ConfigService.getComponentType("ServiceAccount").create(DesignTimeTest.ref("ServiceAccount", "Accounts/smtp"),
            new UsernamePassword("su", "secret".toCharArray()));
    }

    private void business(String name, String endpoint) throws Exception {
        // setLoadReplaceDocumentElement(null) removes the sv:def document element, which only
        // carries the namespace declarations, so its children become the content of the parsed
        // ServiceDefinition.
        resources.put(DesignTimeTest.ref("BusinessService", name), new ConfigJar.CanonicalForm.ResourceInfo(
            ServiceDefinition.Factory.parse("<sv:def" + NS + "><sv:endpointConfig>" + endpoint + "</sv:endpointConfig></sv:def>",
                new XmlOptions().setLoadReplaceDocumentElement(null))));
    }

    /** An alert rule whose action config holds the given email action content. */
    private void alert(String name, String actionConfig) throws Exception {
        // Parsed the same way as business, with al:rule as the wrapper that is removed.
        resources.put(DesignTimeTest.ref("AlertRule", name), new ConfigJar.CanonicalForm.ResourceInfo(
            AlertRule.Factory.parse("<al:rule" + NS + "><al:action><al:config>" + actionConfig + "</al:config></al:action></al:rule>",
                new XmlOptions().setLoadReplaceDocumentElement(null))));
    }

    /**
     * Nests the endpoint under ema:email-action, transport-end-point-config and config, the path
     * where an email alert action holds its endpoint.
     */
    private static String emailAction(String endpoint) {
        return "<ema:email-action><ema:transport-end-point-config><ema:config>" + endpoint
            + "</ema:config></ema:transport-end-point-config></ema:email-action>";
    }

    private static SmtpServerEntry server(String fullName) {
        return (SmtpServerEntry) ConfigService.getComponentType("SMTPServer").getValue(DesignTimeTest.ref("SMTPServer", fullName), true);
    }

    @Test
    public void oldBusinessServiceGetsProviderIdAndANewSmtpServerResource() throws Exception {
        business("proj/Mailer", OLD_ENDPOINT);
        List<UpgradeAction> actions = upgrader.migrateAfterParse(resources);
        assertEquals(1, actions.size());
        assertEquals(DesignTimeTest.ref("BusinessService", "proj/Mailer"), actions.get(0).getRef());
        EndPointConfiguration config = ((ServiceDefinition) actions.get(0).getData()).getEndpointConfig();
        assertEquals("email", config.getProviderId());
        EmailOutboundPropertiesType out = EmailUtil.getEmailConfig(config).getOutboundProperties();
        String smtp = out.getSmtpResource().getRef();
        // Only the folder and the service's local name plus a dash are fixed; whatever follows the
        // dash is not checked.
        assertTrue(smtp, smtp.startsWith("System/SMTP Servers/Mailer-"));
        SmtpServerEntry entry = server(smtp);
        // Host and port come from the old endpoint, and the credentials come from the
        // Accounts/smtp service account made in setUp.
        assertEquals("smtp.x.org:2525 su/secret", entry.getServerURL() + ":" + entry.getPortNumber() + " " + entry.getUsername() + "/" + entry.getPassword());
        assertEquals("me@x.org", out.getFromAddress());
        String text = new String(EmailTransportConfigUpgrader.xmlToBytes(config), "UTF-8");
        // Each name listed here is an element of the old shape; none may remain in the upgraded
        // endpoint's text.
        for (String gone : new String[] {"scheme", "tran:name", "hostname", "port-number", "service-account"}) {
            assertFalse(gone, text.contains(gone));
        }
        assertTrue(text, text.contains("<tran:provider-id>email</tran:provider-id>"));
        // The input map still holds the old hostname, so the upgraded data lives only in the
        // action and the parsed resource is left as it was.
        assertTrue(((ServiceDefinition) resources.get(actions.get(0).getRef()).getCanonicalData()).xmlText().contains("hostname"));
    }

    @Test
    public void alertRuleReusesAMatchingSmtpServerElseCreatesOne() throws Exception {
        // Port 25 on the same host does not match OLD_ENDPOINT, while Shared/relay at 2525 does,
        // even though it sits outside System/SMTP Servers.
        DesignTimeTest.smtpServer("System/SMTP Servers/other", "smtp.x.org", 25);
        DesignTimeTest.smtpServer("Shared/relay", "smtp.x.org", 2525);
        alert("proj/Reused", emailAction(OLD_ENDPOINT));
        // Port 587 matches neither existing server, so this rule needs a new one.
        alert("proj/New", emailAction(OLD_ENDPOINT.replace("2525", "587")));
        List<UpgradeAction> actions = upgrader.migrateAfterParse(resources);
        assertEquals(2, actions.size());
        String reused = ((AlertRule) actions.get(0).getData()).xmlText();
        assertTrue(reused, reused.contains("<email:smtp-resource ref=\"Shared/relay\"/>"));
        assertTrue(reused.contains("<tran:provider-id>email</tran:provider-id>"));
        List<Ref> servers = ConfigService.getComponentType("SMTPServer").getInstanceIds();
        // Three servers means two made here plus one created for proj/New; reusing Shared/relay
        // for proj/Reused created none. The third id is taken as the created one.
        assertEquals(3, servers.size());
        SmtpServerEntry created = server(servers.get(2).getFullName());
        // Only the username is checked; the password is not compared in this case.
        assertEquals("smtp.x.org:587 su", created.getServerURL() + ":" + created.getPortNumber() + " " + created.getUsername());
        String rule = ((AlertRule) actions.get(1).getData()).xmlText();
        assertTrue(rule, rule.contains("<email:smtp-resource ref=\"" + servers.get(2).getFullName() + "\"/>"));
    }

    @Test
    public void upgradedOrOtherResourcesGiveNoAction() throws Exception {
        // Already in the new shape: provider-id and an smtp-resource reference, although
        // port-number and service-account are still present.
        String upgraded = OLD_ENDPOINT.replace("<tran:scheme>email</tran:scheme><tran:name>old</tran:name>", "<tran:provider-id>email</tran:provider-id>")
            .replace("<email:hostname>smtp.x.org</email:hostname>", "<email:smtp-resource ref='System/SMTP Servers/main'/>");
        business("proj/Upgraded", upgraded);
        business("proj/Http", OLD_ENDPOINT.replace(">email<", ">http<"));
        alert("proj/HttpAlert", emailAction(OLD_ENDPOINT.replace(">email<", ">http<")));
        // The endpoint sits directly under the transport config, without its ema:email-action
        // element.
        alert("proj/Untyped", emailAction(OLD_ENDPOINT).replace("<ema:email-action>", "").replace("</ema:email-action>", ""));
        // An action config of another kind, which the upgrader must leave untouched.
        alert("proj/Snmp", "<trap xmlns='urn:snmp'>x</trap>");
        assertEquals(0, upgrader.migrateAfterParse(resources).size());
        // None of these resources may create an SMTP server, and setUp makes none either, so the
        // count stays at zero.
        assertEquals(0, ConfigService.getComponentType("SMTPServer").getInstanceIds().size());
    }
}
