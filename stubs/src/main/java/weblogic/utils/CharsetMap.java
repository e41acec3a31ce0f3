// Stand-in for the host: maps Java charset names to IANA (MIME) names.
package weblogic.utils;

import java.nio.charset.Charset;

/** Charset name mapping. */
public final class CharsetMap {

    private CharsetMap() {
    }

    /** The canonical (IANA) name of a Java charset name, or the name itself if it is unknown. */
    public static String getIANAFromJava(String javaName) {
        if (javaName == null) {
            return null;
        }
        try {
            return Charset.forName(javaName).name();
        } catch (IllegalArgumentException e) {
            return javaName;
        }
    }
}
