// Stand-in for Fotoapparat 1.x: lens selector.
package io.fotoapparat.parameter.selector;

import io.fotoapparat.parameter.LensPosition;

public class LensPositionSelectors {

    public static SelectorFunction<LensPosition> lensPosition(LensPosition position) {
        return Selectors.value(position);
    }
}
