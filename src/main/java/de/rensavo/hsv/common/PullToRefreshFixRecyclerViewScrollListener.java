/*
 * Scroll listener that enables a target view only while the first attached child of the
 * RecyclerView has not moved above the list's top edge, so a pull gesture on that view works just
 * at the top; it recomputes this on every scroll callback.
 */
package de.rensavo.hsv.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PullToRefreshFixRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

	// region Properties

	private View targetView;

	// endregion

	// region Constructors

	public PullToRefreshFixRecyclerViewScrollListener(final View targetView) {
		this.targetView = targetView;
	}

	// endregion

	// region RecyclerView.OnScrollListener

	@Override
	public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
		// Defaults to 0 for an empty list, so the target stays enabled when there are no children.
		// Example: a first child top at -12 px gives false and disables the target, while a top at
		// 0 gives true.
		int topOfFirstCell = 0;
		if (recyclerView != null && recyclerView.getChildCount() != 0) {
			topOfFirstCell = recyclerView.getChildAt(0).getTop();
		}
		final boolean topOfFirstCellNotVisible = topOfFirstCell >= 0;
		targetView.setEnabled(topOfFirstCellNotVisible);
	}
	// endregion
}
