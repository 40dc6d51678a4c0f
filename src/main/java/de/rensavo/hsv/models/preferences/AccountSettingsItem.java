/*
 * Adapts one social stream account to the on/off settings contract. The title is the account name.
 * The enabled state is kept under the account's group id in the preferences file named prefsName,
 * read and written through a new ComposedSocialMediaStreamPreferences on each call.
 */
package de.rensavo.hsv.models.preferences;

import android.content.Context;

import de.rallalor.core.api.models.SocialStream;

public class AccountSettingsItem implements BooleanSettingsItem {

    private SocialStream.SocialStreamAccount account;
    private String prefsName;

    public AccountSettingsItem(SocialStream.SocialStreamAccount account, String prefsName){
        this.account = account;
        this.prefsName = prefsName;
    }

    @Override
    public String getTitle(Context context) {
        return account.name;
    }

    @Override
    public Boolean isEnabled(Context context) {
        // An account whose group was never toggled reads as enabled, because isGroupEnabled
        // defaults to true.
        return new ComposedSocialMediaStreamPreferences(context, prefsName).isGroupEnabled(account.groupId);
    }

    @Override
    public void enable(Context context) {
        new ComposedSocialMediaStreamPreferences(context, prefsName).enableGroup(account.groupId);
    }

    @Override
    public void disable(Context context) {
        new ComposedSocialMediaStreamPreferences(context, prefsName).disableGroup(account.groupId);
    }

}
