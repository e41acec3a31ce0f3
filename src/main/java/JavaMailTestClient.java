/*
 * Polls a POP3 mailbox forever and prints what it finds. main registers the POP3 store class in
 * the system properties, builds a session, and connects through MailInbox before entering the
 * loop. Each pass opens INBOX read-write and fetches the messages. It prints the first message's
 * subject, content and every header, waits, reopens the folder and prints the second message if
 * one was fetched. MessageContent is a separate helper that walks a message's MIME tree, keeping
 * one body part and a list of the other leaf parts.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Header;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;

public class JavaMailTestClient 
{
    public static void main(String args[]) throws Exception
    {
		JavaMailTestClient _client = new JavaMailTestClient();
	    
	    // getProperties returns the live system property object, so the entry added below changes
	    // it for the whole JVM.
	    Properties props = System.getProperties();
        
		System.out.println("JavaMailTestClient.main added.....");
		// JavaMail reads mail.<protocol>.class to pick the provider class, so the session's
		// getStore("pop3") resolves to this implementation.
		props.put("mail.pop3.class","com.sun.mail.pop3.POP3Store");
		// getDefaultInstance hands back a shared session, and later calls in the same JVM reuse it
		// and do not apply new properties.
		Session session = Session.getDefaultInstance(props, null);

        // The constructor connects at once, so a connection failure ends main before the polling
        // loop starts.
        MailInbox _inbox = new MailInbox(session, "mailhost.example",110,"testuser","PASSWORD","pop3");
        

	    // No condition or break ends this loop; only an exception thrown inside it stops the
	    // program.
	    while(true)	    {
			Folder _folder = _inbox.getStore().getFolder("INBOX");
			_folder.open(Folder.READ_WRITE);
			System.out.println("length is " + _folder.getMessages().length);
			Message m[] = _folder.getMessages();
			// With an empty inbox the folder is closed and the pass restarts after 15 seconds,
			// without touching m[0].
			if (m.length == 0) { _folder.close(false); Thread.sleep(15000); continue; }
			String subject = m[0].getSubject();
			Object obj = m[0].getContent();
			System.out.println("obj = " + obj + " subject is "+subject);
			
			System.out.println("Printing all the headers now: ");
			Enumeration headers = m[0].getAllHeaders();			

			 while (headers.hasMoreElements()) {
				 Header header = (Header)headers.nextElement();
				 System.out.println("name: " + header.getName() + " value: " + header.getValue());
			 }
			 
			 m[0].getHeader("To");

			 
			// close(false) does not expunge, so messages flagged as deleted stay on the server.
			_folder.close(false);

			Thread.sleep(15000);
			_folder.open(Folder.READ_WRITE);
			
			// m is the array fetched before the folder was closed, so the second message is read
			// only if at least two were present at that fetch.
			if (m.length > 1) {
				subject = m[1].getSubject();
				obj = m[1].getContent();
				System.out.println("obj = " + obj + " subject is "+subject);
			}
			_folder.close(false);
			// A pass with messages pauses 15 + 20 = 35 seconds in total, and an empty pass pauses
			// 15.
			Thread.sleep(20000);
		}
		
    }

	public static class MailInbox
	{
		private final Store _store;
		private final Folder _folder = null;
		private final Message _messages[] = null;
		private boolean _isWriteable = true;

		public MailInbox(Session session, String host, int port, String username, 
			String password, String protocol) throws Exception
		{
			System.out.println("JavaMailTestClient$MailInbox.MailInbox");
			try
			{
				// The protocol string selects the store provider; a failure is printed and then
				// rethrown, so the caller still receives it.
				_store = session.getStore(protocol);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw e;
			}
			// Connecting happens only after the store lookup succeeded.
			_store.connect(host, port, username, password);
		}

		public Folder getCurrentFolder() throws Exception { return _folder;}
		public Store getStore() { return _store;}
		
		/**
		 * Returns the named folder already opened read-write, or null when the store gives none or
		 * it does not exist; the caller must close it.
		 */
		public Folder getFolder(String folderName) throws Exception
		{
			Folder folder;
			if((folder = _store.getFolder(folderName)) == null)
				return null;
			if (folder.exists())
			{
				folder.open(Folder.READ_WRITE);
				return folder;
			}
			else return null;
		}

		public boolean isWriteable()
		{ return _isWriteable;}

		public void setFlags(int startMsgNumber, int endMsgNumber, Flags flag, boolean value) throws Exception
		{
			_folder.setFlags(startMsgNumber, endMsgNumber, flag, value);	
		}
		
		public void close() throws MessagingException 
		{
			// The folder is expunged on close only when _isWriteable is true; the store is closed
			// afterwards.
			if (_folder != null) _folder.close(_isWriteable);
			_store.close();	
		}

		/**
		 * Runs close during garbage collection and prints any failure instead of throwing it.
		 */
		protected void finalize()
		{
			try
			{ close();}
			catch (Exception e)
			{e.printStackTrace();}
		}
		
		/**
		 * Each call returns an independent cursor starting at 0; hasMoreElements is false whenever
		 * _messages is null.
		 */
		public Enumeration messageIterator()
		{
			return new Enumeration()
			{
				int i = 0;
				public boolean hasMoreElements()
				{ return _messages != null && i < _messages.length;}
				public Object nextElement()
				{ return _messages[i++];}
			};
		}
	}
	private static class MessageContent
	{
		private Part _body = null;

		private List _attachments = new Vector();

		/**
		 * The whole MIME tree is split into body and attachments during construction.
		 */
		public MessageContent(Message msg) throws Exception
		{ _handlePart(msg);}

		public Part getBody()
		{ return _body;}

		public List getAttachments()
		{ return _attachments;}

		/**
		 * Multiparts recurse into each body part and message/rfc822 recurses into the nested
		 * message. At a leaf, the first part without an attachment or inline disposition becomes
		 * the body and every later leaf goes to _attachments. For example, multipart/alternative
		 * with text/plain then text/html, both without disposition, yields body = plain and
		 * attachments = [html].
		 */
		private void _handlePart(Part part)
			 throws Exception
		{
			try
			{
				if(part.isMimeType("multipart/*"))
				{
					Multipart mp = (Multipart)part.getContent();
					int count = mp.getCount();
					for(int i = 0; i < count; i++)
						_handlePart(mp.getBodyPart(i));
				}
				else if(part.isMimeType("message/rfc822"))					
					_handlePart((Part)part.getContent());
				else
				{
					if(_body == null && !_isAttachment(part))
						_body = part;
						else _attachments.add(part);
				}
			}
			catch(IOException e)
			{ throw new Exception("IO Exception caught" + e);}
		}

		public String toString(Part bodyPart)
			 throws Exception
		{
			// The stream is closed by try-with-resources even when reading fails.
			try (InputStream is = bodyPart.getInputStream())
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
				byte buffer[] = new byte[1024];
				int sz;
				while((sz = is.read(buffer)) != -1)
					baos.write(buffer, 0, sz);
				// The bytes are decoded with the platform default charset.
				return baos.toString();
			}
			catch(IOException e)
			{
				throw new Exception("IOException caught" + e);
			}
		}

		private boolean _isAttachment(Part part)
			 throws MessagingException
		{
			String disposition = part.getDisposition();
			// Both dispositions count as attachments; a null disposition returns false because the
			// constant's equals rejects null.
			return Part.ATTACHMENT.equals(disposition) || Part.INLINE.equals(disposition);
		}
	}
	private void debug(String msg)
	{}
}
