/*
 * Fragment base that creates its view model in onCreate, restores the view model from the saved
 * bundle and binds the subclass's subscriptions once the view exists, and saves the view model
 * when the fragment saves its state. All subscriptions go into one composite that is cleared when
 * the view or the fragment is destroyed, so each new view binds a fresh set.
 */
package de.rensavo.hsv.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import de.rallalor.core.common.OnFragmentScrolledListener;

import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment that creates a view model, saves and restores its state and binds subscriptions
 * once the view has been created.
 */
public abstract class AbstractViewModelFragment<T extends AbstractContextViewModel> extends Fragment {

    /**
     * clear unsubscribes the contents but, unlike unsubscribe, leaves the composite usable, so it
     * can be refilled after the view is recreated.
     */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();
    protected T viewModel;
    protected OnFragmentScrolledListener scrollListener;

    public T getViewModel() {
        return viewModel;
    }

    /**
     * This method shall be bound to the viewlifecycle, e.g. in {@link #onViewCreated(View, Bundle)}
     */
    protected abstract void bindSubscriptions(CompositeSubscription compositeSubscription);

    protected abstract T createViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the view model on resume only if none exists yet.
        if (viewModel == null) {
            viewModel = createViewModel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view model must already exist here, because it is created in onCreate.
        viewModel.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // savedInstanceState is null on first creation, and restoreState receives it as it is.
        viewModel.restoreState(savedInstanceState);
        bindSubscriptions(subscriptions);
    }
}
