// Stand-in for the host: generic console information of a transport.
package com.bea.wli.sb.transports.ui;

/**
 * The URI format shown on the console and the value the URI field is pre-filled with.
 */
public class TransportUIGenericInfo {

    private String uriFormat;
    private String uriAutofill;

    public String getUriFormat() {
        return uriFormat;
    }

    public void setUriFormat(String uriFormat) {
        this.uriFormat = uriFormat;
    }

    public String getUriAutofill() {
        return uriAutofill;
    }

    public void setUriAutofill(String uriAutofill) {
        this.uriAutofill = uriAutofill;
    }
}
