// Stand-in for the Obsavo audio SDK: an error the SDK reports to its observers.
package de.obsavo.android.sdk.error;

public class ObsavoError {
    private final String errorType;
    private final String description;

    public ObsavoError(String errorType, String description) {
        this.errorType = errorType;
        this.description = description;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getDescription() {
        return description;
    }
}
