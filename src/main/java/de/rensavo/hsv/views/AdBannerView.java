/*
 * Sizes an ad banner to a fixed aspect ratio in onMeasure and forces that exact width and height
 * on the superclass. The ratio comes from the banner format set with setType, or from
 * enableCustomRatio, which switches to a 300 by 360 layout on wide screens; both setters request a
 * new layout.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.common.AdUtil;

public class AdBannerView extends SASBannerView {

  private boolean useCustomRatio = false;
  private float ratio             = AdUtil.BannerFormat.FORMAT_ID_BANNER.getRatio();
  private AdUtil.BannerFormat bannerFormat = AdUtil.BannerFormat.FORMAT_ID_BANNER;

  public AdBannerView(Context context) {
    this(context, null);
  }

  public AdBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void setRatio(float ratio) {
    this.ratio = ratio;
    requestLayout();
  }


  public void enableCustomRatio() {
    useCustomRatio = true;
    setRatio(300 / 360f);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    int actualHeight;
    int actualWidth;

    // Both special branches apply only to the banner format and only when the offered width
    // exceeds its dp width in pixels; otherwise height is offered width times ratio. Custom
    // example at density 2: height 2 × 360 = 720 px, width 720 × 300/360 = 600 px.
    if (useCustomRatio && bannerFormat == AdUtil.BannerFormat.FORMAT_ID_BANNER &&
        MeasureSpec.getSize(widthMeasureSpec) > AdUtil.BannerFormat.FORMAT_ID_BANNER.getWidth() * displayMetrics.density) {
      // use 300x360 format has self initiated resize has been performed
      actualHeight = (int) (displayMetrics.density * 360);
      actualWidth = (int) (actualHeight * ratio);

    } else  if (bannerFormat == AdUtil.BannerFormat.FORMAT_ID_BANNER &&
        MeasureSpec.getSize(widthMeasureSpec) > AdUtil.BannerFormat.FORMAT_ID_BANNER.getWidth() * displayMetrics.density) {
      actualWidth = (int) (AdUtil.BannerFormat.FORMAT_ID_BANNER.getWidth() * displayMetrics.density);
      actualHeight = (int) (actualWidth * ratio);
    } else {
      actualWidth = MeasureSpec.getSize(widthMeasureSpec);
      actualHeight = (int) (actualWidth * ratio);
    }

    super.onMeasure(MeasureSpec.makeMeasureSpec(actualWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY));
  }

  public void setType(AdUtil.BannerFormat bannerFormat) {
    this.bannerFormat = bannerFormat;
    setRatio(bannerFormat.getRatio());
  }
}
