/*
 * Wraps a ViewPager's page selections in a BehaviorSubject. Each selection pushes the page index,
 * so every subscriber first receives the latest index and then each new one. The subject is seeded
 * with 0 before it is returned.
 */
package de.rallalor.core.rx;

import androidx.viewpager.widget.ViewPager;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RxViewPagerUtils {

    public static Observable<Integer> pageSelections(ViewPager viewPager) {
        BehaviorSubject<Integer> behaviorSubject = BehaviorSubject.create();

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                behaviorSubject.onNext(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        viewPager.addOnPageChangeListener(pageChangeListener);

        // Initial set
        pageChangeListener.onPageSelected(0);

        return behaviorSubject;
    }

}
