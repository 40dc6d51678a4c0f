/*
 * Adapts one social media network to the on/off settings contract. The title comes from the
 * network's string resource, and the state is kept under the network's enum name in the
 * preferences file named prefsName.
 */
package de.rensavo.hsv.models.preferences;

import android.content.Context;

import de.rensavo.hsv.models.streams.SocialMediaNetwork;

public class NetworkSettingsItem implements BooleanSettingsItem {

    private SocialMediaNetwork network;
    private String prefsName;

    public NetworkSettingsItem(SocialMediaNetwork network, String prefsName){
        this.network = network;
        this.prefsName = prefsName;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(network.getTitleResId());
    }

    @Override
    public Boolean isEnabled(Context context) {
        // A network that was never toggled reads as enabled.
        return new ComposedSocialMediaStreamPreferences(context, prefsName).isNetworkEnabled(network);
    }

    @Override
    public void enable(Context context) {
        new ComposedSocialMediaStreamPreferences(context, prefsName).enableNetwork(network);
    }

    @Override
    public void disable(Context context) {
        new ComposedSocialMediaStreamPreferences(context, prefsName).disableNetwork(network);
    }

}
