/*
 * Renders one news component as a list row: title, subtitle, an image pager, an image caption, an
 * HTML body in a WebView and an optional ad banner. The constructor inflates the layout, binds the
 * child views and creates the view model that callers fill through getViewModel. On attach, each
 * view model stream is subscribed to drive a view's content or its visibility, and on detach all
 * of these subscriptions are dropped. The ad type stream decides which of the two banners is
 * visible and stored in currentAdView. It then passes this view to AdUtil.loadAd as the
 * AdViewHolder, whose getBannerView returns that banner.
 */
package de.rensavo.hsv.views.news;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.adapter.ImagesPagerAdapter;
import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.common.FixedRatioViewPager;
import de.rensavo.hsv.viewmodels.home.NewsComponentViewModel;
import de.rensavo.hsv.views.AdBannerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class NewsComponentView extends LinearLayout implements AdUtil.AdViewHolder {

	/**
	 * Enum for all possible mobile ad types available for news details
	 */
	public enum NewsComponentMobileAdType {
		/**
		 * With this value, showMobileAd returns at once: banner visibility is left unchanged and
		 * no ad is loaded.
		 */
		NO_MOBILE_AD,
		MOBILE_AD_FOR_MORE_THAN_ONE_COMPONENTS,
		MOBILE_AD_FOR_ONE_COMPONENT
	}

	@BindView(R.id.news_details_image_pager)
	FixedRatioViewPager mImagesViewPager;
	@BindView(R.id.news_details_title)
	TextView mTitleTextView;
	@BindView(R.id.news_details_sub_title)
	TextView mSubtitleTextView;
	@BindView(R.id.news_details_image_description_title)
	TextView mImageDescriptionTextView;
	@BindView(R.id.news_details_text)
	WebView mWebView;
	@BindView(R.id.news_details_ad_for_more_than_one_component)
	AdBannerView mAdViewForMoreThanOneComponent;
	@BindView(R.id.news_details_ad_for_one_component)
	AdBannerView mAdViewFoOneComponent;

	/**
	 * Filled in onAttachedToWindow and cleared in onDetachedFromWindow, so it only holds
	 * subscriptions while the view is attached.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

	/**
	 * Built once per view in the constructor; outside code pushes data into it through
	 * getViewModel.
	 */
	private NewsComponentViewModel viewModel;

	/**
	 * The ad view that is currently in use.
	 */
	AdBannerView currentAdView;

	public NewsComponentView(Context context) {
		this(context, null);
	}

	public NewsComponentView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public NewsComponentView(Context context, AttributeSet attributeSet, int defStyle) {
		// The context is wrapped by ViewPump before inflation, so the inflated children pass
		// through its inflation interceptors.
		super(ViewPumpContextWrapper.wrap(context), attributeSet, defStyle);
		LinearLayout.inflate(getContext(), R.layout.news_details_list_item, this);
		// AbsListView parameters fit this view as a row of a list-based parent, filling the parent
		// in both directions.
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		setOrientation(VERTICAL);
		// Must run after the inflate call, because binding looks up the inflated ids and throws if
		// any is missing.
		ButterKnife.bind(this);
		viewModel = new NewsComponentViewModel(getContext());
		// Default banner until the ad type stream chooses one, so getBannerView returns a view
		// even before any ad type arrives.
		currentAdView = mAdViewForMoreThanOneComponent;
	}

	private ImagesPagerAdapter createImagesAdapter(List<Uri> imageUris) {
		return new ImagesPagerAdapter(getContext(), imageUris);
	}

	private void loadHtmlContent (String fixedHtmlContent) {

		// The stylesheet href is relative and is resolved against the asset base URL passed on the
		// next line, so the CSS is read from the app's assets folder.
		String concatenatedContent = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style_webview_news.css\" />"
				+ fixedHtmlContent;
		mWebView.loadDataWithBaseURL("file:///android_asset/", concatenatedContent, "text/html", "UTF-8", null);
		// Any link tapped in the body with a non-null URL is opened as an ACTION_VIEW intent in
		// another app instead of inside this WebView.
		WebViewClient webClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null) {
					try {
						view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						Timber.e(e, "shouldOverrideUrlLoading: ");
					}
					// Returning true tells the WebView the URL was handled, so it does not
					// navigate there itself, even if no activity could be started.
					return true;
				} else {
					return false;
				}

			}
		};

		mWebView.setWebViewClient(webClient);
	}

	private void showHtmlError (Throwable throwable) {

		// On an error in the text stream, an empty document replaces any earlier body content.
		mWebView.loadDataWithBaseURL("file:///android_asset/", "", "text/html", "UTF-8", null);
	}

	private void showMobileAd(NewsComponentMobileAdType adType) {
		// For null or NO_MOBILE_AD, no ad is loaded and currentAdView keeps its earlier banner.
		if (adType == null || adType == NewsComponentMobileAdType.NO_MOBILE_AD) {
			return;
		}

		// Exactly one banner is made visible and the other is set to GONE, and the visible one
		// becomes currentAdView.
		if (adType == NewsComponentMobileAdType.MOBILE_AD_FOR_MORE_THAN_ONE_COMPONENTS) {
			mAdViewForMoreThanOneComponent.setVisibility(VISIBLE);
			mAdViewFoOneComponent.setVisibility(GONE);
			currentAdView = mAdViewForMoreThanOneComponent;
		} else {
			mAdViewForMoreThanOneComponent.setVisibility(GONE);
			mAdViewFoOneComponent.setVisibility(VISIBLE);
			currentAdView = mAdViewFoOneComponent;
		}

		// Applied to the chosen banner before the ad request, so the ad is sized in that banner.
		currentAdView.enableCustomRatio();

		// Passes this view as the holder, so the ad goes into whichever banner getBannerView
		// returns at this point.
		AdUtil.loadAd(this, 584831, AdUtil.BannerFormat.FORMAT_ID_MOBILE_RECTANGLE.getFormatId());
	}

	/**
	 * Only toggles visibility; the pager adapter is set by a separate subscription.
	 */
	private void hideImages(List<Uri> imageUris) {
		mImagesViewPager.setVisibility(GONE);
	}

	private void showImages(List<Uri> imageUris) {
		mImagesViewPager.setVisibility(VISIBLE);
	}

	/**
	 * Get the current banner view, which should display an ad.
	 *
	 * @return The banner view.
	 */
	@Nullable
	@Override
	public SASBannerView getBannerView() {
		// Either of the two banners, depending on the last ad type handled by showMobileAd.
		return currentAdView;
	}

	@Nullable
	public ActionBar getActionBar() {
		return null;
	}

	public NewsComponentViewModel getViewModel() {
		return viewModel;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Schedulers.immediate runs each callback on the thread that emits, and Android only
		// allows view changes on the main thread.
		subscriptions.add(viewModel.title
				.observeOn(Schedulers.immediate())
				.subscribe(mTitleTextView::setText, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));

		// A null or empty title maps to GONE, so an empty string hides the title view and any
		// non-empty text shows it.
		subscriptions.add(viewModel.title
				.map(title -> title != null && !title.isEmpty() ? View.VISIBLE : View.GONE)
				.observeOn(Schedulers.immediate())
				.subscribe(mTitleTextView::setVisibility, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));

		// Hide images if there are no images
		subscriptions.add(viewModel.imageUris
				.filter(imageUris -> imageUris == null || imageUris.isEmpty())
				.observeOn(Schedulers.immediate())
				.subscribe(this::hideImages, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));

		// Show images if there are images
		subscriptions.add(viewModel.imageUris
				.filter(imageUris -> imageUris != null && !imageUris.isEmpty())
				.observeOn(Schedulers.immediate())
				.subscribe(this::showImages, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));

		// Set the images
		subscriptions.add(viewModel.imageUris
				.map(this::createImagesAdapter)
				.observeOn(Schedulers.immediate())
				.subscribe(mImagesViewPager::setAdapter, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));

		// Hide image description if it is empty
		subscriptions.add(viewModel.imageDescription
				.map(description -> description != null && !description.isEmpty() ? View.VISIBLE : View.GONE)
				.observeOn(Schedulers.immediate())
				.subscribe(mImageDescriptionTextView::setVisibility, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));

		// Set the image description
		subscriptions.add(viewModel.imageDescription
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mImageDescriptionTextView::setText, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));

		// Hide content if it is empty
		subscriptions.add(viewModel.originalText
				.map(content -> content != null && !content.isEmpty() ? View.VISIBLE : View.GONE)
				.observeOn(Schedulers.immediate())
				.subscribe(mWebView::setVisibility, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));

		// Unlike the other subscriptions, an error here clears the WebView instead of only being
		// logged.
		subscriptions.add(viewModel.originalText
				.observeOn(Schedulers.immediate())
				.subscribe(fixedHtmlContent -> loadHtmlContent(fixedHtmlContent), throwable -> showHtmlError (throwable)));

		// Convert HTML subtitle
		subscriptions.add(viewModel.subhead
				.observeOn(Schedulers.immediate())
				.map(Html::fromHtml)
				.subscribe(mSubtitleTextView::setText, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));

		// Hide subtitle if it is empty
		subscriptions.add(viewModel.subhead
				.map(subtitle -> subtitle != null && !subtitle.isEmpty() ? View.VISIBLE : View.GONE)
				.observeOn(Schedulers.immediate())
				.subscribe(mSubtitleTextView::setVisibility, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));

		// Each emitted ad type picks a banner again and starts a new ad load.
		subscriptions.add(viewModel.adType
				.observeOn(Schedulers.immediate())
				.subscribe(this::showMobileAd, throwable -> Timber.e(throwable, "onAttachedToWindow: ")));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// clear unsubscribes everything but keeps the composite usable, so a later attach can add
		// fresh subscriptions without double-updating the views.
		subscriptions.clear();
	}

}
