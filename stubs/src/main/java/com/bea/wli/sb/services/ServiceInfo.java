// Stand-in for the host: the core facts of a proxy or business service.
package com.bea.wli.sb.services;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.EndPointConfiguration;

/** A service: its ref, its transport endpoint configuration and its binding. */
public class ServiceInfo {

    private final Ref ref;
    private final EndPointConfiguration config;
    private final BindingTypeInfo bindingTypeInfo;

    public ServiceInfo(Ref ref, EndPointConfiguration config, BindingTypeInfo bindingTypeInfo) {
        this.ref = ref;
        this.config = config;
        this.bindingTypeInfo = bindingTypeInfo;
    }

    public Ref getRef() {
        return ref;
    }

    public EndPointConfiguration getEndPointConfiguration() {
        return config;
    }

    public BindingTypeInfo getBindingTypeInfo() {
        return bindingTypeInfo;
    }
}
