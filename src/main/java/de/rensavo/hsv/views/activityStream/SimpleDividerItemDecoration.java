/*
 * Draws a divider drawable below every visible child of a RecyclerView, spanning the list's width
 * inside its left and right padding.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvimex.andhambourg.R;

class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public SimpleDividerItemDecoration(Context context) {
        super();
        // Loaded once and reused for every row, with its bounds reset for each child before it is
        // drawn.
        divider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. For example, bottom 200, margin 4 and height 2 give top
            // 204 and bottom 206. This is drawn in onDrawOver and no item offsets are set, so it
            // paints over that area instead of reserving space for it.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
