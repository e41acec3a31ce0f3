/*
 * Holds a snapshot of an email endpoint's inbound settings, read one property at a time from an
 * EmailInboundPropertiesType when the object is constructed. The getters only return the stored
 * values and never consult the source again, so setting a property on the source afterwards does
 * not change this object. Object-valued fields, such as the directories, still refer to whatever
 * the source getters returned.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.transports.FilePathType;

public class EmailInboundPropertiesPojo {

    /** Creates a new instance of EmailInboundPropertiesPojo */
    public EmailInboundPropertiesPojo(EmailInboundPropertiesType inbPropType) {
        this.archiveDirectory = inbPropType.getArchiveDirectory();
        this.attachmentAction = inbPropType.getAttachmentAction();
        this.downloadDirectory = inbPropType.getDownloadDirectory();
        this.errorDirectory = inbPropType.getErrorDirectory();
        this.imapMoveFolder = inbPropType.getImapMoveFolder();
        this.passByReference = inbPropType.getPassByReference();
        this.pollerTargetManagedServer = inbPropType.getPollerTargetManagedServer();
        this.pollingInterval = inbPropType.getPollingInterval();
        this.postRead = inbPropType.getPostRead();
        this.protocol = inbPropType.getProtocol();
        this.readLimit = inbPropType.getReadLimit();
        this.serviceAccount = inbPropType.getServiceAccount();
    }
    
    public com.bea.wli.sb.transports.FilePathType getArchiveDirectory() {
        return archiveDirectory;
    }

    public com.bea.wli.sb.transports.email.EmailAttachmentActionEnum.Enum getAttachmentAction() {
        return attachmentAction;
    }

    public com.bea.wli.sb.transports.FilePathType getDownloadDirectory() {
        return downloadDirectory;
    }

    public com.bea.wli.sb.transports.FilePathType getErrorDirectory() {
        return errorDirectory;
    }

    public java.lang.String getImapMoveFolder() {
        return imapMoveFolder;
    }

    /**
     * Exposes the source's getPassByReference value under an is-prefixed boolean name.
     */
    public boolean isPassByReference() {
        return passByReference;
    }
    
    public java.lang.String getPollerTargetManagedServer() {
        return pollerTargetManagedServer;
    }

    /**
     * The value is returned as read from the source, with no range check or unit conversion
     * applied here.
     */
    public int getPollingInterval() {
        return pollingInterval;
    }

    public com.bea.wli.sb.transports.email.EmailPostReadActionEnum.Enum getPostRead() {
        return postRead;
    }

    public com.bea.wli.sb.transports.email.EmailProtocolType.Enum getProtocol() {
        return protocol;
    }

    /**
     * Like the polling interval, the read limit is stored without any check.
     */
    public int getReadLimit() {
        return readLimit;
    }

    public com.bea.wli.sb.reference.ServiceAccountRef getServiceAccount() {
        return serviceAccount;
    }
    
    private FilePathType archiveDirectory;
    private EmailAttachmentActionEnum.Enum attachmentAction;
    private FilePathType downloadDirectory;
    private FilePathType errorDirectory;
    private String imapMoveFolder;
    private boolean passByReference;
    private String pollerTargetManagedServer;
    private int pollingInterval;
    private EmailPostReadActionEnum.Enum postRead;
    private EmailProtocolType.Enum protocol;
    private int readLimit;
    private ServiceAccountRef serviceAccount;
}
