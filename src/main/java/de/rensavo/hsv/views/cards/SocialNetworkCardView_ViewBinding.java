/*
 * Binds SocialNetworkCardView's view fields to the views of its inflated layout and clears them
 * again. The constructor lets the base binding run first and then looks up each id. unbind nulls
 * these fields before handing over to the base class.
 */
package de.rensavo.hsv.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class SocialNetworkCardView_ViewBinding extends AbstractCardView_ViewBinding {
  private SocialNetworkCardView target;

  @UiThread
  public SocialNetworkCardView_ViewBinding(SocialNetworkCardView target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.socialNetworkIconImageView = Utils.findRequiredViewAsType(source, R.id.socialNetworkIcon, "field 'socialNetworkIconImageView'", ImageView.class);
    target.postedAtTextView = Utils.findRequiredViewAsType(source, R.id.socialNetworkPostedTime, "field 'postedAtTextView'", TextView.class);
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.userTitle, "field 'usernameTextView'", TextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.userLogo, "field 'userImageView'", ImageView.class);
    target.mOpenInSocialText = Utils.findRequiredViewAsType(source, R.id.itemAction, "field 'mOpenInSocialText'", TextView.class);
    target.mHorizontal_social_button_divider = Utils.findRequiredView(source, R.id.horizontal_social_button_divider, "field 'mHorizontal_social_button_divider'");
    target.mOpenInSocialLayout = Utils.findRequiredViewAsType(source, R.id.itemButtonContainer, "field 'mOpenInSocialLayout'", LinearLayout.class);
    target.mItemActionImageView = Utils.findRequiredViewAsType(source, R.id.itemActionImageView, "field 'mItemActionImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SocialNetworkCardView target = this.target;
    // The first unbind nulls target, so any second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialNetworkIconImageView = null;
    target.postedAtTextView = null;
    target.usernameTextView = null;
    target.userImageView = null;
    target.mOpenInSocialText = null;
    target.mHorizontal_social_button_divider = null;
    target.mOpenInSocialLayout = null;
    target.mItemActionImageView = null;

    super.unbind();
  }
}
