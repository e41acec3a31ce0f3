// Stand-in for the host: the findings collected while validating a resource.
package com.bea.wli.config.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An ordered collection of {@link Diagnostic}s. */
public class Diagnostics {

    private final List<Diagnostic> diagnostics = Collections.synchronizedList(new ArrayList<>());

    public void add(Diagnostic diagnostic) {
        diagnostics.add(diagnostic);
    }

    /** The findings added so far, in order (a copy). */
    public List<Diagnostic> getDiagnostics() {
        synchronized (diagnostics) {
            return new ArrayList<>(diagnostics);
        }
    }

    public boolean isEmpty() {
        return diagnostics.isEmpty();
    }

    @Override
    public String toString() {
        return getDiagnostics().toString();
    }
}
