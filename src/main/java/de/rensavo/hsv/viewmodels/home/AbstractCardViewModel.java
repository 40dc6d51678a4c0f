/*
 * Base for card view models that each hold one activity item of type T. Subclasses override
 * bindItem and call this version first, so the item field is set before they publish values
 * derived from it.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.net.Uri;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rallalor.core.api.models.network.AbstractActivityItem;

import rx.subjects.BehaviorSubject;

public abstract class AbstractCardViewModel<T extends AbstractActivityItem> extends AbstractContextViewModel {
    // Observables

    public BehaviorSubject<Uri> imageUrl = BehaviorSubject.create();
    public BehaviorSubject<String> text = BehaviorSubject.create();
    // C'tor

    public AbstractCardViewModel(Context context) {
        super(context);
    }

    // Internal state

    protected T item;

    // View model logic

    public void bindItem(T item, String sponsoredText) {
        // The sponsored text is not read at this level; only overriding subclasses can use it.
        this.item = item;
    }
}
