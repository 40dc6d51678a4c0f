/*
 * Shows one news article. It reads the article id and optional push text from the launching
 * intent, builds a view model, and wires the model's reactive streams to the list, progress bar,
 * error layout, share menu item and analytics before any data is requested. Loading starts in
 * onPostCreate, after all subscriptions exist, and the reload handler starts it again. Reaching
 * the end of the article reports read progress through the view model, and every subscription is
 * dropped in onDestroy.
 */
package de.rensavo.hsv.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.adapter.NewsComponentsAdapter;
import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.common.OrientationUtil;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.fragments.home.NewsFragment;
import de.rensavo.hsv.models.extras.NewsDetailsActivityExtras;
import de.rensavo.hsv.network.models.news.News;
import de.rensavo.hsv.network.models.news.NewsTeaser;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.home.NewsDetailsViewModel;
import de.rensavo.hsv.views.AdBannerView;
import de.rensavo.hsv.views.news.NewsHeaderView;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class NewsDetailsActivity extends AppCompatActivity implements AdUtil.AdViewHolder, AbsListView.OnScrollListener {
	@BindView(R.id.messageToUserLayout)
	protected View mLoadingFailedLayout;
	@BindView(R.id.bannerView)
	AdBannerView mBannerView;
	@BindView(R.id.marginView)
	View mMarginView;
	@BindView(R.id.news_details_list_view)
	ListView mListView;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.loadingProgressBar)
	protected View mLoadingProgressBar;
	private NewsDetailsViewModel viewModel;
	private NewsHeaderView headerView;
	/**
	 * Null until onCreateOptionsMenu inflates the menu; share visibility values that arrive
	 * earlier are filtered out by hasShareMenuItem.
	 */
	private MenuItem shareMenuItem;
	private CompositeSubscription subscriptions = new CompositeSubscription();
	/**
	 * The two flags make each read-progress report, false and true, go out at most once per
	 * activity instance.
	 */
	private boolean loadingDisabled = false;
	private boolean loadingEnabled = false;

	/**
	 * Used as a stream filter: the emitted value is ignored and only the presence of the menu item
	 * decides, which keeps setShareVisible away from a null item.
	 */
	private Boolean hasShareMenuItem(Boolean enabled) {
		return shareMenuItem != null;
	}

	private void setShareVisible(Boolean valid) {
		shareMenuItem.setVisible(valid);
	}

	private void trackNewsDetail(@NonNull String newsId, @NonNull String title, @NonNull String category, @NonNull String source) {
		FirebaseEventTracker.getInstance(this).trackItem(EventPath.home, EventName.news_detail, newsId, title, category, source);
	}

	private void trackNewsOpened(News news, String source) {
		NewsTeaser teaser = news.teaser;
		// Falls back to an empty title when the teaser or its title is missing, so the tracker
		// gets a non-null title.
		String title = "";
		if (teaser != null && teaser.title != null) {
			title = teaser.title;
		}
		trackNewsDetail(news.id, title, news.category, source);
	}

	private void enableLoading() {
		// Goes through disableLoading first, so the view model sees false before true: reaching
		// the end straight away sends false then true, while an earlier idle stop above the end
		// has already sent false, and only true follows.
		if (!loadingEnabled) {
			disableLoading();
			viewModel.trackReadProgress(true);
			loadingEnabled = true;
		}
	}

	private void disableLoading() {
		// Avoid multiple tracking.
		if (!loadingDisabled) {
			viewModel.trackReadProgress(false);
			loadingDisabled = true;
		}
	}

	private void showInterstitialAd() {
		// Passes the same numeric argument as the banner request in onCreate.
		AdUtil.loadInterstitialAd(this, AdUtil.BannerFormat.FORMAT_ID_INTERSTITIAL.getFormatId(), 584831);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	@NonNull
	@Override
	public SASBannerView getBannerView() {
		return mBannerView;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.news_details_activity);

		// Fields must be bound before mToolbar and the other views are used below.
		ButterKnife.bind(this);

		setSupportActionBar(mToolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		AdUtil.loadDefaultBannerAd(this, 584831);

		// onCreate runs on the UI thread, so runOnUiThread executes the interstitial request
		// immediately.
		runOnUiThread(this::showInterstitialAd);

		OrientationUtil.enforcePortraitUnlessLandscape(this);
		DeviceUtils.setTransparentStatusBar(this, mMarginView);

		headerView = new NewsHeaderView(getApplicationContext());
		// The header is not selectable and takes list position 0, so getCount in checkScrollToEnd
		// includes it.
		mListView.addHeaderView(headerView, null, false);

		NewsDetailsActivityExtras extras = new NewsDetailsActivityExtras(getIntent());
		int newsId = extras.newsId;
		String pushMessage = extras.pushMessage;

		// A non-empty push message replaces the default toolbar title.
		if (pushMessage.isEmpty()) {
			((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(R.string.news_details_action_bar_title);
		} else {
			((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(pushMessage);
		}

		viewModel = new NewsDetailsViewModel(getApplicationContext(), newsId);

		// The progress bar and the list take opposite visibilities from the same loading flag; for
		// example, true shows the bar and hides the list.
		subscriptions.add(viewModel.getLoader().loadingState.map(loading -> loading ? View.VISIBLE : View.GONE)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mLoadingProgressBar::setVisibility));

		subscriptions.add(viewModel.getLoader().loadingState.map(loading -> loading ? View.GONE : View.VISIBLE)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mListView::setVisibility));

		subscriptions.add(viewModel.getLoader().error
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showLoadingFailed));

		// createAdapter runs before observeOn, on whichever thread the loader emits data on; only
		// setting the adapter is moved to the main thread.
		subscriptions.add(viewModel.getLoader().data.map(this::createAdapter)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showComponents));

		subscriptions.add(viewModel.getLoader().data
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(news -> trackNewsDetailsView(extras, news)));

		//Share button
		subscriptions.add(viewModel.valid
				.filter(this::hasShareMenuItem)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::setShareVisible));

		// Each pair on shareContent becomes a text-share intent that is started at once.
		subscriptions.add(viewModel.shareContent
				.observeOn(AndroidSchedulers.mainThread())
				.map(this::createIntent)
				.subscribe(this::startActivity));

		// Tracking events appear as a top snackbar only while the developer tracking-indicator
		// preference is on. The preference is read again for every event, and stream errors are
		// logged instead of reaching the subscriber.
		subscriptions.add(
				FirebaseEventTracker.getInstance(this).eventSubject
						.filter(this::isDeveloperSetting)
						.subscribe(this::showSnackbar, throwable -> Timber.e(throwable, "onCreate"))
		);

		extras.fromPush.booleanValue();
	}

	private Intent createIntent(Pair<String, String> sharePair) {
		return HSVIntentFactory.createTextShareIntentWithSubject(getApplicationContext(), sharePair.first, sharePair.second);
	}

	private Boolean isDeveloperSetting(String s) {
		return DeveloperPreferences.getInstance(this).isTrackingIndicatorEnabled();
	}

	private void showSnackbar(String s) {
		// The cast relies on rootCoordinatorLayout being a CoordinatorLayout; the TOP |
		// CENTER_HORIZONTAL gravity moves the snackbar to the top of the screen.
		Snackbar snackbar = Snackbar.make(findViewById(R.id.rootCoordinatorLayout), s, Snackbar.LENGTH_SHORT);
		View snackbarView = snackbar.getView();
		CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		snackbarView.setLayoutParams(params);
		snackbar.show();
	}


	private void showLoadingFailed(Throwable throwable) {
		// The failed layout is also the click target for reload, which hides it again.
		mLoadingFailedLayout.setVisibility(View.VISIBLE);
		mListView.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing first keeps repeated calls from adding a second set of items.
		menu.clear();
		getMenuInflater().inflate(R.menu.news_details_menu, menu);

		// Stored for the share visibility stream; values emitted before this point were dropped by
		// the filter.
		shareMenuItem = menu.findItem(R.id.action_share);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up navigation takes the same path as the back button.
			onBackPressed();
		} else if (item.getItemId() == R.id.action_share) {
			viewModel.share();
		}
		return super.onOptionsItemSelected(item);
	}

	@NonNull
	private NewsComponentsAdapter createAdapter(News news) {
		return new NewsComponentsAdapter(this, news.components);
	}

	private void showComponents(NewsComponentsAdapter adapter) {
		mListView.setAdapter(adapter);
		// Posting defers the check until the list has laid out the new adapter's rows, so
		// positions and child bottoms are meaningful.
		mListView.post(this::checkScrollToEnd);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate has subscribed every stream, so the first loading state, data or
		// error is not missed.
		viewModel.load();
	}

	@Override
	protected void onDestroy() {
		// Unsubscribes every stream so no callback touches the views of the destroyed activity.
		subscriptions.clear();
		super.onDestroy();
	}

	private void checkScrollToEnd() {
		// If the last visible position is the final item and its child ends within the list
		// height, the article fits without scrolling and is reported as read at once; otherwise
		// the scroll listener waits for the end. Example: a header plus 4 components gives a count
		// of 5, so position 4 must be visible.
		int lastVisiblePosition = mListView.getLastVisiblePosition();
		View lastVisibleChild = mListView.getChildAt(lastVisiblePosition);
		if (lastVisiblePosition == mListView.getCount() - 1 && lastVisibleChild != null && lastVisibleChild.getBottom() <= mListView.getHeight()) {
			enableLoading();
		} else {
			mListView.setOnScrollListener(this);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only idle states are judged, so a fling is checked once where it stops rather than on
		// every frame.
		if (scrollState == 0 /* SCROLL_STATE_IDLE */) {
			// The end is reached once the list can't scroll further down.
			if (!view.canScrollVertically(1)) {
				enableLoading();
			} else {
				// Stopping anywhere above the end reports false, and it does so only once.
				disableLoading();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Do nothing.
	}

	@OnClick(R.id.messageToUserLayout)
	void reload() {
		// Hides the error layout before loading again; the progress bar then follows loadingState.
		mLoadingFailedLayout.setVisibility(View.GONE);
		viewModel.load();
	}

	private void trackNewsDetailsView(NewsDetailsActivityExtras extras, News news) {
		// The header is bound before the null checks below, so it gets the news even when tracking
		// is skipped.
		headerView.getViewModel().bindNews(news);

		if (news != null && news.teaser != null && news.teaser.title != null) {
			// Order decides the source: esports articles go to their own tracker however they were
			// opened; otherwise push beats openComments ("home"), and the default source is
			// "news".
			if (news.categoryId.equals(NewsFragment.NewsCategory.ESPORTS.getCategoryId())) {
				HSVTrackingMap.getTrackingMap(this).trackEsportsNewsArticle(news.teaser.title);
			} else if (extras.fromPush) {
				trackNewsOpened(news, "push");
			} else if (extras.openComments) {
				trackNewsOpened(news, "home");
			} else {
				trackNewsOpened(news, "news");
			}
		}
	}
}
