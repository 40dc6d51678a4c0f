/*
 * Lists the kinds of timetable entry; Gson matches them by SerializedName, and from looks them up
 * by tag.
 */
package de.lornevex.sdk.model.matchfacts

import com.google.gson.annotations.SerializedName

enum class TimetableActionType(private val apiTag: String) {
  @SerializedName("period-start")
  PERIOD_START("period-start"),
  @SerializedName("period-end")
  PERIOD_END("period-end"),
  @SerializedName("event-end")
  EVENT_END("event-end");

  companion object {
    /**
     * Throws NoSuchElementException when no constant has the given tag, for example
     * from("half-time").
     */
    fun from(apiTag: String): TimetableActionType = TimetableActionType.values().first { it.apiTag == apiTag }
  }
}
