/*
 * Sampling operator that keeps the latest source value instead of clearing it after each emission.
 * Every sampler tick re-emits the cached value, even if it has not changed. Ticks that arrive
 * before the source's first value are dropped. Both inner subscribers write through one
 * SerializedSubscriber, so concurrent ticks and completions reach the child one at a time.
 * Completion or error from either stream ends the child.
 */
package de.rallalor.core.rx;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.observers.SerializedSubscriber;

public class OperatorCachedSampleWithObservable<T, U> implements Observable.Operator<T, T> {
    final Observable<U> sampler;
    /**
     * Sentinel meaning nothing has been received yet, kept apart from a real null value, which is
     * emitted.
     */
    static final Object EMPTY = new Object();

    public OperatorCachedSampleWithObservable(Observable<U> sampler) {
        this.sampler = sampler;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super T> child) {
        final SerializedSubscriber<T> serial = new SerializedSubscriber<>(child);
        // Created per subscription, so each child keeps its own cached value.
        final AtomicReference<Object> value = new AtomicReference<>(EMPTY);

        // Built from the child, so unsubscribing the child also ends the sampler subscription.
        Subscriber<U> samplerSub = new Subscriber<U>(child) {
            @Override
            public void onCompleted() {
                serial.onCompleted();
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                serial.onError(e);
                this.unsubscribe();
            }

            @Override
            public void onNext(U u) {
                // Example: the source emits a, then the sampler ticks twice, giving a, a; the
                // source emits b and one tick gives b.
                Object object = value.get();
                if (object != EMPTY)
                    serial.onNext((T) object);
            }
        };

        Subscriber<T> sub = new Subscriber<T>(child) {
            @Override
            public void onCompleted() {
                serial.onCompleted();
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                serial.onError(e);
                this.unsubscribe();
            }

            @Override
            public void onNext(T t) {
                value.set(t);
            }
        };
        // The sampler is subscribed immediately. lift subscribes the returned subscriber to the
        // source after call returns.
        sampler.unsafeSubscribe(samplerSub);

        return sub;
    }
}
