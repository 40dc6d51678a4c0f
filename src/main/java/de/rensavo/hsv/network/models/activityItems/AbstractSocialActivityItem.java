/*
 * Base for social-network activity items that exposes a profile image, a user name and content
 * text. By default these are read from the inherited profileImageUrl and account fields, and
 * subclasses override them.
 */
package de.rensavo.hsv.network.models.activityItems;

import androidx.annotation.Nullable;

import de.rallalor.core.api.models.SocialStream;
import de.rallalor.core.api.models.network.AbstractActivityItem;

public abstract class AbstractSocialActivityItem extends AbstractActivityItem {

    @Nullable
    public String getProfileImage() {
        return profileImageUrl;
    }

    @Nullable
    public String getUserName() {
        // Returns null when no account is set.
        SocialStream.SocialStreamAccount account = this.account;
        return account != null ? account.name : null;
    }

    /**
     * Implement to return UI displayed Text from socialContent.
     * @return Returns the Text
     */
    @Deprecated
    @Nullable
    public abstract String getContentText();
}
