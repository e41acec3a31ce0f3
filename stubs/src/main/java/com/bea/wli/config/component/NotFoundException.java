// Stand-in for the host: checked exception raised when no resource exists under a ref.
package com.bea.wli.config.component;

/** Raised when no resource exists under a ref. */
public class NotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public NotFoundException(String message) {
        super(message);
    }

    public NotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
