// Stand-in for the host: a query selecting configuration resources by type.
package com.bea.wli.config.resource;

/** Selects the resources of one type id. */
public class ResourceQuery {

    private final String typeId;

    public ResourceQuery(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }
}
