/*
 * Formats a news article's creation time as the header line of the article view. bindNews turns
 * createdAt into milliseconds, renders them as relative time, and appends a space and the postfix
 * resource. It then publishes the result on header, which replays the latest value to new
 * subscribers.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.RelativeTimeFormatter;
import de.rensavo.hsv.network.models.news.News;

import org.joda.time.base.BaseDateTime;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class NewsHeaderViewModel extends AbstractContextViewModel {
    // General
    public final BehaviorSubject<String> header = BehaviorSubject.create();

    public NewsHeaderViewModel(final Context context) {
        super(context);
    }

    // Presentation of Data
    private String formatDate(final Long aDateMilli) {
        return RelativeTimeFormatter.formatRelativeTime(getContext(), aDateMilli);
    }

    private String appendHeaderPostfix(final String aDateTimeString) {
        return aDateTimeString + " " + getContext().getString(R.string.news_header_postfix);
    }

    /**
     * Uses createdAt, while the news card header uses publishedAt.
     */
    public void bindNews(final News aNewsDetails) {
        Observable
                .just(aNewsDetails.createdAt)
                .map(BaseDateTime::getMillis)
                .map(this::formatDate)
                .map(this::appendHeaderPostfix)
                .subscribe(header::onNext);
    }

    @Override
    public void restoreState(final Bundle aSavedInstanceState) {
    }

    @Override
    public void saveState(final Bundle aBundle) {
    }
}
