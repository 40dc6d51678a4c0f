/*
 * Hosts a tabbed ViewPager for the anchor area, with a header banner ad, interstitial ads per page
 * and a one-time intro overlay. onCreateView binds the views, then calls setupPager, initAds and
 * setupOverlay in that order. setupPager defers building the adapter to a posted task, so
 * pagerAdapter stays null until that task runs. Methods that depend on the pager check
 * pagerAdapter for null first. A stored preference flag decides whether the overlay appears and
 * which banner and tracking call run; accepting the overlay sets that flag for later visits.
 */
package de.rensavo.hsv.fragments.anchor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.AnchorPagerAdapter;
import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.events.AddLoadedCompletedEvent;
import de.rensavo.hsv.fragments.HsvFragment;
import com.galvimex.andhambourg.HSVApplication;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.utils.Trackable;
import de.rensavo.hsv.views.AdBannerView;
import de.rallalor.core.utils.preferences.APIPreferences;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class AnchorFragment extends HsvFragment implements AdUtil.AdViewHolder, AdUtil.AdExistenceListener {
    @Nullable
    private AnchorPagerAdapter pagerAdapter;

    @BindView(R.id.anchorTabLayout)
    TabLayout anchorTabLayout;
    @BindView(R.id.anchorViewPager)
    ViewPager anchorViewPager;
    @BindView(R.id.anchorOverlayContainer)
    FrameLayout anchorOverlayContainer;
    @BindView(R.id.anchorComponentTitle)
    TextView anchorComponentTitle;
    @BindView(R.id.anchorComponentText)
    TextView anchorComponentText;
    @BindView(R.id.anchorOkButton)
    AppCompatButton anchorOkButton;
    @BindView(R.id.headerBanner)
    AdBannerView headerBannerView;

    public static AnchorFragment newInstance() {
        return new AnchorFragment();
    }

    private void initAds() {
        // The same stored flag is read again in setupOverlay. Both branches request the same
        // banner placement and differ only in which tracking call is made.
        if (new APIPreferences(HSVApplication.getInstance()).isAnchorFirstPageOverlayShown()) {
            showAnchorBannerAd();
            HSVTrackingMap.getTrackingMap(getActivity()).trackAnchor();
        } else {
            loadAnchorBannerAd();
            HSVTrackingMap.getTrackingMap(getActivity()).trackAnchorStart();
        }
        // Requests the interstitial with the same page id that updateAdForPage uses for position
        // 0.
        showInterstitialOnUiThread(937046);
    }

    private void setupOverlay() {
        anchorComponentTitle.setText(R.string.anchor_overlay_title);
        anchorComponentText.setText(R.string.anchor_overlay_text);
        final APIPreferences preferences = new APIPreferences(HSVApplication.getInstance());
        // The overlay is shown, and the OK button wired, only on visits before the flag is stored.
        // Otherwise the overlay keeps its layout visibility and the button gets no listener.
        if (!preferences.isAnchorFirstPageOverlayShown()) {
            anchorOverlayContainer.setVisibility(View.VISIBLE);
            anchorOkButton.setOnClickListener(v -> onOverlayOkClicked(preferences, v));
        }
    }

    private void registerPageListener() {
        // Registered straight away, before the adapter exists. An early page change therefore
        // reaches the null checks below and does nothing.
        anchorViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackPageSelected(position);
                updateAdForPage(position);
            }
        });
    }

    /**
     * Resets the banner type and picks the interstitial page id by position. For example, position
     * 1 gives 937047, and positions 2 and higher all fall to the else branch and give 937048. Does
     * nothing while pagerAdapter is null.
     */
    private void updateAdForPage(int position) {
        if (pagerAdapter != null) {
            headerBannerView.setType(AdUtil.BannerFormat.FORMAT_ID_ANCHOR);
            if (position == 0) {
                showInterstitialOnUiThread(937046);
            } else if (position == 1) {
                showInterstitialOnUiThread(937047);
            } else {
                showInterstitialOnUiThread(937048);
            }
        }
    }

    private void loadAnchorBannerAd() {
        headerBannerView.setType(AdUtil.BannerFormat.FORMAT_ID_ANCHOR);
        AdUtil.loadBannerAdForHolder(this, 937045, AdUtil.BannerFormat.FORMAT_ID_ANCHOR.getFormatId());
    }

    private void showAnchorBannerAd() {
        headerBannerView.setType(AdUtil.BannerFormat.FORMAT_ID_ANCHOR);
        AdUtil.loadBannerAdForHolder(this, 937045, AdUtil.BannerFormat.FORMAT_ID_ANCHOR.getFormatId());
    }

    private void setupPager() {
        // Building the adapter is posted to the pager's message queue, so it runs after the
        // current onCreateView pass.
        anchorViewPager.post(this::initPager);
        registerPageListener();
    }

    private void initPager() {
        // withActivity supplies the Activity that setupPagerAdapter needs to build the adapter.
        withActivity(this::setupPagerAdapter);
    }

    private void setupPagerAdapter(@NonNull Activity activity) {
        // The child fragment manager scopes the page fragments to this fragment rather than to the
        // activity.
        pagerAdapter = new AnchorPagerAdapter(activity, getChildFragmentManager());
        anchorViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive. Opening on index 2 leaves
        // pages 0 and 1 within that limit.
        anchorViewPager.setOffscreenPageLimit(2);
        anchorViewPager.setCurrentItem(2);
        // Must come after setAdapter so the tabs take their titles and count from the populated
        // pager.
        anchorTabLayout.setupWithViewPager(anchorViewPager);
    }

    private void trackPageSelected(int position) {
        if (pagerAdapter != null) {
            // Only pages implementing Trackable report a view; any other page, or a null result,
            // is skipped.
            final Fragment item = pagerAdapter.getFragmentAt(position);
            if (item instanceof Trackable) {
                ((Trackable) item).track();
            }
        }
    }

    private void onOverlayOkClicked(APIPreferences preferences, View view) {
        // The flag is stored first so that later visits take the overlay-shown branch in initAds
        // and setupOverlay.
        preferences.setAnchorFirstPageOverlayShown(true);
        anchorOverlayContainer.setVisibility(View.GONE);
        showAnchorBannerAd();
        HSVTrackingMap.getTrackingMap(getActivity()).trackAnchor();
    }

    private void showInterstitialOnUiThread(int pageId) {
        // requireActivity throws if the fragment is not attached. If the caller is already on the
        // UI thread, runOnUiThread runs the action at once.
        requireActivity().runOnUiThread(() -> showInterstitial(pageId));
    }

    private void showInterstitial(int pageId) {
        AdUtil.loadInterstitialAd(requireActivity(), AdUtil.BannerFormat.FORMAT_ID_INTERSTITIAL.getFormatId(), pageId);
    }

    private void refreshMainActivityAds() {
        runOnMainActivity(MainActivity::refreshAds);
    }

    @Override
    public void onAdExistenceChecked(boolean exist) {
        Timber.w("ad anchor exist? " + exist);
    }

    @Override
    @Nullable
    public SASBannerView getBannerView() {
        // Becomes null after unbind clears headerBannerView, which is why onEvent checks it.
        return headerBannerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_anchor, container, false);
        // The Unbinder is kept so onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);

        setupPager();
        initAds();
        setupOverlay();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, every bound view field is null, so view code must not run until the
        // next onCreateView.
        unbinder.unbind();
    }

    @Subscribe
    public void onEvent(AddLoadedCompletedEvent events) {
        Timber.d("ad loaded in the AnchorFragment " + events.getAdId() + " page id: " + events.getPageId());

        // Guards against events that arrive after the view bindings have been cleared.
        if (getBannerView()  == null) return;
        // A zero delay still defers the refresh to a later pass of the banner view's message
        // queue.
        getBannerView().postDelayed(() -> refreshMainActivityAds(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        runOnMainActivity(MainActivity::refreshAds);
        // Always uses position 0, whichever page is currently selected.
        updateAdForPage(0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The check is skipped when the view is restored from saved state. On a first creation the
        // posted pager setup has usually not run yet at this point.
        if (savedInstanceState == null) {
            updateAdForPage(0);
        }
        AdUtil.checkAdExistence(requireActivity(), AdUtil.BannerFormat.FORMAT_ID_ANCHOR.getFormatId(), 937044, this);
    }
}
