// Stand-in for the host: helpers shared by the transports' console bindings.
package com.bea.wli.sb.transports.util;

import com.bea.wli.sb.transports.ui.TransportUIError;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.List;

/**
 * Encoding check and error-list building for UI bindings.
 */
public final class UIBindingUtils {

    private UIBindingUtils() {
    }

    /** True when the JVM supports the named character encoding (false for null, blank or illegal names). */
    public static boolean checkEncoding(String encoding) {
        if (encoding == null || encoding.isEmpty()) {
            return false;
        }
        try {
            return Charset.isSupported(encoding);
        } catch (IllegalCharsetNameException e) {
            return false;
        }
    }

    /** Appends an error for the named field to the list, creating the list when null; returns the list. */
    public static List<TransportUIError> addError(String name, String message, List<TransportUIError> errors) {
        if (errors == null) {
            errors = new ArrayList<>();
        }
        errors.add(new TransportUIError(name, message));
        return errors;
    }
}
