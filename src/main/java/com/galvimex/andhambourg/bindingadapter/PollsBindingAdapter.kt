/*
 * Binding adapters for polls. One writes a vote percentage as text, and one builds a tappable text
 * view for each choice of an open poll, which reports a Vote through an ItemClickListener. The
 * third lists results as VoteResultView rows ordered by share of votes. Both list builders clear
 * the LinearLayout before adding rows, so binding again does not duplicate them.
 */
package com.galvimex.andhambourg.bindingadapter

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.matchday.stream.Poll
import com.galvimex.andhambourg.data.model.matchday.stream.PollChoice
import com.galvimex.andhambourg.data.model.polls.Vote
import com.galvimex.andhambourg.matchday.VoteResultView
import com.galvimex.andhambourg.recyclerview.ItemClickListener
import timber.log.Timber

@BindingAdapter("percentageOfVotes")
fun TextView.setPercentageOfVotes(percentage: Float) {
    // The percentage is truncated, not rounded, so 66.7 shows as 66.
    text = resources.getString(R.string.percentage, percentage.toInt())
}

@BindingAdapter("poll", "clickListener")
fun setPollChoices(linearLayout: LinearLayout, poll: Poll?, listener: ItemClickListener?) {
    if (poll == null || listener == null) {
        return
    }

    // Once the user has voted or the poll is closed, the layout is left as it is and no choices
    // are built.
    if (poll.hasVoted || poll.isClosed) {
        return
    }

    linearLayout.removeAllViews()

    val context = linearLayout.context
    val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        topMargin = context.resources.getDimensionPixelSize(R.dimen.poll_choice_margin_top)
    }

    val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.poll_choice_padding_horizonal)
    val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.poll_choice_padding_vertical)

    for (choice in poll.choices) {
        val view = MaterialTextView(ContextThemeWrapper(context, R.style.PollChoiceTextView))

        // Each choice uses the largest of 12, 14 and 16 dp that fits its text.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(view, intArrayOf(12, 14, 16), TypedValue.COMPLEX_UNIT_DIP)

        view.text = choice.text
        view.setOnClickListener {
            // The poll id is a string parsed to Int for the Vote, and a non-numeric id only logs,
            // so the click sends nothing.
            try {
                listener.onItemClicked(Vote(poll.question, poll.id.toInt(), choice.id))
            } catch (e: NumberFormatException) {
                Timber.d("Could not parse poll id: ${e.message}")
            }
        }
        view.layoutParams = layoutParams
        view.gravity = Gravity.CENTER_VERTICAL
        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        linearLayout.addView(view)
    }
}

@BindingAdapter("voteResults")
fun setVoteResults(linearLayout: LinearLayout, list: List<PollChoice>?) {
    if (list.isNullOrEmpty()) {
        return
    }

    linearLayout.removeAllViews()

    // Rows are ordered highest percentage first, and a null or empty list returns before the old
    // rows are removed.
    val sortedList = list.sortedByDescending { it.percentageOfVotes }
    for (i in sortedList.indices) {
        val choice = sortedList[i]
        val view = VoteResultView(linearLayout.context)
        view.pollChoice = choice
        linearLayout.addView(view)
    }
}
