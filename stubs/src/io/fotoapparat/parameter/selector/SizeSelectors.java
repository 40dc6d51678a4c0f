// Stand-in for Fotoapparat 1.x: picture size selectors.
package io.fotoapparat.parameter.selector;

import io.fotoapparat.parameter.Size;

public class SizeSelectors {

    /** The size with the fewest pixels. */
    public static SelectorFunction<Size> smallestSize() {
        return items -> {
            Size smallest = null;
            for (Size size : items) {
                if (smallest == null || size.width * size.height < smallest.width * smallest.height) {
                    smallest = size;
                }
            }
            return smallest;
        };
    }
}
