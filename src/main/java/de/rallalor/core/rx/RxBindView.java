/*
 * Deprecated helpers that stop a source when a view detaches from its window, then deliver on the
 * main thread or on the calling thread. The inner OnSubscribe registers an object that is both the
 * attach-state listener and the Subscription. Ending the subscription removes the listener, and
 * the first detach both completes the stream and ends the subscription.
 */
package de.rallalor.core.rx;

import android.view.View;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxBindView {

    @Deprecated
    public static <T> Observable<T> bindToViewMainThread(@NonNull View view, @NonNull Observable<T> source) {
        // takeUntil comes before observeOn, so the cut-off follows detach events while delivery
        // hops to the main thread.
        return source.takeUntil(Observable.create(new OnSubscribeViewDetachedFromWindowFirst(view))).observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public static <T> Observable<T> bindToViewImmediate(@NonNull View view, @NonNull Observable<T> source) {
        // The immediate scheduler delivers on whatever thread emits.
        return source.takeUntil(Observable.create(new OnSubscribeViewDetachedFromWindowFirst(view))).observeOn(Schedulers.immediate());
    }

    /**
     * Emits the view and completes once it is detached from its window.
     */
    private static class OnSubscribeViewDetachedFromWindowFirst implements Observable.OnSubscribe<View> {
        private final View view;

        public OnSubscribeViewDetachedFromWindowFirst(View view) {
            this.view = view;
        }

        @Override
        public void call(Subscriber<? super View> subscriber) {

            // Added to the subscriber, so when takeUntil unsubscribes, the listener is removed
            // from the view.
            SubscriptionAdapter subscriptionAdapter = new SubscriptionAdapter(subscriber, view);
            subscriber.add(subscriptionAdapter);
            // Nothing is emitted on subscription. A view that is already detached produces an item
            // only on a later detach.
            view.addOnAttachStateChangeListener(subscriptionAdapter);
        }

        private static class SubscriptionAdapter implements View.OnAttachStateChangeListener, Subscription {
            private Subscriber<? super View> subscriber;
            private View view;

            public SubscriptionAdapter(Subscriber<? super View> subscriber, View view) {
                this.subscriber = subscriber;
                this.view = view;
            }

            @Override
            public boolean isUnsubscribed() {
                // A null view marks the adapter as finished. unsubscribe clears it.
                return view == null;
            }

            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Only the first detach emits; later detaches find the view cleared.
                if (!isUnsubscribed()) {

                    // The subscriber is saved locally because unsubscribe on the next line sets
                    // the field to null.
                    Observer<? super View> observer = subscriber;
                    unsubscribe();
                    observer.onNext(view);
                    observer.onCompleted();
                }
            }

            @Override
            public void unsubscribe() {
                // Safe to call repeatedly; the second call finds the view null and does nothing.
                if (!isUnsubscribed()) {

                    view.removeOnAttachStateChangeListener(this);
                    view = null;
                    subscriber = null;
                }
            }
        }
    }

}
