// Stand-in for the host: the configuration management bean, reading the in-memory registries.
package com.bea.wli.config.mbeans;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.common.UserException;

import java.util.List;

/** {@link ALSBConfigMBean} over {@link ConfigService}'s registries. */
public class ALSBConfig implements ALSBConfigMBean {

    /** All refs of the query's type id, in creation order. */
    @Override
    public List<Ref> getRefs(ResourceQuery query) throws UserException {
        if (query == null || query.getTypeId() == null || query.getTypeId().isEmpty()) {
            throw new UserException("A resource query needs a type id");
        }
        return ConfigService.getComponentType(query.getTypeId()).getInstanceIds();
    }
}
