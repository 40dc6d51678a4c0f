/*
 * Null-tolerant equality: two nulls are equal; otherwise the first object's equals decides.
 */
package com.dalronor.utils;

public final class Objects {

    public static boolean isEqual(final Object objectOne, final Object objectTwo) {
        return objectOne == null ? objectTwo == null : objectOne.equals(objectTwo);
    }
}
