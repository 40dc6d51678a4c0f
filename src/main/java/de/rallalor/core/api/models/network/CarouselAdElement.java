/*
 * Adds nothing to Match, so it parses, compares and hashes exactly like a Match.
 */
package de.rallalor.core.api.models.network;

public class CarouselAdElement extends Match {
}
