// Stand-in for Fotoapparat 1.x: the capabilities of a camera, as a pending result.
package io.fotoapparat.result;

import io.fotoapparat.hardware.Capabilities;

public class CapabilitiesResult {
    private final Capabilities capabilities;

    public CapabilitiesResult(Capabilities capabilities) {
        this.capabilities = capabilities;
    }

    public PendingResult<Capabilities> toPendingResult() {
        return new PendingResult<>(capabilities);
    }
}
