/*
 * Poll variant that matches items by id instead of sourceId and orders them by sequence. equals
 * accepts two polls with equal non-null ids whose starts_at values agree or where either is null.
 * areContentsTheSame adds an equal vote count to that test.
 */
package de.rallalor.core.api.models.network.polls;

import androidx.annotation.NonNull;

import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;

public class PollFragmentPollItem extends PollActivityItem implements Comparable<AbstractActivityItem> {
  @Override public boolean areContentsTheSame(@NonNull AbstractActivityItem other) {
    if (!(other instanceof PollFragmentPollItem)) {
      return super.areContentsTheSame(other);
    }

    final PollFragmentPollItem that = (PollFragmentPollItem) other;
    return this.id != null && that.id != null && this.id.equals(that.id)
        && (this.starts_at == null || that.starts_at == null || this.starts_at.equals(that.starts_at))
        && this.votesCount == that.votesCount;
  }

  @Override public boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof PollFragmentPollItem)) return false;

    final PollFragmentPollItem that = (PollFragmentPollItem) o;

    return this.id != null
        && that.id != null
        && this.id.equals(that.id)
        && (this.starts_at == null || that.starts_at == null || this.starts_at.equals(that.starts_at));
  }

  @Override public int compareTo(@NonNull final AbstractActivityItem another) {
    // Subtracts the sequences, so the result is negative when this item comes first; for example,
    // 3 - 5 gives -2.
    return sequence - another.sequence;
  }
}
