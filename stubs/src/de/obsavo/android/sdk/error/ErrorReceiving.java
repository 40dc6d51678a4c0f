// Stand-in for the Obsavo audio SDK: where the app registers for the SDK's errors.
package de.obsavo.android.sdk.error;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorReceiving {

    public interface Observer {
        void onError(ObsavoError e);
    }

    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Observer observer) {
        observers.add(observer);
    }
}
