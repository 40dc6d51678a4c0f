/*
 * Shows the esports section as a tab strip over a ViewPager whose pages come from
 * ESportsCompassAdapter. Selecting a page requests an interstitial ad and asks a hosting
 * MainActivity to load its ad, both for a section id tied to that page. Between onStart and onStop
 * it listens on the EventBus for full-screen events, which hide or show the tab strip. Each resume
 * logs a path event with Firebase.
 */
package de.rensavo.hsv.fragments.esports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.compass.ESportsCompassAdapter;
import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.events.FullScreenEvent;
import de.rallalor.core.view.PagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ESportsFragment extends Fragment implements ViewPager.OnPageChangeListener {

	@BindView(R.id.compass)
	public PagerSlidingTabStrip mCompass;
	@BindView(R.id.view_pager)
	public ViewPager mViewPager;

	private ESportsCompassAdapter compassAdapter;

	private void showInterstitialAd(int sectionId){
		// requireContext throws IllegalStateException if the fragment is not attached.
		AdUtil.loadInterstitialAd(requireContext(), AdUtil.BannerFormat.FORMAT_ID_INTERSTITIAL.getFormatId(), sectionId);
	}

	private void openMainSection(int sectionId){
		final FragmentActivity activity = getActivity();

		// A missing host, or one that is not MainActivity, is skipped without error.
		if (activity instanceof MainActivity) {
			((MainActivity) activity).loadAd(sectionId);
		}
	}

	private void showInterstitialAdAsync(int sectionId){
		// requireActivity throws if the fragment has been detached by the time a page is selected.
		requireActivity().runOnUiThread(() -> showInterstitialAd(sectionId));
	}

	@Subscribe
	public void fullScreenEventReceived(FullScreenEvent event){
		// Full screen hides the tab strip completely (GONE), so the pager takes its space.
		if(event.getFullScreen()){
			mCompass.setVisibility(View.GONE);
		}
		else{
			mCompass.setVisibility(View.VISIBLE);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.esports_fragment, container, false);

		ButterKnife.bind(this, rootView);

		// The child fragment manager makes the page fragments belong to this fragment.
		compassAdapter = new ESportsCompassAdapter(getChildFragmentManager(), getContext());

		mViewPager.setAdapter(compassAdapter);
		mCompass.setViewPager(mViewPager);
		// The listener is attached after this call, so no ad request is made for the initial page
		// here.
		mViewPager.setCurrentItem(0);
		mCompass.setOnPageChangeListener(this);

		return rootView;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		final ESportsCompassAdapter.EsportsCompassPage page = compassAdapter.getPage(position);

		// Each listed page uses one section id for both ad calls. Any other page requests nothing.
		switch (page){
			case ESPORTS_NEWS:
				//Load Ads
				showInterstitialAdAsync(1160344);
				openMainSection(1160344);
				break;
			case ESPORTS_SPIELPLAN:
				//Load Ads
				showInterstitialAdAsync(1160348);
				openMainSection(1160348);
				break;
			case ESPORTS_SOCIAL:
				//Load Ads
				showInterstitialAdAsync(1160370);
				openMainSection(1160370);
				break;
			case ESPORTS_TWITCH:
				showInterstitialAdAsync(1160347);
				openMainSection(1160347);
				break;
			default:
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including a return from another screen, so the event can be logged
		// more than once.
		FirebaseEventTracker.getInstance(requireContext()).trackPath(EventPath.mehr, EventName.mehr_esports);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration lasts from onStart to onStop, so full-screen events arrive only while the
		// fragment is started and its views are bound.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop(){
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
}
