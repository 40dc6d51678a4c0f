/*
 * Generic card model for social-media activity items, and the base of TwitterCardViewModel.
 * bindItem first lets the base class store the item. It then derives visibility, relative time,
 * image, profile image, user name and text, each through its own Observable chain. Time, image and
 * profile image fall back to null when their mapping throws; the other chains only log errors.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import de.rensavo.hsv.common.RelativeTimeFormatter;
import de.rensavo.hsv.network.models.activityItems.AbstractSocialActivityItem;
import de.rensavo.hsv.network.utils.SocialActivityItemUtils;

import org.joda.time.base.BaseDateTime;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class SocialActivityItemViewModel<T extends AbstractSocialActivityItem> extends AbstractCardViewModel<T> {
    // General
    public BehaviorSubject<String> time = BehaviorSubject.create();
    public BehaviorSubject<Uri> profileImageUri = BehaviorSubject.create();
    public BehaviorSubject<String> userName = BehaviorSubject.create();
    /**
     * True when isHsvActivity returns false for the bound item.
     */
    public BehaviorSubject<Boolean> hidden = BehaviorSubject.create();

    public SocialActivityItemViewModel(final Context context) {
        super(context);
    }

    // Presentation of Data
    private String formatTime(final Long aDateMilli) {
        return RelativeTimeFormatter.formatRelativeTime(getContext(), aDateMilli);
    }

    private void clearTime(final Throwable aThrowable) {
        time.onNext(null);
    }

    private void clearImage(final Throwable aThrowable) {
        imageUrl.onNext(null);
    }

    private void clearProfileImage(final Throwable aThrowable) {
        profileImageUri.onNext(null);
    }

    @Override
    public void bindItem(final T anActivityItem, final String aCategory) {
        super.bindItem(anActivityItem, aCategory);

        Observable
                .just(!SocialActivityItemUtils.isHsvActivity(item))
                .subscribe(hidden::onNext, (Throwable throwable) -> Timber.d("setActivityItem" + throwable));

        // A null publishedAt makes getMillis throw, which routes to clearTime and publishes null.
        Observable
                .just(item.publishedAt)
                .map(BaseDateTime::getMillis)
                .map(this::formatTime)
                .subscribe(time::onNext, this::clearTime);

        Observable
                .just(item.getImageURL())
                .map(Uri::parse)
                .subscribe(imageUrl::onNext, this::clearImage);

        // A null profile image URL makes Uri.parse throw, so the view receives null through
        // clearProfileImage.
        Observable
                .just(item.getProfileImage())
                .map(Uri::parse)
                .subscribe(profileImageUri::onNext, this::clearProfileImage);

        Observable
                .just(item.getUserName())
                .subscribe(userName::onNext, (Throwable throwable) -> Timber.d("setActivityItem" + throwable));


        // orEmpty makes sure the text is never null, unlike time and the images.
        Observable
                .just(item.getContentText())
                .map(this::orEmpty)
                .subscribe(text::onNext, (Throwable throwable) -> Timber.d("setActivityItem" + throwable));
    }

    @Override
    public void restoreState(final Bundle aSavedInstanceState) {
    }

    @Override
    public void saveState(final Bundle aBundle) {
    }

    /**
     * For example, null gives "" and "abc" is returned unchanged.
     */
    protected String orEmpty(final String aString) {
        return aString == null ? "" : aString;
    }
}
