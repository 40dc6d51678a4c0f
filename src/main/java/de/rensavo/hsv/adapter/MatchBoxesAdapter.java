/*
 * Feeds a horizontal list of match boxes from a list of matches, with one transparent spacer view
 * before the first box and one after the last so the outer boxes can sit centred on screen.
 * getCount adds the two spacers, getItemViewType marks the first and last positions as type 1, and
 * getView shifts every other position down by one before handing it to the base adapter. Selection
 * is held as a list position with the leading spacer counted, which is why indexOfMatch returns
 * the item index plus one. getView records the position being drawn in currentPosition, which
 * reuseView reads when it marks a box as selected or not.
 */
package de.rensavo.hsv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.ArrayAdapter;
import de.rensavo.hsv.viewmodels.MatchBoxViewModel;
import de.rensavo.hsv.views.MatchBoxView;
import de.rallalor.core.api.models.network.CarouselAdElement;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.utils.ScreenUtils;

import it.sephiroth.android.library.widget.AbsHListView;

import java.util.List;

public class MatchBoxesAdapter extends ArrayAdapter<Match, MatchBoxView> {

    private final boolean showScores;
    /**
     * Handed to each CarouselAdElement box in bindView; only the constructor sets it.
     */
    private int tipicoAdMode;
    /**
     * List position of the selected box, counted with the leading spacer; -1 means none is
     * selected.
     */
    private int selectedPosition = -1;
    /**
     * Position most recently passed to getView; -1 until the first call.
     */
    private int currentPosition = -1;
    /**
     * Applied as the small layout to each box in reuseView.
     */
    private boolean tipicoAdEnabled = false;

    // region public

    public MatchBoxesAdapter(Context context, List<Match> items, int tipicoAdMode) {

        this(context, items, false, tipicoAdMode);

    }

    public MatchBoxesAdapter(Context context, List<Match> items, boolean showScores, int tipicoAdMode) {

        super(context, items);

        this.showScores = showScores;
        this.tipicoAdMode = tipicoAdMode;

    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a match box and type 1 a spacer view.
        return 2;
    }

    @Override
    public int getCount() {
        // needed because of padding
        return super.getCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 matches getCount is 5: positions 0 and 4 are spacers (type 1), and positions 1 to
        // 3 are boxes (type 0).
        return position == 0 || position >= getCount() - 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // reuseView compares this with selectedPosition to decide whether the box shows as
        // selected.
        currentPosition = position;
        View return_view;

        if (getItemViewType(position) == 1) {
            // declare padding view
            return_view = new View(getContext());
            // Width comes from calculateSidePadding and height is -1, which means match parent; a
            // new spacer is built on every call.
            return_view.setLayoutParams(new AbsHListView.LayoutParams(calculateSidePadding(), -1));
            return_view.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // Position 1 is the first match, so the base adapter receives index 0.
            return_view =  super.getView(position - 1, convertView, parent);
        }
        return return_view;
    }

    public int getSelectedPosition() {

        return selectedPosition;

    }

    public int indexOfMatch(Match match) {

        List<Match> matches = getItems();

        for (int i = 0; i < matches.size(); i++) {

            // Matches are compared by id, not by reference.
            if (matches.get(i).id == match.id) {

                // Plus one for the leading spacer, so the result can be passed straight to
                // setSelectedPosition.
                return i + 1;

            }
        }

        return -1;

    }

    public void setSelectedPosition(int selectedPosition) {

        this.selectedPosition = selectedPosition;

    }

    /**
     * In tipico ad mode match box views are smaller than normal.
     */
    public void setTipicoAdEnabled(boolean isEnabled) {
        this.tipicoAdEnabled = isEnabled;
    }
    // endregion public

    // region protected

    @Override
    protected void bindView(MatchBoxView matchBoxView, Match match) {

        // Ad elements receive only the ad mode; real matches are handed to the view model together
        // with the score flag.
        if (match instanceof CarouselAdElement) {
            matchBoxView.setTipicoAdMode(tipicoAdMode);
        } else {
            MatchBoxViewModel matchBoxViewModel = matchBoxView.getMatchBoxViewModel();
            matchBoxViewModel.setMatch(match, showScores);
        }

    }

    @Override
    protected MatchBoxView createView(int position) {

        // Each box is as wide as SnappableHListView and calculateSidePadding assume.
        MatchBoxView matchBoxView = new MatchBoxView(getContext());
        // The width is the box plus a margin on each side, the same sum that calculateSidePadding
        // subtracts; the height of -1 means match parent.
        matchBoxView.setLayoutParams(new AbsHListView.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxWidth)
                + getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxHorizontalMargin) * 2, -1));
        return matchBoxView;

    }

    @Override
    protected void reuseView(MatchBoxView matchBoxView) {

        MatchBoxViewModel matchBoxViewModel = matchBoxView.getMatchBoxViewModel();
        // Updates for the previous match are stopped before the box is cleared and bound again.
        matchBoxViewModel.stopAutomaticUpdate();
        matchBoxViewModel.setMatch(null, showScores);
        matchBoxViewModel.onSelect(selectedPosition == currentPosition, false);
        matchBoxView.resetTipicoAdMode();
        matchBoxView.setSmallLayout(tipicoAdEnabled);
    }

    // endregion protected



    // region private

    private int calculateSidePadding() {
        // Half of the screen width left over after one full box: with a 1080 px screen, a 300 px
        // box and two 10 px margins, each spacer is (1080 - 320) / 2 = 380 px, so the first and
        // last boxes can sit in the centre.
        return (ScreenUtils.getScreenSize(getContext()).x - (
                        getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxWidth) +
                        getContext().getResources().getDimensionPixelSize(R.dimen.matchBoxHorizontalMargin) * 2
        ) ) / 2;
    }


    // endregion
}
