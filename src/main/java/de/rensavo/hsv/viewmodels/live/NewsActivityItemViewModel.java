/*
 * Maps each news item from the inherited modelSubject onto bindable fields and converts taps into
 * intents. The image Uri comes from the teaser's first image via getUrlString(context), and is
 * emitted only when the teaser, its image list and that URL are all present. Title and text
 * likewise require a teaser. Taps on clicks open the news details screen for the item's numeric
 * source id. Taps on the inherited itemClicks stream produce a share intent whose text is the
 * md_share_news_text string, a space and the item's url. Items failing a filter leave the previous
 * values in the BehaviorSubjects.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.NewsActivityItem;
import de.rallalor.core.rx.CachedSample;
import de.rallalor.core.utils.ui.ImageGeometry;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class NewsActivityItemViewModel extends AbstractActivityItemViewModel<NewsActivityItem>
{
    /*
     * Public properties
     */

    public final BehaviorSubject<Uri> imageUrl = BehaviorSubject.create();

    /**
     * Emitted only for items with a non-null teaser. Only the teaser is checked, so the title
     * itself may still be null.
     */
    public final BehaviorSubject<String> title = BehaviorSubject.create();
    public final BehaviorSubject<String> text = BehaviorSubject.create();

    // Event for when the news should be opened
    public final PublishSubject<Intent> openIntent = PublishSubject.create();

    // Event for somebody has requested to share this item
    public final PublishSubject<Intent> shareIntent = PublishSubject.create();

    // The news item image geometry
    public final BehaviorSubject<ImageGeometry> imageGeometry = BehaviorSubject.create();

    // Event for when the item is clicked
    public final PublishSubject<Void> clicks = PublishSubject.create();

    /*
     * Constructor
     */

    public NewsActivityItemViewModel(Context context, Match match)
    {
        super(context, match);

        // Geometry
        modelSubject.map(item -> ImageGeometry.fromActivityItem(item)).subscribe(geometry -> imageGeometry.onNext(geometry));

        // Image url
        modelSubject.filter(item -> item.teaser != null && item.teaser.getImages() != null && !item.teaser.getImages().isEmpty())
                .map(item -> item.teaser.getImages().get(0).getUrlString(context))
                .filter(imageUrl -> imageUrl != null)
                .map(imageUrl -> Uri.parse(imageUrl))
                .subscribe(imageUrl -> NewsActivityItemViewModel.this.imageUrl.onNext(imageUrl));

        // Title
        modelSubject.map(item -> item.teaser).filter(teaser -> teaser != null).map(teaser -> teaser.getTitle()).subscribe(title -> this.title.onNext(title));

        // Teaser text
        modelSubject.map(item -> item.teaser).filter(p -> p != null).map(teaser -> teaser.getText()).subscribe(teaser -> text.onNext(teaser));

        /*
         * Open intent
         */

        // Open the news item
        CachedSample.sampleWith(modelSubject, clicks).map(this::buildNewsIntent).subscribe(openIntent::onNext);

        /*
         * Share intent
         */

        CachedSample.sampleWith(modelSubject, itemClicks)
                .map(item -> context.getString(R.string.md_share_news_text) + " " + item.url)
                .map(url -> buildShareIntent(url))
                .subscribe(shareIntent::onNext);
    }

    /*
     * Private methods
     */

    private Intent buildNewsIntent(NewsActivityItem item)
    {
        // sourceId is a string parsed here. Integer.valueOf throws NumberFormatException when it
        // is not a decimal integer, for example "12a".
        return HSVIntentFactory.createNewsDetailsIntent(getContext(), Integer.valueOf(item.sourceId));
    }

    private Intent buildShareIntent(String url)
    {
        // Receives the full share text, not just the url, because the share pipeline has already
        // added the prefix.
        return HSVIntentFactory.createShareIntent(getContext(), url);
    }
}
