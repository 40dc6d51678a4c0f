/*
 * Connects NewsComponentView's @BindView fields to the child views found in a source view, and
 * releases them again on unbind. The constructor looks up each id and assigns the typed view to
 * its field. unbind nulls the same fields and can run only once.
 */
package de.rensavo.hsv.views.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.FixedRatioViewPager;
import de.rensavo.hsv.views.AdBannerView;

public class NewsComponentView_ViewBinding implements Unbinder {

	private NewsComponentView target;

	@UiThread
	public NewsComponentView_ViewBinding(NewsComponentView target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is not found or the view has the wrong type, and
		// the quoted field name is used in that error message.
		target.mImagesViewPager = Utils.findRequiredViewAsType(source, R.id.news_details_image_pager, "field 'mImagesViewPager'", FixedRatioViewPager.class);
		target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.news_details_title, "field 'mTitleTextView'", TextView.class);
		target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.news_details_sub_title, "field 'mSubtitleTextView'", TextView.class);
		target.mImageDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.news_details_image_description_title, "field 'mImageDescriptionTextView'", TextView.class);
		target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_details_text, "field 'mWebView'", WebView.class);
		target.mAdViewForMoreThanOneComponent = Utils.findRequiredViewAsType(source, R.id.news_details_ad_for_more_than_one_component, "field 'mAdViewForMoreThanOneComponent'", AdBannerView.class);
		target.mAdViewFoOneComponent = Utils.findRequiredViewAsType(source, R.id.news_details_ad_for_one_component, "field 'mAdViewFoOneComponent'", AdBannerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsComponentView target = this.target;
		// target is set to null before the fields are cleared, so a second unbind throws instead
		// of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImagesViewPager = null;
		target.mTitleTextView = null;
		target.mSubtitleTextView = null;
		target.mImageDescriptionTextView = null;
		target.mWebView = null;
		target.mAdViewForMoreThanOneComponent = null;
		target.mAdViewFoOneComponent = null;
	}

}
