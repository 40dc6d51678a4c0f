/*
 * Abstract base that holds the non-null Context supplied at construction and returns it through
 * getContext.
 */
package de.rallalor.core.rx;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class RxViewModel {

    @NonNull
    private final Context context;

    public RxViewModel(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Context getContext() {
        return context;
    }
}
