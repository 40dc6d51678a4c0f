/*
 * Holds a MatchBoxesViewModel that is created once from the activity and returned by
 * getMatchBoxesViewModel; it saves and restores no state of its own.
 */
package de.rensavo.hsv.viewmodels.home;

import android.app.Activity;
import android.os.Bundle;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.viewmodels.MatchBoxesViewModel;

public class HomeViewModel extends AbstractContextViewModel {
   private MatchBoxesViewModel matchBoxesViewModel;

    public HomeViewModel(Activity activity) {
        super(activity);

        // Built with the same Activity passed to the superclass, so both use that context.
        matchBoxesViewModel = new MatchBoxesViewModel(activity);
    }

    public MatchBoxesViewModel getMatchBoxesViewModel() {
        return matchBoxesViewModel;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void saveState(Bundle bundle) {

    }
}
