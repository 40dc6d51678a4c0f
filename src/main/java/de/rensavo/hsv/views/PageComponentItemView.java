/*
 * Shows one page component as either formatted text or an image, driven by subjects on its
 * PageComponentItemViewModel. The constructor wraps the context, inflates and binds the layout,
 * and creates the view model. Subscriptions are added on attach and cleared on detach, so
 * emissions reach the child views only while the view is in a window. The component type decides
 * which child is visible and which font the text uses, and the HTML text and image URI are applied
 * as they arrive.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.network.models.page.PageComponent;
import de.rensavo.hsv.viewmodels.pages.PageComponentItemViewModel;

import io.github.inflationx.calligraphy3.TypefaceUtils;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class PageComponentItemView extends FrameLayout {

    @BindView(R.id.page_image)
    ImageView mImageView;

    @BindView(R.id.page_text)
    TextView mTextView;

    private CompositeSubscription subscriptions;

    private PageComponentItemViewModel viewModel;

    public PageComponentItemView(Context context) {
        this(context, null);
    }

    public PageComponentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageComponentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapped context lets the Calligraphy/ViewPump inflation hooks apply fonts to views
        // inflated from it.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

        subscriptions = new CompositeSubscription();

        LayoutInflater.from(getContext()).inflate(R.layout.page_component_item_view, this);
        ButterKnife.bind(this);

        // LinkMovementMethod makes links in the HTML text clickable.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());

        viewModel = new PageComponentItemViewModel(getContext());
    }

    private void onError(Throwable throwable) {
        // The text is cleared on a failed text stream; the error also ends that subscription, so
        // later text emissions are not shown.
        mTextView.setText(null);
    }

    private void loadImage(Uri uri) {
        Glide.with(getContext()).load(uri).into(mImageView);
    }

    private Typeface loadTypeface(String path) {
        return TypefaceUtils.load(getContext().getAssets(), path);
    }

    public PageComponentItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // GALLERY shows the image and hides the text, and every other type does the opposite, so
        // exactly one of the two children is visible.
        subscriptions.add(getViewModel()
                .typeSubject
                .map(type -> type == PageComponent.Type.GALLERY ? View.GONE : View.VISIBLE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTextView::setVisibility));
        subscriptions.add(getViewModel()
                .typeSubject
                .map(type -> type == PageComponent.Type.GALLERY ? View.VISIBLE : View.GONE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mImageView::setVisibility));

        // Html.fromHtml runs after observeOn, so the HTML is parsed on the main thread.
        subscriptions.add(getViewModel()
                .originalTextSubject
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> Html.fromHtml(s))
                .subscribe(mTextView::setText, e -> onError(e))
        );

        subscriptions.add(getViewModel()
                .imageUriSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> loadImage(uri))
        );

        // TEXT gets the regular font and every other type gets the bold one; the font is loaded
        // before observeOn, on whichever thread the subject emits on.
        subscriptions.add(getViewModel()
                .typeSubject
                .map(type -> type == PageComponent.Type.TEXT ? "fonts/HsvSans-Regular.ttf" : "fonts/HsvSans-Bold.ttf")
                .map(path -> loadTypeface(path))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTextView::setTypeface)
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() unsubscribes everything but keeps the composite usable, so a later attach can
        // add new subscriptions; unsubscribe() would reject them.
        subscriptions.clear();
    }
}
