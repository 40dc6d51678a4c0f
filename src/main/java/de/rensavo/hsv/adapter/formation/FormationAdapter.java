/*
 * Shows one mixed list of formation items in a RecyclerView by passing every adapter call to an
 * AdapterDelegatesManager. The manager asks each registered delegate whether it handles the item
 * at a position and maps that answer to a view type. It then routes creating and binding holders
 * to the matching delegate.
 */
package de.rensavo.hsv.adapter.formation;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.List;

public class FormationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private AdapterDelegatesManager<List<Object>> delegates;
    /**
     * Only the reference is stored. Every object in the list must be one of the four delegates'
     * model types, and changes to the list need the usual RecyclerView notify calls.
     */
    private final List<Object> items;

    public FormationAdapter(@NonNull Context context, List<Object> items)
    {
        this.items = items;
        delegates = new AdapterDelegatesManager<>();
        // Each delegate gets its own view type as it is added.
        delegates.addDelegate(new FormationAdapterDelegate(context));
        delegates.addDelegate(new FormationHeaderAdapterDelegate(context));
        delegates.addDelegate(new SubstitutionAdapterDelegate(context));
        delegates.addDelegate(new BenchAdapterDelegate(context));
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return delegates.getItemViewType(items, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        delegates.onBindViewHolder(items, position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return delegates.onCreateViewHolder(parent, viewType);
    }
}
