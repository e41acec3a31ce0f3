// Stand-in for the host: stream helpers of the configuration persistence layer.
package com.bea.wli.config.persistence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stream helpers. */
public final class IOUtils {

    private IOUtils() {
    }

    /** Reads the stream to its end; closes it afterwards when close is true. */
    public static byte[] getBytes(InputStream in, boolean close) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } finally {
            if (close) {
                in.close();
            }
        }
    }
}
