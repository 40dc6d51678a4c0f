// Stand-in for the Dalronor beacon SDK: receives the events of beacons the SDK resolves.
package com.dalronor;

import com.dalronor.sdk.resolver.BeaconEvent;

public interface DalronorSdkEventListener {
    void presentBeaconEvent(BeaconEvent event);
}
