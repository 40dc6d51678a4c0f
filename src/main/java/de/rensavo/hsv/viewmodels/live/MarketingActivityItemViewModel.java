/*
 * Turns each marketing item pushed into the inherited modelSubject into display values (image
 * geometry, parsed image Uri and link url) and turns taps into intents. Taps on clicks become a
 * web intent for the item's url. The inherited itemClicks stream becomes a share intent carrying
 * the same url. Both intent pipelines pair a tap stream with modelSubject through
 * CachedSample.sampleWith and build the intent from the item it emits.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.MarketingActivityItem;
import de.rallalor.core.rx.CachedSample;
import de.rallalor.core.utils.ui.ImageGeometry;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class MarketingActivityItemViewModel extends AbstractActivityItemViewModel<MarketingActivityItem>
{
    /*
     * Public properties
     */

    public final BehaviorSubject<Uri> imageUrl = BehaviorSubject.create();
    public final BehaviorSubject<String> url = BehaviorSubject.create();

    public final PublishSubject<Intent> openIntent = PublishSubject.create();

    public final BehaviorSubject<ImageGeometry> imageGeometry = BehaviorSubject.create();

    // Event for when the item is clicked
    public final PublishSubject<Void> clicks = PublishSubject.create();

    // Event for somebody has requested to share this item
    public final PublishSubject<Intent> shareIntent = PublishSubject.create();

    /*
     * Constructor
     */

    public MarketingActivityItemViewModel(Context context, Match match)
    {
        super(context, match);

        // Geometry
        modelSubject.map(item ->
                ImageGeometry.fromActivityItem(item)).subscribe(geometry ->
        {
            imageGeometry.onNext(geometry);
        });

        // Image url
        modelSubject.map(item -> item.getImageURL()).filter(imageUrl -> imageUrl != null).map(imageUrl -> Uri.parse(imageUrl)).subscribe(image ->
        {
            // Items whose image URL is null are skipped before Uri.parse, so imageUrl keeps the
            // previous image instead of receiving null.
            MarketingActivityItemViewModel.this.imageUrl.onNext(image);
        });

        // Url
        modelSubject.filter(item -> item.url != null).filter(item -> !item.url.isEmpty()).map(item -> item.url).subscribe(url ->
        {
            // A null or empty url emits nothing, leaving the last non-empty url in the
            // BehaviorSubject.
            this.url.onNext(url);
        });

        /*
         * Open intent
         */

        // Open the item's url
        CachedSample.sampleWith(modelSubject, clicks).filter(item -> item.url != null).filter(item -> !item.url.isEmpty()).map(this::buildOpenIntent).subscribe(intent ->
        {
            // Taps on an item without a url, or with an empty one, produce no open intent.
            openIntent.onNext(intent);
        });

        /*
         * Share intent
         */

        CachedSample.sampleWith(modelSubject, itemClicks)
                .map(item -> item.url)
                .map(url -> buildShareIntent(url))
                .subscribe(shareIntent::onNext);
    }

    /*
     * Private methods
     */

    private Intent buildOpenIntent(MarketingActivityItem item)
    {
        // item.url is non-empty here because the open pipeline filters before calling this method.
        return HSVIntentFactory.createWebIntent(getContext(), item.url, null);
    }

    /**
     * Share taps come from the inherited itemClicks stream rather than clicks, and the raw url is
     * passed through unchanged.
     */
    private Intent buildShareIntent(String url)
    {
        return HSVIntentFactory.createShareIntent(getContext(), url);
    }
}
