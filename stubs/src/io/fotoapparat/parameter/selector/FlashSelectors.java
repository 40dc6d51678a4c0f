// Stand-in for Fotoapparat 1.x: flash mode selectors.
package io.fotoapparat.parameter.selector;

import io.fotoapparat.parameter.Flash;

public class FlashSelectors {

    public static SelectorFunction<Flash> autoRedEye() {
        return Selectors.value(Flash.AUTO_RED_EYE);
    }

    public static SelectorFunction<Flash> autoFlash() {
        return Selectors.value(Flash.AUTO);
    }

    public static SelectorFunction<Flash> on() {
        return Selectors.value(Flash.ON);
    }

    public static SelectorFunction<Flash> off() {
        return Selectors.value(Flash.OFF);
    }
}
