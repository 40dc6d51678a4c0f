/*
 * Adapts a list to a list widget with typed views. Subclasses supply createView, reuseView and
 * bindView; getView either creates or reuses a view and then always binds the item at that
 * position. A null list counts as empty.
 */
package de.rensavo.hsv.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ArrayAdapter<M, V extends View> extends BaseAdapter {

    // Fields

    private final Context context;
    private List<M> items;

    // Getters / Setters

    public Context getContext() {
        return context;
    }

    public List<M> getItems() {
        return items;
    }

    // Constructors

    public ArrayAdapter(final Context context, final List<M> items) {
        this.context = context;
        this.items = items;
    }

    // Overridden methods

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public M getItem(final int position) {
        // Negative or out-of-range positions and a null list return null instead of throwing.
        if(items != null && items.size() > position && position >= 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(final int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        V view;

        if (convertView != null) {
            // The unchecked cast relies on the widget recycling only views that this adapter
            // created.
            view = (V) convertView;
            reuseView(view);
        } else {
            view = createView(position);
        }

        // Binding runs on both paths, so reuseView only needs to reset state, not fill in the
        // item.
        final M item = items.get(position);
        bindView(view, item);
        return view;
    }

    // Template methods

    abstract protected V createView(final int position);
    abstract protected void reuseView(V view);
    abstract protected void bindView(V view, M item);

}
