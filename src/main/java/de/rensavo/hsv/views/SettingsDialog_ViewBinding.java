/*
 * Assigns the four @BindView fields of a SettingsDialog from its inflated layout and clears them
 * on unbind. SettingsDialog calls ButterKnife.bind(this, view) with the freshly inflated view as
 * the source.
 */
package de.rensavo.hsv.views;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class SettingsDialog_ViewBinding implements Unbinder {
  private SettingsDialog target;

  @UiThread
  public SettingsDialog_ViewBinding(SettingsDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if settings_dialog lacks the id or holds a
    // view of another class.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.settings_list_view, "field 'mListView'", ListView.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'okButton'", TextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.settings_message, "field 'mMessageTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.settings_title, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.okButton = null;
    target.mMessageTextView = null;
    target.mTitleTextView = null;
  }
}
