// Stand-in for Fotoapparat 1.x: picture size selectors.
package io.fotoapparat.parameter.selector;

import io.fotoapparat.parameter.Size;

public class SizeSelectors {

    /** The size with the most pixels. */
    public static SelectorFunction<Size> biggestSize() {
        return items -> {
            Size biggest = null;
            for (Size size : items) {
                if (biggest == null || size.width * size.height > biggest.width * biggest.height) {
                    biggest = size;
                }
            }
            return biggest;
        };
    }
}
