package de.rensavo.hsv.models.listElements;

/**
 * This list element represents AD content in a list
 */
public class AdListElement extends MatchListElement {
}
