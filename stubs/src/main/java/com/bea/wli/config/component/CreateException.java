// Stand-in for the host: checked exception raised when a resource could not be created.
package com.bea.wli.config.component;

/** Raised when a resource could not be created. */
public class CreateException extends Exception {

    private static final long serialVersionUID = 1L;

    public CreateException(String message) {
        super(message);
    }

    public CreateException(String message, Throwable cause) {
        super(message, cause);
    }
}
