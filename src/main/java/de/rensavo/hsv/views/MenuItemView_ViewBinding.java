/*
 * Sets a MenuItemView's title text view from a source view when constructed, and sets that field
 * back to null on unbind so the view no longer refers to the layout child.
 */
package de.rensavo.hsv.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class MenuItemView_ViewBinding implements Unbinder {
  private MenuItemView target;

  @UiThread
  public MenuItemView_ViewBinding(MenuItemView target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.menu_item_view_title_text_view, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemView target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
  }
}
