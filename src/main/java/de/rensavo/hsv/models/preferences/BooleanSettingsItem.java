package de.rensavo.hsv.models.preferences;

import android.content.Context;

/**
 * A setting item that can be enabled or disabled
 */
public interface BooleanSettingsItem {

    /**
     * @param context the context
     * @return the title of this settings item
     */
    String getTitle(Context context);

    /**
     * @param context the context
     * @return true if this item is enabled
     */
    Boolean isEnabled(Context context);

    /**
     * Enables this item
     * @param context the context
     */
    void enable(Context context);

    /**
     * Disables this item
     * @param context the context
     */
    void disable(Context context);

}
