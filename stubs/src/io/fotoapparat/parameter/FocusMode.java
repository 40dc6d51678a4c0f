// Stand-in for Fotoapparat 1.x: camera focus modes.
package io.fotoapparat.parameter;

public enum FocusMode { FIXED, INFINITY, AUTO, CONTINUOUS_FOCUS }
