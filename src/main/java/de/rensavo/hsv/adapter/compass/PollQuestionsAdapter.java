/*
 * Binds the choices of the poll given to loadPoll, one text row each, and sends a vote through the
 * match-day api when a row of an open, unvoted poll is tapped. The voted choice comes from
 * PollsDatabase on load and is saved there after a successful vote, and the server's reply
 * replaces the vote counts. votingPoll blocks a second vote while one is pending, and the
 * callbacks check which poll is bound. loadPoll must run before binding, because context and poll
 * start out null.
 */
package de.rensavo.hsv.adapter.compass;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.utils.PollsDatabase;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.PollUtils;
import de.rallalor.core.api.models.network.polls.ChoicesEntity;
import de.rallalor.core.api.models.network.polls.PollActivityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The choices of one poll. While the poll is open and the user has not voted, a tap on a choice
 * votes for it; after voting, or once the poll is closed, every choice shows its share of the
 * votes and the user's own choice is selected.
 */
public class PollQuestionsAdapter extends RecyclerView.Adapter<PollQuestionsAdapter.ChoiceViewHolder> {

    /**
     * Preferences file that holds only the voter id, stored under KEY_UUID.
     */
    private static final String PREFERENCES_NAME = "hsv_md_polls";
    private static final String KEY_UUID = "uuid";

    private Context context;

    private PollActivityItem poll;

    private final List<ChoicesEntity> choices = new ArrayList<>();

    /**
     * The choice id the user voted for, -1 if none.
     */
    private int participatedChoice = -1;

    /**
     * The poll whose vote request is still pending, null if none.
     */
    private PollActivityItem votingPoll;

    public void loadPoll(Context context, PollActivityItem poll) {
        // Used for the api, the preferences and the database in later callbacks; the application
        // context is kept here rather than the caller's context.
        this.context = context.getApplicationContext();
        this.poll = poll;
        choices.clear();
        // A poll without choices shows no rows.
        if (poll.choices != null) {
            choices.addAll(poll.choices);
        }
        PollsDatabase.getInstance(this.context).getParticipatedChoice(poll.id)
                .subscribe(choice -> participatedChoice = choice, e -> Timber.e(e, "loadPoll"));
        notifyDataSetChanged();
    }

    private boolean isResultVisible() {
        // A closed poll shows its results even to a user who never voted.
        return participatedChoice != -1 || poll.status != PollActivityItem.Status.OPEN;
    }

    private void vote(ChoicesEntity choice) {
        // A tap is ignored once results show, and also while a vote for this same poll is in
        // flight, so a double tap sends only one request.
        if (isResultVisible() || votingPoll == poll) {
            return;
        }
        // Captured so that the callbacks refer to the poll voted on, even if loadPoll binds
        // another poll in the meantime.
        final PollActivityItem votedPoll = poll;
        votingPoll = votedPoll;
        MatchDayApiFactory.getApi(context)
                .voteForQuestion(Integer.valueOf(votedPoll.id), PollUtils.createVoteRequest(getUuid(), choice.id, votedPoll.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onVoted(votedPoll, choice, result), e -> {
                    // Cleared only if no newer vote has taken its place, which lets the user try
                    // again after a failure.
                    if (votingPoll == votedPoll) {
                        votingPoll = null;
                    }
                    Timber.e(e, "vote");
                });
    }

    private void onVoted(PollActivityItem votedPoll, ChoicesEntity choice, PollActivityItem result) {
        if (votingPoll == votedPoll) {
            votingPoll = null;
        }
        // Saved even when another poll is bound, so this poll shows its result the next time it is
        // loaded.
        PollsDatabase.getInstance(context).saveChoice(votedPoll.id, choice.id);
        // The view may have been rebound to another poll in the meantime.
        if (votedPoll != poll) {
            return;
        }
        participatedChoice = choice.id;
        // Without a usable reply the old counts stay, but the chosen option is still marked.
        if (result != null && result.choices != null) {
            poll.votesCount = result.votesCount;
            choices.clear();
            choices.addAll(result.choices);
        }
        notifyDataSetChanged();
    }

    /**
     * One random id per installation identifies the voter.
     */
    private String getUuid() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background, but the in-memory preferences already return the new
            // id on the next call.
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    @NonNull
    @Override
    public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ChoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
        ChoicesEntity choice = choices.get(position);
        if (isResultVisible()) {
            // For example, 1 of 3 votes gives round(33.3) = 33 % and 2 of 3 gives 67 %; with no
            // votes the row shows 0 % instead of dividing by zero.
            int percent = poll.votesCount > 0 ? Math.round(100f * choice.votesCount / poll.votesCount) : 0;
            holder.textView.setText(String.format(Locale.GERMANY, "%s  %d %%", choice.text, percent));
        } else {
            holder.textView.setText(choice.text);
        }
        holder.itemView.setSelected(choice.id == participatedChoice);
        // The listener is set on every row, and vote itself ignores taps while results show.
        holder.itemView.setOnClickListener(v -> vote(choice));
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    static class ChoiceViewHolder extends RecyclerView.ViewHolder {

        final TextView textView;

        ChoiceViewHolder(View itemView) {
            super(itemView);
            // simple_list_item_1 holds its single TextView under android.R.id.text1.
            textView = itemView.findViewById(android.R.id.text1);
        }
    }
}
