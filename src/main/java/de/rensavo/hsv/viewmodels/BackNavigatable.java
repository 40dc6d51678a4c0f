/*
 * Declares one method through which an implementer reports, as a boolean, whether it handled a
 * back press.
 */
package de.rensavo.hsv.viewmodels;

public interface BackNavigatable {
    boolean consumeBackPress();
}
