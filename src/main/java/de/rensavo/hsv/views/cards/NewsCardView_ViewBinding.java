/*
 * Binds the three views of NewsCardView by id after AbstractCardView_ViewBinding has bound the
 * base fields. unbind clears them and then calls the superclass unbind. A second unbind throws.
 */
package de.rensavo.hsv.views.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class NewsCardView_ViewBinding extends AbstractCardView_ViewBinding {
  private NewsCardView target;

  @UiThread
  public NewsCardView_ViewBinding(NewsCardView target, View source) {
    super(target, source);

    this.target = target;

    target.postedAtTextView = Utils.findRequiredViewAsType(source, R.id.newsPostedTime, "field 'postedAtTextView'", TextView.class);
    target.contentTitleTextView = Utils.findRequiredViewAsType(source, R.id.contentTitleText, "field 'contentTitleTextView'", TextView.class);
    // buttonShare is bound to the itemButtonContainer id, the same id that MatchSummaryCardView
    // uses for its share container.
    target.buttonShare = Utils.findRequiredViewAsType(source, R.id.itemButtonContainer, "field 'buttonShare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsCardView target = this.target;
    // The null target is the only marker of an earlier unbind, so calling unbind again throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postedAtTextView = null;
    target.contentTitleTextView = null;
    target.buttonShare = null;

    super.unbind();
  }
}
