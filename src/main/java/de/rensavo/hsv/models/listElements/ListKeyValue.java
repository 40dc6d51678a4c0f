/*
 * List element holding a key and a value as strings; the int constructor stores the number's
 * decimal text, so 42 becomes "42".
 */
package de.rensavo.hsv.models.listElements;

public class ListKeyValue implements ListElement {

    public String key;
    public String value;

    public ListKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public ListKeyValue(String key, int value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

}
