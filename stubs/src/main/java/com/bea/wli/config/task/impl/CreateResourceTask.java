// Stand-in for the host: the task that creates a configuration resource.
package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.ValidationException;

/** Creates resources in the registry of their type. */
public final class CreateResourceTask {

    private CreateResourceTask() {
    }

    /** Creates the resource ref with value in the registry of ref's type id and returns ref. */
    public static Ref createResource(Ref ref, Object value) throws ValidationException, CreateException {
        if (ref == null) {
            throw new ValidationException("A resource needs a ref");
        }
        ConfigService.getComponentType(ref.getTypeId()).create(ref, value);
        return ref;
    }
}
