/*
 * Carries a membership entry date and membership number read from JSON by Gson; both are null when
 * absent.
 */
package com.galvimex.andhambourg.network.hsvid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant

@Keep
data class MembershipInfo(
    @SerializedName("entry_date") val entryDate: Instant? = null,
    @SerializedName("membership_no") val membershipNo: String? = null,
)
