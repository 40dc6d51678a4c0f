package de.rallalor.core.api.models.network.matchday.activityItems.events;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.lib.network.models.AbstractPlayTimeActivityItem;

/**
 * A booking. The card comes from the source type; an unknown one leaves cardType null.
 */
public class CardEventActivityItem extends AbstractPlayTimeActivityItem {

    public enum CardType {
        @SerializedName("yellow-card")
        YELLOW,
        @SerializedName("yellowred-card")
        YELLOW_RED,
        @SerializedName("red-card")
        RED
    }

    @SerializedName("sourceType")
    public CardType cardType;
}
