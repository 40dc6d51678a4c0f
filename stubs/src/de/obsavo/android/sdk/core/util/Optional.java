// Stand-in for the Obsavo audio SDK's Optional: a value that may be absent (used by core.storage).
package de.obsavo.android.sdk.core.util;

public final class Optional<T> {
    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> of(T value) {
        return new Optional<>(value);
    }

    public static <T> Optional<T> empty() {
        return new Optional<>(null);
    }
}
