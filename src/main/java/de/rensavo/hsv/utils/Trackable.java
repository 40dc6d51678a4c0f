/*
 * Contract for objects that can report themselves through one track call.
 */
package de.rensavo.hsv.utils;

public interface Trackable
{
    void track();
}
