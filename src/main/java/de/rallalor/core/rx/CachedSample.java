/*
 * Lifts OperatorCachedSampleWithObservable onto stream, so every emission of sample re-emits the
 * latest stream value.
 */
package de.rallalor.core.rx;

import rx.Observable;

public class CachedSample {
    public static <U, T> Observable<T> sampleWith(Observable<T> stream, Observable<U> sample) {
        return stream.lift(new OperatorCachedSampleWithObservable<>(sample));
    }
}
