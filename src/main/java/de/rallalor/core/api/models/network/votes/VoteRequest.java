/*
 * Gson request body that sends one vote together with an hmac string.
 */
package de.rallalor.core.api.models.network.votes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoteRequest implements Serializable {

    @SerializedName("vote")
    public Vote vote;

    @SerializedName("hmac")
    public String hmac;
}
