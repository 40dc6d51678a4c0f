package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.SelfieTeaserItem;

import rx.subjects.BehaviorSubject;

/**
 * Activity stream entry inviting to the winner selfie; it shows a fixed banner.
 */
public class SelfieTeaserItemViewModel extends AbstractActivityItemViewModel<SelfieTeaserItem> {

    public final BehaviorSubject<Integer> bannerDrawable = BehaviorSubject.create(R.drawable.selfie_teaser_banner);

    public SelfieTeaserItemViewModel(Context context, Match match) {
        super(context, match);
    }
}
