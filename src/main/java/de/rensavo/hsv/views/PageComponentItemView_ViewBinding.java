/*
 * Looks up PageComponentItemView's text and image views by id, checks their types when
 * constructed, and sets both fields back to null on unbind.
 */
package de.rensavo.hsv.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class PageComponentItemView_ViewBinding implements Unbinder {
  private PageComponentItemView target;

  @UiThread
  public PageComponentItemView_ViewBinding(PageComponentItemView target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here, and the quoted field name appears in the error.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'mTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.page_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageComponentItemView target = this.target;
    // A repeated unbind throws IllegalStateException, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mImageView = null;
  }
}
