// Stand-in for Fotoapparat 1.x: which camera of the device.
package io.fotoapparat.parameter;

public enum LensPosition { FRONT, BACK }
