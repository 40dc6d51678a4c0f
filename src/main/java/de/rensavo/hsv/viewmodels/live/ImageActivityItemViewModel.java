/*
 * Exposes an image activity item to the view as a parsed image Uri and an ImageGeometry, and turns
 * clicks into intents for the image detail screen. Each item pushed into modelSubject updates the
 * two BehaviorSubjects; each click is paired with the model by CachedSample.sampleWith, mapped
 * through createImageIntent and pushed to intents.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.ImageActivityItem;
import de.rallalor.core.rx.CachedSample;
import de.rallalor.core.utils.ui.ImageGeometry;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class ImageActivityItemViewModel extends AbstractActivityItemViewModel<ImageActivityItem>
{
    public final BehaviorSubject<Uri>         imageUri      = BehaviorSubject.create();
    public final BehaviorSubject<ImageGeometry> imageGeometry = BehaviorSubject.create();
    public final PublishSubject<Intent>       intents       = PublishSubject.create();
    public final PublishSubject<Void>         clicks        = PublishSubject.create();

    public ImageActivityItemViewModel(@NonNull Context context, @NonNull UserPreferences.Audience audience, @NonNull Match match)
    {
        super(context, match);

        PublishSubject.create();

        this.modelSubject.map(ImageGeometry::fromActivityItem).subscribe(imageGeometry::onNext);
        // Items whose getImageURL returns null are dropped before Uri.parse, so imageUri keeps the
        // last valid Uri instead of receiving null.
        this.modelSubject.map(AbstractActivityItem::getImageURL).filter(url -> url != null).map(Uri::parse).subscribe(imageUri::onNext);

        this.modelSubject.map(ImageGeometry::fromActivityItem).subscribe(imageGeometry::onNext);

        CachedSample.sampleWith(modelSubject, clicks).map(this::createImageIntent).subscribe(intents::onNext);
    }

    /**
     * Builds the intent with the inherited context; it runs once per click, not once per model
     * update.
     */
    private Intent createImageIntent(final ImageActivityItem item)
    {
        return HSVIntentFactory.createImageDetailsIntent(getContext(), item);
    }
}
