// Stand-in for the host: one environment-specific value of a resource (e.g. a directory path).
package com.bea.wli.config.env;

/** An env value: its type, an optional location inside the resource, and the value. */
public class NonQualifiedEnvValue {

    private final String envValueType;
    private final String location;
    private final Object value;

    public NonQualifiedEnvValue(String envValueType, String location, Object value) {
        this.envValueType = envValueType;
        this.location = location;
        this.value = value;
    }

    public String getEnvValueType() {
        return envValueType;
    }

    /** Where in the resource the value sits, or null when the type alone identifies it. */
    public String getLocation() {
        return location;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return envValueType + (location == null ? "" : "@" + location) + "=" + value;
    }
}
