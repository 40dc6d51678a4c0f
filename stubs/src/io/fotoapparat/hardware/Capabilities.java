// Stand-in for Fotoapparat 1.x: what a camera supports.
package io.fotoapparat.hardware;

import io.fotoapparat.parameter.Flash;

import java.util.Set;

/**
 * Holds flash modes only; Fotoapparat's also holds sizes.
 */
public class Capabilities {
    private final Set<Flash> supportedFlashModes;

    public Capabilities(Set<Flash> supportedFlashModes) {
        this.supportedFlashModes = supportedFlashModes;
    }

    public Set<Flash> getSupportedFlashModes() {
        return supportedFlashModes;
    }
}
