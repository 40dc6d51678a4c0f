/*
 * Base for the home-screen cards. The constructor inflates the layout that the subclass names,
 * binds its views, applies the shared card look and creates the view model. Attaching to the
 * window subscribes the optional content text and image to the view model and then lets the
 * subclass add its own bindings to the same CompositeSubscription. Detaching clears all of them,
 * so every attach starts with a fresh set of subscriptions.
 */
package de.rensavo.hsv.views.cards;

import android.animation.LayoutTransition;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.home.AbstractCardViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class AbstractCardView<T extends AbstractCardViewModel<?>> extends LinearLayout {
    /**
     * This container is shared with subclasses through bindSubscriptions. It is cleared on every
     * detach but stays usable for the next attach.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private T viewModel;
    /**
     * All three bound views are optional, and each stays null when the subclass layout does not
     * contain its id.
     */
    @BindView(R.id.contentImage)
    @Nullable
    public ImageView contentImageView;

    @BindView(R.id.contentText)
    @Nullable
    public TextView contentTextView;

    @BindView(R.id.descriptionText)
    @Nullable
    public TextView descriptionTextView;

    /**
     * @return The layout ID used by this view.
     */
    public abstract int getLayoutId();

    /**
     * @return A new view model for this view.
     */
    public abstract T createViewModel();

    /**
     * Add view-model bindings here.
     */
    public abstract void bindSubscriptions(CompositeSubscription subscriptions);

    public AbstractCardView(Context context) {
        this(context, null);
    }

    public AbstractCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The subclass methods getLayoutId and createViewModel are called from here, before the
     * subclass constructor body and its field initialisers run. They must therefore not depend on
     * subclass state. Subclasses can override the look set here after super returns.
     */
    public AbstractCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

        inflate(getContext(), getLayoutId(), this);
        // Binding has to follow the inflate call so that the views to bind already exist.
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        setLayoutTransition(new LayoutTransition());

        // The elevation value is in pixels, not density-independent units.
        ViewCompat.setElevation(this, 8.0F);
        setPadding(0, 0, 0, 0);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(
                getResources().getDimensionPixelSize(R.dimen.matchDayInnerViewMargin),
                getResources().getDimensionPixelSize(R.dimen.matchDayInnerViewMargin),
                getResources().getDimensionPixelSize(R.dimen.matchDayInnerViewMargin),
                0); // no bottom margin
        setLayoutParams(layoutParams);

        this.viewModel = createViewModel();
    }

    private void loadContentImage(Uri uri) {
        Glide.with(getContext()).load(uri).into(contentImageView);
    }

    /**
     * @return The view model of this card.
     */
    public T getViewModel() {
        return viewModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The text updates use the immediate scheduler, so setText runs on whichever thread the
        // view model emits on.
        if (contentTextView != null) {
            subscriptions.add(
                    viewModel.text.observeOn(Schedulers.immediate())
                            .subscribe(contentTextView::setText,
                                    throwable -> Timber.d(throwable, "onAttachedToWindow")));
        }

        if (contentImageView != null) {
            subscriptions.add(
                    getViewModel().imageUrl.observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::loadContentImage,
                                    throwable -> Timber.d(throwable, "onAttachedToWindow")));
        }

        // Runs last, after the base bindings, so subclass bindings are added to the same
        // container.
        bindSubscriptions(subscriptions);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // clear unsubscribes everything but, unlike unsubscribe, leaves the container usable for
        // the next attach.
        subscriptions.clear();
    }
}
