package cdc.mf.model;

import cdc.util.paths.Path;

/**
 * Interface type of a model.
 */
public class MfInterface extends MfType {
    /**
     * Lookups use only the id and qname passed on to MfType.
     */
    public MfInterface(String id,
                       Path qname) {
        super(id, qname);
    }
}
