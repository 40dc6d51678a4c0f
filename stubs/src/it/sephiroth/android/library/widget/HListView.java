// Stand-in for HListView (it.sephiroth): a horizontal list of adapter items.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HListView extends AbsHListView {

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the item at position with its left edge x pixels from the list's left edge. */
    public void setSelectionFromLeft(int position, int x) {
        showFrom(position, x);
    }

    @Override
    public void setSelection(int position) {
        setSelectionFromLeft(position, 0);
    }
}
