/*
 * Clamps int and float values into an inclusive range; when min exceeds max, the result is min.
 */
package de.rensavo.hsv.utils;

public final class Util {

    private Util() {
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
