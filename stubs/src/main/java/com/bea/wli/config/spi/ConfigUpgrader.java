// Stand-in for the host: the plug-in point for upgrading imported configuration.
package com.bea.wli.config.spi;

import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.ConfigJar;
import com.bea.wli.security.encryption.PBE_DecryptionService;

import java.util.List;
import java.util.Map;

/** Upgrades resources of an older configuration, before and after they are parsed. */
public interface ConfigUpgrader {

    String getName();

    /** Actions on the serialized resources; may return null for none. */
    List<UpgradeAction> migrateBeforeParse(Map<Ref, ConfigJar.SerializedForm.ResourceInfo> serializedInfos,
                                           PBE_DecryptionService decryptionService);

    /** Actions on the parsed resources; may return null for none. */
    List<UpgradeAction> migrateAfterParse(Map<Ref, ConfigJar.CanonicalForm.ResourceInfo> canonicalInfos);
}
