/*
 * Publishes the title of one overlay menu item as a stream. setItem looks up the item's title
 * string resource through the context and pushes it to title, where observers get the latest
 * value.
 */
package de.rensavo.hsv.viewmodels.main;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;

import rx.subjects.BehaviorSubject;

public class MenuItemViewModel extends AbstractContextViewModel {

    // region Variables

    public BehaviorSubject<String> title = BehaviorSubject.create();

    // endregion

    // region Constructors

    public MenuItemViewModel(Context context) {
        super(context);
    }


    // endregion

    // region Public Methods

    public void setItem(@Nullable OverlayMenuItem item) {

        // A null item clears the title with an empty string, so the previous item's title does not
        // stay in the subject.
        if (item == null) {
            title.onNext("");
        } else {
            title.onNext(getContext().getString(item.getTitleResId()));
        }
    }

    // endregion

    // region Overridden Methods

    @Override
    public void restoreState(@Nullable Bundle bundle) {

    }

    /**
     * Both state hooks are empty, so the title is not kept across recreation and must be set again
     * through setItem.
     */
    @Override
    public void saveState(Bundle bundle) {

    }

    // endregion
}
