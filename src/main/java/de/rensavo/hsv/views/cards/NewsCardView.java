/*
 * Shows a news card with a header line and a title from NewsCardViewModel, and lets the user share
 * the article as text. A tap on the share container calls the view model's share. Each pair then
 * emitted on shareContent is turned into a text share intent, which is started from the view's
 * context. The stream bindings go into the caller's CompositeSubscription.
 */
package de.rensavo.hsv.views.cards;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.viewmodels.home.NewsCardViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class NewsCardView extends AbstractCardView<NewsCardViewModel> {

    @BindView(R.id.itemButtonContainer)
    public LinearLayout buttonShare;

    @BindView(R.id.contentTitleText)
    public TextView contentTitleTextView;

    @BindView(R.id.newsPostedTime)
    public TextView postedAtTextView;

    public NewsCardView(Context context) {
        this(context, null);
    }

    public NewsCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // buttonShare must already be bound when super returns, or this line throws a
        // NullPointerException. The plain listener is not part of any subscription, so clearing
        // the composite does not remove it.
        buttonShare.setOnClickListener(this::onShareClicked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_card_item;
    }

    @Override
    public void bindSubscriptions(CompositeSubscription subscriptions) {
        // The header stream fills postedAtTextView.
        subscriptions.add(getViewModel().header
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postedAtTextView::setText));

        subscriptions.add(getViewModel().title
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentTitleTextView::setText));

        // observeOn comes before map, so both the intent creation and startActivity run on the
        // main thread.
        subscriptions.add(getViewModel().shareContent
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::createShareIntent)
                .subscribe(getContext()::startActivity));
    }

    @Override
    public NewsCardViewModel createViewModel() {
        return new NewsCardViewModel(getContext());
    }

    private Intent createShareIntent(Pair<String, String> sharedContent) {
        // The pair's first and second values are passed to the factory in that order.
        return HSVIntentFactory.createTextShareIntentWithSubject(getContext(),
                sharedContent.first,  sharedContent.second);
    }

    private void onShareClicked(View ignored) {
        getViewModel().share();
    }
}
