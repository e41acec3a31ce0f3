// Stand-in for the host: a message payload that can be written or read as bytes.
package com.bea.wli.sb.sources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A message payload. */
public interface Source {

    /** Writes the payload's bytes to out. */
    void writeTo(OutputStream out, TransformOptions options) throws IOException;

    /** The payload's bytes as a stream. */
    InputStream getInputStream(TransformOptions options) throws IOException;
}
