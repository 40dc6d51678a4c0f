package de.rensavo.hsv.common;

import android.content.Intent;
import android.os.Bundle;

public abstract class AbstractExtras {
    public AbstractExtras(){}

    /**
     * Creates a new AbstractExtras object using the extras from 'intent'
     */
    public AbstractExtras(Intent intent) {
        if (intent == null) return;
        // getExtrasKey runs from this constructor before subclass fields are set, so overrides
        // must not depend on them.
        if (intent.hasExtra(this.getExtrasKey())) {
            BundleBuilder.apply(
                    intent.getExtras().getBundle(this.getExtrasKey()),
                    this
            );
        }
    }

    /**
     * Adds the Extras to the intent's extras Bundle.
     * If the intent is null, the method returns without anything happening.
     *
     * @param intent The intent, which will be modified by this method
     */
    public void addToIntent(Intent intent) {
        if (intent == null) return;
        intent.putExtra(this.getExtrasKey(), this.getIntentExtras());
    }

    /**
     * The runtime class name keeps each subclass's extras in its own slot of the intent.
     */
    public String getExtrasKey() {
        return getClass().getName();
    }

    public Bundle getIntentExtras() {
        return BundleBuilder.build(this);
    }
}
