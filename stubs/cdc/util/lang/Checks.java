// Stand-in for the maker's cdc.util library, which is not used here: only what this project calls.
package cdc.util.lang;

/**
 * Argument checks.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * @param <T> The value type.
     * @param value The value.
     * @param name The argument name.
     * @return {@code value}.
     * @throws IllegalArgumentException When {@code value} is {@code null}.
     */
    public static <T> T isNotNull(T value,
                                  String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " is null");
        }
        return value;
    }
}
