/*
 * Holds the selected tab of the social media pager and the fixed list of its pages. Each value
 * pushed into selectedPageSubject is mirrored into selectedPage, which BundleBuilder saves and
 * restores; after a restore, the stored index is pushed back so that observers return to the same
 * tab.
 */
package de.rensavo.hsv.viewmodels.socialMedia;

import android.content.Context;
import android.os.Bundle;

import de.rensavo.hsv.adapter.compass.SocialMediaCompassPagerAdapter;
import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;

import java.util.Arrays;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class SocialMediaViewModel extends AbstractContextViewModel {

    public BehaviorSubject<Integer> selectedPageSubject = BehaviorSubject.create();

    public BehaviorSubject<List<SocialMediaCompassPagerAdapter.SocialMediaCompassPage>> pagesSubject = BehaviorSubject.create();

    @BundleArg
    private int selectedPage = 0;

    public SocialMediaViewModel(Context context) {
        super(context);

        selectedPageSubject.subscribe(this::setSelectedPage);

        // The pages are all enum values in declaration order.
        pagesSubject.onNext(Arrays.asList(SocialMediaCompassPagerAdapter.SocialMediaCompassPage.values()));
    }

    @Override
    public void saveState(Bundle outState) {
        BundleBuilder.buildInto(outState, this);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        BundleBuilder.apply(savedInstanceState, this);

        selectedPageSubject.onNext(selectedPage);
    }

    private void setSelectedPage(Integer page) {
        selectedPage = page;
    }
}
