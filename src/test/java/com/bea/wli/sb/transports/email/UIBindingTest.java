/*
 * Exercises the email transport's console UI binding for proxy (inbound) and business (outbound)
 * services. The tests build edit and view pages from configurations, react to field changes,
 * validate forms and URIs, and turn pages back into provider-specific configuration. Helpers
 * flatten a page into comparable strings, set fields by name according to their widget kind, and
 * reduce validation errors to ordered field names. Cluster membership comes from the
 * host.cluster.servers system property, which ConfigService reads at each call, and SMTP servers
 * and mail sessions are registered globally. Each test gets a fresh provider, and tearDown removes
 * the property and the mail sessions so they cannot leak into later tests.
 */
package com.bea.wli.sb.transports.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIFactory;
import com.bea.wli.sb.transports.ui.TransportViewField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import weblogic.management.provider.ManagementService;

/** The console pages of the email transport, through the provider's UI binding. */
public class UIBindingTest {

    /**
     * The second argument stays null on purpose: isServiceTypeSupported rejects MIXED once it is
     * given a value such as "response".
     */
    static final BindingTypeInfo MIXED = new BindingTypeInfo(BindingTypeInfo.BindingTypeEnum.MIXED, null);
    EmailTransportProvider provider;
    /**
     * The boolean picks the side: true gives proxy pages, false gives business pages. JUnit 4
     * builds a new instance per test, so the later put on bizContext never reaches another test.
     */
    TransportUIContext proxyContext = new TransportUIContext(true, DesignTimeTest.EN);
    TransportUIContext bizContext = new TransportUIContext(false, DesignTimeTest.EN);

    @Before
    public void setUp() throws Exception {
        provider = DesignTimeTest.startHost();
    }

    @After
    public void tearDown() {
        // The proxy test clears this property itself, but an assertion failure before that point
        // would leave it set.
        System.clearProperty("host.cluster.servers");
        ManagementService.getRuntimeAccess(null).getDomain().removeMailSessions();
    }

    /**
     * Only the direction is set and there is no provider-specific part, so the binding shows its
     * defaults for a new service.
     */
    private static EndPointConfiguration empty(boolean inbound) {
        EndPointConfiguration c = EndPointConfiguration.Factory.newInstance();
        c.setInbound(inbound);
        return c;
    }

    /** What a page shows: name=value, [disabled] and [required] marks, and select choices. */
    private static List<String> shown(TransportEditField[] fields) {
        List<String> out = new ArrayList<String>();
        for (TransportEditField f : fields) {
            TransportUIFactory.TransportUIObject o = f.getObject();
            // Produces, for example, "pollerTargetServer=ms2 [required][ms1, ms2]". Select choices
            // are printed with Arrays.toString, so an empty choice shows up as a trailing ", ]".
            out.add(f.getName() + "=" + o.getValueAsString() + (f.isDisabled() ? " [disabled]" : "")
                + (f.isRequired() ? " [required]" : "")
                + (o instanceof TransportUIFactory.SelectObject ? Arrays.toString(((TransportUIFactory.SelectObject) o).getValues()) : ""));
        }
        return out;
    }

    private static Map<String, TransportUIFactory.TransportUIObject> objects(TransportEditField[] fields) {
        return TransportEditField.getObjectMap(fields);
    }

    private static void set(TransportEditField[] fields, String name, String value) {
        TransportUIFactory.TransportUIObject o = objects(fields).get(name);
        // Dispatches on the widget kind. A checkbox treats any text other than a case-insensitive
        // "true" as false. Every other object is cast to TextBox, so other kinds, or a name absent
        // from the page, fail here.
        if (o instanceof TransportUIFactory.SelectObject) {
            ((TransportUIFactory.SelectObject) o).setSelectedValue(value);
        } else if (o instanceof TransportUIFactory.CheckBoxObject) {
            ((TransportUIFactory.CheckBoxObject) o).setChecked(Boolean.parseBoolean(value));
        } else {
            ((TransportUIFactory.TextBox) o).setText(value);
        }
    }

    /** The field names carrying errors, in order; empty for none (the binding returns null). */
    private static List<String> errors(TransportUIError[] errors) {
        List<String> names = new ArrayList<String>();
        // The binding reports "no errors" as null, so null is mapped to an empty list.
        for (TransportUIError e : errors == null ? new TransportUIError[0] : errors) {
            names.add(e.getName());
        }
        return names;
    }

    /**
     * Wraps the URI in a one-row dynamic table under the required field "uri". A null result means
     * the URI was accepted.
     */
    private static TransportUIError[] validateUri(TransportUIBinding binding, String uri) {
        return binding.validateMainForm(new TransportEditField[] {new TransportEditField("uri", "URI", null, true,
            new TransportUIFactory.DynamicTableObject(Collections.singletonList(new String[] {uri})))});
    }

    private EndPointConfiguration roundTrip(TransportUIBinding binding, TransportEditField[] page, boolean inbound) throws Exception {
        // Only the direction and the page's provider-specific part are carried over; URIs and
        // other endpoint settings stay empty.
        EndPointConfiguration back = empty(inbound);
        back.setProviderSpecific(binding.getProviderSpecificConfiguration(page));
        return back;
    }

    /** The sending settings of a business service's configuration. */
    private static String sent(EndPointConfiguration config) throws Exception {
        EmailEndPointConfiguration c = (EmailEndPointConfiguration) config.getProviderSpecific();
        EmailOutboundPropertiesType o = c.getOutboundProperties();
        // Joining the outbound settings and the request encoding with "|" lets one assertEquals
        // compare all of them at once.
        return o.getSmtpResource().getRef() + "|" + o.getConnectionTimeout() + "|" + o.getFromAddress() + "|" + o.getFromName()
            + "|" + o.getReplyToAddress() + "|" + o.getReplyToName() + "|" + c.getRequestEncoding();
    }

    @Test
    public void proxyEditPageGivesBackTheConfigurationItShowed() throws Exception {
        // The property must be set before getEditPage, since the poller-target select and its
        // choices appear only while a cluster exists.
        System.setProperty("host.cluster.servers", "ms1,ms2");
        // Adds a poller target to the fixture by inserting it just before the download-directory
        // element.
        String xml = DesignTimeTest.PROXY.replace("<email:download-directory>",
            "<email:pollerTargetManagedServer>ms2</email:pollerTargetManagedServer><email:download-directory>");
        TransportUIBinding binding = provider.getUIBinding(proxyContext);
        TransportEditField[] page = binding.getEditPage(DesignTimeTest.config(xml), MIXED);
        List<String> shown = shown(page);
        assertTrue(shown.toString(), shown.contains("pollerTargetServer=ms2 [required][ms1, ms2]"));
        assertTrue(shown.contains("imap-move-folder=Processed"));
        assertTrue(shown.contains("request-encoding=iso-8859-1"));
        assertNull(binding.validateProviderSpecificForm(page));
        // Rebuilding the page from the round-tripped configuration must show exactly the same
        // fields, values and marks.
        assertEquals(shown, shown(binding.getEditPage(roundTrip(binding, page, true), MIXED)));
        List<String> view = new ArrayList<String>();
        for (TransportViewField f : binding.getViewPage(DesignTimeTest.config(xml))) {
            view.add(f.getLabel() + "=" + f.getValue());
        }
        assertTrue(view.toString(), view.contains(EmailTransportText.POLLER_TARGET_SERVER.get(DesignTimeTest.EN) + "=ms2"));
        assertTrue(view.contains(EmailTransportText.DOWNLOAD_DIR.get(DesignTimeTest.EN) + "=/data/mail/download"));
        System.clearProperty("host.cluster.servers");
        // With the property cleared, ConfigService finds no managed servers, so the page drops the
        // poller target field altogether.
        assertFalse(objects(binding.getEditPage(DesignTimeTest.config(xml), MIXED)).containsKey("pollerTargetServer"));
    }

    @Test
    public void newProxyPageFollowsItsChoices() throws Exception {
        TransportUIBinding binding = provider.getUIBinding(proxyContext);
        // A new SOAP proxy leaves the archive and move-folder fields disabled. Only
        // error-directory is reported when nothing is filled in.
        TransportEditField[] page = binding.getEditPage(empty(true), new BindingTypeInfo(BindingTypeInfo.BindingTypeEnum.SOAP, null));
        List<String> shown = shown(page);
        assertTrue(shown.toString(), shown.contains("passByReference=false [disabled]"));
        assertTrue(shown.contains("archive-directory=null [disabled]"));
        assertTrue(shown.contains("imap-move-folder=null [disabled]"));
        assertEquals(Arrays.asList("error-directory"), errors(binding.validateProviderSpecificForm(page)));
        // Each choice alone must enable and require archive-directory. Every iteration uses a
        // fresh page so the choices never combine.
        String[][] enabling = {{"post-read-action", "archive"}, {"attachments", "archive"}, {"passByReference", "true"}};
        for (String[] choice : enabling) {
            TransportEditField[] p = binding.getEditPage(empty(true), MIXED);
            set(p, choice[0], choice[1]);
            // updateEditPage receives the name of the field that changed and returns the adjusted
            // page.
            Map<String, TransportEditField> fields = TransportEditField.getFieldMap(binding.updateEditPage(p, choice[0]));
            assertFalse(choice[0], fields.get("archive-directory").isDisabled());
            assertTrue(choice[0], fields.get("archive-directory").isRequired());
        }
        set(page, "post-read-action", "move");
        // Choosing "move" as the post-read action enables the folder to move mail into.
        assertFalse(TransportEditField.getFieldMap(binding.updateEditPage(page, "post-read-action")).get("imap-move-folder").isDisabled());
        set(page, "poll-interval", "0");
        set(page, "read-limit", "-1");
        set(page, "passByReference", "true");
        set(page, "request-encoding", "no-such");
        // The expected order is the binding's own, not the order of the set calls. Zero and
        // negative limits are rejected, and the enabled archive and move-folder fields must now be
        // filled in.
        assertEquals(Arrays.asList("poll-interval", "read-limit", "post-read-action", "imap-move-folder", "error-directory",
            "archive-directory", "request-encoding"), errors(binding.validateProviderSpecificForm(page)));
        // Proxies accept a mailfrom host:port URI but reject mailto, and their URI format hint
        // differs from the business one.
        assertNull(validateUri(binding, "mailfrom:localhost:3110"));
        assertEquals(Arrays.asList("uri"), errors(validateUri(binding, "mailto:a@x.org")));
        assertEquals(EmailTransportText.MAIL_FROM_URI_FORMAT.get(DesignTimeTest.EN), binding.getGenericInfo().getUriFormat());
    }

    @Test
    public void businessPagesListSmtpServersAndMailSessions() throws Exception {
        // Registered in this order with ports 25 and 2525. The registry keeps creation order,
        // which fixes the order of the select choices.
        DesignTimeTest.smtpServer("System/SMTP Servers/main", "localhost", 25);
        DesignTimeTest.smtpServer("System/SMTP Servers/second", "localhost", 2525);
        TransportUIBinding binding = provider.getUIBinding(bizContext);
        // Points the business fixture at the second server and adds a utf-8 request encoding.
        String xml = DesignTimeTest.BIZ.replace("/main'", "/second'").replace("</tran:provider-specific>",
            "<email:request-encoding>utf-8</email:request-encoding></tran:provider-specific>");
        TransportEditField[] page = binding.getEditPage(DesignTimeTest.config(xml), MIXED);
        List<String> shown = shown(page);
        assertTrue(shown.toString(), shown.contains("mail-server-address=System/SMTP Servers/second[System/SMTP Servers/main, System/SMTP Servers/second, ]"));
        // With no mail sessions registered, the session select is disabled and offers a single
        // "none available" choice.
        assertTrue(shown.contains("mail-session-name=null [disabled][" + EmailTransportText.NONE_AVAILABLE.get(DesignTimeTest.EN) + "]"));
        assertTrue(shown.contains("Connection timeout=10"));
        assertNull(binding.validateProviderSpecificForm(page));
        assertEquals(sent(DesignTimeTest.config(xml)), sent(roundTrip(binding, page, false)));
        DesignTimeTest.mailSession("mail/a");
        DesignTimeTest.mailSession("mail/b");
        // On a new page the server select defaults to the first registered server. The session
        // select is now enabled and lists both sessions.
        page = binding.getEditPage(empty(false), MIXED);
        shown = shown(page);
        assertTrue(shown.toString(), shown.contains("mail-server-address=System/SMTP Servers/main[System/SMTP Servers/main, System/SMTP Servers/second, ]"));
        assertTrue(shown.contains("mail-session-name=null[mail/a, mail/b, ]"));
        set(page, "mail-session-name", "mail/b");
        // Picking a mail session while an SMTP server is still selected flags both fields.
        assertEquals(Arrays.asList("mail-session-name", "mail-server-address"), errors(binding.validateProviderSpecificForm(page)));
        set(page, "mail-server-address", "");
        EmailEndPointConfiguration session = (EmailEndPointConfiguration) binding.getProviderSpecificConfiguration(page);
        assertEquals("mail/b", session.getOutboundProperties().getMailSessionJndiname());
        // With only a session chosen, the configuration keeps its JNDI name and sets no SMTP
        // resource at all.
        assertFalse(session.getOutboundProperties().isSetSmtpResource());
        set(page, "mail-session-name", "");
        set(page, "from-name", "Me");
        set(page, "reply-to-name", "R");
        set(page, "Connection timeout", "-1");
        // Names without addresses flag the address fields, a timeout of -1 is rejected, and having
        // neither a session nor a server flags both.
        assertEquals(Arrays.asList("reply-to-address", "from-address", "Connection timeout", "mail-session-name", "mail-server-address"),
            errors(binding.validateProviderSpecificForm(page)));
    }

    @Test
    public void businessUrisAndSupportedServiceTypes() throws Exception {
        TransportUIBinding binding = provider.getUIBinding(bizContext);
        assertNull(validateUri(binding, "mailto:a@x.org"));
        // A comma-separated list is rejected until the context allows multiple addresses. The
        // binding reads that flag at validation time, so setting it after getUIBinding still takes
        // effect.
        assertEquals(Arrays.asList("uri"), errors(validateUri(binding, "mailto:a@x.org,b@y.org")));
        bizContext.put("allow-multiple-addresses", Boolean.TRUE);
        assertNull(validateUri(binding, "mailto:a@x.org,b@y.org"));
        // Even with multiple addresses allowed, each address must be complete.
        assertEquals(Arrays.asList("uri"), errors(validateUri(binding, "mailto:a@x.org,b@")));
        assertEquals(EmailTransportText.MAIL_TO_URI_FORMAT.get(DesignTimeTest.EN), binding.getGenericInfo().getUriFormat());
        List<Boolean> supported = new ArrayList<Boolean>();
        // The results follow the order of the enum's values(). Only the first, fifth and sixth
        // types are expected to be supported.
        for (BindingTypeInfo.BindingTypeEnum type : BindingTypeInfo.BindingTypeEnum.values()) {
            supported.add(binding.isServiceTypeSupported(new BindingTypeInfo(type, null)));
        }
        assertEquals(Arrays.asList(true, false, false, false, true, true), supported);
        assertFalse(binding.isServiceTypeSupported(new BindingTypeInfo(BindingTypeInfo.BindingTypeEnum.MIXED, "response")));
    }
}
