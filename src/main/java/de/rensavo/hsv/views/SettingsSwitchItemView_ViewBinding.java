/*
 * Looks up the switch and the title of a SettingsSwitchItemView by id under a source view, assigns
 * them to its fields, and nulls both on unbind.
 */
package de.rensavo.hsv.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class SettingsSwitchItemView_ViewBinding implements Unbinder {
  private SettingsSwitchItemView target;

  @UiThread
  public SettingsSwitchItemView_ViewBinding(SettingsSwitchItemView target, View source) {
    this.target = target;

    // settings_switch must be a SwitchCompat in the layout. A missing id or another class makes
    // the lookup fail with an error naming the field.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'mSwitch'", SwitchCompat.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.settings_title, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsSwitchItemView target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitch = null;
    target.mTextView = null;
  }
}
