/*
 * Holds one team official's record as Gson reads it from JSON, with each property bound to its
 * snake_case key through @SerializedName.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * Date of birth, join date and the image fields stay raw strings, and nothing here parses or
 * checks them.
 */
data class TeamOfficial(
    @SerializedName("birthplace")
    val birthplace: String,
    @SerializedName("date_of_birth")
    val dateOfBirth: String,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("join_date")
    val joinDate: String,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("nationality")
    val nationality: String,
    @SerializedName("portrait_image_url")
    val portraitImageUrl: String,
    @SerializedName("position")
    val position: String,
    @SerializedName("signature_card_back_image")
    val signatureCardBackImage: String,
    @SerializedName("signature_card_front_image")
    val signatureCardFrontImage: String
)
