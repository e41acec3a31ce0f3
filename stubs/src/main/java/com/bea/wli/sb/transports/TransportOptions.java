// Stand-in for the host: per-message options of the transport runtime.
package com.bea.wli.sb.transports;

import java.net.URI;

/**
 * Options of one message; only the target URI is kept here.
 */
public class TransportOptions {

    private URI uri;

    /** The URI to send to instead of the endpoint's own, or null. */
    public URI getURI() {
        return uri;
    }

    public void setURI(URI uri) {
        this.uri = uri;
    }
}
