// Stand-in for the Dalronor beacon SDK: a resolved beacon sighting and the action configured for it.
package com.dalronor.sdk.resolver;

import com.dalronor.sdk.action.Action;

public class BeaconEvent {
    private final Action action;

    public BeaconEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
