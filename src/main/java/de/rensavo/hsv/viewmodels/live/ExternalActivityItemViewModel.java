/*
 * Feed entry for an item from an external source. Each model gives an image URI and a name. The
 * model's url is turned into a web intent on detailIntent when tapSignal fires, and into a share
 * intent on shareIntent when itemClicks fires.
 */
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

public class ExternalActivityItemViewModel extends AbstractActivityItemViewModel<ExternalActivityItem> {
    public final BehaviorSubject<Uri> imageUri = BehaviorSubject.create();
    public final BehaviorSubject<String> nameText = BehaviorSubject.create();

    public final PublishSubject<Intent> detailIntent = PublishSubject.create();
    public final PublishSubject<Intent> shareIntent = PublishSubject.create();
    public final PublishSubject<Void> tapSignal = PublishSubject.create();

    public ExternalActivityItemViewModel(Context context, Match match) {
        super(context, match);

        // Models without an image URL are skipped, leaving imageUri at its previous value.
        modelSubject.map(i -> i.getImageURL())
                .filter(uri -> uri != null)
                .map(Uri::parse)
                .subscribe(imageUri::onNext);

        modelSubject.map(i -> i.name)
                .subscribe(nameText::onNext);

        // CachedSample.sampleWith combines modelSubject with tapSignal, and each item it yields
        // becomes a web intent for its url through HSVIntentFactory.
        CachedSample.sampleWith(modelSubject, tapSignal)
                .map(item -> item.url)
                .map(this::buildDetailIntent)
                .subscribe(detailIntent::onNext);
        // Uses the same combination with the inherited itemClicks, but builds a share intent for
        // the url instead.
        CachedSample.sampleWith(modelSubject, itemClicks)
                .map(item -> item.url)
                .map(this::buildShareIntent)
                .subscribe(shareIntent::onNext);

    }

    private Intent buildDetailIntent(String url) {
        return HSVIntentFactory.createWebIntent(getContext(), url, null);
    }

    private Intent buildShareIntent(String url) {
        return HSVIntentFactory.createShareIntent(getContext(), url);
    }
}
