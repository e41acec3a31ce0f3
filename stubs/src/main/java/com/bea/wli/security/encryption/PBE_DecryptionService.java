// Stand-in for the host: decrypts password-based-encrypted values of an imported configuration.
package com.bea.wli.security.encryption;

/** The decryption service handed to upgraders (the plug-in only passes it through). */
public interface PBE_DecryptionService {
}
