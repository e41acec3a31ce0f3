// Stand-in for the host: description of one kind of environment value, registered by providers.
package com.bea.wli.config.importexport;

import java.util.Locale;

/** Describes an env-value type to the host (its key, whether it is simple, its texts). */
public interface EnvValueMetadata {

    String getEnvValueType();

    boolean isSimpleEnvValue();

    String getDescription(Locale locale);

    String getDisplayName(Locale locale);
}
