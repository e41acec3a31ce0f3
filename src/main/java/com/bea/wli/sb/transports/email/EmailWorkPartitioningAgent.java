/*
 * Polls the mail inbox configured for one service and turns each message read into an
 * EmailPublishedTask. execute resolves the endpoint, runs init to load the download directory and
 * system properties, opens a MailInbox with the service account's credentials and passes it to
 * processInboxMessages. That loop decodes each body, saves attachments and the body to disk,
 * writes either the original MIME stream or a rebuilt multipart of file references to the download
 * directory, applies the post-read action and builds the task. init must run first because later
 * steps read the _tempStore and _props it sets.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.BinaryContentDocument;
import com.bea.wli.sb.context.BinaryContentType;
import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.security.UsernamePassword;
import com.bea.wli.sb.transports.EmailTransportLogger;
import com.bea.wli.sb.transports.FilePathType;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.email.util.EmailUtil;
import com.bea.wli.sb.transports.email.util.MailInbox;
import com.bea.wli.sb.transports.email.util.MessageContent;
import com.bea.wli.sb.transports.poller.PublishedTask;
import com.bea.wli.sb.transports.poller.WorkPartitioningAgent;
import com.bea.wli.sb.transports.poller.connector.XTransportProvider;
import com.bea.wli.sb.util.XmlRefHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.common.IOUtil;

public class EmailWorkPartitioningAgent implements WorkPartitioningAgent  {

    /**
     * Identifies the service whose endpoint is looked up on each poll; it is also passed into
     * every published task and named in every log entry.
     */
    private Ref _serviceref;

    /**
     * Download directory read from the inbound properties by init; full MIME messages are written
     * here, and bodies too when neither archiving nor pass-by-reference applies.
     */
    private String _tempStore = null;
    
    /**
     * JVM system properties, reloaded by init on each poll and used to obtain the mail session.
     */
    private Properties _props;
  
	public EmailWorkPartitioningAgent(Ref serviceref) {
        XTransportProvider.debug("EmailWorkPartitioningAgent.EmailWorkPartitioningAgent epName = "+serviceref.getGlobalName());
        _serviceref = serviceref;
	}

    public Ref getServiceRef() {
        return _serviceref;
    }

    public String getScheme() {
        return "email";
    }
    
	/*
	 *  (non-Javadoc)
	 * @see com.bea.wli.sb.transports.poller.WorkPartitioningAgent#execute()
	 */
	public List<PublishedTask> execute() throws TransportException {
        XTransportProvider.debug("EmailWorkPartitioningAgent.execute called epName = "+ _serviceref);
        MailInbox mailInbox = null;
        List<PublishedTask> tasks = null;
        String mailServerAddress = null;
		try {
            // The endpoint is looked up on every call rather than cached; an unregistered service
            // yields an empty, immutable list without contacting the mail server.
            EmailEndPoint endPoint = (EmailEndPoint)EmailTransportProvider.getInstance().getEndPoint(_serviceref);

            // No endpoint registered for this service
            if (endPoint==null) return Collections.emptyList();

            // Must precede the steps below: it sets _props for the session and fails with a
            // TransportException when no download directory is configured.
            init(endPoint);

			// Session.getDefaultInstance returns the JVM-wide default session, so the properties
			// passed here only shape that session when this call is the one that creates it.
			Session session = Session.getDefaultInstance(_props, null);
			URIType uri = endPoint.getConfiguration().getURIArray(0);

			String addressUri = uri.getValue();
			// Only the first URI is used, and the scheme text is cut off by its length, e.g.
			// mailfrom:host:port becomes host:port, which is then handed to EmailUtil for host and
			// port.
			mailServerAddress = addressUri.substring("mailfrom:".length());

            EmailInboundPropertiesPojo emailInboundProps = endPoint.getConfigurationPojo().getInboundProperties();
            // A missing service account ref stays null here and is passed as null to
            // TransportManagerHelper.
            Ref serviceAccount = getServiceAccount(emailInboundProps.getServiceAccount());

            UsernamePassword userNamePass =
                    TransportManagerHelper.getUsernamePassword(EmailTransportProvider.getInstance(), serviceAccount);

            String userName = userNamePass.getUsername();
            char [] password = userNamePass.getPassword();

			mailInbox = new MailInbox(session,
					EmailUtil.getHostFromAddress(mailServerAddress),
					EmailUtil.getPortFromAddress(mailServerAddress),
                    userName,password,
					emailInboundProps.getProtocol().toString());

            tasks = processInboxMessages(mailInbox, emailInboundProps, session);

		} catch (ConnectException ce) {
			EmailTransportLogger.connectExternalServerError(mailServerAddress, _serviceref.getGlobalName());
			throw new TransportException(ce.getMessage(),ce);
        } catch (TransportException e) {
            EmailTransportLogger.transportError(_serviceref.getGlobalName(), e);
            throw new TransportException(e.getMessage(),e);
        } catch (Exception e) {
            EmailTransportLogger.transportError(_serviceref.getGlobalName(), e);
			throw new TransportException(e.getMessage(),e);
		} finally {
			// The inbox is closed whether or not processing succeeded; a failure while closing is
			// rethrown, so the caller then gets an exception in place of the tasks already built.
			try {
                if (mailInbox != null) mailInbox.close();
            } catch (Exception e) {
                EmailTransportLogger.transportError(_serviceref.getGlobalName(), e);
                throw new TransportException(e.getMessage(),e);
            }
        }
        return tasks;
    }

	private static Ref getServiceAccount(ServiceAccountRef accountRef) {
		// Returns null for a null account ref instead of converting it.
		return (accountRef != null ? XmlRefHelper.toRef(accountRef) : null);
	}

    /**
     * Reads the endpoint configuration and the download directory.
     * 
     * @throws TransportException
     */
    private void init(EmailEndPoint endPoint) throws TransportException {
        EmailEndPointConfigPojo emailConfig = null;
        try {
            emailConfig = endPoint.getConfigurationPojo();
        } catch (Exception e) {
            throw new TransportException(e.getMessage(),e);
        }

        if (XTransportProvider.isDebugEnabled())
        	XTransportProvider.debug("emailmessagedelegate emailConfig = "+
                                      emailConfig);
        // System.getProperties returns the live JVM properties object, not a copy, so any mail
        // settings held there feed the session.
        _props = System.getProperties();

        FilePathType downloadDirPath = emailConfig.getInboundProperties().getDownloadDirectory();
        _tempStore = downloadDirPath.getValue();
        // A download directory whose value is null stops the poll before any mail is read, with a
        // logged message naming the service.
        if (_tempStore == null) {
        	String msg = EmailTransportLogger.downloadDirNotSpecifiedLoggable(_serviceref.getGlobalName()).getMessage();
        	throw new TransportException(msg);
        }
    }

	private List<PublishedTask> processInboxMessages(MailInbox inbox,
			EmailInboundPropertiesPojo emailInboundProps, Session session) {
        XTransportProvider.debug("EmailWorkPartitioningAgent.processInboxMessages epName = "+_serviceref.getGlobalName());

        String prefix = null;
        String body = null;
        Message currentMsg = null;
        String fileList = null;
        List<PublishedTask> pubTasks = new LinkedList<PublishedTask>();
        try {
            Enumeration msgIterator = inbox.messageIterator();

            int readLimit = emailInboundProps.getReadLimit();
            XTransportProvider.debug("EmailWorkPartitioningAgent.processInboxMessages Read LIMIT IS: " + readLimit);
            // A read limit of 0 means no limit and is mapped to -1, the value the end-of-loop test
            // treats as unbounded.
            if (readLimit == 0) readLimit = -1;

            boolean passByRef = emailInboundProps.isPassByReference();
            
            // Each pass handles one message from start to finish: body decode, attachment and body
            // files, full MIME file, post-read action, then the task; a message whose post-read
            // step fails gets no task.
            while (true) {
                if (!msgIterator.hasMoreElements()) return pubTasks;
                currentMsg = (Message)msgIterator.nextElement();
                XTransportProvider.debug("EmailWorkPartitioningAgent.processInboxMessages Subject is :" + currentMsg.getSubject());
                MessageContent curMsgContent = new MessageContent(currentMsg);
                String contenttype = currentMsg.getContentType();

				body = getMessageBodyContents(curMsgContent);
                List<Part> attachments = curMsgContent.getAttachments();
                XTransportProvider.debug("EmailWorkPartitioningAgent.processInboxMessages Num Of Attachments :" + attachments.size());

                // The timestamp to the millisecond and the message number are the file name for
                // the body, the attachment prefix and the full message, e.g.
                // 2024-01-31-13-05-09-042-3, so two messages read in the same millisecond differ.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
                prefix = df.format(new Date()) + "-" + currentMsg.getMessageNumber();
                FilePathType archiveFilePath = emailInboundProps.getArchiveDirectory();
                String archiveDir = null;
                if(archiveFilePath != null)
                	archiveDir = archiveFilePath.getValue();
                // Attachments are saved to the archive directory when the post-read action is
                // archive, when attachments are not ignored, or when passing by reference;
                // fileList then holds their comma-separated paths, read later by
                // getRefInputStream.
                if (
                		emailInboundProps.getPostRead().toString().equalsIgnoreCase("archive")
                		|| !(emailInboundProps.getAttachmentAction().toString().equalsIgnoreCase("ignore"))
                		|| passByRef
                ) {
                	fileList = EmailUtil.saveAttachments(attachments, prefix, archiveDir);
                }
                // Raises PostReadException when archiving or pass-by-reference is on but no
                // archive directory is set, which ends the whole poll through the catch below.
                // Otherwise the body lands in _tempStore under the prefix, the same path
                // writeFullMimeMessage overwrites just after.
                String tempBodyFilePath = storeMessageInDisk(emailInboundProps, body, prefix, passByRef);
                InputStream in;
                // If the email message has attachments, further processing is necessary to handle these attachments
                // Get the full MIME message and get the reference for it.
                
                if (!(emailInboundProps.getAttachmentAction().toString().equalsIgnoreCase("ignore")) && curMsgContent.isMultipartMessage() || passByRef){
					//Iterate over each part. Get reference for each part to store the body of the message and each of the attachments
                	// Reference to body and attachment will be stored in the mime multipart.
                    MimeMultipart mm= new MimeMultipart();
                    in = getRefInputStream(mm, passByRef, body, tempBodyFilePath, fileList);
                    // The rebuilt stream holds only the parts, so the task must carry the
                    // multipart's own content type, whose boundary parameter matches the bytes
                    // just written.
                    contenttype = mm.getContentType();
                }
                else{
                	in = currentMsg.getInputStream();
                }
                // writeFullMimeMessage closes the stream; only the resulting path, not the
                // content, goes into the task.
                String tempFilePath = writeFullMimeMessage(_tempStore,prefix,in);
                // The post-read action runs before the task is added; if it fails, the message's
                // files stay on disk but no task is added for it.
                processPostRead(inbox, currentMsg, archiveDir, body, prefix, emailInboundProps);
                EmailPublishedTask task = createPublishedTask(currentMsg, tempFilePath, fileList, contenttype, passByRef);
                pubTasks.add(task);
                // Example: a limit of 3 becomes 2, 1, 0 after the first three messages and the
                // loop stops; -1 skips the decrement, so the loop ends only when the inbox runs
                // out, returning from inside the loop.
                if (readLimit != -1 && --readLimit == 0) break;
            }
            XTransportProvider.debug("EmailWorkPartitioningAgent.processInboxMessages reached readLimit of " + readLimit);
        } catch (PostReadException e) {
            XTransportProvider.debug("EmailWorkPartitioningAgent.processInboxMessages "+ e.getMessage());
            EmailTransportLogger.postProcessInboxMessagesError(_serviceref.getGlobalName());
        } catch (Exception e) {
            EmailTransportLogger.transportError(_serviceref.getGlobalName(), e);
            XTransportProvider.debug("EmailWorkPartitioningAgent.processInboxMessages Exception is "+ e.getMessage());
            //post read
            try {
            	FilePathType archiveDirPath = emailInboundProps.getArchiveDirectory();
            	String archivePath = archiveDirPath != null ? archiveDirPath.getValue() : null;
                processPostRead(inbox, currentMsg, archivePath, body, prefix, emailInboundProps);
            } catch (PostReadException ex) {
                EmailTransportLogger.postProcessInboxMessagesError(_serviceref.getGlobalName());
                XTransportProvider.debug("EmailWorkPartitioningAgent.processInboxMessages PostreadException"+ e.getMessage());
            }
            //save body to the error directory
            try {
            	FilePathType errorPath = emailInboundProps.getErrorDirectory();
            	String errorDirectory = errorPath.getValue();

                // An empty error directory value means the body is not saved; failures in this
                // step are only logged.
                if (errorDirectory.length()>0) {
                    archiveMessageToDisk(errorDirectory, body, prefix);
                }
            } catch (Exception ex) {
                EmailTransportLogger.transportError(_serviceref.getGlobalName(), ex);
                XTransportProvider.debug("EmailWorkPartitioningAgent.processInboxMessages Exception ex "+ ex.getMessage());
            }
        }
        return pubTasks;
    }

	/**
	 * If the email has attachments, this method should be used to
	 * get the body and attachments of the email.
	 * 
	 * @param mm
	 * @param includeRefInBody
	 * @param bodyString
	 * @param tempFilePath
	 * @param fileList
	 * @return
	 * @throws MessagingException
	 * @throws IOException
	 */
	private InputStream getRefInputStream(MimeMultipart mm, boolean includeRefInBody, String bodyString, String tempFilePath, String fileList) throws MessagingException, IOException {
	    
        //Creating the body Part of the message
		if(includeRefInBody){
			// With pass-by-reference the first part holds an XML reference to the absolute path of
			// the body file written by storeMessageInDisk instead of the text.
			File file = new File(tempFilePath);
			MimeBodyPart mbp = getMimeBody(file.getAbsolutePath());
	        mm.addBodyPart(mbp);
		} else {
	        // Otherwise the decoded body text travels inline as a plain text part.
	        MimeBodyPart bp = new MimeBodyPart();
	        bp.setText(bodyString);
	        mm.addBodyPart(bp);
		}

		// Go over the list of attachments and add a part each with the file's reference. Note that the attachments
		// have already been written to the disk by EmailUtil.saveAttachments in processInboxMessages
        if (fileList != null && !fileList.equals("")){
        	// Each comma-separated path becomes a reference part whose file name is the path
        	// itself, in the order saveAttachments listed them.
        	StringTokenizer st = new StringTokenizer(fileList, ",");
        	while (st.hasMoreTokens()) {
        		String token = st.nextToken();
        		MimeBodyPart mbToken = getMimeBody(token);
        		mbToken.setFileName(token);
        		mm.addBodyPart(mbToken);
			}
        }
        // Write the contents of mm into an output stream and then read the bytes from it to use as a stream 
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        mm.writeTo(bout);
        
		return new ByteArrayInputStream(bout.toByteArray());
	}

	/**
	 * Creates a message body with reference to the file location in the temp directory.
	 * 
	 * @param s
	 * @return MimeBodyPart
	 * @throws IOException
	 * @throws MessagingException
	 */

	private MimeBodyPart getMimeBody(String s) throws IOException, MessagingException{
		MimeBodyPart bp = new MimeBodyPart();
		BinaryContentType locationType = BinaryContentType.Factory.newInstance();
        locationType.setRef("file:///"+s.replace('\\', '/'));

        BinaryContentDocument contentLocationDoc = BinaryContentDocument.Factory.newInstance();
        contentLocationDoc.setBinaryContent(locationType);

        XmlOptions options = new XmlOptions();
        String encoding = "utf-8";
        options.setCharacterEncoding(encoding);
        // The XML document is serialized as UTF-8 and decoded back with the same charset, so the
        // part text keeps every character of the document.
        InputStream in = contentLocationDoc.newInputStream(options);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        IOUtil.copyCompletely(in, bos);
        byte[] bcopy = bos.toByteArray();
		bp.setText(new String(bcopy,encoding),encoding);
        bp.addHeader("Content-Type","text/xml; charset=" + encoding);
        return bp;
	}
	
	private EmailPublishedTask createPublishedTask(Message currentMsg, String tempMailPath, String fileList, String contentType, boolean passByRef) throws MessagingException {
		Address[] to = currentMsg.getRecipients(Message.RecipientType.TO);
        Address[] fromAddresses = currentMsg.getFrom();
        Date date = currentMsg.getSentDate();
        // A message with no sent date passes null rather than a formatted string.
        String sentDate = null;
        if (date != null) {
            sentDate = date.toString();
        }

        Address[] cc = currentMsg.getRecipients(Message.RecipientType.CC);
		Address[] bcc = currentMsg.getRecipients(Message.RecipientType.BCC);

        String subject = currentMsg.getSubject();

	    Map<String, String> extraHeaders = new HashMap<String, String>();       

	    Enumeration emailHeaders = currentMsg.getAllHeaders();	//get all headers
	    Collection<String> standardHeaders = EmailUtil.getRequestStandardHeaderNames();

        while(emailHeaders.hasMoreElements()) {
        	Header header = (Header) emailHeaders.nextElement();
            String headerKey = header.getName();
	        // Headers outside EmailUtil's standard set pass through as extra headers, and a header
	        // with a null name is kept under a null key; repeated names keep only the last value
	        // because the map is keyed by name.
	        if (!(headerKey != null && standardHeaders.contains(headerKey))) {  
	            extraHeaders.put(headerKey, header.getValue());
	        }
	    }

        XTransportProvider.debug("extra headers are: " + extraHeaders);
		return new EmailPublishedTask(_serviceref,fromAddresses,to,sentDate,cc,bcc,subject,
				contentType,extraHeaders,tempMailPath, passByRef);
	}

	private String storeMessageInDisk(EmailInboundPropertiesPojo emailInboundProps,
			String body, String prefix, boolean passByRef) throws PostReadException,
			FileNotFoundException, IOException {

		String dir = null;

        // Archiving and pass-by-reference both need an archive directory; a missing or empty one
        // raises PostReadException before any file is written.
        if (emailInboundProps.getPostRead().toString().equalsIgnoreCase("archive") || passByRef) {
            FilePathType archiveDirPath = emailInboundProps.getArchiveDirectory();
            if (archiveDirPath != null){
            	dir = archiveDirPath.getValue();
            }
			if (dir==null || dir.length()==0) {
				throw new PostReadException("Directory not specified");
			}
        } else {
        	// All other cases write to the download directory that init checked.
        	dir = _tempStore;
        }
        XTransportProvider.debug("EmailWorkPartitioningAgent.storeMessageInDisk archiving message to " + dir +" for epName: " + _serviceref.getGlobalName());
        return archiveMessageToDisk(dir, body, prefix);
	}

	private String getMessageBodyContents(MessageContent curMsgContent)	throws Exception {
		String body = null;
        // A message without a body part yields null, and archiveMessageToDisk then writes no body
        // file.
        if (curMsgContent.getBody()==null) return null;

        String contentType = curMsgContent.getBody().getContentType();
        String charset = null;
        if (contentType != null) charset = EmailUtil.getEncoding(contentType);

        //handle charset
        if (charset != null && charset.length()>0) {
            byte[] buf = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
			BufferedOutputStream bos = new BufferedOutputStream(baos);
            InputStream is = curMsgContent.getBody().getInputStream();
            for (int bytesRead=is.read(buf); bytesRead>-1; bytesRead=is.read(buf)){
                bos.write(buf, 0, bytesRead);
            }
            is.close();
            bos.flush();
            bos.close();
            try {
                body = new String(baos.toByteArray(), charset);
            } catch(UnsupportedEncodingException e) {
                //if unrecognized charset gracefully attempt to just decode
                body = curMsgContent.toString(curMsgContent.getBody());
            }
        } else {
        	// Without a charset the text comes from MessageContent's own conversion.
        	body = curMsgContent.toString(curMsgContent.getBody());
        }
	    return body;
	}

    /**
     * Signals failures in post-read handling or in choosing the archive directory;
     * processInboxMessages catches it separately, so it ends the poll without the error-directory
     * copy.
     */
    @SuppressWarnings("serial")
    class PostReadException extends Exception
    {
        PostReadException(String s) {
            super(s);
        }
        PostReadException(String s, Exception e) { super(s, e); }
    }

    private void processPostRead(MailInbox inbox, Message message, String dir, String body, String prefix, 
                                 EmailInboundPropertiesPojo emailInboundProps)
			throws PostReadException {
        try {
            // Only move does work here; for every action, including archive, the finally block
            // flags the message deleted.
            if (emailInboundProps.getPostRead().toString().equalsIgnoreCase("move")) {

                Message[] mArray = new Message[1];
                mArray[0] = message;

                //Look up the configured destination folder.
                Folder f = inbox.getFolder(emailInboundProps.getImapMoveFolder());
                // An unknown folder saves the body to the error directory when one is set, then
                // fails with the folder name as the exception message.
                if (f == null) {
                	FilePathType errorDirPath = emailInboundProps.getErrorDirectory();
                	String errorDir = errorDirPath.getValue();
                    if (errorDir.length() > 0) {
                        archiveMessageToDisk(errorDir, body, prefix);
                    }
                    throw new PostReadException(emailInboundProps.getImapMoveFolder());
                }
                Folder curFolder = inbox.getCurrentFolder();
                // Copies rather than moves; removal relies on the deleted flag set below.
                curFolder.copyMessages(mArray,f);
            }
        } catch (PostReadException e) {
            throw e;
        } catch (Exception e) {
            throw new PostReadException("Error while processing post-read flag", e);
        } finally {
            // Runs even after a failed move, flagging exactly one message by using its number as
            // both ends of the range; an exception here replaces any exception already being
            // thrown.
            try {
                inbox.setFlags(message.getMessageNumber(),message.getMessageNumber(),
                               new Flags(Flags.Flag.DELETED),true);
            } catch (Exception e) {
                throw new PostReadException("Error in postread", e);
            }
        }
    }

    private String archiveMessageToDisk(String dir, String body, String prefix)
            throws FileNotFoundException, IOException {
        // No body means no file and a null path, which the caller passes on as the body file path.
        if (body==null) return null;

        // An existing file with the same name is overwritten.
        File f = new File(dir, prefix);

        XTransportProvider.debug("EmailWorkPartitioningAgent.archiveMessageToDisk saving body to disk as  "+ f.getPath());

        FileOutputStream os = new FileOutputStream(f);
        // Encodes with the platform default charset; the first read copies the whole array onto
        // itself, so the loop writes the body in one pass.
        byte[] buf = body.getBytes();
        InputStream is = new ByteArrayInputStream(buf);
        int len;
        try {
            while ((len = is.read(buf)) != -1)
                os.write(buf, 0, len);
        } finally {
            os.close();
            is.close();
        }
        return f.getPath();
    }

	private String writeFullMimeMessage(String dir, String prefix, InputStream in) throws FileNotFoundException,
	IOException {
		// Uses the same prefix as the body file, so in the download directory it replaces a body
		// stored there earlier.
		File f = new File(dir, prefix);
		XTransportProvider.debug("EmailWorkPartitioningAgent.archiveMessageToDisk saving full message to disk as  "+ f.getPath());
		byte[] buf = new byte[1024];
		int len;
		// Both the given stream and the file are closed on exit, even when copying fails.
		try (in; FileOutputStream os = new FileOutputStream(f)) {
			while ((len = in.read(buf)) != -1) {
				os.write(buf, 0, len);
			}
		}
		return f.getPath();
	}
}
