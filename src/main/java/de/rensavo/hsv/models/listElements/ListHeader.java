/*
 * List element holding only a title string, null until a caller assigns it.
 */
package de.rensavo.hsv.models.listElements;

public class ListHeader implements ListElement {

    public String title;

}
