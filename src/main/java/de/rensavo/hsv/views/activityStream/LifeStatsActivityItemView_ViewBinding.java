/*
 * Binds LifeStatsActivityItemView's embedded statistic view after the parent binding has bound the
 * inherited fields. The lookup is required, so a missing id or a wrong view type makes the
 * constructor throw. unbind clears the field, hands over to the parent, and throws if called
 * twice.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.live.LiveStatisticItemView;

public class LifeStatsActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
  private LifeStatsActivityItemView target;

  @UiThread
  public LifeStatsActivityItemView_ViewBinding(LifeStatsActivityItemView target, View source) {
    super(target, source);

    this.target = target;

    target.mLiveStatisticItemView = Utils.findRequiredViewAsType(source, R.id.liveStatisticItemView, "field 'mLiveStatisticItemView'", LiveStatisticItemView.class);
  }

  @Override
  public void unbind() {
    LifeStatsActivityItemView target = this.target;
    // The nulled target marks the binding as cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveStatisticItemView = null;

    super.unbind();
  }
}
