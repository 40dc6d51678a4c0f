package com.galvimex.andhambourg.data.repositories.converters

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.galvimex.andhambourg.data.model.notifications.Notification
import com.galvimex.andhambourg.network.notifications.model.NotificationUPart

object NotificationConverter {

    /**
     * Converts a RemoteMessage to our internal Notification model.
     * The ids and the topic are read from the JSON in the "u" data entry.
     */
    fun toNotification(remoteMessage: RemoteMessage): Notification {
        val data = remoteMessage.data
        // Gson returns null when the "u" entry is missing, so the ids fall back to null.
        val u = Gson().fromJson(data["u"], NotificationUPart::class.java)
        val newsId = u?.data?.newsId
        val matchId = u?.data?.matchId
        val seasonId = u?.data?.seasonId
        val tournamentId = u?.data?.tournamentId
        // A message without a notification block gets empty title, body and tag.
        val title = remoteMessage.notification?.title ?: ""
        val body = remoteMessage.notification?.body ?: ""
        val tag = remoteMessage.notification?.tag ?: ""
        val topic = PushTopicConverter.convert(u?.topic)
        return Notification(newsId, matchId, seasonId, tournamentId, topic, title, body, tag)
    }
}
