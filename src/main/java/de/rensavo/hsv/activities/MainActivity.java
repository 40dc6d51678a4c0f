/*
 * Hosts the app's main screen: it inflates a layout with a bottom navigation menu, a toolbar, a
 * banner area and a single fragment container, and swaps fragments in that container in response
 * to selections from MenuNavigationViewModel. The view model is built from the launch intent in
 * onCreate, and setUpNavigation then subscribes to its streams: bottom-tab selections and
 * overlay-menu selections become fragments, ad page ids become banner loads, and external-link
 * events hide the banner. The shared MatchDayModel stream is observed from onStarted to fill the
 * menu with or without match-day entries and to track the current match. Launch and new intents
 * are routed to the net radio, the match center, breaking-news tracking or the live match. The
 * activity also passes permission results to a waiting listener, forwards configuration changes to
 * listeners, and queues snackbars so they show one at a time.
 */
package de.rensavo.hsv.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.common.OrientationUtil;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.events.AddLoadedCompletedEvent;
import de.rensavo.hsv.fragments.ClubFragment;
import de.rensavo.hsv.fragments.PageFragment;
import de.rensavo.hsv.fragments.RadioFragment;
import de.rensavo.hsv.fragments.SettingsFragment;
import de.rensavo.hsv.fragments.ShopsFragment;
import de.rensavo.hsv.fragments.WebFragment;
import de.rensavo.hsv.fragments.anchor.AnchorFragment;
import de.rensavo.hsv.fragments.anchor.HSVTipFragment;
import de.rensavo.hsv.fragments.anchor.HashtagGalleryFragment;
import de.rensavo.hsv.fragments.esports.ESportsFragment;
import de.rensavo.hsv.fragments.home.HomeFragment;
import de.rensavo.hsv.fragments.live.CheckInFragment;
import de.rensavo.hsv.fragments.live.LiveFragment;
import de.rensavo.hsv.fragments.matchcenter.MatchCenterFragment;
import de.rensavo.hsv.fragments.social.SocialMediaFragment;
import de.rensavo.hsv.fragments.squad.SquadFragment;
import de.rensavo.hsv.models.extras.BreakingNewsActivityExtras;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.models.fragmentArgs.LiveFragmentArguments;
import de.rensavo.hsv.models.live.MatchDayModel;
import de.rensavo.hsv.models.navigation.MenuBottomItem;
import de.rensavo.hsv.models.navigation.NavigationDrawerItem;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.notifications.FcmBridge;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.utils.PermissionDialogFactory;
import de.rensavo.hsv.utils.PrivacyPreferences;
import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.BackNavigatable;
import de.rensavo.hsv.viewmodels.main.MenuNavigationViewModel;
import de.rensavo.hsv.views.AdBannerView;
import de.rensavo.hsv.views.BottomNavigationMenu;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.rx.RxAppCompatActivity;
import de.rallalor.core.utils.DeviceUtils;
import de.rallalor.core.utils.Triple;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.app.AppObservable;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Implements three callbacks: developer-preference changes (onSharedPreferenceChanged), access to
 * the banner view for ad loading (getBannerView), and fragment back stack changes
 * (onBackStackChanged).
 */
public class MainActivity extends RxAppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
        AdUtil.AdViewHolder, FragmentManager.OnBackStackChangedListener {
    /**
     * A single request code is used both for the storage dialog request and for
     * requestFineLocationPermission; onRequestPermissionsResult dispatches results only for this
     * code.
     */
    static final int PERMISSIONS_REQUEST_CODE_MAIN = 111;

    /**
     * The check-in fragment is added on top of the container rather than replacing it, so this tag
     * is how removeCheckInFragment finds it again.
     */
    private static final String CHECK_IN_FRAGMENT_TAG = "CHECK_IN_FRAGMENT_TAG";
    private static final String SOCIAL_FRAGMENT_TAG = "SOCIAL_FRAGMENT_TAG";

    /**
     * Returns an empty string instead of null, so openMatchDay always passes a non-null message to
     * selectLive.
     */
    @NonNull
    private static String getPushMessage(@NonNull MatchIntentExtra intent) {
        if (intent.pushMessage != null) {
            return intent.pushMessage;
        }
        return "";
    }

    /**
     * True only when an extras bundle exists and contains the navigate key; the value stored under
     * the key is not checked here.
     */
    private static boolean hasNavigateExtra(@NonNull Intent startIntent) {
        Bundle startBundle = startIntent.getExtras();

        return startBundle != null && startBundle.containsKey(MainActivity.EXTRA_NAVIGATE_TO);
    }

    /**
     * Requires both an extras bundle and fromPush set to TRUE; a null fromPush counts as false,
     * and the null check comes first so the Boolean is never unboxed while null.
     */
    private static boolean isBreakingNewsIntent(@NonNull Intent intent) {
        Bundle bundle = intent.getExtras();
        BreakingNewsActivityExtras extras = new BreakingNewsActivityExtras(intent);

        return (bundle != null && extras.fromPush != null && extras.fromPush);
    }

    @BindView(R.id.bottom_navigation_menu)
    BottomNavigationMenu mBottomNavigationMenu;

    @BindView(R.id.bannerLayout)
    ViewGroup mBannerLayout;

    @BindView(R.id.bannerView)
    AdBannerView mBannerView;

    @BindView(R.id.marginView)
    View mMarginView;

    @BindView(R.id.bottomMarginView)
    View mBottomMarginView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.main_activity_fragment_container)
    FrameLayout mMainActivityFragmentContainer;

    @BindView(R.id.main_activity_content_container)
    ViewGroup contentContainer;

    /**
     * Keyed by request code, so a second requestFineLocationPermission made before a result
     * arrives replaces the earlier listener. Each entry is removed before it is called, so a
     * listener receives at most one result.
     */
    @NonNull
    private final SparseArray<PermissionRequestListener> permissionListeners = new SparseArray<>();
    private MenuNavigationViewModel viewModel;
    /**
     * Written by the match stream subscribed in onStarted and also by the LIVE tab in
     * createFragmentForMenuItem. It is null until a match arrives, and it is read by
     * trackMatchday, handlePushIntent, getCurrentMatch and getNavigationSource.
     */
    private Match currentMatch;
    /**
     * Page id of the last banner load; refreshAds loads it again.
     */
    private Integer adPageId;
    /**
     * Holds the subscriptions created in onCreate and setUpNavigation, which are cleared in
     * onDestroy; the onStarted streams are bound to the lifecycle instead.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * FIFO queue of pending snackbars; the element at index 0 is the one currently on screen.
     */
    private final List<Snackbar> snackbars = new ArrayList<>();
    /**
     * A set, so adding the same listener twice registers it only once and removing it once is
     * enough.
     */
    private final Set<ConfigurationChangedListener> configurationListeners = new HashSet<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Subscribes three lifecycle-bound streams. A non-null match maps to true, which fills the
     * menu with match-day entries; null maps to false, which fills it without them and leaves a
     * live or check-in screen. The raw match is stored as currentMatch. Tracked analytics events
     * are shown as snackbars only while developer mode is on.
     */
    @Override
    protected void onStarted() {
        // onCreate also registers with EventBus, and EventBus rejects a second registration of the
        // same subscriber, so the check keeps onStarted from registering twice on the first start.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Toggle the match day state whenever the current match changes
        LifecycleObservable.bindActivityLifecycle(lifecycle(), AppObservable.bindActivity(this, MatchDayModel.getInstance(this).matchSubject))
                .subscribeOn(Schedulers.io())
                .map(match -> match != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setMatchDayLoading,
                        this::onMatchDayError);

        // Set the current available match
        LifecycleObservable.bindActivityLifecycle(lifecycle(), MatchDayModel.getInstance(this).matchSubject)
                .subscribe(this::setCurrentMatch,
                        ex -> Timber.e(ex, "onBindObservables"));

        // Show tracked events as snackbar while the developer flag is set
        LifecycleObservable.bindActivityLifecycle(lifecycle(), FirebaseEventTracker.getInstance(this).eventSubject)
                .filter(this::readDeveloperFlag)
                .subscribe(this::showSnackbar,
                        ex -> Timber.e(ex, "onBindObservables"));
    }

    @Override
    @NonNull
    public SASBannerView getBannerView() {
        // Lets AdUtil load banner ads into the bound view; declared non-null because ButterKnife
        // binds it in onCreate before any ad load.
        return mBannerView;
    }

    /**
     * Hides the bottom bar and zeroes both spacer heights, so the content is no longer inset for
     * the bar or the status bar; showFragment uses this for the full-screen check-in.
     */
    public void collapseBottomNavigation() {
        mBottomNavigationMenu.hideBarIfShown();
        mMarginView.getLayoutParams().height = 0;
        mBottomMarginView.getLayoutParams().height = 0;
    }

    /**
     * Adds a {@link ConfigurationChangedListener}.
     *
     * @param listener New listener
     */
    public void addConfigurationListener(@NonNull ConfigurationChangedListener listener) {
        this.configurationListeners.add(listener);
    }

    /**
     * Shows the bottom navigation and uses the transparent status bar margin.
     */
    public void showTransparentStatusBarMargins() {
        // Restores the bar and reserves fixed_height at the bottom for it, plus the top margin
        // sized for a transparent status bar; removeCheckInFragment uses this to undo
        // collapseBottomNavigation.
        mBottomNavigationMenu.showBarIfHidden();
        mBottomMarginView.getLayoutParams().height = this.getResources().getDimensionPixelSize(R.dimen.fixed_height);
        mMarginView.getLayoutParams().height = this.getResources()
                .getDimensionPixelSize(R.dimen.margin_top_status_bar_transparent);
    }

    /**
     * Removing the check-in first also restores the banner background and the margins that
     * showFragment changed for it, before the live fragment takes over the container.
     */
    public void openLiveFragment(Match match) {
        removeCheckInFragment();
        replaceFragment(LiveFragmentArguments.newInstance(match));
    }

    /**
     * Shows the bottom navigation and uses the solid status bar margin.
     */
    public void showSolidStatusBarMargins() {
        // Same as showTransparentStatusBarMargins, except the top spacer uses the solid status bar
        // height.
        mBottomNavigationMenu.showBarIfHidden();
        mBottomMarginView.getLayoutParams().height = this.getResources().getDimensionPixelSize(R.dimen.fixed_height);
        mMarginView.getLayoutParams().height = this.getResources().getDimensionPixelSize(R.dimen.margin_top_status_bar_solid);
    }

    /**
     * Remembers the page id before loading, so refreshAds can repeat the same request later.
     */
    public void loadAd(int pageId) {
        adPageId = pageId;
        AdUtil.loadDefaultBannerAd(this, pageId);
    }

    /**
     * Loads the banner again for the page id of the last {@link #loadAd(int)}, if there was one.
     */
    public void refreshAds() {
        // Does nothing until a first loadAd has stored a page id.
        if (adPageId != null) {
            loadAd(adPageId);
        }
    }

    /**
     * Posts to the main thread because the ad load touches views, which lets callers on any thread
     * use this method.
     */
    public void showInterstitialAdOnUiThread(int pageId) {
        this.runOnUiThread(() -> showInterstitialAd(pageId));
    }

    /**
     * Gives the fragment in the main container the first chance to consume the back press, then
     * the fragment in the anchor pager, and only then falls back to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
        Fragment anchorFragment = getSupportFragmentManager().findFragmentById(R.id.anchorViewPager);

        if (currentFragment instanceof BackNavigatable && ((BackNavigatable) currentFragment).consumeBackPress()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A fragment that consumes the press is removed at once; executePendingTransactions
            // runs the removal synchronously, before the method returns.
            fragmentManager.beginTransaction().remove(currentFragment).commit();
            fragmentManager.executePendingTransactions();
        } else if (anchorFragment instanceof BackNavigatable && ((BackNavigatable) anchorFragment).consumeBackPress()) {
            ((HSVTipFragment) anchorFragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        // Keeps the highlighted bottom tab in step with the fragment that is visible after the
        // back stack changes.
        mBottomNavigationMenu.refreshSelection();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new configuration, such as an orientation change, to every listener
        // registered through addConfigurationListener.
        for (ConfigurationChangedListener listener : configurationListeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters: the layout must be inflated before ButterKnife binds the
        // views, the view model must exist before setUpNavigation and setUpBottomNavigationMenu
        // subscribe to it, and both must run before the intent handling below triggers selections
        // on it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Apply the privacy settings to Firebase Analytics and Crashlytics
        initAnalytics();
        // Both collection switches follow the current privacy preferences each time the activity
        // is created.
        initCrashlytics();

        // Initialize orientation and navigation
        OrientationUtil.enforcePortraitUnlessLandscape(this);

        MatchIntentExtra checkIntent = new MatchIntentExtra(getIntent());
        // The view model receives the launch intent's match extras along with the application
        // context, so it does not hold a reference to this activity.
        viewModel = new MenuNavigationViewModel(getApplicationContext(), checkIntent);

        // Listen for developer preference changes
        DeveloperPreferences.getInstance(this).registerListener(this);

        setUpNavigation();
        setUpBottomNavigationMenu();

        // Use the toolbar as actionbar
        setSupportActionBar(mToolbar);

        // Hide the default title of the toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayShowTitleEnabled(false);

        // Two back stack listeners are registered: one resets the orientation when the stack
        // becomes empty, the other (this activity) refreshes the bottom tab selection.
        this.addBackStackListener();

        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Scales the share-image dimensions to this device's resources before any sharing can
        // happen.
        ShareableImageFactory.scaleDimensions(getResources());

        Intent intent = getIntent();
        // An explicit navigation target takes precedence. A breaking-news push is only tracked.
        // Otherwise the activity waits for the first non-null match and opens its live screen
        // once; first() ends the stream after that match, so later matches do not reopen it.
        if (hasNavigateExtra(intent)) {
            this.handleNavigationIntent(intent);
        } else if (isBreakingNewsIntent(intent)) {
            trackBreakingNews(new BreakingNewsActivityExtras(intent));
        } else {
            subscriptions.add(MatchDayModel.getInstance(this).matchSubject
                    .filter(match -> match != null)
                    .first()
                    .subscribe(this::openMatchDay,
                            ex -> Timber.e(ex, "subjectMatchDayMatch")));
        }

        // Runtime permission requests exist only from API 23 (M); on older versions the
        // permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestStoragePermissions();
        }

        // Makes the status bar transparent and passes the solid status bar height, truncated from
        // a float dimension to whole pixels, as the margin for the top spacer.
        DeviceUtils.applyTransparentStatusBar(this, mMarginView, (int) getResources().getDimension(R.dimen.margin_top_status_bar_solid));
    }

    @Override
    protected void onDestroy() {
        // Unregisters the back stack listener before the fragment manager is torn down with the
        // activity.
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();

        // CompositeSubscription.clear unsubscribes every held subscription, which stops the view
        // model streams from reaching this destroyed activity.
        subscriptions.clear();

        FcmBridge.reset();
    }

    /**
     * EventBus subscriber for ad-load events; it only logs the format id and page id.
     */
    @Subscribe
    public void onEvent(AddLoadedCompletedEvent event) {
        Timber.d("Ad loaded format id " + event.getFormatId() + " page id " + event.getPageId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent reaches the running activity here instead of through onCreate. setIntent
        // replaces the stored intent so that later getIntent calls, such as the one in
        // openMatchDay, see this one. Unlike onCreate, there is no fallback that waits for a
        // match, and handlePushIntent runs for every new intent.
        super.onNewIntent(intent);

        setIntent(intent);
        if (hasNavigateExtra(intent)) {
            this.handleNavigationIntent(intent);
        } else if (isBreakingNewsIntent(intent)) {
            trackBreakingNews(new BreakingNewsActivityExtras(intent));
        }

        this.handlePushIntent(new MatchIntentExtra(getIntent()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the bottom menu so it is not still open when the user comes back.
        this.getBottomNavigationMenu().closeMenu();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Timber.d("onRequestPermissionsResult():");

        // Results for any other request code are ignored; the listener is removed before it is
        // called, so a request made from inside the callback can register a fresh one.
        if (requestCode == PERMISSIONS_REQUEST_CODE_MAIN) {
            final PermissionRequestListener listener = this.permissionListeners.get(PERMISSIONS_REQUEST_CODE_MAIN);
            if (listener != null) {
                this.permissionListeners.remove(PERMISSIONS_REQUEST_CODE_MAIN);
                listener.onPermissionResult(permissions, grantResults);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The view model exists at this point because onCreate always runs before
        // onRestoreInstanceState.
        viewModel.restoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the match day on every resume; the result comes back through matchSubject to the
        // streams subscribed in onStarted.
        refreshMatchDay();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.saveState(outState);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reacts only to the match-day access key. Turning access off rebuilds the menu without
        // match-day entries, while turning it on changes nothing until the match stream emits
        // again.
        if (key.equals("md_access_enabled")) {
            if (!DeveloperPreferences.getInstance(this).isMatchDayAccessEnabled()) {
                viewModel.populateDrawer(false);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Balances the registration made in onStarted, so no bus events are delivered while the
        // activity is stopped.
        EventBus.getDefault().unregister(this);
    }

    public void refreshMatchDay() {
        MatchDayModel.getInstance(getApplicationContext()).loadMatchDay();
    }

    public void showSnackbar(String text) {
        // Positions the snackbar at the top centre of the root coordinator layout instead of the
        // default bottom position.
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.rootCoordinatorLayout), text, BaseTransientBottomBar.LENGTH_SHORT);
        final View v = snackbar.getView();

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) v.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        v.setLayoutParams(params);

        // Show the queued snackbars one after another
        snackbar.addCallback(new Snackbar.Callback() {

            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // The parameter shadows the outer snackbar but is the same instance, so this
                // removes the head of the queue. Example: three texts arrive at once; the first is
                // shown, the other two wait, and each dismissal shows the next until the list is
                // empty.
                MainActivity.this.snackbars.remove(snackbar);

                if (!MainActivity.this.snackbars.isEmpty()) {
                    MainActivity.this.snackbars.get(0).show();
                }
            }
        });

        snackbars.add(snackbar);
        // Shows a new snackbar at once only when the queue was empty; otherwise the dismissal
        // callback shows it later.
        if (snackbars.size() == 1) {
            snackbars.get(0).show();
        }
    }

    @NonNull
    public BottomNavigationMenu getBottomNavigationMenu() {
        return mBottomNavigationMenu;
    }

    /**
     * Opens the sponsor's website through a browser intent built by HSVIntentFactory, with no
     * extra argument.
     */
    public void openHansemerkurWebsite() {
        Intent intent = HSVIntentFactory.createBrowserIntent(this, "http://www.hansemerkur.de", null);
        this.startActivity(intent);
    }

    public Match getCurrentMatch() {
        // Null until the match stream or a LIVE tab selection has provided a match.
        return currentMatch;
    }

    /**
     * The payload a bottom tab selection carries: the match-day match, or null without match day
     * (the match center tab, only shown then, takes a null extra).
     */
    public Object getNavigationSource() {
        return currentMatch;
    }

    public void openMatchDayFromExtra(MatchIntentExtra intent) {
        // Hands the intent's match extras to the view model, which emits the match-center
        // selection that setUpNavigation turns into a fragment.
        viewModel.selectMatchCenter(intent);
    }

    public void removeCheckInFragment() {
        // Does nothing when no check-in fragment is attached. Otherwise it removes the fragment
        // synchronously and undoes what showFragment did for it: the gradient banner background
        // and the bottom bar with its margins come back.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CHECK_IN_FRAGMENT_TAG);

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().remove(fragment).commit();
            fragmentManager.executePendingTransactions();

            mBannerLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.ad_gradient));
            this.showTransparentStatusBarMargins();
            // Posted to the bar's message queue, so the selection is refreshed only after the
            // current work, including the removal above, has finished.
            mBottomNavigationMenu.post(mBottomNavigationMenu::refreshSelection);
        }
    }

    private void showInterstitialAd(int pageId) {
        // Uses the interstitial format id with the caller's page id, unlike the banner loads,
        // which go through loadDefaultBannerAd.
        AdUtil.loadInterstitialAd(this,
                AdUtil.BannerFormat.FORMAT_ID_INTERSTITIAL.getFormatId(),
                pageId);
    }

    private void trackBreakingNews(BreakingNewsActivityExtras extras) {
        // Records a notification click whose label includes the article URL from the push extras.
        FirebaseEventTracker.getInstance(this)
                .trackClick(getString(R.string.notification_track_category),
                        getString(R.string.notification_track_action),
                        String.format("Breaking News: %s", extras.newsUrl));
    }

    private void initAnalytics() {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(PrivacyPreferences.getInstance().isAnalysisTrackingEnabled());
    }

    private void initCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(PrivacyPreferences.getInstance().isCrashlyticsTrackingEnabled());
    }

    private void hideBanner() {
        // GONE rather than INVISIBLE, so the banner also gives up its layout space.
        mBannerView.setVisibility(View.GONE);
    }

    private void setUpBottomNavigationMenu() {
        mBottomNavigationMenu.attach(this, viewModel);
    }

    private void setUpNavigation() {
        // The drawer item list is passed on to the bottom navigation menu.
        this.subscriptions.add(viewModel.drawerItems
                .subscribe(this::showMenuItems,
                        ex -> Timber.e(ex, "setUpNavigation")));

        // Bottom-tab selections arrive as (item, payload, title) triples. Null triples are
        // dropped, each triple is mapped to a fragment, and null fragments are dropped on the main
        // thread before showFragment puts the fragment on screen.
        this.subscriptions.add(viewModel.bottomItemSelected
                .filter(triple -> triple != null)
                .map(this::createFragmentForMenuItem)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(fragment -> fragment != null)
                .subscribe(this::showFragment,
                        ex -> Timber.e(ex, "setUpNavigation")));

        // Overlay-menu selections are mapped by createOverlayFragment, which also sets the toolbar
        // and banner visibility, and the resulting fragment replaces the container's content.
        this.subscriptions.add(viewModel.menuItemSelected
                .map(this::createOverlayFragment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::replaceFragment,
                        ex -> Timber.e(ex, "setUpNavigation")));

        // Each page id emitted by the view model triggers a banner load and becomes the id that
        // refreshAds repeats.
        this.subscriptions.add(viewModel.adPageId
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadAd,
                        ex -> Timber.e(ex, "setUpNavigation")));

        // When an external link is opened, the banner is hidden.
        this.subscriptions.add(viewModel.externalLinkOpened
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBannerHideRequested,
                        ex -> Timber.e(ex, "setUpNavigation")));
    }

    private void addBackStackListener() {
        // Orientation is adjusted only from this listener, so it changes only when the back stack
        // itself changes.
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateOrientationForBackStack);
    }

    /**
     * The flag is true while a match exists. When it turns false, refreshLiveFragment sends the
     * user home from a live or check-in screen, which would otherwise show a match that is over.
     */
    private void setMatchDayLoading(boolean isActive) {
        viewModel.populateDrawer(isActive);
        if (!isActive) {
            this.refreshLiveFragment();
        }
    }

    private void onMatchDayError(Throwable ex) {
        // An error in the match stream is treated like having no match day: the menu is rebuilt
        // without match-day entries.
        viewModel.populateDrawer(false);
        Timber.e(ex, "Error while trying to start MatchDay");
    }

    private void setCurrentMatch(Match match) {
        currentMatch = match;
    }

    private void openMatchDay(Match match) {
        // The push message comes from the current intent and is an empty string when there is
        // none.
        viewModel.selectLive(match, getPushMessage(new MatchIntentExtra(getIntent())));
    }

    private void updateOrientationForBackStack() {
        // Portrait is enforced again only when the last back stack entry has been popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            OrientationUtil.enforcePortraitUnlessLandscape(this);
        }
    }

    private void showMenuItems(List<NavigationDrawerItem> menuItems) {
        mBottomNavigationMenu.setNavigationItems(viewModel, menuItems);
    }

    /**
     * The triple holds the tab in a, its payload in b and a tracking title in c. Tabs not matched
     * by the switch keep the plain empty Fragment, except MORE, which yields null so that
     * setUpNavigation drops it and the container stays unchanged.
     */
    private Fragment createFragmentForMenuItem(Triple<MenuBottomItem, Object, String> menuItemTriple) {
        Fragment fragment = new Fragment();
        final MenuBottomItem item = menuItemTriple.a;

        // Any check-in overlay is removed first, so switching tabs never leaves it covering the
        // new fragment.
        this.removeCheckInFragment();

        switch (item) {
            case HOME:
                fragment = new HomeFragment();
                break;
            case MATCH_CENTER:
                // The match-center payload is cast to MatchIntentExtra; a payload of any other
                // type would throw here, inside the stream.
                fragment = MatchCenterFragment.newInstance((MatchIntentExtra) menuItemTriple.b);
                break;
            case LIVE:
                // Selecting the live tab replaces currentMatch with the match from the payload,
                // which trackMatchday then reads.
                currentMatch = (Match) menuItemTriple.b;

                // Users who have not yet chosen an audience for this match get the check-in screen
                // first; everyone else goes straight to the live fragment.
                if (UserPreferences.getInstance(this).getAudience(currentMatch) != UserPreferences.Audience.NOT_SELECTED) {
                    fragment = LiveFragmentArguments.newInstance(currentMatch);
                } else {
                    fragment = new CheckInFragment();
                }

                this.trackMatchday((String) menuItemTriple.c);
                break;

            case ANCHOR:
                // The anchor tab can carry a ready-made fragment as its payload; otherwise a new
                // anchor fragment is created.
                fragment = menuItemTriple.b instanceof Fragment ? (Fragment) menuItemTriple.b : AnchorFragment.newInstance();
                break;
        }

        if (item == MenuBottomItem.MORE) {
            fragment = null;
        }

        return fragment;
    }

    /**
     * The check-in and hashtag gallery fragments are added on top of the current content with a
     * tag, so they can be found and removed later; all other fragments replace the container's
     * content.
     */
    private void showFragment(Fragment fragment) {
        if (fragment instanceof CheckInFragment) {
            this.addFragmentWithTag(fragment, CHECK_IN_FRAGMENT_TAG);
            // Makes the banner background transparent and collapses the bottom navigation so the
            // check-in fills the screen; removeCheckInFragment reverses both.
            mBannerLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            this.collapseBottomNavigation();
        } else if (fragment instanceof HashtagGalleryFragment) {
            this.addFragmentWithTag(fragment, SOCIAL_FRAGMENT_TAG);
        } else {
            replaceFragment(fragment);
        }

        // The toolbar is hidden for fragments of the bottom menu
        this.hideToolbar();
    }

    /**
     * The pair's second value is cast to String and used as the page URL by the web-based items; a
     * non-String value would throw, while null passes the cast. PRIVACY ignores it and uses a
     * fixed page name.
     */
    private Fragment createOverlayFragment(Pair<OverlayMenuItem, Object> itemUrl) {
        Fragment fragment;
        final OverlayMenuItem item = itemUrl.first;
        final String url = (String) itemUrl.second;

        // Sets the toolbar before the fragment is created: hidden for two items, and shown with
        // the item's title for all others.
        if (item == OverlayMenuItem.MATCH_CENTER || item == OverlayMenuItem.SQUAD) {
            // MatchCenter and Squad don't use the toolbar at all
            this.hideToolbar();
        } else {
            this.showToolbarTitle(this.getString(item.getTitleResId()));
        }
        // Several items also hide the banner; no step in this method shows it again.
        switch (item) {
            case MATCH_CENTER:
                fragment = MatchCenterFragment.newInstance(new MatchIntentExtra());
                break;
            case CHRISTMAS_CALENDAR:
                mBannerView.setVisibility(View.GONE);
                fragment = WebFragment.newInstance(url, "adventskalender", false, false, true);
                break;
            case SOCIAL_MEDIA:
                fragment = new SocialMediaFragment();
                break;
            case SQUAD:
                fragment = new SquadFragment();
                break;
            case ESPORTS:
                fragment = new ESportsFragment();
                break;
            case CLUB:
                fragment = new ClubFragment();
                break;
            case NETRADIO:
                mBannerView.setVisibility(View.GONE);
                fragment = new RadioFragment();
                break;
            case HSV_TOTAL:
                fragment = WebFragment.newInstance(url, "hsvtotal", false, false, true);
                break;
            case HSV_PRESS_MIRROR:
                fragment = WebFragment.newInstance(url, "pressespiegel", false, false, true);
                break;
            case HSV_LIVE:
                fragment = WebFragment.newInstance(url, "hsvlive", false, false, true);
                break;
            case SHOPS:
                mBannerView.setVisibility(View.GONE);
                fragment = new ShopsFragment();
                break;
            case SETTINGS:
                fragment = new SettingsFragment();
                break;
            case IMPRINT:
                fragment = PageFragment.newInstance(url, false);
                break;
            case PRIVACY:
                fragment = PageFragment.newInstance("datenschutz_hsv", false);
                break;
            default:
                // Any overlay item not listed above gets an empty placeholder fragment.
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes every fragment in the container, including an added check-in or gallery
        // fragment. Nothing is added to the back stack, so the back button does not undo this
        // change.
        fragmentManager.beginTransaction().replace(R.id.main_activity_fragment_container, fragment).commit();
        // Runs the transaction synchronously, so the new fragment is attached before the method
        // returns.
        fragmentManager.executePendingTransactions();
    }

    private void addFragmentWithTag(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // add keeps the current fragment underneath, which lets the tagged fragment be removed
        // later to reveal it again.
        fragmentManager.beginTransaction().add(R.id.main_activity_fragment_container, fragment, tag).commit();
        fragmentManager.executePendingTransactions();
    }

    private void onBannerHideRequested(Void aVoid) {
        this.hideBannerAsync();
    }

    /**
     * checkSelfPermission returns either PERMISSION_GRANTED or PERMISSION_DENIED. The early return
     * needs both storage read and coarse location to be granted. Example: read granted and
     * location denied leads past the check, so the explanation dialog is shown.
     */
    private void requestStoragePermissions() {
        // Ask for the permissions if reading the storage or the coarse location is denied
        int readPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The write permission's result is not used in the decision below.
        ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int accessLocationPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        if (readPermission != PackageManager.PERMISSION_DENIED &&
                accessLocationPermission != PackageManager.PERMISSION_DENIED) {
            return;
        }

        // An explanation dialog comes first. Declining it only shows a toast, while accepting it
        // asks the system for write, read and coarse-location permissions under the shared request
        // code.
        PermissionDialogFactory.showStoragePermissionDialog(this, new PermissionDialogFactory.DialogFactoryResultCallback() {
            @Override
            public void onDenied() {
                Toast.makeText(MainActivity.this,
                        MainActivity.this.getString(R.string.warn_user_some_sharing_is_not_working),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAccepted() {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION },
                        MainActivity.PERMISSIONS_REQUEST_CODE_MAIN);
            }
        });
    }

    private void handlePushIntent(@NonNull MatchIntentExtra extra) {
        Timber.d("push checkIntent openMatchDay? %s", extra.openMatchDay);

        // Opens the live screen for currentMatch, which is still null if no match has arrived yet.
        if (extra.openMatchDay) {
            viewModel.selectLive(currentMatch, extra.pushMessage);
        }
    }

    private void handleNavigationIntent(Intent intent) {
        if (hasNavigateExtra(intent)) {
            // hasNavigateExtra guarantees that the key exists, but Bundle.getInt returns 0 when
            // the stored value is not an int, so such an intent opens the net radio. Any value
            // other than 0 or 1 opens nothing.
            int navigationItem = -1;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                navigationItem = bundle.getInt(MainActivity.EXTRA_NAVIGATE_TO);
            }
            // 0 opens the net radio, 1 the match day
            if (navigationItem == 0) {
                openOverlayMenuItem(OverlayMenuItem.NETRADIO);
            } else if (navigationItem == 1) {
                openMatchDayFromExtra(new MatchIntentExtra(intent));
            }

            // The check-in overlay is removed for every navigation intent, even when no target was
            // opened.
            this.removeCheckInFragment();
        }
    }

    private void trackMatchday(String title) {
        // Null or empty titles are not tracked; the label combines currentMatch's id with the
        // title.
        if (title != null && !title.isEmpty()) {
            FirebaseEventTracker.getInstance(this)
                    .trackClick(getString(R.string.notification_track_category),
                            getString(R.string.notification_track_action),
                            String.format("Matchday %s: %s", currentMatch.id, title));
        }
    }

    private Boolean readDeveloperFlag(String key) {
        // Used as a stream filter: the event text is ignored, and every event passes while
        // developer mode is on.
        return DeveloperPreferences.getInstance(this).isDeveloperModeEnabled();
    }

    public void hideBannerAsync() {
        // Runs on the main thread, so it can be called from any thread, for example from the
        // externalLinkOpened stream.
        runOnUiThread(this::hideBanner);
    }

    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    public void removeConfigurationListener(@NonNull ConfigurationChangedListener listener) {
        this.configurationListeners.remove(listener);
    }

    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    public void showToolbarTitle(String title) {
        // Also makes the toolbar visible, so callers need not call showToolbar first.
        mToolbar.setVisibility(View.VISIBLE);
        TextView t = mToolbar.findViewById(R.id.toolbar_title);
        t.setText(title);
    }

    private void refreshLiveFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_activity_fragment_container);
        // Only a check-in or live screen in the main container sends the user home; other screens
        // are left as they are.
        if (fragment instanceof CheckInFragment || fragment instanceof LiveFragment) {
            viewModel.selectHome();
        }
    }

    public boolean hasFineLocationPermission() {
        // Checks only the fine location permission; the coarse permission requested at startup
        // does not count.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void requestFineLocationPermission(@NonNull PermissionRequestListener listener) {
        // The listener must be stored before the request, because onRequestPermissionsResult looks
        // it up under the same code.
        this.permissionListeners.put(PERMISSIONS_REQUEST_CODE_MAIN, listener);

        ActivityCompat.requestPermissions(this,
                new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                PERMISSIONS_REQUEST_CODE_MAIN);
    }

    /**
     * Intent extra key holding the navigation target, read as an int by handleNavigationIntent.
     */
    private static final String EXTRA_NAVIGATE_TO = "de.rensavo.hsv.extraNavigateTo";

    public void openOverlayMenuItem(OverlayMenuItem overlayMenuItem) {
        // Passes the item's enum ordinal, so the index the view model receives depends on the
        // order in which OverlayMenuItem's constants are declared; the bottom menu then shows the
        // matching overlay.
        viewModel.openItemByIndex(overlayMenuItem.ordinal());
        this.getBottomNavigationMenu().showOverlay(overlayMenuItem);
    }

    /**
     * One-shot callback stored in permissionListeners and removed before it is called.
     */
    public interface PermissionRequestListener {

        /**
         * Called with the result of a permission request.
         *
         * @param permissions  The permissions which were requested.
         * @param grantResults The results from the users actions, whether he granted the permissions.
         * @see Activity#onRequestPermissionsResult(int, String[], int[])
         */
        void onPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults);
    }

    /**
     * An interface the listens for configuration changes made to the devices.
     * Especially for orientation changes.
     */
    public interface ConfigurationChangedListener {

        /**
         * Called to notify that the device has changed it's configuration. E.g. by changing the orientation.
         *
         * @param config The new configuration.
         * @see Activity#onConfigurationChanged(Configuration)
         */
        void onConfigurationChanged(@NonNull Configuration config);
    }
}
