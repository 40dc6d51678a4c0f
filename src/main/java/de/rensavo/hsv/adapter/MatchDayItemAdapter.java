/*
 * Shows a match day as a RecyclerView of headers, match rows, ad rows and a footer, read from a
 * copy of the given ListElement list. getItemViewType maps the class of each element to a ViewType
 * ordinal, onCreateViewHolder builds the matching view from that ordinal, and onBindViewHolder
 * then branches on the class of the view it was given. An ad row loads a banner only when the
 * fragment's match is the stored next upcoming match and is not past; otherwise the row is removed
 * from the copy right after the bind. The adapter passes itself to AdUtil.loadBannerAdForHolder,
 * and getBannerView gives out the most recently created banner.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.fragments.matchcenter.MatchDayFragment;
import de.rensavo.hsv.models.listElements.AdListElement;
import de.rensavo.hsv.models.listElements.ListElement;
import de.rensavo.hsv.models.listElements.ListHeader;
import de.rensavo.hsv.models.listElements.MatchListElement;
import de.rensavo.hsv.views.AdBannerView;
import de.rensavo.hsv.views.MatchDayItemView;
import de.rallalor.core.utils.DeviceUtils;
import de.rallalor.core.utils.preferences.MatchCenterPreferences;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchDayItemAdapter extends RecyclerView.Adapter<MatchDayItemAdapter.ViewHolder> implements AdUtil.AdViewHolder {

    /**
     * onCreateViewHolder turns the int back into a constant through values()[viewType], so every
     * type int must be an ordinal of this enum.
     */
    public enum ViewType {
        HEADER,
        CONTENT,
        AD,
        FOOTER
    }

    /**
     * One format serves both as the ad view's type and as the format id requested when the ad
     * loads.
     */
    private static final AdUtil.BannerFormat bannerFormat = AdUtil.BannerFormat.FORMAT_ID_BANNER_BET_INTEGRATION;

    @NonNull
    private final Activity activity;

    /**
     * A copy of the caller's list, so removing an ad row after binding leaves the caller's list
     * untouched.
     */
    private final List<ListElement> elements = new ArrayList<>();

    /**
     * Supplies the match that decides whether ads load, and the presenter that opens the live
     * ticker.
     */
    private final MatchDayFragment fragment;

    /**
     * Last ad view created; if there are several ad rows, only the newest one is held.
     */
    private AdBannerView bannerView;


    public MatchDayItemAdapter(@NonNull Activity activity, List<ListElement> elements, MatchDayFragment fragment) {

        this.elements.addAll(elements);
        this.activity = activity;
        this.fragment = fragment;

    }

    private View createFooterView() {
        View footer = new Space(activity);
        // A 20 dp gap converted to pixels for the screen density.
        int footerTop = DeviceUtils.dpToPx(activity, 20);

        footer.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, footerTop));

        footer.setBackgroundColor(Color.TRANSPARENT);

        return footer;
    }

    private TextView createHeaderView() {

        TextView header = new TextView(activity);
        int dp8 = DeviceUtils.dpToPx(activity, 8);
        int dp4 = DeviceUtils.dpToPx(activity, 4);
        // 4 dp on the left and 8 dp on the other three sides.
        header.setPadding(dp4, dp8, dp8, dp8);
        header.setBackgroundColor(activity.getResources().getColor(R.color.white));
        header.setTextColor(activity.getResources().getColor(R.color.dark_cerulean));
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The bold font is loaded from the app's assets.
        header.setTypeface(TypefaceUtils.load(activity.getAssets(), "fonts/HsvSans-Bold.ttf"));

        header.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        return header;
    }

    private View createAdView() {
        bannerView = new AdBannerView(activity);
        bannerView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        bannerView.setType(bannerFormat);

        return bannerView;
    }

    private void onMatchClicked(View view) {

        // The clicked view is not read, so every highlighted row opens the same live ticker.
        fragment.getPresenterViewModel().showLiveTicker();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        View v = holder.itemView;

        if (v instanceof AdBannerView) {
            // Id of the next upcoming match as stored in the match center preferences.
            int followingMatchId = new MatchCenterPreferences(activity.getBaseContext()).getNextUpcomingMatch();
            boolean isNextUpcomingMatch = fragment.getMatch().id == followingMatchId && !fragment.getMatch().isPastMatch();

            if (isNextUpcomingMatch) {
                // The ad loads into the view that getBannerView returns.
                AdUtil.loadBannerAdForHolder(this, 796951, bannerFormat.getFormatId());
            } else {
                // RecyclerView takes no change while it binds, so the row goes right after, and
                // the rows are bound again at their new positions.
                ListElement ad = elements.get(position);
                v.post(() -> {
                    if (elements.remove(ad)) {
                        notifyDataSetChanged();
                    }
                });
            }
        }
        else if (v instanceof MatchDayItemView) {

            ListElement element = elements.get(position);

            MatchDayItemView matchDayItemView = holder.getMatchDayItemView();
            // Cleared first because RecyclerView can hand over a view that was last bound to a
            // selected row.
            matchDayItemView.deselect();
            matchDayItemView.getItemViewModel().bindMatch(((MatchListElement) element).match);

            if (matchDayItemView.getItemViewModel().isHighlighted()) {
                // Only highlighted rows get a click listener here.
                matchDayItemView.setOnClickListener(v1 -> MatchDayItemAdapter.this.onMatchClicked(v1));
            }
        } else if (v instanceof TextView) {
            // Only header rows are built as a TextView; the footer is a Space, matches no branch
            // and is left unbound.
            ListHeader headerItem = (ListHeader) elements.get(position);
            ((TextView) v).setText(headerItem.title);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is an ordinal produced by getItemViewType; CONTENT falls through to default and
        // creates a match row.
        switch (ViewType.values()[viewType]) {
            case HEADER:
                TextView header = createHeaderView();

                return new ViewHolder(header);

            case FOOTER: {
                return new ViewHolder(createFooterView());
            }

            case AD:
                return new ViewHolder(createAdView());

            default:
                return new ViewHolder(new MatchDayItemView(activity));
        }
    }

    @NonNull
    @Override
    public SASBannerView getBannerView() {
        return bannerView;
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    @Override
    public int getItemViewType(int position) {

        ListElement element = Lists.newArrayList(elements).get(position);

        if (element instanceof ListHeader) {
            return ViewType.HEADER.ordinal();
        }

        if (element instanceof AdListElement) {
            return ViewType.AD.ordinal();
        }

        if (element instanceof MatchListElement) {
            return ViewType.CONTENT.ordinal();
        }

        // An element of none of the three known classes becomes a footer row.
        return ViewType.FOOTER.ordinal();
    }

    /**
     * A plain holder; rows are told apart by the class of their view in onBindViewHolder.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ViewHolder(View itemView) {
            super(itemView);
        }

        private MatchDayItemView getMatchDayItemView() {
            // The cast holds only for CONTENT rows.
            return (MatchDayItemView) itemView;
        }
    }
}
