/*
 * A plain RecyclerView holder that keeps only the item view and adds no fields of its own.
 */
package de.rensavo.hsv.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NavigationDrawerItemViewHolder extends RecyclerView.ViewHolder {

    public NavigationDrawerItemViewHolder(View itemView) {
        super(itemView);
    }
}
