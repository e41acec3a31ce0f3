/*
 * Constants shared by the email transport: default connection and polling values, the property
 * names used in its configuration, standard mail header names, and keyword values for protocols
 * and post-read actions. Fields in an interface are implicitly public, static and final.
 */
package com.bea.wli.sb.transports.email.util;

import com.bea.wli.sb.transports.email.EmailEndPointConfiguration;

public interface EmailConstants {  

    /**
     * Default polling protocol; it has the same value as POP3 below, and SERVER_PORT_DEFAULT is
     * the standard POP3 port.
     */
    public static final String   _DEFAULT_PROTOCOL = "pop3";      
    public static final int      SERVER_PORT_DEFAULT = 110;
    /**
     * The upgrader uses this port when an old outbound configuration has no port-number element.
     */
    public static final int      SMTP_SERVER_PORT_DEFAULT = 25;
    public static final int      POLLING_INTERVAL_DEFAULT = 60;
    public static final int      READ_LIMIT_DEFAULT = 10;

    public static final String SERVER_HOST_NAME          = "host";
    public static final String MAIL_SERVER_ADDRESS_NAME  = "mail-server-address";
    public static final String SERVER_PORT_NAME          = "port";
    public static final String USERNAME_NAME             = "username";
    public static final String PASSWORD_NAME             = "password";
    public static final String POLLING_INTERVAL_NAME     = "poll-interval";
    public static final String MAIL_PROTOCOL_NAME        = "protocol";  
    public static final String READ_LIMIT_NAME           = "read-limit";


    /**
     * Inbound post-read settings; IGNORE, DELETE, MOVE and ARCHIVE below are keyword values for
     * these settings.
     */
    public static final String POST_READ_ACTION_NAME   = "post-read-action";
    public static final String ATTACHEMENTS_NAME       = "attachments";
    public static final String IMAP_MOVE_FOLDER_NAME   = "imap-move-folder";
    public static final String DOWNLOAD_DIR_NAME       = "download-directory";
    public static final String ARCHIVE_DIR_NAME        = "archive-directory";
    public static final String ERROR_DIR_NAME          = "error-directory";

    public static final String FROM_ADDRESS_NAME       = "from-address";
    public static final String FROM_NAME_NAME          = "from-name";
    public static final String REPLY_TO_ADDRESS_NAME   = "reply-to-address";
    public static final String REPLY_TO_NAME_NAME      = "reply-to-name";
    public static final String CONTENT_TYPE_NAME       = "content-type";


    /**
     * Computed at class initialization from the XMLBeans schema type of
     * EmailEndPointConfiguration, so the first use of any constant here also loads that type.
     */
    public static final String NAMESPACE_URI = EmailEndPointConfiguration.type.getName().getNamespaceURI();
    /**
     * Compared with the text of a scheme or provider-id element to decide whether an endpoint uses
     * the email transport.
     */
    public static final String EMAIL_SCHEME = "email";



    /**
     * Standard mail header names, with the capitalization they have in messages.
     */
    public static final String _TO       = "To";
    public static final String _FROM     = "From";
    public static final String _CC       = "Cc";
    public static final String _BCC      = "Bcc";
    public static final String _SUBJECT  = "Subject";
    public static final String _DATE     = "Date";
    public static final String _CONTENT_TYPE   = "Content-Type";
    
    public static final String EXTERNAL_ACCOUNT_NAME   = "email_external_account";
    public static final String MAIL_SESSION_NAME = "mail-session-name";
    public static final String PASS_BY_REFERENCE_NAME = "passByReference";
    public static final boolean PASS_BY_REFERENCE_DEFAULT = false;
    public static final String POLLER_TARGET_SERVER_NAME = "pollerTargetServer";
    
    public static final String NONE_AVAILABLE = "None Available";
    public static final String CONNECTION_TIMEOUT = "Connection timeout";
    public static final String POP3 = "pop3";
    public static final String MOVE = "move";
    public static final String ARCHIVE = "archive";
    
    /**
     * Charset name used when no encoding is given.
     */
    public static final String DEFAULT_ENCODING = "iso-8859-1";
    public static final String IGNORE = "ignore";
    public static final String DELETE = "delete";

       
    
}
