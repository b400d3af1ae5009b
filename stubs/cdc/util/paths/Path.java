// Stand-in for the maker's cdc.util library, which is not used here: only what this project calls.
package cdc.util.paths;

/**
 * Qualified name, equal to any other made of the same text.
 */
public final class Path {
    private final String text;

    public Path(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Path && ((Path) object).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
