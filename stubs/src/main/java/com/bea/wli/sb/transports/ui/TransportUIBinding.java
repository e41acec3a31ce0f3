// Stand-in for the host: the console binding a transport provider supplies.
package com.bea.wli.sb.transports.ui;

import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;

import org.apache.xmlbeans.XmlObject;

/**
 * Builds and validates a provider's console pages and turns their fields into configuration.
 */
public interface TransportUIBinding {

    boolean isServiceTypeSupported(BindingTypeInfo bindingType);

    TransportUIGenericInfo getGenericInfo();

    /** Errors of the main form (URI...), or null when there are none. */
    TransportUIError[] validateMainForm(TransportEditField[] fields);

    /** Errors of the provider's own form, or null when there are none. */
    TransportUIError[] validateProviderSpecificForm(TransportEditField[] fields);

    XmlObject getProviderSpecificConfiguration(TransportEditField[] fields) throws TransportException;

    TransportEditField[] getEditPage(EndPointConfiguration config, BindingTypeInfo binding) throws TransportException;

    /** The fields again after the named one changed. */
    TransportEditField[] updateEditPage(TransportEditField[] fields, String name) throws TransportException;

    TransportViewField[] getViewPage(EndPointConfiguration config) throws TransportException;
}
