/*
 * Poll entry in the activity feed that Gson fills with category, choices, start and end times,
 * question, status and vote count. Two comparisons answer different questions. equals and hashCode
 * treat two polls as the same item when both have a non-null, equal sourceId and publishedAt.
 * areContentsTheSame reports whether a shown poll has changed. hasStarted and hasEnded compare the
 * Joda times with the current clock.
 */
package de.rallalor.core.api.models.network.polls;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;

import java.util.List;

import org.joda.time.DateTime;

public class PollActivityItem extends AbstractActivityItem {

    @SerializedName("category")
    public String category;

    @SerializedName("choices")
    public List<ChoicesEntity> choices;

    @SerializedName("ends_at")
    public DateTime ends_at;

    @SerializedName("modified_at")
    public DateTime modified_at;

    @SerializedName("question")
    public String question;

    @SerializedName("starts_at")
    public DateTime starts_at;

    @SerializedName("status")
    public Status status;

    @SerializedName("votes_count")
    public int votesCount;

    // Contents differ when the modification time, the vote count or the status change
    @Override
    public boolean areContentsTheSame(@NonNull AbstractActivityItem other) {
        if (!(other instanceof PollActivityItem)) {
            return super.areContentsTheSame(other);
        }

        PollActivityItem that = (PollActivityItem) other;
        // A null sourceId or modified_at on either side makes this false, so such polls are always
        // reported as changed.
        return
            sourceId != null && that.sourceId != null && sourceId
                .equals(that.sourceId) &&
            modified_at != null && that.modified_at != null && modified_at
                .equals(that.modified_at) &&
            votesCount == that.votesCount &&
            (status == that.status);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PollActivityItem)) return false;

        PollActivityItem that = (PollActivityItem) o;

        // Two polls missing a sourceId or publishedAt never compare equal, even to an identical
        // copy; only the same instance, caught above, does.
        return
            sourceId != null && that.sourceId != null && sourceId
                .equals(that.sourceId) &&
            publishedAt != null && that.publishedAt != null && publishedAt
                .equals(that.publishedAt);
    }

    /**
     * Requires ends_at to be set; a poll parsed without it throws NullPointerException here.
     */
    public boolean hasEnded() {
        // time must be in the past for the poll to have ended
        return ends_at.isBeforeNow();
    }

    /**
     * Like hasEnded, true only once starts_at lies before the current instant, and starts_at must
     * not be null.
     */
    public boolean hasStarted() {
        return starts_at.isBeforeNow();
    }

    /**
     * The JSON value "running" maps to OPEN and "closed" maps to CLOSED.
     */
    public enum Status {
        @SerializedName("closed")
        CLOSED,
        @SerializedName("running")
        OPEN
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal polls share a hash; each null field
        // counts as 0.
        int result = sourceId != null ? sourceId.hashCode() : 0;
        result = 31 * result + (publishedAt != null ? publishedAt.hashCode() : 0);
        return result;
    }
}
