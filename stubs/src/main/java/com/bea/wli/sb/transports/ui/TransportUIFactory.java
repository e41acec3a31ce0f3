// Stand-in for the host: console form objects and the readers of their values.
package com.bea.wli.sb.transports.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Creates form fields and their input objects, and reads the values they hold from a map of
 * objects by field name (see {@link TransportEditField#getObjectMap}).
 */
public final class TransportUIFactory {

    private TransportUIFactory() {
    }

    /** An input object of a form field. */
    public abstract static class TransportUIObject {

        /** The value as text, or null when there is none. */
        public abstract String getValueAsString();

        /** The value as table rows: one row holding the text, none when there is no value. */
        public List<String[]> getValueRows() {
            String value = getValueAsString();
            List<String[]> rows = new ArrayList<>();
            if (value != null) {
                rows.add(new String[] {value});
            }
            return rows;
        }
    }

    /** A single-line text box. */
    public static class TextBox extends TransportUIObject {
        private String text;
        private final int size;

        public TextBox(String text, int size) {
            this.text = text;
            this.size = size;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getSize() {
            return size;
        }

        @Override
        public String getValueAsString() {
            return text;
        }
    }

    /** A text box filled by browsing resources of a type, restricted by a query. */
    public static class BrowserTextBox extends TextBox {
        private final String resourceType;
        private final boolean multiSelect;
        private final Object query;

        public BrowserTextBox(String text, int size, String resourceType, boolean multiSelect, Object query) {
            super(text, size);
            this.resourceType = resourceType;
            this.multiSelect = multiSelect;
            this.query = query;
        }

        public String getResourceType() {
            return resourceType;
        }

        public boolean isMultiSelect() {
            return multiSelect;
        }

        public Object getQuery() {
            return query;
        }
    }

    /** A choice among values, each shown with a label. */
    public static class SelectObject extends TransportUIObject {
        private final String[] values;
        private final String[] labels;
        private String selectedValue;
        private final int displayType;
        private final boolean refreshOnChange;

        public SelectObject(String[] values, String[] labels, String selectedValue, int displayType,
                boolean refreshOnChange) {
            this.values = values;
            this.labels = labels;
            this.selectedValue = selectedValue;
            this.displayType = displayType;
            this.refreshOnChange = refreshOnChange;
        }

        public String[] getValues() {
            return values;
        }

        public String[] getLabels() {
            return labels;
        }

        public String getSelectedValue() {
            return selectedValue;
        }

        public void setSelectedValue(String selectedValue) {
            this.selectedValue = selectedValue;
        }

        public int getDisplayType() {
            return displayType;
        }

        public boolean isRefreshOnChange() {
            return refreshOnChange;
        }

        @Override
        public String getValueAsString() {
            return selectedValue;
        }
    }

    /** A check box; its text value is "true" or "false". */
    public static class CheckBoxObject extends TransportUIObject {
        private final String value;
        private boolean checked;
        private final boolean refreshOnChange;

        public CheckBoxObject(String value, boolean checked, boolean refreshOnChange) {
            this.value = value;
            this.checked = checked;
            this.refreshOnChange = refreshOnChange;
        }

        /** The value submitted with the box, or null. */
        public String getValue() {
            return value;
        }

        public boolean ischecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isRefreshOnChange() {
            return refreshOnChange;
        }

        @Override
        public String getValueAsString() {
            return Boolean.toString(checked);
        }
    }

    /** A table of rows (e.g. the list of URIs of a business service); its text value is the first cell. */
    public static class DynamicTableObject extends TransportUIObject {
        private final List<String[]> rows;

        public DynamicTableObject(List<String[]> rows) {
            this.rows = rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        }

        @Override
        public List<String[]> getValueRows() {
            return new ArrayList<>(rows);
        }

        @Override
        public String getValueAsString() {
            return rows.isEmpty() || rows.get(0).length == 0 ? null : rows.get(0)[0];
        }
    }

    public static TransportUIObject createTextBox(String text, int size) {
        return new TextBox(text, size);
    }

    public static TransportUIObject createBrowserTextBox(String text, int size, String resourceType,
            boolean multiSelect, Object query) {
        return new BrowserTextBox(text, size, resourceType, multiSelect, query);
    }

    public static TransportUIObject createSelectObject(String[] values, String[] labels, String selectedValue,
            int displayType, boolean refreshOnChange) {
        return new SelectObject(values, labels, selectedValue, displayType, refreshOnChange);
    }

    public static TransportUIObject createCheckbox(String value, boolean checked, boolean refreshOnChange) {
        return new CheckBoxObject(value, checked, refreshOnChange);
    }

    public static TransportEditField createEditField(String name, String label, String description,
            boolean required, TransportUIObject object) {
        return new TransportEditField(name, label, description, required, object);
    }

    /** An optional field. */
    public static TransportEditField createEditField(String name, String label, String description,
            TransportUIObject object) {
        return new TransportEditField(name, label, description, false, object);
    }

    /** The text value of the named field, or null when the field or its value is absent. */
    public static String getStringValue(Map<String, TransportUIObject> map, String name) {
        TransportUIObject object = map == null ? null : map.get(name);
        return object == null ? null : object.getValueAsString();
    }

    /** The rows of the named field (first cell: the value); empty when absent. */
    public static List<String[]> getStringValues(Map<String, TransportUIObject> map, String name) {
        TransportUIObject object = map == null ? null : map.get(name);
        return object == null ? Collections.<String[]>emptyList() : object.getValueRows();
    }

    /**
     * The integer value of the named field: 0 when absent or blank; a value that is not a number
     * throws NumberFormatException.
     */
    public static int getIntValue(Map<String, TransportUIObject> map, String name) {
        String value = getStringValue(map, name);
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        return Integer.parseInt(value.trim());
    }

    /** Whether the named check box is checked (other fields: their text is "true"); false when absent. */
    public static boolean getBooleanValue(Map<String, TransportUIObject> map, String name) {
        TransportUIObject object = map == null ? null : map.get(name);
        if (object instanceof CheckBoxObject) {
            return ((CheckBoxObject) object).ischecked();
        }
        return object != null && Boolean.parseBoolean(object.getValueAsString());
    }
}
