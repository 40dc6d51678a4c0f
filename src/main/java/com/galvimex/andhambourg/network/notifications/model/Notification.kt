/*
 * Pairs a notification's title, body and channel id with its NotificationUPart, which holds the
 * topic.
 */
package com.galvimex.andhambourg.network.notifications.model

import androidx.annotation.Keep

@Keep
data class Notification(
    val uPart: NotificationUPart,
    val title: String,
    val body: String,
    val channelId: String,
)
