/*
 * Shows one social-media stream as a grid that loads page by page, with pull-to-refresh. The
 * stream comes in through newInstance and is used both to build the view model and by the adapter.
 * Loading starts only when the page is both visible to the user and resumed, which onResume and
 * setUserVisibleHint each check. It pauses when the pager reports that this page is no longer
 * primary. Subscriptions send items, errors, loading state, filter availability, settings requests
 * and ad color from the view model to the views. The filter menu item opens a settings dialog, and
 * saving it forces a reload.
 */
package de.rensavo.hsv.fragments.social;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rensavo.hsv.adapter.ActivityItemsRecyclerAdapter;
import de.rensavo.hsv.adapter.SocialMediaSettingsAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragment;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.PullToRefreshFixRecyclerViewScrollListener;
import de.rensavo.hsv.models.listElements.ListElement;
import de.rensavo.hsv.models.streams.SocialMediaStream;
import de.rensavo.hsv.viewmodels.socialMedia.SocialMediaStreamViewModel;
import de.rensavo.hsv.views.SettingsDialog;
import de.rallalor.core.utils.DeviceUtils;

import java.util.List;

import kotlin.Unit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SocialMediaStreamFragment extends AbstractViewModelFragment<SocialMediaStreamViewModel> implements AbstractViewPagerFragmentStatePagerAdapter.ViewPagerFragment {

	/**
	 * Created in onCreateView. onError catches the NullPointerException if it is still null.
	 */
	private ActivityItemsRecyclerAdapter adapter;

	/*
	 * Views
	 */

	@BindView(R.id.messageToUserLayout)
	protected View mLoadingFailedLayout;
	@BindView(R.id.loadingProgressBar)
	protected View mLoadingProgressBar;
	@BindView(R.id.vertical_divider_view)
	protected View mVerticalDividerView;
	@BindView(R.id.swipe_refresh_layout)
	public PullToRefreshLayout pullToRefreshLayout;


	@BindView(R.id.simple_recyclerview)
	public RecyclerView recyclerView;
	private MenuItem filterMenuItem;
    @BundleArg
	private SocialMediaStream stream;

    /**
     * Always hides the progress bar. If the adapter already has items, the list stays, the error
     * layout is hidden, and the divider shows only in the wide layout. Otherwise the error layout
     * shows and the divider is hidden. For example, a failed first load with an empty adapter
     * shows the error layout. A null adapter or item list is caught and treated like the empty
     * case.
     */
    private void onError(Throwable e) {
        Timber.w(e, "ActivityItemRecycleViewFragment %s", getString(R.string.news_home_page));
        int visibility = View.GONE;
        int visibility2 = View.VISIBLE;
        mLoadingProgressBar.setVisibility(View.GONE);
        try {
            if (adapter.getItems().size() > 0) {
                visibility2 = View.GONE;
                if (isWideLayout()) {
                    visibility = View.VISIBLE;
                }
            }
        } catch (NullPointerException npe) {
            Timber.d("mMatchBoxesAdapter is null");
        }
        mLoadingFailedLayout.setVisibility(visibility2);
        mVerticalDividerView.setVisibility(visibility);
    }

	/**
	 * The divider is hidden while loading. When loading ends it is shown, though only in the wide
	 * layout.
	 */
	private void updateRefreshing(Boolean isInProgress) {
		pullToRefreshLayout.setRefreshing(isInProgress);
		if (isInProgress)
			setDividerVisibility(View.GONE);
		else
			setDividerVisibility(View.VISIBLE);

	}

	/**
	 * The menu item exists only after onCreateOptionsMenu. Updates that arrive earlier are
	 * dropped.
	 */
	private void setFilterVisible(final Boolean aBoolean) {
		if (filterMenuItem != null) {
			filterMenuItem.setVisible(aBoolean);
		}
	}
	private void onLoadMore() {
		getViewModel().loadMore();
	}

	/**
	 * Returns Unit for the Kotlin refresh-listener type. Pulling restarts loading from the
	 * beginning, not a forced reload.
	 */
	private Unit onRefresh() {
		getViewModel().resetLoading();
		return null;
	}

	/**
	 * @param stream to be loaded.
	 * @return new SocialMediaStreamFragment for the given stream.
	 */
	public static SocialMediaStreamFragment newInstance(final SocialMediaStream stream) {
		final SocialMediaStreamFragment socialMediaStreamFragment = new SocialMediaStreamFragment();
		socialMediaStreamFragment.stream = stream;
		socialMediaStreamFragment.setArguments(BundleBuilder.build(socialMediaStreamFragment));
		return socialMediaStreamFragment;
	}

	/**
	 * All three conditions must hold. setUserVisibleHint can arrive before the view model exists,
	 * which is why it is checked for null.
	 */
	private void loadIfVisible() {
		if (getUserVisibleHint() && isResumed() && getViewModel() != null) {
            getViewModel().activate();
		}
	}

	private void setupLayoutManager() {
		// Uses two columns on large tablets and one otherwise. GAP_HANDLING_NONE keeps items from
		// being moved around to fill gaps between columns.
		final StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(DeviceUtils.isLargeTablet(getActivity()) ? 2 : 1, StaggeredGridLayoutManager.VERTICAL);
		mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		recyclerView.setLayoutManager(mLayoutManager);
	}

	private boolean isWideLayout() {
		return DeviceUtils.isLargeTablet(getContext()) || DeviceUtils.isLandscape(getContext());
	}

	/**
	 * In a narrow layout the divider is always hidden, whatever visibility is passed in.
	 */
	private void setDividerVisibility(final int visibility) {
		if (isWideLayout()) {
			mVerticalDividerView.setVisibility(visibility);
		} else
			mVerticalDividerView.setVisibility(View.GONE);
	}

	/**
	 * Uses only the list part of the pair to build the dialog's adapter.
	 */
	private SettingsDialog.MyHSVFilterAdapterNotifier createFilterAdapter(Pair<List<ListElement>, String> data) {
		return new SocialMediaSettingsAdapter(getActivity(), data.first);
	}

	private void onSettingsSaved(View view) {
		getViewModel().forceReload();
	}

	/**
	 * The adapter is passed as a supplier, so the dialog creates it only when it needs it.
	 * Pressing OK calls onSettingsSaved, which forces a reload.
	 */
	private void showSettingsDialog(Pair<List<ListElement>, String> data) {
		final SettingsDialog settingsDialog = SettingsDialog.newInstance(data.second, getString(R.string.choose_you_channels));
		settingsDialog.setAdapterCreation(() -> createFilterAdapter(data));
		settingsDialog.setOkClickListener(this::onSettingsSaved);
		settingsDialog.show(getFragmentManager(), "");
	}

	private void applyColor(Integer mainColor) {
		// The cast assumes the host activity is MainActivity.
		final MainActivity activity = (MainActivity) getActivity();
		activity.loadAd(mainColor);
	}

	/**
	 * Replaces all items and hides both the progress bar and the error layout. The divider follows
	 * the item count: for example, an empty list hides it and three items show it in the wide
	 * layout.
	 */
	private void onItemsLoaded(List items) {
		adapter.setItems(items);
		mLoadingProgressBar.setVisibility(View.GONE);
		mLoadingFailedLayout.setVisibility(View.GONE);
		setDividerVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected SocialMediaStreamViewModel createViewModel() {
		return new SocialMediaStreamViewModel(getActivity().getApplicationContext(), stream);
	}

	/**
	 * Handles only the hidden case by pausing. Becoming visible is handled through
	 * setUserVisibleHint and loadIfVisible.
	 */
	@Override
	public void setPrimaryVisible(final Boolean isPrimaryVisible) {
		if (!isPrimaryVisible)
			getViewModel().onPause();
	}

	@Override
	protected void bindSubscriptions(@NonNull CompositeSubscription subscriptions) {
		// Every view-model stream is observed on the main thread because the handlers touch views.
		// An error is only logged, and it ends that one subscription.
		subscriptions.add(getViewModel().itemsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onItemsLoaded, e -> Timber.d(e, "onAddSubscriptions")));
		subscriptions.add(getViewModel().getPageLoader().error.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onError, e -> Timber.d(e, "onAddSubscriptions")));
		subscriptions.add(getViewModel().getPageLoader().loadingState.observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateRefreshing, e -> Timber.d(e, "onAddSubscriptions")));
		subscriptions.add(getViewModel().loadingSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::setFilterVisible, e -> Timber.d(e, "onAddSubscriptions")));
		subscriptions.add(getViewModel().menuSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::showSettingsDialog, e -> Timber.d(e, "onAddSubscriptions")));
		subscriptions.add(getViewModel().colorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::applyColor, e -> Timber.d(e, "onAddSubscriptions")));
	}

    @Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the @BundleArg fields from the saved state that onSaveInstanceState writes.
		BundleBuilder.apply(savedInstanceState, this);
	}


	@Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        // Clears any existing items before inflating, so the social menu is not added on top of
        // them.
        menu.clear();
		inflater.inflate(R.menu.social_menu, menu);
		filterMenuItem = menu.findItem(R.id.action_social_filter);

    }

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.simple_recyclerview_fragment, container, false);
        ButterKnife.bind(this, view);
        // Needs stream to be set already, because its handle is passed to the adapter.
        adapter = new ActivityItemsRecyclerAdapter(getActivity(), stream.getHandle());
        // When the adapter reports that the end of the list was reached, the next page is loaded.
        adapter.setReachedEndListener(this::onLoadMore);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // This listener works with the refresh layout while the list scrolls.
        recyclerView.addOnScrollListener(new PullToRefreshFixRecyclerViewScrollListener(pullToRefreshLayout));
        setupLayoutManager();
        setDividerVisibility(View.VISIBLE);
        pullToRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        return view;
    }

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.action_social_filter) {
			// Asks the view model for the filter data. The answer comes back through menuSubject
			// to showSettingsDialog.
			getViewModel().emitMenu();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is bound to the activity again on every resume, before loading is checked.
		adapter.bindActivity((MainActivity) getActivity());
		loadIfVisible();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the @BundleArg fields into the state that onCreate later restores.
		BundleBuilder.buildInto(outState, this);
	}

	/**
	 * Tapping the error message hides it and the divider, then restarts loading.
	 */
	@OnClick(R.id.messageToUserLayout)
    void reloadData() {
        //reset layout
        mLoadingFailedLayout.setVisibility(View.GONE);
        mVerticalDividerView.setVisibility(View.GONE);
        getViewModel().resetLoading();

	}

	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		loadIfVisible();
	}
}
