/*
 * Base for social-media activity items. From each item in the inherited modelSubject it derives
 * image geometry, the post image Uri and the poster's profile image Uri. Null URLs are skipped, so
 * the last emitted image stays. Each pipeline passes its errors to Timber.d. isVerified and
 * isPinned are declared here for subclasses to feed, and isOpponent gives them a shared club-name
 * check.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.net.Uri;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.utils.ui.ImageGeometry;

import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class SocialMediaActivityBaseItemViewModel<TItem extends AbstractActivityItem> extends AbstractActivityItemViewModel<TItem>
{
    /*
    * Public 'Rx' properties
    */

    public final BehaviorSubject<Uri> imageUrl = BehaviorSubject.create();
    public final BehaviorSubject<Uri> profileImageUrl = BehaviorSubject.create();
    public final BehaviorSubject<ImageGeometry> imageGeometry = BehaviorSubject.create();
    /**
     * Not set in this class; TwitterActivityItemViewModel fills both from its own item fields.
     */
    public final BehaviorSubject<Boolean> isVerified = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> isPinned = BehaviorSubject.create();

    /*
     * Constructor
     */

    public SocialMediaActivityBaseItemViewModel(Context context, Match match)
    {
        super(context, match);

        /*
         * Init
         */

        subjects.add(imageUrl);

        /*
         * Geometry
         */

        modelSubject.map(ImageGeometry::fromActivityItem)
                .subscribe(geometry -> imageGeometry.onNext(geometry), e -> Timber.d(e, "SocialMediaActivityBaseItemViewModel"));

        /*
         * Set image url
         */

        modelSubject.map(TItem::getImageURL).filter(url -> url != null).map(Uri::parse).subscribe(imageUrl::onNext, e -> Timber.d(e, "SocialMediaActivityBaseItemViewModel"));

        /*
         * Set profile image
         */

        modelSubject.map(AbstractActivityItem::getProfileImageURL).filter(u -> u != null).map(Uri::parse).subscribe(profileImageUrl::onNext, e -> Timber.d(e, "SocialMediaActivityBaseItemViewModel"));
    }

    /*
     * Protected methods
     */

    /**
     * Determine if a poster is an opponent, i.e. is any name but the club's own names
     */
    protected boolean isOpponent(String name)
    {
        // The comparison ignores case, so "HSV" and "Hamburger SV" both give false and any other
        // name gives true. A null name throws NullPointerException.
        return !(name.equalsIgnoreCase("hsv") || name.equalsIgnoreCase("hamburger sv"));
    }
}
