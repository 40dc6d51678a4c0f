/*
 * Filter and map helpers that build a new ArrayList from an input list through a callback, without
 * altering the input list itself.
 */
package com.dalronor.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * Keeps input order. An empty input gives an empty list, and a null input throws when the loop
     * starts.
     */
    public static <K> List<K> filterList(final List<K> input, final Filter<K> lambda) {
        final ArrayList<K> out = new ArrayList<>();
        for (final K k : input) {
            if (lambda.matches(k)) {
                out.add(k);
            }
        }
        return out;
    }

    public static <INPUT, OUTPUT> List<OUTPUT> mapList(final List<INPUT> input, final Mapper<INPUT, OUTPUT> lambda) {
        final ArrayList<OUTPUT> out = new ArrayList<>();
        for (final INPUT i : input) {
            final OUTPUT mapped = lambda.map(i);
            // Null mapper results are dropped, so the output can be shorter than the input.
            if (mapped != null) {
                out.add(mapped);
            }
        }
        return out;
    }

    public interface Filter<A> {

        boolean matches(A item);
    }

    public interface Mapper<INPUT, OUTPUT> {

        OUTPUT map(INPUT item);
    }

}
