/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package de.rensavo.hsv.network.models.push;

public class Device {
}
