// Stand-in for the host: the in-memory registry of all resources of one type.
package com.bea.wli.config.component;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.ServiceInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All resources of one type id, kept in creation order. Values are whatever the host stores
 * for that type (ServiceInfo for services, SmtpServerEntry for SMTP servers, ...).
 */
public class ComponentType {

    /** Search key of {@link #searchInstanceIds}: the first URI of an inbound (proxy) endpoint. */
    public static final String PROXY_URI = "proxyuri";

    private final String typeId;
    private final Map<Ref, Object> values = new LinkedHashMap<>();

    public ComponentType(String typeId) {
        this.typeId = typeId;
    }

    /** The refs of all resources, as a new mutable list. */
    public synchronized List<Ref> getInstanceIds() {
        return new ArrayList<>(values.keySet());
    }

    /**
     * The value stored under ref, or null if none. The stand-in keeps a single view, so the
     * latest flag (session view versus committed view) gives the same value.
     */
    public synchronized Object getValue(Ref ref, boolean latest) {
        return values.get(ref);
    }

    public synchronized boolean exists(Ref ref) {
        return values.containsKey(ref);
    }

    /** Adds a resource; the ref must be of this type and not yet used, the value non-null. */
    public synchronized void create(Ref ref, Object value) throws ValidationException, CreateException {
        validate(ref, value);
        if (values.containsKey(ref)) {
            throw new CreateException("Resource " + ref + " already exists");
        }
        values.put(ref, value);
    }

    /** Replaces the value of an existing resource. */
    public synchronized void update(Ref ref, Object value) {
        if (!values.containsKey(ref)) {
            throw new IllegalArgumentException("Resource " + ref + " does not exist");
        }
        if (value == null) {
            throw new IllegalArgumentException("Resource " + ref + " needs a value");
        }
        values.put(ref, value);
    }

    /**
     * Refs found by a search key. The only key is "proxyuri": the resources whose value is a
     * ServiceInfo with an inbound endpoint configuration whose first URI equals value.
     * Returns a new mutable list.
     */
    public synchronized List<Ref> searchInstanceIds(String key, String value) {
        if (!PROXY_URI.equals(key)) {
            throw new IllegalArgumentException("Unknown search key: " + key);
        }
        List<Ref> found = new ArrayList<>();
        for (Map.Entry<Ref, Object> e : values.entrySet()) {
            if (!(e.getValue() instanceof ServiceInfo)) {
                continue;
            }
            EndPointConfiguration config = ((ServiceInfo) e.getValue()).getEndPointConfiguration();
            if (config != null && config.getInbound() && config.getURIArray().length > 0
                    && value != null && value.equals(config.getURIArray(0).getValue())) {
                found.add(e.getKey());
            }
        }
        return found;
    }

    private void validate(Ref ref, Object value) throws ValidationException {
        if (ref == null) {
            throw new ValidationException("A resource needs a ref");
        }
        if (!typeId.equals(ref.getTypeId())) {
            throw new ValidationException("Ref " + ref + " is not of type " + typeId);
        }
        if (value == null) {
            throw new ValidationException("Resource " + ref + " needs a value");
        }
    }
}
