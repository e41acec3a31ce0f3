// Stand-in for the host: helpers for naming management beans.
package com.bea.wli.common.management;

/** Management-bean name helpers. */
public final class MBeanUtils {

    private MBeanUtils() {
    }

    /** The bean name qualified by a configuration session: "name" outside a session, else "session.name". */
    public static String getSessionedName(String name, String session) {
        return session == null || session.isEmpty() ? name : session + "." + name;
    }
}
