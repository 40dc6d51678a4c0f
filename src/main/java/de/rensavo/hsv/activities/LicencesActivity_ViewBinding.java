/*
 * Assigns LicencesActivity's three view fields from a layout and clears them in unbind; it sets no
 * listeners. A required view that is missing or of the wrong type makes the constructor throw with
 * the field name.
 */
package de.rensavo.hsv.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class LicencesActivity_ViewBinding implements Unbinder {
  private LicencesActivity target;

  @UiThread
  public LicencesActivity_ViewBinding(LicencesActivity target, View source) {
    this.target = target;

    target.mMarginView = Utils.findRequiredView(source, R.id.marginView, "field 'mMarginView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTextViewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicencesActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarginView = null;
    target.mToolbar = null;
    target.mTextViewTitle = null;
  }
}
