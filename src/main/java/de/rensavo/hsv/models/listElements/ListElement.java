package de.rensavo.hsv.models.listElements;

/**
 * Interface for an element in a list
 */
public interface ListElement {
}
