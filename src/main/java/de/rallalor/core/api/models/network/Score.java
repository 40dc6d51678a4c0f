/*
 * Gson fills both goal counts from the final and halftime keys, and the setters let code change a
 * score after parsing.
 */
package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A team's goals. Boxed, so a score not yet known stays null.
 */
public class Score implements Serializable {

    @SerializedName("final")
    public Integer finalScore;

    @SerializedName("halftime")
    public Integer halftimeScore;

    /**
     * May return null, and unboxing that straight into an int throws a NullPointerException.
     */
    public Integer getFinalScore() {
        return finalScore;
    }

    public Integer getHalftimeScore() {
        return halftimeScore;
    }

    public void setFinalScore(Integer finalScore) {
        this.finalScore = finalScore;
    }

    public void setHalftimeScore(Integer halftimeScore) {
        this.halftimeScore = halftimeScore;
    }
}
