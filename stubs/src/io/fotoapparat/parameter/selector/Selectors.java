// Stand-in for Fotoapparat 1.x: combinators of selector functions.
package io.fotoapparat.parameter.selector;

public class Selectors {

    /** The first of the functions that picks something. */
    @SafeVarargs
    public static <T> SelectorFunction<T> firstAvailable(SelectorFunction<T> first, SelectorFunction<T>... others) {
        return items -> {
            T picked = first.select(items);
            for (int i = 0; picked == null && i < others.length; i++) {
                picked = others[i].select(items);
            }
            return picked;
        };
    }

    /** Picks the value when the camera offers it. */
    static <T> SelectorFunction<T> value(T value) {
        return items -> items.contains(value) ? value : null;
    }
}
