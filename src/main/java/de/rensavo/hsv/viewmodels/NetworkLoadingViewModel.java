package de.rensavo.hsv.viewmodels;

import android.content.Context;
import android.os.Bundle;

import de.rensavo.hsv.common.AbstractContextViewModel;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Generic network loading view model
 *
 * @param <I> Input type of request parameters
 * @param <M> Data type of model
 */
public class NetworkLoadingViewModel<I, M> extends AbstractContextViewModel {

    /**
     * Loading implementation
     *
     * @param <I> Input type of request parameters
     * @param <M> Data type of model
     */
    public interface LoadingImplementation<I, M> {
        Observable<M> load(I input);
    }

    private LoadingImplementation<I, M> implementation;
    public BehaviorSubject<Boolean> loadingState = BehaviorSubject.create(false);
    public BehaviorSubject<M> data = BehaviorSubject.create();
    public BehaviorSubject<Throwable> error = BehaviorSubject.create();
    private Subscription subscription;

    public NetworkLoadingViewModel(Context ctx, LoadingImplementation<I, M> implementation) {
        super(ctx);
        this.implementation = implementation;
    }

    /**
     * The loading flag is cleared before data is emitted, so data subscribers can start the next
     * load immediately.
     */
    private void onSuccess(M data) {
        loadingState.onNext(false);
        this.data.onNext(data);
    }

    /**
     * Errors go only to the error subject. The data subject never terminates, so later loads still
     * deliver.
     */
    private void onError(Throwable error) {
        loadingState.onNext(false);
        this.error.onNext(error);
    }

    /**
     * Start loading with input.
     *
     * @param input Request parameters
     */
    public void load(I input) {
        // While a request is in flight, further calls are dropped rather than queued. The flag is
        // cleared on either success or error.
        if (loadingState.getValue()) return;
        loadingState.onNext(true);
        subscription = implementation.load(input)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSuccess, this::onError);
    }

    /**
     * Drops the request in flight, if any, so that its answer is not delivered and the next load
     * starts at once.
     */
    protected void cancel() {
        if (!loadingState.getValue()) return;
        subscription.unsubscribe();
        loadingState.onNext(false);
    }

    @Override
    public void saveState(Bundle bundle) {

    }

    @Override
    public void restoreState(Bundle bundle) {

    }
}
