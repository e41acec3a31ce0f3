// Stand-in for the host: the binding (message format) of a service.
package com.bea.wli.sb.services;

import com.bea.wli.sb.transports.TransportException;

/** A service's binding type and, for request-response, its response message type. */
public class BindingTypeInfo {

    /** The binding types of a service. */
    public enum BindingTypeEnum {
        MIXED, SOAP, ABSTRACT_SOAP, XML, ABSTRACT_XML, MESSAGING
    }

    private final BindingTypeEnum type;
    private final String responseMessageType;

    /** responseMessageType is null for a one-way service. */
    public BindingTypeInfo(BindingTypeEnum type, String responseMessageType) {
        this.type = type;
        this.responseMessageType = responseMessageType;
    }

    /** @throws TransportException if the service has no binding type */
    public BindingTypeEnum getType() throws TransportException {
        if (type == null) {
            throw new TransportException("The service has no binding type");
        }
        return type;
    }

    public String getResponseMessageType() {
        return responseMessageType;
    }
}
