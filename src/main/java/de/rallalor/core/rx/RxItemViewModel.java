/*
 * View model whose modelSubject receives each item the adapter binds; it is a PublishSubject, so
 * late subscribers miss earlier items.
 */
package de.rallalor.core.rx;

import android.content.Context;

import rx.subjects.PublishSubject;

public class RxItemViewModel<TModel> extends RxViewModel {

    public final PublishSubject<TModel> modelSubject = PublishSubject.create();

    public RxItemViewModel(Context context) {
        super(context);
    }

}
