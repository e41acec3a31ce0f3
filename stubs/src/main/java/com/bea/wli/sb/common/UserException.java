// Stand-in for the host: checked exception for a request the user got wrong.
package com.bea.wli.sb.common;

/** Raised when a management request is invalid. */
public class UserException extends Exception {

    private static final long serialVersionUID = 1L;

    public UserException(String message) {
        super(message);
    }

    public UserException(String message, Throwable cause) {
        super(message, cause);
    }
}
