/*
 * Shows one page of components in a RecyclerView, backed by a PageViewModel built for the page id.
 * The id and the refreshOnResume flag travel as @BundleArg fields. newInstance writes them into
 * the arguments, and BundleBuilder.apply reads them back before the view model is created and
 * again when the view is built. bindSubscriptions connects the view model's loading, error and
 * component streams to the refresh spinner, the error layout and the list, each observed on the
 * main thread. Both pull-to-refresh and a tap on the error layout trigger a reload.
 */
package de.rensavo.hsv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.adapter.PageComponentsAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragment;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.PullToRefreshFixListViewScrollListener;
import de.rensavo.hsv.viewmodels.pages.PageViewModel;

import kotlin.Unit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class PageFragment extends AbstractViewModelFragment<PageViewModel> {
    @BundleArg
    protected String pageId;
    @BundleArg
    protected boolean refreshOnResume;
    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.swipe_refresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.messageToUserLayout)
    protected View mLoadingFailedLayout;
    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;

    /**
     * The throwable is not shown. The list is hidden and the error layout stays visible until
     * reload hides it.
     */
    private void showLoadingFailed(Throwable throwable) {
        mLoadingFailedLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    /**
     * Each emission installs a new adapter, replacing the list's whole contents.
     */
    private void showComponents(PageComponentsAdapter adapter) {
        mListView.setVisibility(View.VISIBLE);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void bindSubscriptions(CompositeSubscription subscriptions) {
        // Each loadingState value sets the spinner directly. Stream errors are only logged and end
        // that subscription.
        subscriptions.add(getViewModel().getPageLoader().loadingState.observeOn(AndroidSchedulers.mainThread())
                .subscribe(pullToRefreshLayout::setRefreshing, throwable -> {
                    Timber.d("error %s", throwable.getMessage());
                }));

        subscriptions.add(getViewModel().getPageLoader().error.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLoadingFailed, throwable -> {
                    Timber.d("error %s", throwable.getMessage());
                }));

        // map runs before observeOn, so each PageComponentsAdapter is built on the emitting thread
        // and handed to the list on the main thread.
        subscriptions.add(getViewModel().componentsSubject.map(PageComponentsAdapter::new).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showComponents, throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }


    @NonNull
    protected View inflateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.simple_list_fragment, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateContentView(inflater, container);
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        if (mListView != null) {
            mListView.addOnScrollListener(new PullToRefreshFixListViewScrollListener(pullToRefreshLayout));
        }
        if (pullToRefreshLayout != null) {
            // A pull gesture calls refreshPage, which reloads the view model.
            pullToRefreshLayout.setOnRefreshListener(this::refreshPage);
        }

        getViewModel().reload();

        // Restores pageId and refreshOnResume from the arguments bundle into the fields.
        BundleBuilder.apply(getArguments(), this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages created with refreshOnResume reload on every resume; page views are always tracked.
        if (refreshOnResume) {
            getViewModel().reload();
        }
        getViewModel().trackPageView();
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the @BundleArg fields into the saved state next to the default state.
        BundleBuilder.buildInto(outState, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewModel().reload();
    }

    @OnClick(R.id.messageToUserLayout)
    void reload() {
        // Hides the error layout before reloading; a new error emission shows it again.
        mLoadingFailedLayout.setVisibility(View.GONE);
        getViewModel().reload();
    }

    @Override
    protected PageViewModel createViewModel() {
        // Must run before the view model is built, because pageId is read from the arguments here.
        BundleBuilder.apply(getArguments(), this);
        return new PageViewModel(requireActivity().getApplicationContext(), pageId);
    }

    /**
     * Returns Unit to fit the Kotlin function shape that setOnRefreshListener takes.
     */
    private Unit refreshPage() {
        getViewModel().reload();
        return null;
    }

    public static PageFragment newInstance(String pageId, boolean refreshOnResume) {
        PageFragment fragment = new PageFragment();
        // Fields are set first so that BundleBuilder.build can copy them into the arguments
        // bundle.
        fragment.pageId = pageId;
        fragment.refreshOnResume = refreshOnResume;
        fragment.setArguments(BundleBuilder.build(fragment));
        return fragment;
    }

}
