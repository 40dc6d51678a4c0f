/*
 * Holds the stadium's latitude and longitude as package-visible constants.
 */
package de.rensavo.hsv.fragments.anchor.map;

public class MapMarkerUtils {

    static final Double stadiumLatitude = 53.587128;
    static final Double stadiumLongitude = 9.898660;
}
