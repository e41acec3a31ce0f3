// Stand-in for the host: the call context (console locale and configuration session).
package com.bea.wli.config;

import java.util.Locale;

/**
 * The context of the current call: the console user's locale and the name of the configuration
 * session the call works in. The stand-in has no console and no sessions, so every call runs with
 * the default locale outside a session.
 */
public final class CallContext {

    private final Locale consoleLocale;
    private final String session;

    public CallContext(Locale consoleLocale, String session) {
        this.consoleLocale = consoleLocale;
        this.session = session;
    }

    /** The context of the current call: the default locale and no session. */
    public static CallContext getCurrentCallContext() {
        return new CallContext(Locale.getDefault(), null);
    }

    /** The session name of the current call's context, or null. */
    public static String getCurrentThreadSession() {
        return getCurrentCallContext().session;
    }

    public Locale getConsoleLocale() {
        return consoleLocale;
    }
}
