/*
 * Empty marker class: an instance carries no data beyond its type.
 */
package de.rensavo.hsv.events;

public class RequestLocationEvent {
}
