// Stand-in for the host: the management bean that lists configuration resources.
package com.bea.wli.config.mbeans;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.common.UserException;

import java.util.List;

/** Management view of the configuration; found by {@link #TYPE} through the domain runtime service. */
public interface ALSBConfigMBean {

    /** The type name under which the domain runtime service finds this bean. */
    String TYPE = "com.bea.wli.config.mbeans.ALSBConfigMBean";

    /** The refs of the resources the query selects. */
    List<Ref> getRefs(ResourceQuery query) throws UserException;
}
