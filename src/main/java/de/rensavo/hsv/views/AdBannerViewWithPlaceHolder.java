/*
 * Lays an optional placeholder over the ad banner: showPlaceHolder adds a zoomable image view that
 * plays an animated GIF from the app's assets and opens an external web page in a browser when
 * tapped, and hidePlaceHolder removes it again.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.galvimex.andhambourg.R;

public class AdBannerViewWithPlaceHolder extends AdBannerView {

  PhotoView placeHolderView;

  public AdBannerViewWithPlaceHolder(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void openSponsorSite(View v) {
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.tipico.de/"));
    getContext().startActivity(intent);
  }

  public void showPlaceHolder() {
    // Removing first keeps this method from stacking placeholders when called repeatedly.
    hidePlaceHolder();
    placeHolderView = new PhotoView(getContext());
    placeHolderView.setOnClickListener(this::openSponsorSite);
    addView(placeHolderView);
    Glide.with(getContext())
        .load(Uri.parse("file:///android_asset/tipico_placeholder.gif"))
        .asGif()
        .into(placeHolderView);
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
  }

  public void hidePlaceHolder() {
    if (placeHolderView != null) {
      this.removeView(placeHolderView);
    }
  }
}
