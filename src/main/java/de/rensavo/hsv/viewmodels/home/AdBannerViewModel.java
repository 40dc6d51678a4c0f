/*
 * Card view model for an ad banner item. Its only output is the item's page id, published on
 * pageId whenever an item is bound, and it saves and restores no state.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.os.Bundle;

import de.rensavo.hsv.network.models.activityItems.AdBannerActivityItem;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class AdBannerViewModel extends AbstractCardViewModel<AdBannerActivityItem> {

    // Observables

    public BehaviorSubject<Integer> pageId = BehaviorSubject.create();

    // C'tor

    public AdBannerViewModel(Context context) {
        super(context);
    }

    // Internal

    private void publishPageId(Integer pageId) {
        this.pageId.onNext(pageId);
    }

    // AbstractCardViewModel

    @Override
    public void bindItem(AdBannerActivityItem item, String sponsoredText) {
        super.bindItem(item, sponsoredText);

        // Emits synchronously inside bindItem, so pageId already holds the value when bindItem
        // returns.
        Observable.just(this.item.getPageId())
                .subscribe(this::publishPageId);
    }

    // AbstractContextViewModel

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void saveState(Bundle bundle) {

    }
}
