package cdc.mf.model;

import cdc.util.paths.Path;

import java.util.HashMap;
import java.util.Map;

/**
 * Model that holds its items by id and by qualified name.
 */
public class MfModel {
    /**
     * Both maps are filled only by addItem, so an item is found by either key.
     */
    private final Map<String, MfType> idToItem = new HashMap<>();
    private final Map<Path, MfType> qnameToItem = new HashMap<>();

    /**
     * Adds an item, indexed under its id and its qualified name.
     *
     * @param item The item.
     */
    public void addItem(MfType item) {
        // A duplicate key replaces only that key's entry. Adding X (a, p/A) then Y (a, p/B) makes
        // id "a" give Y, while p/A still gives X.
        idToItem.put(item.getId(), item);
        qnameToItem.put(item.getQName(), item);
    }

    public boolean hasItemWithId(String id) {
        return idToItem.containsKey(id);
    }

    /**
     * @param <X> The item type.
     * @param id The id.
     * @param cls The item class.
     * @return The item with {@code id}, or {@code null}.
     * @throws ClassCastException When that item is not an instance of {@code cls}.
     */
    public <X extends MfType> X getItemWithId(String id,
                                              Class<X> cls) {
        // Casting null gives null, so an unknown id returns null rather than throwing.
        return cls.cast(idToItem.get(id));
    }

    public boolean hasItemWithQName(Path qname) {
        return qnameToItem.containsKey(qname);
    }

    /**
     * @param <X> The item type.
     * @param qname The qualified name.
     * @param cls The item class.
     * @return The item with {@code qname}, or {@code null}.
     * @throws ClassCastException When that item is not an instance of {@code cls}.
     */
    public <X extends MfType> X getItemWithQName(Path qname,
                                                 Class<X> cls) {
        return cls.cast(qnameToItem.get(qname));
    }
}
