/*
 * Abstracts persistence of the user token and advertisement timestamp so SDK state does not depend
 * on Android preferences.
 */
package de.obsavo.android.sdk.core.storage;

import de.obsavo.android.sdk.core.util.Optional;

/**
 * Abstracted access to persistent storage
 */
public interface Storage {

    Optional<String> findUserToken();

    Long getLastAdvertisementPlayedTimeStamp();
    
    boolean setLastAdvertisementPlayedTimeStamp(long timeStamp);

    boolean setUserToken(String userToken);

}
