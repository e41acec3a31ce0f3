// Stand-in for the host: a read-only field of a console summary page.
package com.bea.wli.sb.transports.ui;

/**
 * A label and the value shown next to it.
 */
public class TransportViewField {

    private final String label;
    private final Object value;

    public TransportViewField(String label, Object value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return label + " = " + value;
    }
}
