package cdc.mf.model;

import cdc.util.paths.Path;

/**
 * Base class of model types, known by an id and a qualified name.
 */
public abstract class MfType {
    private final String id;
    private final Path qname;

    /**
     * Both keys are final, so an item cannot be re-keyed after MfModel indexes it.
     */
    protected MfType(String id,
                     Path qname) {
        this.id = id;
        this.qname = qname;
    }

    public String getId() {
        return id;
    }

    public Path getQName() {
        return qname;
    }
}
