/*
 * Provides four shared EnvValueMetadata descriptors for email-transport environment values: the
 * IMAP move folder and the archive, download and error directories. Each descriptor returns a
 * fixed English type string and reports itself as a simple value. It looks up its localized
 * description and display name in EmailTransportText for the caller's locale.
 */
package com.bea.wli.sb.transports.email;

import com.bea.wli.config.importexport.EnvValueMetadata;

import java.util.Locale;

public final class EmailEnvValueMetadata
{
  /**
   * Each constant is one stateless instance of a private class, created only here, so callers can
   * share it and compare descriptors by reference.
   */
  public static final ImapMoveFolder IMAP_MOVE_FOLDER = new ImapMoveFolder();
  public static final EmailArchiveDir EMAIL_ARCHIVE_DIR = new EmailArchiveDir();
  public static final EmailDownloadDir EMAIL_DOWNLOAD_DIR = new EmailDownloadDir();
  public static final EmailErrorDir EMAIL_ERROR_DIR = new EmailErrorDir();
    
  private static class ImapMoveFolder implements EnvValueMetadata {
    /**
     * The returned literal is the same in every locale and keeps this descriptor's type apart from
     * the other three.
     */
    public String getEnvValueType() {
      return "IMAP Move Folder";
    }
    public boolean isSimpleEnvValue() {
      return true;
    }
    public String getDescription(Locale locale) {
      return EmailTransportText.EMAIL_IMAP_FOLDER_DESC.get(locale);
    }
    public String getDisplayName(Locale locale) {
      return EmailTransportText.EMAIL_IMAP_FOLDER_NAME.get(locale);
    }
  }
    
  private static class EmailArchiveDir implements EnvValueMetadata {
    public String getEnvValueType() {
      return "Email Archive Directory";
    }
    public boolean isSimpleEnvValue() {
      return true;
    }
    public String getDescription(Locale locale) {
      return EmailTransportText.EMAIL_ARCHIVE_DIR_DESC.get(locale);
    }
    public String getDisplayName(Locale locale) {
      return EmailTransportText.EMAIL_ARCHIVE_DIR_NAME.get(locale);
    }
  }
    
  private static class EmailDownloadDir implements EnvValueMetadata {
    public String getEnvValueType() {
      return "Email Download Directory";
    }

    /**
     * This description takes no locale and repeats the type literal. Only the download and error
     * descriptors declare this form, which is separate from the localized getDescription(Locale).
     */
    public String getDescription() {
      return "Email Download Directory";
    }
    
    public boolean isSimpleEnvValue() {
      return true;
    }
    public String getDescription(Locale locale) {
      return EmailTransportText.EMAIL_DOWNLOAD_DIR_DESC.get(locale);
    }
    public String getDisplayName(Locale locale) {
      return EmailTransportText.EMAIL_DOWNLOAD_DIR_NAME.get(locale);
    }
  }
    
  private static class EmailErrorDir implements EnvValueMetadata {
    public String getEnvValueType() {
      return "Email Error Directory";
    }

    public String getDescription() {
      return "Email Error Directory";
    }

    public boolean isSimpleEnvValue() {
      return true;
    }
    public String getDescription(Locale locale) {
      return EmailTransportText.EMAIL_ERROR_DIR_DESC.get(locale);
    }
    public String getDisplayName(Locale locale) {
      return EmailTransportText.EMAIL_ERROR_DIR_NAME.get(locale);
    }
  }
    
}
