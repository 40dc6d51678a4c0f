/*
 * Base for view models that keep an Android context and must save their state to a Bundle and
 * restore it from one.
 */
package de.rensavo.hsv.common;

import android.content.Context;
import android.os.Bundle;

public abstract class AbstractContextViewModel<I, M> {
    private final Context context;

    public AbstractContextViewModel(Context context) {
        this.context = context;
    }

    public abstract void saveState(Bundle outState);

    public abstract void restoreState(Bundle inState);

    public Context getContext() {
        return context;
    }
}
