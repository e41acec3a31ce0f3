// Stand-in for the host: the per-thread call context (console locale and configuration session).
package com.bea.wli.config;

import java.util.Locale;

/**
 * The context of the current call on this thread: the console user's locale and the name of the
 * configuration session the call works in (null outside a session).
 */
public final class CallContext {

    private static final ThreadLocal<CallContext> CURRENT = new ThreadLocal<>();

    private final Locale consoleLocale;
    private final String session;

    public CallContext(Locale consoleLocale, String session) {
        this.consoleLocale = consoleLocale;
        this.session = session;
    }

    /** The context set on this thread, or one with the default locale and no session. */
    public static CallContext getCurrentCallContext() {
        CallContext ctx = CURRENT.get();
        return ctx != null ? ctx : new CallContext(Locale.getDefault(), null);
    }

    /** Sets (or with null, clears) this thread's context. */
    public static void setCurrentCallContext(CallContext ctx) {
        if (ctx == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(ctx);
        }
    }

    /** The session name of this thread's context, or null. */
    public static String getCurrentThreadSession() {
        return getCurrentCallContext().session;
    }

    public Locale getConsoleLocale() {
        return consoleLocale;
    }
}
