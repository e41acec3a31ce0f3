// Stand-in for the host: an editable field of a console form.
package com.bea.wli.sb.transports.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named form field: label, help text, whether it is required or disabled, and its input object.
 */
public class TransportEditField {

    private final String name;
    private final String label;
    private final String description;
    private final TransportUIFactory.TransportUIObject object;
    private boolean required;
    private boolean disabled;

    public TransportEditField(String name, String label, String description, boolean required,
            TransportUIFactory.TransportUIObject object) {
        this.name = name;
        this.label = label;
        this.description = description;
        this.required = required;
        this.object = object;
    }

    /** The fields' input objects by field name (empty for null). */
    public static Map<String, TransportUIFactory.TransportUIObject> getObjectMap(TransportEditField[] fields) {
        Map<String, TransportUIFactory.TransportUIObject> map = new LinkedHashMap<>();
        if (fields != null) {
            for (TransportEditField field : fields) {
                map.put(field.getName(), field.getObject());
            }
        }
        return map;
    }

    /** The fields by name (empty for null). */
    public static Map<String, TransportEditField> getFieldMap(TransportEditField[] fields) {
        Map<String, TransportEditField> map = new LinkedHashMap<>();
        if (fields != null) {
            for (TransportEditField field : fields) {
                map.put(field.getName(), field);
            }
        }
        return map;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public TransportUIFactory.TransportUIObject getObject() {
        return object;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
