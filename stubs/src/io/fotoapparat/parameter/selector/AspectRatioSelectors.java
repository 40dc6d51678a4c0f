// Stand-in for Fotoapparat 1.x: picture size selectors by aspect ratio.
package io.fotoapparat.parameter.selector;

import io.fotoapparat.parameter.Size;

import java.util.ArrayList;
import java.util.List;

public class AspectRatioSelectors {

    /** Applies the selector to the 4:3 sizes only. */
    public static SelectorFunction<Size> standardRatio(SelectorFunction<Size> selector) {
        return items -> {
            List<Size> standard = new ArrayList<>();
            for (Size size : items) {
                if (size.width * 3 == size.height * 4 || size.height * 3 == size.width * 4) {
                    standard.add(size);
                }
            }
            return selector.select(standard);
        };
    }
}
