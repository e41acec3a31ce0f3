/*
 * Opens the INBOX of a mail store and gives access to the messages it held at connect time. The
 * constructor connects the Store, goes from the default folder to INBOX, and opens it read-write,
 * falling back to read-only; _isWriteable records which mode was used. The message array is
 * fetched once, so messageIterator does not see later arrivals. close() (also attempted from
 * finalize) closes the folder and then the store.
 */
package com.bea.wli.sb.transports.email.util;

import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.poller.connector.XTransportProvider;

import java.util.Enumeration;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;

public class MailInbox {
    private final Store _store;

    private final Folder _folder;

    private final Message[] _messages;

    private boolean _isWriteable = true;

    public MailInbox(final Session session, final String host, final int port,
            final String username, final char[] password, String protocol) throws Exception {
        XTransportProvider.debug("MailInbox.MailInbox " + host + " : " + port + " : " + username
                + " : *** ");
        _store = session.getStore(protocol);
        XTransportProvider.debug("MailInbox.MailInbox host is >>:" + host + "<<< port is :"
                + port);
        // The host is trimmed before connecting, and the char[] password is copied into a String
        // because Store.connect takes one.
        _store.connect(host.trim(), port, username, new String(password));
        Folder f;

        // On each failure path the already connected store is closed before throwing, so no
        // connection is left open.
        if ((f = _store.getDefaultFolder()) == null) {
            _store.close();
            throw new TransportException("Default Folder not found.");
        }

        _folder = f.getFolder("INBOX");
        if (_folder == null) {
            _store.close();
            throw new TransportException("INBOX not found.");
        }
        try {
            // Some stores or accounts refuse write access; read-only mode still allows reading,
            // but not flag changes that persist.
            _folder.open(Folder.READ_WRITE);
            XTransportProvider.debug("MailInbox.MailInbox READWRITE");
        } catch (MessagingException exception) {
            XTransportProvider.debug(" MailInbox.MailInbox READONLY");
            try {
                _folder.open(Folder.READ_ONLY);
                _isWriteable = false;
            } catch (Exception e) {
                _store.close();
                throw new TransportException("Failed to open POP folder");
            }

        }
        // Snapshot of the INBOX contents at this point; later arrivals are not included.
        _messages = _folder.getMessages();
        XTransportProvider.debug("length : " + _messages.length);
    }

    public Folder getCurrentFolder() throws Exception {
        return _folder;
    }

    /**
     * Returns a folder opened read-write, or null when the store has no such folder. The caller
     * owns the returned folder and must close it.
     */
    public Folder getFolder(String folderName) throws Exception {
        Folder folder;
        if ((folder = _store.getFolder(folderName)) == null) {
            return null;
        }
        if (folder.exists()) {
            folder.open(Folder.READ_WRITE);
        } else {
            return null;
        }
        return folder;
    }

    public boolean isWriteable() {
        return _isWriteable;
    }

    /**
     * Message numbers are the 1-based, inclusive JavaMail folder numbers; the change persists only
     * when the folder is writeable.
     */
    public void setFlags(int startMsgNumber, int endMsgNumber, Flags flag, boolean value)
            throws Exception {
        _folder.setFlags(startMsgNumber, endMsgNumber, flag, value);
    }

    public void close() throws MessagingException {
        // The expunge flag follows the open mode, so messages marked deleted are removed only when
        // the folder was opened read-write.
        _folder.close(_isWriteable);
        _store.close();
    }

    @Override
    protected void finalize() {
        try {
            close();
        } catch (final MessagingException mnge) {
            return;
        }
    }

    /**
     * Each call returns a new cursor over the same snapshot; calling nextElement after
     * hasMoreElements returns false throws ArrayIndexOutOfBoundsException.
     */
    public Enumeration messageIterator() {
        return new Enumeration() {
            int curIndex = 0;

            public boolean hasMoreElements() {
                return curIndex < _messages.length;
            }

            public Object nextElement() {
                return _messages[curIndex++];
            }
        };
    }
}
