package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.ExternalActivityItem;
import de.rallalor.core.rx.CachedSample;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Link item with an image, a name, and web and share intents built from the item url.
 */
public class ExternalActivityItemViewModel extends AbstractActivityItemViewModel<ExternalActivityItem> {
    public final BehaviorSubject<Uri> imageUri = BehaviorSubject.E0();
    public final BehaviorSubject<String> nameText = BehaviorSubject.E0();

    public final PublishSubject<Intent> detailIntent = PublishSubject.E0();
    public final PublishSubject<Intent> shareIntent = PublishSubject.E0();
    public final PublishSubject<Void> tapSignal = PublishSubject.E0();

    public ExternalActivityItemViewModel(Context context, Match match) {
        super(context, match);

        // Items without an image URL leave imageUri at its previous value.
        modelSubject.C(i -> i.getImageURL())
                .q(uri -> uri != null)
                .C(Uri::parse)
                .c0(imageUri::onNext);

        modelSubject.C(i -> i.name)
                .c0(nameText::onNext);

        // Taps on the item produce a web intent for its url. The base itemClicks produce a share
        // intent for the same url instead.
        CachedSample.sampleWith(modelSubject, tapSignal)
                .C(item -> item.url)
                .C(this::buildDetailIntent)
                .c0(detailIntent::onNext);
        CachedSample.sampleWith(modelSubject, itemClicks)
                .C(item -> item.url)
                .C(this::buildShareIntent)
                .c0(shareIntent::onNext);

    }

    private Intent buildDetailIntent(String url) {
        return HSVIntentFactory.createWebIntent(getContext(), url, null);
    }

    private Intent buildShareIntent(String url) {
        return HSVIntentFactory.createShareIntent(getContext(), url);
    }
}
