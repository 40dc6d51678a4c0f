/*
 * Gates a source stream with a Boolean toggle stream. Items pass while the latest toggle value is
 * true, or before the toggle has emitted anything. Items that arrive while it is false are
 * dropped, not buffered. The toggle's completion or error also ends the child, and both paths
 * write through one SerializedSubscriber.
 */
package de.rallalor.core.rx;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.observers.SerializedSubscriber;

public class PausableOperator<TInput, TToggle extends Observable<Boolean>> implements Observable.Operator<TInput, TInput> {
    private final TToggle toggle;

    public PausableOperator(TToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public Subscriber<? super TInput> call(final Subscriber<? super TInput> child) {
        // A null start value means nothing has been toggled yet, and it counts as running.
        final AtomicReference<Boolean> running = new AtomicReference<>();
        final SerializedSubscriber<TInput> serial = new SerializedSubscriber<>(child);

        Subscriber<TInput> source = new Subscriber<TInput>(child) {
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
            public void onNext(TInput t) {
                Boolean run = running.get();
                // Example: the toggle emits false, so items 1 and 2 are dropped; the toggle emits
                // true, so item 3 passes.
                if (run == null || run)
                    serial.onNext(t);
            }
        };

        // Built without the child, so it does not share the child's subscriptions. It ends on the
        // toggle's own completion or error, or when the child unsubscribes.
        Subscriber<Boolean> toggleSub = new Subscriber<Boolean>() {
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
            public void onNext(Boolean run) {
                running.set(run);
            }
        };
        // Registered with the child before subscribing, so unsubscribing the child also ends the
        // toggle subscription.
        child.add(toggleSub);
        toggle.unsafeSubscribe(toggleSub);

        // lift subscribes this gated subscriber to the source stream.
        return source;
    }
}
