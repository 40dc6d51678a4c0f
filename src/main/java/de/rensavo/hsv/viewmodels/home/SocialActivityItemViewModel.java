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

/**
 * Base for social media cards, typed by the activity item it binds. TwitterCardViewModel builds on
 * it.
 */
public class SocialActivityItemViewModel<T extends AbstractSocialActivityItem> extends AbstractCardViewModel<T> {
    // General
    public BehaviorSubject<String> time = BehaviorSubject.E0();
    public BehaviorSubject<Uri> profileImageUri = BehaviorSubject.E0();
    public BehaviorSubject<String> userName = BehaviorSubject.E0();
    public BehaviorSubject<Boolean> hidden = BehaviorSubject.E0();

    public SocialActivityItemViewModel(final Context context) {
        super(context);
    }

    // Presentation of Data
    private String formatTime(final Long aDateMilli) {
        return RelativeTimeFormatter.formatRelativeTime(getContext(), aDateMilli);
    }

    /**
     * These handlers ignore the Throwable and reset their field to null, so a value from an
     * earlier item is not kept.
     */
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

        // hidden is true for any item that SocialActivityItemUtils does not report as an HSV
        // activity.
        Observable
                .z(!SocialActivityItemUtils.isHsvActivity(item))
                .d0(hidden::onNext, (Throwable throwable) -> Timber.d("setActivityItem" + throwable));

        // Shows only the relative time, without the header postfix that the news card appends.
        Observable
                .z(item.publishedAt)
                .C(BaseDateTime::getMillis)
                .C(this::formatTime)
                .d0(time::onNext, this::clearTime);

        Observable
                .z(item.getImageURL())
                .C(Uri::parse)
                .d0(imageUrl::onNext, this::clearImage);

        Observable
                .z(item.getProfileImage())
                .C(Uri::parse)
                .d0(profileImageUri::onNext, this::clearProfileImage);

        Observable
                .z(item.getUserName())
                .d0(userName::onNext, (Throwable throwable) -> Timber.d("setActivityItem" + throwable));


        // orEmpty turns a null content text into "", so text never receives null from this step.
        Observable
                .z(item.getContentText())
                .C(this::orEmpty)
                .d0(text::onNext, (Throwable throwable) -> Timber.d("setActivityItem" + throwable));
    }

    @Override
    public void restoreState(final Bundle aSavedInstanceState) {
    }

    @Override
    public void saveState(final Bundle aBundle) {
    }

    /**
     * Example: null gives "", and "abc" stays "abc". It is protected so subclasses can reuse it.
     */
    protected String orEmpty(final String aString) {
        return aString == null ? "" : aString;
    }
}
