/*
 * Assigns AbstractTickerItemView's child view fields from the inflated layout and clears them
 * again on unbind. Every lookup is optional, so a layout that lacks an id leaves that field null,
 * which is why the view's attach code checks each field before subscribing.
 */
package de.rensavo.hsv.views.ticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

public class AbstractTickerItemView_ViewBinding implements Unbinder {
  private AbstractTickerItemView target;

  @UiThread
  public AbstractTickerItemView_ViewBinding(AbstractTickerItemView target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is absent, but it still fails if the view it
    // finds has a different type than the field.
    target.postedAtTextView = Utils.findOptionalViewAsType(source, R.id.ticker_posted_time, "field 'postedAtTextView'", TextView.class);
    target.titleTextView = Utils.findOptionalViewAsType(source, R.id.ticker_title, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findOptionalViewAsType(source, R.id.ticker_text, "field 'contentTextView'", TextView.class);
    target.minutesElapsedTextView = Utils.findOptionalViewAsType(source, R.id.ticker_minutes_elapsed, "field 'minutesElapsedTextView'", TextView.class);
    target.tickerSymbolImageView = Utils.findOptionalViewAsType(source, R.id.ticker_symbol, "field 'tickerSymbolImageView'", ImageView.class);
    target.shareImageview = Utils.findOptionalViewAsType(source, R.id.ticker_share, "field 'shareImageview'", ImageView.class);
    // sideBar is a plain View, so findViewById is enough here; it stays null when the layout lacks
    // the id.
    target.sideBar = source.findViewById(R.id.ticker_sidebar);
    target.contentPresenterBannerView = Utils.findOptionalViewAsType(source, R.id.contentPresenterBannerView, "field 'contentPresenterBannerView'", SASBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractTickerItemView target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its views, and target was already nulled
    // above, so the binding no longer holds the view either.
    target.postedAtTextView = null;
    target.titleTextView = null;
    target.contentTextView = null;
    target.minutesElapsedTextView = null;
    target.tickerSymbolImageView = null;
    target.shareImageview = null;
    target.sideBar = null;
    target.contentPresenterBannerView = null;
  }
}
