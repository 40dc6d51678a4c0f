/*
 * Twitter card built on the social post base. The constructor fixes the comment colour, the "open
 * in" action label and a two-cell share layout, and on attach the view adds bindings for the user
 * name, the tweet text and the tweet key. Each tweet key the view model emits is passed to
 * SocialAppOpenerHelper, which is asked to open the post.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.social.SocialAppOpenerHelper;
import de.rensavo.hsv.viewmodels.live.TwitterActivityItemViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import timber.log.Timber;

/**
 * This view represents a twitter post.
 */
public class TwitterActivityItemView extends SocialMediaActivityBaseItemView<TwitterActivityItemViewModel> {

    public TwitterActivityItemView(Context context) {
        this(context, null);
    }

    public TwitterActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwitterActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

        mCommentTextView.setTextColor(getResources().getColor(R.color.dark_cerulean));

        String socialName = context.getString(R.string.twitter);
        // The action label fills the social_open_in_social format string with the localized
        // Twitter name.
        mItemAction.setText(context.getString(R.string.social_open_in_social, socialName));

        applyShareConfiguration(ShareContainerConfiguration.SHARE_CONTAINER_CONFIGURATION_TWO_CELLS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.md_twitter_activity_item_view;
    }

    /**
     * Empty; this class adds its bindings in its own onAttachedToWindow after super returns.
     */
    @Override
    public void subscribeToItem() {

    }

    private void openInTwitter(Pair<String, String> value) {
        SocialAppOpenerHelper helper = new SocialAppOpenerHelper(getContext(), SocialAppOpenerHelper.AppType.TWITTER, value);
        helper.open();
    }


    static void logClickError(Throwable e) {
        Timber.e(e, "onAttachedToWindow");
    }

    /**
     * Captures the value match has when the base class first asks for the view model. A match
     * assigned later does not reach this instance.
     */
    @Override
    public TwitterActivityItemViewModel createItemViewModel() {
        return new TwitterActivityItemViewModel(getContext(), match);
    }

    @Override
    protected void onAttachedToWindow() {
        // The base bindings, including the call to subscribeToItem, run first.
        super.onAttachedToWindow();


        // No click handler is involved; each tweetKey value triggers an open.
        subscriptions.add(getItemViewModel().tweetKey
            .subscribe(this::openInTwitter, e -> Timber.e(e, "onAttachedToWindow")));

        // Errors here are logged through logClickError under the tag "onAttachedToWindow".
        subscriptions.add(getItemViewModel().userName
            .subscribe(mTitleTextView::setText, TwitterActivityItemView::logClickError));


        subscriptions.add(getItemViewModel().text
            .subscribe(mContentTextView::setText, e -> Timber.e(e, "onAttachedToWindow")));
    }
}
