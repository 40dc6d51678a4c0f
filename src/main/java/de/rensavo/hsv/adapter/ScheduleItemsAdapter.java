/*
 * Shows a schedule as a RecyclerView of match rows and ad rows, read directly from the caller's
 * MatchListElement list. getItemViewType marks AdListElement entries as AD and all others as
 * CONTENT, and onBindViewHolder branches on the class of the created view. An ad row loads a
 * banner only when the fragment's match is the stored next upcoming match and is not past;
 * otherwise the row is removed right after the bind. Tapping a match row tells the fragment's
 * presenter to select the match at that row's position.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.fragments.matchcenter.ScheduleFragment;
import de.rensavo.hsv.models.listElements.AdListElement;
import de.rensavo.hsv.models.listElements.ListElement;
import de.rensavo.hsv.models.listElements.MatchListElement;
import de.rensavo.hsv.views.AdBannerView;
import de.rensavo.hsv.views.ScheduleItemView;
import de.rallalor.core.utils.preferences.MatchCenterPreferences;

import java.util.List;

public class ScheduleItemsAdapter extends RecyclerView.Adapter<ScheduleItemsAdapter.ScheduleItemViewHolder>
    implements AdUtil.AdViewHolder {

    public enum ViewType {
        CONTENT,
        AD
    }

    /**
     * One format serves both as the ad view's type and as the format id requested when the ad
     * loads.
     */
    private static final AdUtil.BannerFormat bannerFormat = AdUtil.BannerFormat.FORMAT_ID_BANNER_BET_INTEGRATION;

    @NonNull
    private Activity activity;

    /**
     * Last ad view made by createAdView, handed to AdUtil through getBannerView.
     */
    private AdBannerView bannerView;

    /**
     * The caller's list is used directly, so ad rows removed after binding also disappear from
     * it.
     */
    private List<MatchListElement> matchElements;

    /**
     * Supplies the match that decides whether ads load, and the presenter used on clicks.
     */
    private ScheduleFragment fragment;

    public ScheduleItemsAdapter(@NonNull Activity activity, List<MatchListElement> matchElements, ScheduleFragment fragment) {
        this.matchElements = matchElements;
        this.fragment = fragment;
        this.activity = activity;
    }

    // region private

    private View createAdView() {
        bannerView = new AdBannerView(activity);
        bannerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        bannerView.setType(bannerFormat);

        return bannerView;
    }

    private void onItemClick(int position, View view) {

        // The position is the adapter position at bind time, with ad rows counted.
        fragment.getPresenterViewModel().selectMatchAt(position);

    }

    // endregion private

    static class ScheduleItemViewHolder extends RecyclerView.ViewHolder {

        private ScheduleItemViewHolder(View itemView) {
            super(itemView);
        }

        private ScheduleItemView getItemView() {
            return (ScheduleItemView) itemView;
        }
    }

    // region override
    @Override
    public void onBindViewHolder(@NonNull ScheduleItemViewHolder holder, int position) {
        View v = holder.itemView;

        if (v instanceof AdBannerView) {
            // The next upcoming match id is read from preferences on every ad bind.
            int followingMatchId = new MatchCenterPreferences(activity.getBaseContext()).getNextUpcomingMatch();
            boolean isNextUpcomingMatch = fragment.getMatch().id == followingMatchId && !fragment.getMatch().isPastMatch();

            if (isNextUpcomingMatch) {
                AdUtil.loadBannerAdForHolder(this, 797000, bannerFormat.getFormatId());
            } else {
                // RecyclerView takes no change while it binds, so the row goes right after, and
                // the rows are bound again at their new positions.
                ListElement ad = matchElements.get(position);
                v.post(() -> {
                    if (matchElements.remove(ad)) {
                        notifyDataSetChanged();
                    }
                });
            }
        }
        else if (v instanceof ScheduleItemView) {

            ListElement element = matchElements.get(position);

            ScheduleItemView scheduleItemView = holder.getItemView();
            scheduleItemView.getViewModel().setMatch(((MatchListElement) element).match, false);
            // Captures the position at bind time; removing an ad rebinds every row, which
            // refreshes this value.
            scheduleItemView.setOnClickListener(v1 ->  onItemClick(position, v1));

        }

    }

    @Override
    @NonNull
    public ScheduleItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only AD gets a banner view; any other type makes a schedule row.
        if (ViewType.values()[viewType] == ViewType.AD) {
            return new ScheduleItemViewHolder(createAdView());
        } else {
            return new ScheduleItemViewHolder(new ScheduleItemView(this.activity));
        }

    }

    @NonNull
    @Override
    public SASBannerView getBannerView() {
        return bannerView;
    }

    @Override
    public int getItemCount() {
        return matchElements.size();
    }

    @Override
    public int getItemViewType(int position) {

        ListElement element = matchElements.get(position);

        // Since the list holds MatchListElement entries, an ad can sit in it only as a subclass of
        // MatchListElement.
        if (element instanceof AdListElement) {
            return ViewType.AD.ordinal();
        } else {
            return ViewType.CONTENT.ordinal();
        }
    }

    // endregion override

}
