/*
 * Shows one row of the match-events list. The constructor inflates match_summary_event_item into
 * this layout, fixes the row height, and binds the views of the home side and the away side.
 * setContent fills the row from a MatchEvent. It writes the minute, then fills only the side
 * chosen by isHomeTeam, with either a single name or the four substitution fields, then the event
 * icon and the name color. Goals also tint the icons. The color is dark_cerulean for HSV events
 * and taupe_gray otherwise.
 */
package de.rensavo.hsv.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.network.models.MatchEvent;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MatchSummaryEventItem extends RelativeLayout {

    @BindView(R.id.ms_event_elapsed_time)
    public TextView elapsedTimeTextView;

    @BindView(R.id.ms_event_home_image)
    public ImageView homeEventImageView;

    @BindView(R.id.ms_event_home_name)
    public TextView homeNameTextView;

    @BindView(R.id.ms_event_away_image)
    public ImageView awayEventImageView;

    @BindView(R.id.ms_event_away_name)
    public TextView awayNameTextView;

    @BindView(R.id.ms_event_home_substitution_replacing_name)
    public TextView homeSubstitutionReplacingName;

    @BindView(R.id.ms_event_home_substitution_replacing_number)
    public TextView homeSubstitutionReplacingNumber;

    @BindView(R.id.ms_event_home_substitution_original_name)
    public TextView homeSubstitutionOriginalName;

    @BindView(R.id.ms_event_home_substitution_original_number)
    public TextView homeSubstitutionOriginalNumber;

    @BindView(R.id.ms_event_away_substitution_replacing_name)
    public TextView awaySubstitutionReplacingName;

    @BindView(R.id.ms_event_away_substitution_replacing_number)
    public TextView awaySubstitutionReplacingNumber;

    @BindView(R.id.ms_event_away_substitution_original_name)
    public TextView awaySubstitutionOriginalName;

    @BindView(R.id.ms_event_away_substitution_original_number)
    public TextView awaySubstitutionOriginalNumber;


    public MatchSummaryEventItem(Context context) {
        this(context, null);
    }

    public MatchSummaryEventItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchSummaryEventItem(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapped context lets the layout inflated below pass through ViewPump.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

        // Using this as the root attaches the layout's children directly to this RelativeLayout.
        // This must happen before ButterKnife.bind looks them up.
        RelativeLayout.inflate(this.getContext(), R.layout.match_summary_event_item, this);

        // -1 is MATCH_PARENT for the width. The 35dp height is converted to pixels by
        // DeviceUtils.dpToPx. The card adds rows without passing params, so these params are the
        // ones that apply.
        setLayoutParams(new ViewGroup.LayoutParams(-1, DeviceUtils.dpToPx(this.getContext(), 35.0f)));

        ButterKnife.bind(this);
    }

    public void setContent(MatchEvent event) {
        // The minute gets a trailing apostrophe, so a timeElapsed of 67 shows as "67'".
        elapsedTimeTextView.setText(event.timeElapsed + "'");

        int hsvColor = ContextCompat.getColor(getContext(), R.color.dark_cerulean);
        int grayColor = ContextCompat.getColor(getContext(), R.color.taupe_gray);

        // Only one side is filled. The other side's views keep the state the layout gave them,
        // which works because the card builds a new row for every event.
        if (event.isHomeTeam) {
            if (event.isReplacementEvent) {
                // A substitution hides the single name and shows the four substitution fields
                // instead. The else branch does the reverse, so each side never shows both at
                // once.
                homeNameTextView.setVisibility(GONE);

                homeSubstitutionOriginalName.setVisibility(VISIBLE);
                homeSubstitutionOriginalNumber.setVisibility(VISIBLE);
                homeSubstitutionReplacingName.setVisibility(VISIBLE);
                homeSubstitutionReplacingNumber.setVisibility(VISIBLE);

                homeSubstitutionReplacingName.setText(event.replacementPlayer);
                // String.valueOf turns the number into text. If the field is an int, passing it
                // straight to setText would look it up as a string resource id.
                homeSubstitutionReplacingNumber.setText(String.valueOf(event.replacementPlayerNumber));
                homeSubstitutionOriginalName.setText(event.originalPlayer);
                homeSubstitutionOriginalNumber.setText(String.valueOf(event.originalPlayerNumber));
            } else {
                homeNameTextView.setVisibility(VISIBLE);

                homeSubstitutionOriginalName.setVisibility(GONE);
                homeSubstitutionOriginalNumber.setVisibility(GONE);
                homeSubstitutionReplacingName.setVisibility(GONE);
                homeSubstitutionReplacingNumber.setVisibility(GONE);

                homeNameTextView.setText(event.name);
            }

            // The icon comes from a resource id carried by the event.
            homeEventImageView.setImageResource(event.imageResourceId);

            // The name color is set even when the name view is hidden for a substitution.
            if (event.isHSV)
                homeNameTextView.setTextColor(hsvColor);
            else
                homeNameTextView.setTextColor(grayColor);

        } else {
            if (event.isReplacementEvent) {
                awayNameTextView.setVisibility(GONE);

                awaySubstitutionOriginalName.setVisibility(VISIBLE);
                awaySubstitutionOriginalNumber.setVisibility(VISIBLE);
                awaySubstitutionReplacingName.setVisibility(VISIBLE);
                awaySubstitutionReplacingNumber.setVisibility(VISIBLE);

                awaySubstitutionReplacingName.setText(event.replacementPlayer);
                awaySubstitutionReplacingNumber.setText(String.valueOf(event.replacementPlayerNumber));
                awaySubstitutionOriginalName.setText(event.originalPlayer);
                awaySubstitutionOriginalNumber.setText(String.valueOf(event.originalPlayerNumber));
            } else {
                awayNameTextView.setVisibility(VISIBLE);

                awaySubstitutionOriginalName.setVisibility(GONE);
                awaySubstitutionOriginalNumber.setVisibility(GONE);
                awaySubstitutionReplacingName.setVisibility(GONE);
                awaySubstitutionReplacingNumber.setVisibility(GONE);

                awayNameTextView.setText(event.name);
            }

            awayEventImageView.setImageResource(event.imageResourceId);

            if(event.isHSV)
                awayNameTextView.setTextColor(hsvColor);
            else
                awayNameTextView.setTextColor(grayColor);
        }

        // A goal tints both icons, including the side that was not filled. For example, a goal
        // with isHSV false makes both icons taupe_gray. Events that are not goals get no tint
        // here.
        if (event.isGoal) {
            if (event.isHSV) {
                awayEventImageView.setColorFilter(hsvColor);
                homeEventImageView.setColorFilter(hsvColor);
            } else {
                awayEventImageView.setColorFilter(grayColor);
                homeEventImageView.setColorFilter(grayColor);
            }
        }
    }
}
