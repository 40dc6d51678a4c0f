/*
 * Public class with no fields or methods of its own.
 */
package de.rallalor.core.common;

public class IcicleIntentExtras {

}
