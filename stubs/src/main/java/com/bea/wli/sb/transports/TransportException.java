// Stand-in for the host: the checked exception of the transport runtime.
package com.bea.wli.sb.transports;

/**
 * Checked exception raised by transport providers and the transport runtime.
 */
public class TransportException extends Exception {

    private static final long serialVersionUID = 1L;

    public TransportException(String message) {
        super(message);
    }

    public TransportException(String message, Throwable cause) {
        super(message, cause);
    }

    public TransportException(Throwable cause) {
        super(cause);
    }
}
