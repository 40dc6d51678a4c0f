/*
 * Lists match day rows in a RecyclerView, with an optional header view in front. When a header is
 * given it takes position 0, getItemCount adds one for it, and getRow subtracts one so the row
 * data still starts at index 0. Each content row first pushes its row into the view model's
 * modelSubject and then binds that row's match.
 */
package de.rensavo.hsv.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.viewmodels.matchcenter.MatchDayItemViewModel;
import de.rensavo.hsv.views.MatchDayItemView;
import de.rallalor.core.api.models.rows.MatchDayItemRow;
import de.rallalor.core.api.models.rows.MatchDayRow;

import java.util.ArrayList;
import java.util.List;

public class MatchDayListListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum ViewType {
        HEADER,
        CONTENT
    }

    @NonNull
    private Activity activity;

    /**
     * The caller's list is kept as given, not copied.
     */
    private List<MatchDayRow> models = new ArrayList<>();

    private View headerView;

    // region constructor

    public MatchDayListListAdapter(@NonNull Activity activity, List<MatchDayRow> models, @Nullable View headerView) {
        this.activity = activity;
        this.models = models;
        this.headerView = headerView;
    }

    // endregion constructor

    private MatchDayRow getRow(int position) {
        // With a header, position 3 reads models index 2; without one, it reads index 3.
        return models.get(position - (headerView != null ? 1 : 0));
    }

    @Override
    public int getItemCount() {

        return models.size() + (headerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when a header was given.
        ViewType t = (headerView != null && position == 0) ? ViewType.HEADER : ViewType.CONTENT;
        return t.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderContent) {
            MatchDayItemViewModel viewModel = ((ViewHolderContent) holder).getItemView().getItemViewModel();
            MatchDayRow row = getRow(position);
            viewModel.modelSubject.onNext(row);
            // Every content row is cast to MatchDayItemRow to reach its match.
            viewModel.bindMatch(((MatchDayItemRow) row).match);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The int parameter holds a view type, not a position; it is an ordinal of ViewType.
        ViewType t = ViewType.values()[position];
        switch (t) {
            case CONTENT:
                return new ViewHolderContent(new MatchDayItemView(this.activity));
            case HEADER:
                // The same header view instance is wrapped each time a header holder is made.
                return new ViewHolderHeader(headerView);

        }
        throw new RuntimeException("there is no type that matches the type " + position + " + make sure your using types correctly");
    }


    protected class ViewHolderContent extends RecyclerView.ViewHolder {

        private ViewHolderContent(View itemView) {
            super(itemView);
        }

        private MatchDayItemView getItemView() {
            return (MatchDayItemView) this.itemView;
        }
    }
    protected class ViewHolderHeader extends RecyclerView.ViewHolder {
        private ViewHolderHeader(View itemView) {
            super(itemView);
        }
    }

}
