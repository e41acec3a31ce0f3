// Stand-in for the host: the configuration archive's resource forms handed to upgraders.
package com.bea.wli.config.importexport;

import org.apache.xmlbeans.XmlObject;

/** Holder of the two forms an imported resource passes through: serialized and canonical. */
public class ConfigJar {

    /** The serialized (not yet parsed) form. */
    public static class SerializedForm {

        /** One resource as read from the archive. */
        public static class ResourceInfo {
        }
    }

    /** The canonical (parsed) form. */
    public static class CanonicalForm {

        /** One resource as its parsed XML. */
        public static class ResourceInfo {

            private final XmlObject canonicalData;

            public ResourceInfo(XmlObject canonicalData) {
                this.canonicalData = canonicalData;
            }

            public XmlObject getCanonicalData() {
                return canonicalData;
            }
        }
    }
}
