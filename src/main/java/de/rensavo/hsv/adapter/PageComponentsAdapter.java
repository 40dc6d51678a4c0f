/*
 * Shows a list of page components in a RecyclerView, one PageComponentItemView per component,
 * handing the component to the view's model on each bind.
 */
package de.rensavo.hsv.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.network.models.page.PageComponent;
import de.rensavo.hsv.views.PageComponentItemView;

import java.util.List;

public class PageComponentsAdapter extends RecyclerView.Adapter<PageComponentsAdapter.PageComponentViewHolder> {

    /**
     * Held as given, not copied.
     */
    @NonNull
    private final List<PageComponent> components;

    public PageComponentsAdapter(@NonNull List<PageComponent> components){
        this.components=components;
        // At this point no RecyclerView is attached yet, so there are no rows to refresh.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PageComponentViewHolder holder, int position) {
        PageComponentItemView v = ( ((PageComponentItemView) holder.itemView) );
        // Reads the holder's adapter position rather than the position argument.
        v.getViewModel().setComponent(components.get(holder.getAdapterPosition()));
    }

    @NonNull
    @Override
    public PageComponentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageComponentViewHolder(
                new PageComponentItemView(parent.getContext())
        );
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

    static class PageComponentViewHolder extends RecyclerView.ViewHolder {

        PageComponentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
