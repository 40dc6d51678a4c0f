/*
 * List element carrying a social stream account and a prefsName string, both public and unset
 * until assigned.
 */
package de.rensavo.hsv.models.listElements;

import de.rallalor.core.api.models.SocialStream;

public class AccountSwitchListElement implements ListElement {

    public SocialStream.SocialStreamAccount account;
    public String prefsName;

}
