/*
 * Pages three fragments, one per AnchorPages constant. The constants' order gives page positions
 * and their string resources give the page titles. getItem builds a new fragment for a position
 * and records it by position, and destroyItem removes that record. getFragmentAt therefore returns
 * the live fragment for a position, or null if none is recorded.
 */
package de.rensavo.hsv.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.fragments.anchor.HSVSelfieFragment;
import de.rensavo.hsv.fragments.anchor.HSVTipFragment;
import de.rensavo.hsv.fragments.anchor.map.HsvMapFragment;

import timber.log.Timber;

public class AnchorPagerAdapter extends FragmentStatePagerAdapter {

    @NonNull
    private SparseArray<Fragment> fragments;
    @NonNull
    private Context context;

    public AnchorPagerAdapter(@NonNull Context context, @Nullable FragmentManager fm) {
        super(fm);
        this.context = context;
        fragments = new SparseArray<>();
    }

    private static Fragment createFragment(int position) {
        Timber.d("ad getNewFragmentInstance position " + position);


        // The position maps through the enum's ordinal: 0 is the map page, 1 the selfie page and 2
        // the tip page.
        switch (AnchorPages.values()[position]) {
            case BLUE_CARD:
                return HsvMapFragment.newInstance();
            case KOPI_MOMENT:
                return HSVSelfieFragment.newInstance();
            case HSV_TIP:
                return HSVTipFragment.newInstance();
            default:
                throw new RuntimeException("Pager position out of bounds");
        }
    }

    @Nullable
    public Fragment getFragmentAt(int index) {
        return fragments.get(index);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        // The page count follows the enum. A new constant adds a page, but it also needs a case in
        // createFragment and a title resource.
        return AnchorPages.values().length;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        final Fragment fragment = createFragment(position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // The title comes from the constant at the same ordinal as the page position.
        return context.getString(AnchorPages.values()[position].titleRes);
    }

    public enum AnchorPages {
        BLUE_CARD(R.string.anchor_hsv_map_title),
        KOPI_MOMENT(R.string.anchor_hsv_selfie_title),
        HSV_TIP(R.string.anchor_hsv_tipp_title);

        @StringRes
        private final int titleRes;

        AnchorPages(@StringRes final int titleRes) {
            this.titleRes = titleRes;
        }
    }
}
