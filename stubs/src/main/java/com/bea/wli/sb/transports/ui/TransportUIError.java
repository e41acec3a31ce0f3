// Stand-in for the host: a validation error of a console form field.
package com.bea.wli.sb.transports.ui;

/**
 * An error message attached to the named form field.
 */
public class TransportUIError {

    private final String name;
    private final String message;

    public TransportUIError(String name, String message) {
        this.name = name;
        this.message = message;
    }

    /** The name of the field in error. */
    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return name + ": " + message;
    }
}
