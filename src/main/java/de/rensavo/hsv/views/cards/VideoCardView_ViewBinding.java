/*
 * Binds VideoCardView's title field and attaches click listeners that call playVideo and
 * shareVideo. The clicked views are kept in fields so unbind can detach the listeners. unbind
 * clears everything and then defers to the base binding; a second call throws.
 */
package de.rensavo.hsv.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class VideoCardView_ViewBinding extends AbstractCardView_ViewBinding {
  private VideoCardView target;

  /**
   * Held only so that unbind can remove the listener from this view.
   */
  private View videoLayoutView;

  private View itemButtonContainerView;

  @UiThread
  public VideoCardView_ViewBinding(VideoCardView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.contentTitleTextView = Utils.findRequiredViewAsType(source, R.id.contentTitleText, "field 'contentTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoLayout, "method 'playVideo'");
    videoLayoutView = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables, so a fast double tap
    // triggers playVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.playVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemButtonContainer, "method 'shareVideo'");
    itemButtonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareVideo();
      }
    });
  }

  @Override
  public void unbind() {
    VideoCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTitleTextView = null;

    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    itemButtonContainerView.setOnClickListener(null);
    itemButtonContainerView = null;

    super.unbind();
  }
}
