package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.network.models.activityItems.SelfieTeaserActivityItem;

import rx.subjects.BehaviorSubject;

/**
 * Card inviting to the winner selfie. It shows a fixed banner and keeps no state.
 */
public class SelfieTeaserCardViewModel extends AbstractCardViewModel<SelfieTeaserActivityItem> {

    // Observables

    public final BehaviorSubject<Integer> bannerDrawable = BehaviorSubject.create(R.drawable.selfie_teaser_banner);

    // C'tor

    public SelfieTeaserCardViewModel(Context context) {
        super(context);
    }

    // AbstractContextViewModel

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void saveState(Bundle bundle) {

    }
}
