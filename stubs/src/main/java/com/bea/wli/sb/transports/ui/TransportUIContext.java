// Stand-in for the host: what the console tells a UI binding about the page.
package com.bea.wli.sb.transports.ui;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Whether the page edits a proxy or a business service, its locale, and named page settings
 * (e.g. "allow-multiple-addresses").
 */
public class TransportUIContext {

    private final boolean proxy;
    private final Locale locale;
    private final Map<String, Object> values = new HashMap<>();

    public TransportUIContext(boolean proxy, Locale locale) {
        this.proxy = proxy;
        this.locale = locale;
    }

    public boolean isProxy() {
        return proxy;
    }

    public Locale getLocale() {
        return locale;
    }

    /** The named setting, or null. */
    public Object get(String name) {
        return values.get(name);
    }

    /** Sets a named setting. */
    public void put(String name, Object value) {
        values.put(name, value);
    }
}
