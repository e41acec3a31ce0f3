// Stand-in for the host: a query selecting service accounts by kind.
package com.bea.wli.sb.management.query;

import com.bea.wli.sb.management.configuration.ServiceAccountType;

/** Selects service accounts, optionally of one kind (null: any kind). */
public class ServiceAccountQuery {

    private ServiceAccountType type;

    public void setType(ServiceAccountType type) {
        this.type = type;
    }

    public ServiceAccountType getType() {
        return type;
    }
}
