// Stand-in for the host: a short run of the email transport doing the host's part and no more.
package com.bea.wli.sb.example;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.sources.StreamSource;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.InboundMessageContext;
import com.bea.wli.sb.transports.RequestMetaData;
import com.bea.wli.sb.transports.ServiceTransportSender;
import com.bea.wli.sb.transports.TransportEndPoint;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportOptions;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.transports.email.EmailAppListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import weblogic.application.ApplicationLifecycleEvent;
import weblogic.management.configuration.MailSessionMBean;
import weblogic.management.provider.ManagementService;

/**
 * Starts {@link EmailAppListener}, loads the resources file and an endpoint configuration, creates
 * the endpoint through the registered provider, then polls or sends.
 * <pre>
 * poll RESOURCES PROXY_CONFIG
 * send RESOURCES BUSINESS_CONFIG PAYLOAD [REQUEST_METADATA]
 * </pre>
 * The resources file has one resource a line: {@code serviceaccount NAME USER PASSWORD},
 * {@code smtpserver NAME HOST PORT [USER PASSWORD]} or
 * {@code mailsession JNDINAME key=value [key=value ...]}; lines starting with # are comments.
 */
public final class EmailTransportExample {

    public static void main(String[] args) throws Exception {
        if (args.length < 3 || !(args[0].equals("poll") || args[0].equals("send") && args.length >= 4)) {
            System.err.println("usage: poll RESOURCES PROXY_CONFIG"
                    + " | send RESOURCES BUSINESS_CONFIG PAYLOAD [REQUEST_METADATA]");
            System.exit(2);
        }
        // The listener's preStart is called directly with a bare ApplicationLifecycleEvent, so
        // this run does the deployment step by hand; in a WebLogic server the container calls
        // preStart on an ApplicationLifecycleListener itself when the application starts, with an
        // event for the application being deployed.
        new EmailAppListener().preStart(new ApplicationLifecycleEvent());
        loadResources(new File(args[1]));
        EndPointConfiguration config = EndPointConfiguration.Factory.parse(new File(args[2]),
                new XmlOptions().setLoadReplaceDocumentElement(null));
        TransportProvider provider = TransportManagerHelper.getTransportManager().getProvider(config.getProviderId());
        Ref service = Ref.makeRef(config.getInbound() ? "ProxyService" : "BusinessService",
                Ref.getNames("example/" + new File(args[2]).getName()));
        if (args[0].equals("poll")) {
            TransportManagerHelper.getTransportManager().registerServiceListener(service,
                    EmailTransportExample::print);
            provider.createEndPoint(service, config);
            System.out.println("Polling " + config.getURIArray(0).getValue() + "; Ctrl-C stops.");
            Thread.currentThread().join();
        } else {
            TransportEndPoint endPoint = provider.createEndPoint(service, config);
            RequestMetaData metaData = args.length > 4
                    ? endPoint.createRequestMetaData(XmlObject.Factory.parse(new File(args[4])))
                    : endPoint.createRequestMetaData();
            InputStream payload = new FileInputStream(args[3]);
            provider.sendMessageAsync(new ServiceTransportSender(endPoint, new StreamSource(payload), metaData),
                    context -> System.out.println("Sent; listener called back for " + context.getURI()),
                    new TransportOptions());
            Thread.sleep(1000);
            System.exit(0);
        }
    }

    /** What the host receives for one mail: the request metadata's XML form and the payload. */
    private static void print(InboundMessageContext context) {
        try {
            RequestMetaData metaData = context.getRequestMetaData();
            System.out.println("---- mail for " + context.getEndpoint().getServiceRef());
            System.out.println(metaData.toXML().xmlText(new XmlOptions().setSavePrettyPrint()));
            String encoding = metaData.getCharacterEncoding() != null ? metaData.getCharacterEncoding() : "utf-8";
            byte[] payload = context.getRequestPayload().getInputStream(null).readAllBytes();
            System.out.println(new String(payload, encoding));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Fills the host's registries from the resources file. */
    static void loadResources(File file) throws Exception {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].isEmpty() || f[0].startsWith("#")) {
                continue;
            }
            if (f[0].equals("serviceaccount")) {
                ConfigService.getComponentType("ServiceAccount").create(Ref.makeRef("ServiceAccount",
                        Ref.getNames(f[1])), new UsernamePassword(f[2], f[3].toCharArray()));
            } else if (f[0].equals("smtpserver")) {
                SmtpServerEntry entry = SmtpServerEntry.Factory.newInstance();
                entry.setServerURL(f[2]);
                entry.setPortNumber(Integer.parseInt(f[3]));
                if (f.length > 5) {
                    entry.setUsername(f[4]);
                    entry.setPassword(f[5]);
                }
                ConfigService.getComponentType("SMTPServer").create(Ref.makeRef("SMTPServer",
                        Ref.getNames(f[1])), entry);
            } else if (f[0].equals("mailsession")) {
                Properties props = new Properties();
                for (int i = 2; i < f.length; i++) {
                    props.setProperty(f[i].substring(0, f[i].indexOf('=')), f[i].substring(f[i].indexOf('=') + 1));
                }
                ManagementService.getRuntimeAccess(null).getDomain().addMailSession(new MailSessionMBean(f[1], f[1], props));
            } else {
                throw new IllegalArgumentException("unknown resource line: " + line);
            }
        }
    }

    private EmailTransportExample() {
    }
}
