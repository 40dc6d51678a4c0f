package de.rallalor.core.common;

/**
 * Unboxes values the api may leave out: null reads as 0.
 */
public class SaveUnboxing {

    public static int unboxInteger(Integer value) {
        return value == null ? 0 : value;
    }

    public static double unboxDecimal(Double value) {
        return value == null ? 0 : value;
    }
}
