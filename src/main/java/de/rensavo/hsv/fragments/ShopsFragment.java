/*
 * Shows a pager of shop pages, fed by ShopsCompassAdapter and mirrored by a PagerSlidingTabStrip,
 * and reports each page selection to Firebase. The fragment is its own page-change listener, and
 * only onPageSelected does work: page 0 maps to the shop event, and any other page maps to the
 * ticketing event.
 */
package de.rensavo.hsv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.compass.ShopsCompassAdapter;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rallalor.core.view.PagerSlidingTabStrip;

public class ShopsFragment extends Fragment implements ViewPager.OnPageChangeListener {

    // #########
    // # Views #
    // #########

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    @BindView(R.id.compass)
    public PagerSlidingTabStrip mCompass;

    // ######################
    // # Android life cycle #
    // ######################


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shops_fragment, container, false);
        // Must run before the pager setup below, which uses the bound fields.
        ButterKnife.bind(this, view);
        // View pager.
        ShopsCompassAdapter shopsCompassAdapter = new ShopsCompassAdapter(
                getActivity().getApplicationContext(),
                getChildFragmentManager()
        );
        // The child fragment manager is used because the pages live inside this fragment.
        mViewPager.setAdapter(shopsCompassAdapter);
        mViewPager.addOnPageChangeListener(this);
        mCompass.setViewPager(mViewPager);
        // ViewPager does not report its initial page to listeners, so page 0 is tracked here once
        // per view creation.
        onPageSelected(0);
        return view;
    }

    // ##################################
    // # ViewPager.OnPageChangeListener #
    // ##################################

    @Override
    public void onPageSelected(int position) {
        trackPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int stat) {
    }

    private void trackPageSelected(int position) {
        // Position 0 tracks EventName.shop; 1 or any higher index tracks ticketing.
        if (position == 0) {
            FirebaseEventTracker.getInstance(getActivity()).trackPath(EventPath.home, EventName.shop);
        }
        else {
            FirebaseEventTracker.getInstance(getActivity()).trackPath(EventPath.home, EventName.ticketing);
        }
    }
}
