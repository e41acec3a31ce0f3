// Stand-in for the host: a payload read once from a stream.
package com.bea.wli.sb.sources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A payload backed by an input stream; it can be consumed only once. */
public class StreamSource implements Source {

    private InputStream stream;

    public StreamSource(InputStream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("A stream source needs a stream");
        }
        this.stream = stream;
    }

    /** Copies the stream's bytes to out; the stream is then used up. */
    @Override
    public void writeTo(OutputStream out, TransformOptions options) throws IOException {
        take().transferTo(out);
    }

    /** The stream itself; the source is then used up. */
    @Override
    public InputStream getInputStream(TransformOptions options) throws IOException {
        return take();
    }

    private synchronized InputStream take() throws IOException {
        if (stream == null) {
            throw new IOException("The stream source has already been read");
        }
        InputStream s = stream;
        stream = null;
        return s;
    }
}
