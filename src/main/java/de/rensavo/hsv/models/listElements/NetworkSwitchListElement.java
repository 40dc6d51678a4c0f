/*
 * List element carrying a social media network and a prefsName string, both public and null until
 * set.
 */
package de.rensavo.hsv.models.listElements;

import de.rensavo.hsv.models.streams.SocialMediaNetwork;

public class NetworkSwitchListElement implements ListElement{

    public SocialMediaNetwork network;
    public String prefsName;

}
