/*
 * Declares the state for a gallery details screen: a list of GalleryImage, a current position and
 * an audience. All three are @State fields that the companion Icepick class saves and restores.
 */
package de.rensavo.hsv.models.extras;

import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rallalor.core.api.models.network.matchday.GalleryImage;
import de.rallalor.core.common.IcicleIntentExtras;

import icepick.State;

import java.util.ArrayList;

public class GalleryDetailsActivityExtras extends IcicleIntentExtras {

    // Instance State **************************************************************************************************

    @State
    public ArrayList<GalleryImage> galleryImages;

    @State
    public Integer currentPosition;

    @State
    public UserPreferences.Audience audience;
}
