/*
 * Adds, on top of a cardinality item, a boolean telling whether it is sorted.
 */
package cdc.mf.model;

public interface MfSortedItem extends MfCardinalityItem {
    public boolean isSorted();
}
