/*
 * Hosts a tabbed pager of club pages. When the view is created, it binds its views with
 * ButterKnife, asks the hosting MainActivity to load an ad, and wires a ClubCompassAdapter into
 * both the ViewPager and the tab strip. The fragment registers itself as the tab strip's
 * page-change listener. Each page selection then maps the adapter's page enum back through
 * syncMainActivity. getActivity() is cast to MainActivity, so the host must be one.
 */
package de.rensavo.hsv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.compass.ClubCompassAdapter;
import de.rallalor.core.view.PagerSlidingTabStrip;

public class ClubFragment extends Fragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.compass)
    public PagerSlidingTabStrip mCompass;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    private ClubCompassAdapter compassAdapter;

    /**
     * Casts the host to MainActivity and hands the id to its loadAd. This needs an attached
     * activity that is a MainActivity, or the cast or call fails.
     */
    private void syncMainActivity(int tabId) {
        MainActivity activity = (MainActivity) getActivity();
        activity.loadAd(tabId);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu before the default handling, so entries added earlier for this screen
        // are removed.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.club_fragment, container, false);
        ButterKnife.bind(this, view);
        syncMainActivity(584824);

        setHasOptionsMenu(true);

        // The application context is passed rather than the activity, and the child fragment
        // manager ties the page fragments to this fragment's lifecycle.
        compassAdapter = new ClubCompassAdapter(getActivity().getApplicationContext(), getChildFragmentManager());

        mViewPager.setAdapter(compassAdapter);
        mCompass.setViewPager(mViewPager);
        // The tab strip forwards page changes to this fragment, and those changes drive
        // onPageSelected.
        mCompass.setOnPageChangeListener(this);

        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ClubCompassAdapter.ClubCompassPage selectedPage = compassAdapter.getPage(position);

        // All three listed cases pass the same id. Any other enum value matches no case and
        // triggers no call.
        switch (selectedPage) {
            case STADIUM:
                syncMainActivity(584824);
                break;
            case CLUB_INFO:
                syncMainActivity(584824);
                break;
            case CONTACT:
                syncMainActivity(584824);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
