// Stand-in for the host: one validation or upgrade finding about a resource.
package com.bea.wli.config.resource;

import com.bea.wli.config.Ref;

/** A finding with a severity, a code, an optional resource ref, a message and a cause. */
public class Diagnostic {

    /** How serious a finding is for the user. */
    public enum UserSeverity {
        Error, Warning, Info, Upgrade
    }

    private final UserSeverity severity;
    private final int code;
    private final Ref ref;
    private final String message;
    private final Throwable cause;

    private Diagnostic(UserSeverity severity, int code, Ref ref, String message, Throwable cause) {
        this.severity = severity;
        this.code = code;
        this.ref = ref;
        this.message = message;
        this.cause = cause;
    }

    /** An error that keeps the change from being committed. */
    public static Diagnostic mkCannotCommit(int code, Ref ref, String message, Throwable cause) {
        return new Diagnostic(UserSeverity.Error, code, ref, message, cause);
    }

    /** An error that keeps the resource from being created. */
    public static Diagnostic mkCannotCreate(int code, Ref ref, String message, Throwable cause) {
        return new Diagnostic(UserSeverity.Error, code, ref, message, cause);
    }

    /** A note on a valid resource, with the given severity. */
    public static Diagnostic mkValid(UserSeverity severity, int code, Ref ref, String message) {
        return new Diagnostic(severity, code, ref, message, null);
    }

    public UserSeverity getSeverity() {
        return severity;
    }

    public int getCode() {
        return code;
    }

    /** The message given, else the cause's description, else null. */
    public String getMessage() {
        if (message != null) {
            return message;
        }
        return cause != null ? cause.toString() : null;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return severity + (ref == null ? "" : " " + ref) + ": " + getMessage();
    }
}
