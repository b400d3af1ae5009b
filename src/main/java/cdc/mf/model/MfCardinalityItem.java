package cdc.mf.model;

/**
 * Item that has a cardinality.
 */
public interface MfCardinalityItem {
}
