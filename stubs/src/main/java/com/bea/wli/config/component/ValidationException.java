// Stand-in for the host: checked exception raised when a resource value was rejected.
package com.bea.wli.config.component;

/** Raised when a resource value was rejected. */
public class ValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
