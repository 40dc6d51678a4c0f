package de.rallalor.core.api.models.network;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A team's table rank. Ranks order by the overall rank, first place first.
 */
public class Ranks implements Serializable, Comparable<Ranks> {

    public static class Rank implements Serializable {
        @SerializedName("rank")
        public int rank;

        /**
         * Positive when the team climbed, negative when it fell.
         */
        @SerializedName("trend")
        public int trend;
    }

    @SerializedName("all")
    public Rank all;

    @Override
    public int compareTo(@NonNull Ranks other) {
        return Integer.compare(all.rank, other.all.rank);
    }
}
