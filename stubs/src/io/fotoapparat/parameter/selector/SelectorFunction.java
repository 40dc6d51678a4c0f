// Stand-in for Fotoapparat 1.x: picks one of the values a camera offers, or null when none fits.
package io.fotoapparat.parameter.selector;

import java.util.Collection;

public interface SelectorFunction<T> {
    T select(Collection<T> items);
}
