/*
 * Models a user profile that Gson reads from JSON, with a nested Address and MembershipInfo. Every
 * field is nullable with a null default, so partial payloads still parse.
 */
package com.galvimex.andhambourg.network.hsvid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

/**
 * The JSON keys given_name and family_name fill firstName and lastName.
 */
@Keep
data class UserInfo(
    @SerializedName("email") val email: String? = null,
    @SerializedName("given_name") val firstName: String? = null,
    @SerializedName("family_name") val lastName: String? = null,
    @SerializedName("gender") val gender: Gender? = null,
    @SerializedName("birthdate") val birthdate: LocalDate? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("address") val address: Address? = null,
    @SerializedName("membership_info") val membershipInfo: MembershipInfo? = null,
)
