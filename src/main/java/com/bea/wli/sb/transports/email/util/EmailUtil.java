/*
 * Static helpers for an email transport: reading endpoint and request-metadata configuration,
 * sending outbound mail, saving inbound attachments, and finding or creating SMTP server
 * resources. To send, send calls getEmailConfig, then getAddresses and getRequestEncoding, then
 * getSession. getSession builds a JavaMail Session from a JNDI mail session or a stored SMTP
 * server resource, and everything is handed to an Envelope. Shared state is the header-name set
 * filled by the static initializer, the kernel identity used for management lookups, and a lazily
 * created InitialContext reused across sends. The other methods are standalone parsing and
 * checking helpers for addresses, host:port strings, content types and mailto URIs.
 */
package com.bea.wli.sb.transports.email.util;

import com.bea.wli.common.management.MBeanUtils;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.mbeans.ALSBConfigMBean;
import com.bea.wli.config.reference.SMTPServerRef;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.management.configuration.SmtpServerConfigurationMBean;
import com.bea.wli.sb.resources.ResourceHelper;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.resources.smtp.SmtpServerResource;
import com.bea.wli.sb.security.CredentialNotFoundException;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.email.EmailEndPointConfiguration;
import com.bea.wli.sb.transports.email.EmailOutboundPropertiesType;
import com.bea.wli.sb.transports.email.EmailRequestHeaders;
import com.bea.wli.sb.transports.email.EmailRequestHeadersPojo;
import com.bea.wli.sb.transports.email.EmailRequestMetaData;
import com.bea.wli.sb.transports.email.EmailRequestMetaDataPojo;
import com.bea.wli.sb.transports.email.EmailTransportProvider;
import com.bea.wli.sb.transports.email.EmailUIBinding;
import com.bea.wli.sb.transports.poller.connector.XTransportProvider;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.util.Refs;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.AccessController;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeUtility;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.XmlObject;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.MailSessionMBean;
import weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean;
import weblogic.management.provider.ManagementService;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * Implements EmailConstants so its constants, such as DEFAULT_ENCODING, can be used without
 * qualification; every member is static.
 */
public final class EmailUtil implements EmailConstants
{
  /**
   * Local names of the child elements of the EmailRequestHeaders schema type, filled once by the
   * static initializer and returned as-is by getRequestStandardHeaderNames.
   */
  private static Set<String> _setReqStandardHeaders;

  /**
   * Kernel identity obtained once under doPrivileged; it authorizes the domain runtime and runtime
   * access used by the MBean lookups below.
   */
  private static final AuthenticatedSubject KERNEL_ID = (AuthenticatedSubject)AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

  /**
   * Prefix of the outbound Content-Type when the request headers give none; send appends
   * charset=<encoding>, e.g. text/plain;charset=UTF-8.
   */
  private static String _contentType = "text/plain;";

  static
  {
    // The set is created before the schema walk, so if reading the schema fails the error is only
    // logged and the set stays empty or partial rather than null.
    try
    {
      _setReqStandardHeaders = new HashSet();
      SchemaParticle[] children = EmailRequestHeaders.type.getContentModel().getParticleChildren();
      for (int i = 0; i < children.length; ++i)
      {
        // Only the local part of each element name is kept, so namespaces play no part when
        // callers compare header names.
        QName qname = children[i].getName();
        _setReqStandardHeaders.add(qname.getLocalPart());
      }
    }
    catch (Throwable e)
    {
      EmailTransportLogger.initializationError(e);
    }
  }

  /**
   * Returns the provider-specific part of the endpoint as an EmailEndPointConfiguration, casting
   * when it already has that type and otherwise re-parsing its XML.
   */
  public static EmailEndPointConfiguration getEmailConfig(EndPointConfiguration endPointConfiguration) throws TransportException
  {
    XmlObject xbean = endPointConfiguration.getProviderSpecific();

    // First check if the xbean is of correct type
    if (xbean instanceof EmailEndPointConfiguration)
    {
      return (EmailEndPointConfiguration) xbean;
    }

    // Any failure here, including a null provider-specific xbean, is wrapped in a
    // TransportException carrying the logged parse-error message.
    try
    {
      // need to convert by parsing
      InputStream in = xbean.newInputStream();
      return EmailEndPointConfiguration.Factory.parse(in);
    }
    catch (Exception ex)
    {
      String msg = EmailTransportLogger.errorParsingConfigFileLoggable().getMessage();
      throw new TransportException(msg, ex);
    }
  }

  /**
   * Returns the shared set itself, so a change made by one caller is seen by every later caller.
   */
  public static Collection<String> getRequestStandardHeaderNames()
  {
    return _setReqStandardHeaders;
  }

  /**
   * @param contentType
   * @return charset value, or null if no charset specified
   */
  public static String getEncoding(String contentType)
  {
    // Precondition: contentType is non-null. Tokens are split on ';' and the first one containing
    // "charset" is kept, e.g. 'text/plain; charset="UTF-8"' yields the token ' charset="UTF-8"'.
    String charset = null;
    XTransportProvider.debug("Content Type is :" + contentType);
    StringTokenizer t = new StringTokenizer(contentType, ";");
    while (t.hasMoreTokens())
    {
      charset = t.nextToken();
      XTransportProvider.debug("CHARSET =" + charset);
      if (charset.indexOf("charset") != -1)
        break;
      // Reset so that running out of tokens without a match leaves null.
      charset = null;
    }
    if (charset != null)
    {
      // Takes the text after '='; a matching token without '=' gives null.
      int index = charset.indexOf('=');
      if (index != -1)
      {
        charset = charset.substring(index + 1);
      }
      else
      {
        charset = null;
      }
    }
    if (charset != null)
    {
      // Quotes become spaces and are trimmed off, so '"UTF-8"' ends as UTF-8.
      charset = charset.replace('"', ' ');
      charset = charset.trim();
    }
    return charset;
  }

  public static String saveAttachments(List<Part> attachments, String id, String saveAttachmentsDir)
          throws TransportException
  {
    String fileList = "";
    File f = null;
    String decodedFilename = null;
    try
    {
      for (Part part : attachments)
      {
        String fileName = part.getFileName();
        // A part without a file name gets a generated name ending in a random number below
        // 1000000.
        if (fileName == null)
        {
          fileName = "ALSB_Email_Attachment_" + new Random().nextInt(1000000);
        }
        try
        {
          // Decodes MIME encoded-word file names; an unsupported charset falls back to the raw
          // name.
          decodedFilename = MimeUtility.decodeText(fileName);
        }
        catch (UnsupportedEncodingException ue)
        {
          decodedFilename = fileName;
        }
        // keep only the last path element so the file stays inside the attachments directory
        String filename = id + "-" + new File(decodedFilename).getName();
        f = new File(saveAttachmentsDir, filename);
        if (fileList.length() > 0)
        {
          fileList = fileList + "," + f.getAbsolutePath();
        }
        else
        {
          fileList = fileList + f.getAbsolutePath();
        }

        // Save each file
        // Copies in 1 KB chunks until end of stream.
        byte[] buf = new byte[1024];
        int len;
        try (FileOutputStream os = new FileOutputStream(f); InputStream is = part.getInputStream())
        {
          while ((len = is.read(buf)) != -1)
          {
            os.write(buf, 0, len);
          }
        }
      }
      return fileList;
    }
    catch (MessagingException me)
    {
      String msg = EmailTransportLogger.messageErrorSavingAttachmentsLoggable(decodedFilename, saveAttachmentsDir).getMessage();
      throw new TransportException(msg, me);
    }
    catch (FileNotFoundException fe)
    {
      String msg = EmailTransportLogger.filePathErrorSavingAttachmentsLoggable(decodedFilename, saveAttachmentsDir)
              .getMessage();
      throw new TransportException(msg, fe);
    }
    catch (IOException fe)
    {
      String msg = EmailTransportLogger.messageErrorSavingAttachmentsLoggable(decodedFilename, saveAttachmentsDir)
              .getMessage();
      throw new TransportException(msg, fe);
    }
  }

  /**
   * Sends src as one message. Recipients, subject and content type come from the request headers
   * when present, sender and reply-to come from the endpoint's outbound properties, and the
   * session comes from getSession.
   */
  public static void send(EmailRequestMetaDataPojo requestMetaData, EndPointConfiguration endPointConfiguration, Source src, URI toAddress)
          throws TransportException
  {
    EmailRequestHeadersPojo headers = null;
    if (requestMetaData != null)
    {
      headers = requestMetaData.getHeaders();
    }

    EmailEndPointConfiguration config = EmailUtil.getEmailConfig(endPointConfiguration);

    EmailOutboundPropertiesType outProperties = config.getOutboundProperties();

    String replyToName = outProperties.getReplyToName();
    String replyToAddress = outProperties.getReplyToAddress();

    // A reply-to name without an address is rejected; an address without a name is allowed.
    if (replyToName != null && replyToName.length() > 0)
    {
      if (replyToAddress == null || replyToAddress.length() == 0)
        throw new TransportException("Attribute reply-to-address must be specified");
    }

    String fromName = outProperties.getFromName();
    String fromAddress = outProperties.getFromAddress();

    String[] toList = null;
    String[] ccList = null;
    String[] bccList = null;
    String subject = null;
    String contentType = null;

    if (headers != null)
    {
      toList = getAddresses(headers.getTo());
      ccList = getAddresses(headers.getCc());
      bccList = getAddresses(headers.getBcc());
      subject = headers.getSubject();
      contentType = headers.getContentType();
    }
    if (toList == null || toList.length == 0)
    {
      // use list from uri
      toList = getAddresses(toAddress.getSchemeSpecificPart());
    }

    String requestEncoding = null;
    // An explicit content type is sent unchanged and only supplies the encoding; otherwise a
    // text/plain type is built that carries the resolved charset.
    if (contentType != null && !contentType.equals(""))
    {
      requestEncoding = getRequestEncoding(contentType, requestMetaData, config);
    }
    else
    {
      requestEncoding = getRequestEncoding(null, requestMetaData, config);
      contentType = _contentType + "charset=" + requestEncoding;
    }

    Envelope envelope = new Envelope(getSession(config), fromName, fromAddress, replyToName, replyToAddress, toList,
            ccList, bccList, subject, contentType, requestEncoding, src, requestEncoding);

    envelope.send();
  }

  /**
   * Splits on commas without trimming, so "a@x, b@y" keeps the leading space of the second entry;
   * null gives null and an empty string a zero-length array.
   */
  private static String[] getAddresses(String addressesStr)
  {
    if (addressesStr == null)
      return null;
    StringTokenizer tokenizer = new StringTokenizer(addressesStr, ",");
    String[] strings = new String[tokenizer.countTokens()];
    int i = 0;
    while (tokenizer.hasMoreTokens())
    {
      strings[i++] = tokenizer.nextToken();
    }
    return strings;
  }

  /**
   * Picks the charset in this order: the charset parameter of reqContentType, the request
   * metadata's character encoding, the endpoint's request encoding, then DEFAULT_ENCODING.
   */
  private static String getRequestEncoding(String reqContentType, EmailRequestMetaDataPojo requestMetaData,
                                           EmailEndPointConfiguration config) throws TransportException
  {
    try
    {
      if (reqContentType != null)
      {
        // A malformed content type throws here and the catch below wraps it into a
        // TransportException.
        ContentType contentType = new ContentType(reqContentType);
        String charset = contentType.getParameter("charset");
        if (charset != null)
        {
          return charset;
        }
      }
      String encoding = requestMetaData != null ? requestMetaData.getCharacterEncoding() : null;
      if (encoding == null || encoding.equals(""))
      {
        if (config.isSetRequestEncoding())
        {
          // config overrides
          encoding = config.getRequestEncoding();
        }
        else
        {
          encoding = DEFAULT_ENCODING;
        }
      }
      return encoding;
    }
    catch (Exception pe)
    {
      throw new TransportException(pe.getMessage(), pe);
    }
  }

  private static String[] getAttachmentArray(String attachments)
  {
    if (attachments == null || attachments.equals(""))
    {
      return null;
    }
    StringTokenizer st = new StringTokenizer(attachments, ",");
    List list = new LinkedList();
    String s;
    while(st.hasMoreElements())
    {
      s = (String)st.nextElement();
      list.add(s);
    }
    return (String[]) list.toArray(new String[list.size()]);
  }

  /**
   * Looks up the SMTP server configuration MBean under a name scoped to the current thread's
   * session, using the kernel identity.
   */
  public static SmtpServerConfigurationMBean getSmtpServerConfigurationMBean()
  {
    DomainRuntimeServiceMBean domainRuntimeMBean = ManagementService.getDomainAccess(KERNEL_ID).getDomainRuntimeService();
    SmtpServerConfigurationMBean configurationMBean = (SmtpServerConfigurationMBean)
      domainRuntimeMBean.findService(
          MBeanUtils.getSessionedName(
            "SmtpServerConfiguration",
            CallContext.getCurrentThreadSession()),
          SmtpServerConfigurationMBean.TYPE, null);
    return configurationMBean;
  }

  /**
   * Same lookup for the ALSBConfig MBean, also scoped to the current thread's session.
   */
  public static ALSBConfigMBean getALSBConfigMBean()
  {
    DomainRuntimeServiceMBean domainRuntimeMBean = ManagementService.getDomainAccess(KERNEL_ID).getDomainRuntimeService();
    ALSBConfigMBean configurationMBean = (ALSBConfigMBean)
      domainRuntimeMBean.findService(
        MBeanUtils.getSessionedName(
          "ALSBConfig",
          CallContext.getCurrentThreadSession()),
          ALSBConfigMBean.TYPE, null);
    return configurationMBean;
  }

  /**
   * fullName must be in the system SMTP folder, else IllegalArgumentException is thrown. The ref is
   * rebuilt there from its local name, and null is returned when no SMTPServer instance has it.
   */
  public static SMTPServerRef getSmtpRef(String fullName)
  {
    SMTPServerRef smtpserverref = null;

    if (!Refs.SYSTEM_SMTP_FOLDER.getFullName().equals(Ref.getParentNamePart(fullName)))
    {
      throw new IllegalArgumentException("Ref:" + fullName + " does not exist in 'System/SMTP Servers' folder.");
    }

    // Create a new Ref in the 'System/SMTP Server' folder
    String localNamePart = Ref.getLocalNamePart(fullName);
    // The ref is rebuilt with the SMTPServer type so the membership check below compares it with
    // SMTPServer instance ids.
    Ref smtpref = Ref.makeRef("SMTPServer", Refs.SYSTEM_SMTP_FOLDER, localNamePart);

    if (ConfigService.getComponentType("SMTPServer").getInstanceIds().contains(smtpref))
    {
        smtpserverref = SMTPServerRef.Factory.newInstance();
        smtpserverref.setRef(smtpref.getFullName());
    }
    return smtpserverref;
  }

  /**
   * Returns a ref to an existing SMTP server entry matching hostname and port, or creates an entry
   * named refName in the system SMTP folder and returns its ref.
   */
  public static SMTPServerRef getOrCreateSMTPRef(String refName, String hostname, int port)
  {
    SMTPServerRef smtpserverref = SMTPServerRef.Factory.newInstance();

    List<Ref> instanceIds = ConfigService.getComponentType("SMTPServer").getInstanceIds();

    try
    {
      for(Ref refId : instanceIds)
      {
        SmtpServerEntry entry = (SmtpServerEntry) ConfigService.getComponentType("SMTPServer").getValue(refId, true);
        //Find if a ref that matches hostname:port already exits
        if (((entry.isSetServerURL()) && (!entry.getServerURL().equals(hostname))) ||
            ((entry.isSetPortNumber()) && (entry.getPortNumber() != port)))
        {
          continue;
        }
        else
        {
          smtpserverref.setRef(refId.getFullName());
        }
      }
      //No ref found that matches hostname:port
      if (!smtpserverref.isSetRef())
      {
        //Create a new Ref in the 'System/SMTP Server' folder
        Ref smtpref = Ref.makeRef("SMTPServer", Refs.SYSTEM_SMTP_FOLDER, refName);
        smtpserverref.setRef(smtpref.getFullName());

        SmtpServerEntry smtpentry = SmtpServerEntry.Factory.newInstance();
        smtpentry.setServerURL(hostname);
        smtpentry.setPortNumber(port);

        CreateResourceTask.createResource(smtpref, smtpentry);
      }
    } 
    catch(Exception e)
    {
      // Failures are only logged; the returned ref may then lack a ref value or name a resource
      // that was not created.
      EmailTransportLogger.exception(e.getLocalizedMessage(), e);
    }
    return smtpserverref;
  }

  /**
   * Returns the part before the first ':', e.g. smtp.host:25 gives smtp.host; with no colon the
   * trimmed address is returned, and null gives null.
   */
  public static String getHostFromAddress(String address)
  {
    if (address == null)
      return (null);
    address = address.trim();
    int colonIndex = address.indexOf(':');
    if (colonIndex == -1)
      return address;
    return (address.substring(0, colonIndex));
  }

  /**
   * Returns the number after the first ':', ending before '@' when one is present, e.g. host:2525
   * and host:2525@x both give 2525. Null or no colon gives -1, and a non-numeric port a
   * TransportException.
   */
  public static int getPortFromAddress(String address) throws TransportException
  {
    if (address == null)
      return (-1);
    address = address.trim();
    int colonIndex = address.indexOf(':');
    if (colonIndex == -1)
      return (-1);
    try
    {
      int userNameIndex = address.indexOf('@');
      if (userNameIndex == -1)
        return (Integer.parseInt(address.substring(colonIndex + 1)));
      else
        return (Integer.parseInt(address.substring(colonIndex + 1, userNameIndex)));
    }
    catch (NumberFormatException exception)
    {
      String msg = EmailTransportLogger.portNotaNumberErrorLoggable(address).getMessage();
      throw new TransportException(msg);
    }
  }

  /**
   * Created on the first JNDI session lookup and reused by later calls.
   */
  private static InitialContext ic = null;

  /**
   * A configured mail session JNDI name takes precedence; otherwise a Session is built from the
   * SMTP server resource that the outbound properties refer to.
   */
  private static Session getSession(EmailEndPointConfiguration config) throws TransportException
  {
    String sessionJNDIName = config.getOutboundProperties().getMailSessionJndiname();
    if (sessionJNDIName != null && !sessionJNDIName.equals(""))
    {
      try
      {
        if (ic == null)
        {
          ic = new InitialContext();
        }
        return (Session) ic.lookup(sessionJNDIName);
      }
      catch (NamingException ne)
      {
        throw new TransportException(ne.getMessage(), ne);
      }
    }

    EmailOutboundPropertiesType outboundProps = config.getOutboundProperties();
    SMTPServerRef smtpResource = outboundProps.getSmtpResource();

    // The stored ref is split into its folder and local name and rebuilt with the SMTPServer type
    // before the lookup; a missing resource becomes a TransportException.
    Ref parentRef = Ref.makeLocationRef(Ref.getParentNamePart(smtpResource.getRef()));
    Ref ref = Ref.makeRef("SMTPServer", parentRef, Ref.getLocalNamePart(smtpResource.getRef()));
    SmtpServerResource res = null;
    try
    {
      res = ResourceHelper.getSmtpServerManager().getSmtpServerResource(ref);
    }
    catch (NotFoundException e)
    {
      throw new TransportException(e.getMessage(), e);
    }
    String smtpHost = res.serverUrl;
    int smtpPort = (int) res.portNumber;
    String smtpUsername = res.username;
    String smtpPassword = res.password;

    Properties properties = new Properties();
    if (smtpHost == null || smtpHost.length() == 0)
    {
      throw new TransportException("Missing value for attribute: smtp-address");
    }

    properties.put("mail.smtp.host", smtpHost);
    // A negative port is left out, as is a negative timeout below, so JavaMail falls back to its
    // own default.
    if (smtpPort >= 0)
    {
      properties.put("mail.smtp.port", smtpPort + "");
    }

    int connectionTimeout = outboundProps.getConnectionTimeout();
    if (connectionTimeout >= 0)
    {
      properties.put("mail.smtp.connectiontimeout", connectionTimeout);
    }
    if (smtpUsername != null)
    {
      properties.put("mail.smtp.user", smtpUsername);
    }

    String fromName = outboundProps.getFromName();
    String fromAddress = outboundProps.getFromAddress();
    if (fromName != null && fromName.length() > 0)
    {
      if (fromAddress == null || fromAddress.length() == 0)
        throw new TransportException("Missing value for attribute: from-address");
    }
    // mail.smtp.from sets the SMTP envelope sender.
    if (fromAddress != null)
    {
      properties.put("mail.smtp.from", fromAddress);
    }

    // Authentication is turned on only for a non-empty username; the anonymous Authenticator gives
    // JavaMail the captured username and password when the server asks for them.
    if (smtpUsername != null && smtpUsername.length() > 0)
    {
      // The authentication information is required.
      properties.put("mail.smtp.auth", "true");

      final String user = smtpUsername;
      final String pass = smtpPassword;

      return Session.getInstance(properties, new Authenticator()
      {
        protected PasswordAuthentication getPasswordAuthentication()
        {
          return new PasswordAuthentication(user, pass);
        }
      });
    }

    return Session.getInstance(properties);
  }

  public static TransportUIBinding getEmailUIBinding(TransportUIContext uiContext)
  {
    return new EmailUIBinding(uiContext);
  }

  /**
   * Moves the file rather than copying it, by renaming it into directory after creating that
   * directory. A missing file, a null directory, a failed creation or a failed rename each raise a
   * TransportException.
   */
  public static void copyFileToDirectory(File file, String directory) throws TransportException
  {
    File renameFile = null;

    if (directory == null || !file.exists())
    {
      throw new TransportException("File " + file + " or directory " + directory + " does not exist");
    }
    File directoryFile = new File(directory);

    directoryFile.mkdirs();

    // Confirm that the error directory is a valid directory
    if (!directoryFile.exists())
      throw new TransportException("Could not find error directory " + directoryFile);

    renameFile = new File(directory, file.getName());
    if (!file.renameTo(renameFile))
    {
      throw new TransportException("Could not rename file from: " + file.getAbsolutePath() + " to: " + renameFile);
    }
  }

  public static boolean isValidMailAddress(String str)
  {
    // Use simplified version but satisfy most requirements
    return Pattern.matches("[A-Za-z0-9._%-]+@[A-Za-z0-9%][A-Za-z0-9._%-]*", str);
  }

  /**
   * @return true if the single item is valid; when multiple items are allowed,
   *         true if all items are valid.
   */
  public static boolean isValidMailToUri(String uriStr, boolean multiItems) throws URISyntaxException
  {
    // Single mode parses uriStr as a URI, so bad syntax throws URISyntaxException; the scheme must
    // be exactly "mailto", in lower case.
    if (!multiItems)
    {
      URI uri = new URI(uriStr);
      if (uri.isAbsolute() && uri.getScheme().equals("mailto")
          && EmailUtil.isValidMailAddress(uri.getSchemeSpecificPart()))
      {
        return true;
      }
    }
    else
    {
      // Multi mode needs the literal "mailto:" prefix, removes spaces and checks each
      // comma-separated address; nothing after the prefix returns true.
      if (!uriStr.startsWith("mailto:"))
        return false;
      String schemeSpecificPart = uriStr.substring("mailto:".length());

      schemeSpecificPart = schemeSpecificPart.replaceAll("[ ]", "");
      StringTokenizer tokenizer = new StringTokenizer(schemeSpecificPart, ",");
      while (tokenizer.hasMoreTokens())
      {
        String s = tokenizer.nextToken();
        String path = s.trim();
        if (!EmailUtil.isValidMailAddress(path))
        {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Resolves the username credential stored for ref; a missing credential throws
   * CredentialNotFoundException.
   */
  public static String getUsername(EmailTransportProvider provider, Ref ref) throws CredentialNotFoundException
  {
    UsernamePassword usernamePasswordCredential = TransportManagerHelper.getUsernamePassword(provider, ref);
    return usernamePasswordCredential.getUsername();
  }

  /**
   * Returns the mail sessions configured in the domain, read with the kernel identity.
   */
  public static MailSessionMBean[] getMailSessionMBeans()
  {
    DomainMBean domainMBean = ManagementService.getRuntimeAccess(KERNEL_ID).getDomain();
    return domainMBean.getMailSessions();
  }

  /**
   * Generic routine to extract xbean from RequestMetadataConfig
   *
   * @param rmdXML request metadata xml
   * @return EmailRequestMetaData type xbean or null
   */
  public static EmailRequestMetaData getRequestMetaData(XmlObject rmdXML) throws TransportException
  {
    if (rmdXML == null)
    {
      return null;
    }
    if (rmdXML instanceof EmailRequestMetaData)
    {
      return (EmailRequestMetaData) rmdXML;
    }

    try
    {
      return (EmailRequestMetaData)XBeanUtils.parse(rmdXML, EmailRequestMetaData.type);
    }
    catch (Exception e)
    {
      // A parse failure is reported without the original exception as cause.
      throw new TransportException("Request metadata XML must be an instance of " +
              EmailRequestMetaData.type);
    }
  }

  /**
   * Returns concatenated string of addresses, separated by ','
   * @param addresses
   * @return concatenated string of addresses
   */
  public static String getAddressesString(Address[] addresses)
  {
    // Null elements are skipped and the trailing comma is cut off; an array holding only nulls
    // also returns null.
    if (addresses == null || addresses.length == 0)
      return null;

    StringBuffer sb = new StringBuffer();
    for (Address address : addresses)
    {
      if (address != null)
      {
        sb.append(address.toString()).append(",");
      }
    }
    return ((sb.length() == 0) ? null : sb.substring(0, sb.length() - 1));
  }
}
