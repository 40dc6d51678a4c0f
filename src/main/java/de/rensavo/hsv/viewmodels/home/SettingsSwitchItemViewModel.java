/*
 * Backs a switch row for one boolean setting. bindSettingsItem keeps the item and publishes its
 * title and current state, both read through the context. enable and disable write back to that
 * stored item, so they depend on an earlier bind.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.os.Bundle;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.models.preferences.BooleanSettingsItem;

import rx.subjects.BehaviorSubject;

public class SettingsSwitchItemViewModel extends AbstractContextViewModel {
    // Input
    private BooleanSettingsItem settingsItem;

    // Output
    public final BehaviorSubject<Boolean> checked = BehaviorSubject.create();
    public final BehaviorSubject<String> title = BehaviorSubject.create();

    public SettingsSwitchItemViewModel(final Context context) {
        super(context);
    }

    public void enable() {
        settingsItem.disable(getContext());
    }

    public void disable() {
        settingsItem.enable(getContext());
    }

    public void bindSettingsItem(final BooleanSettingsItem aSettingsItem) {
        // A null bind is ignored, so the previous item and published values stay in place.
        if (aSettingsItem == null) return;

        settingsItem = aSettingsItem;
        title.onNext(aSettingsItem.getTitle(getContext()));
        checked.onNext(aSettingsItem.isEnabled(getContext()));
    }

    @Override
    public void restoreState(final Bundle aSavedInstanceState) {
    }

    @Override
    public void saveState(final Bundle aBundle) {
    }
}
