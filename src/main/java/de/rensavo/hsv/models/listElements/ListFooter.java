package de.rensavo.hsv.models.listElements;

/**
 * This list element represents a list item with a List Footer for the end of a list
 */
public class ListFooter implements ListElement {
}
