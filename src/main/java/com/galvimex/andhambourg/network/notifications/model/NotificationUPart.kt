/*
 * Reads the JSON tag key as a PushTopic and the optional data key as NotificationData.
 */
package com.galvimex.andhambourg.network.notifications.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationUPart(
    @SerializedName("tag") val topic: PushTopic,
    @SerializedName("data") val data: NotificationData? = null
)
