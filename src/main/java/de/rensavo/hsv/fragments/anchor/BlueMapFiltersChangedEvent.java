/*
 * An empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package de.rensavo.hsv.fragments.anchor;

public class BlueMapFiltersChangedEvent {
}
