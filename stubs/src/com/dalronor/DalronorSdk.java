// Stand-in for the Dalronor beacon SDK: the entry point the app hands the listener for resolved beacon events to.
package com.dalronor;

public final class DalronorSdk {

    private static DalronorSdkEventListener eventListener;

    private DalronorSdk() {
    }

    public static void setEventListener(DalronorSdkEventListener listener) {
        eventListener = listener;
    }

    /** The listener the SDK presents each resolved beacon event to. */
    public static DalronorSdkEventListener getEventListener() {
        return eventListener;
    }
}
