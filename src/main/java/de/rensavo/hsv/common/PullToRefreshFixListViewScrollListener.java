/*
 * Scroll listener that switches a pull-to-refresh layout on only while the list sits at its top.
 * On each scroll event it asks a LinearLayoutManager for the first fully visible position and
 * enables refreshing for position 0 or below, disabling it otherwise. Other layout managers leave
 * the layout's state unchanged.
 */
package de.rensavo.hsv.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;

import timber.log.Timber;

public class PullToRefreshFixListViewScrollListener extends RecyclerView.OnScrollListener {

	// region Properties

	private PullToRefreshLayout refreshLayout;

	// endregion

	// region Constructors

	public PullToRefreshFixListViewScrollListener(final PullToRefreshLayout refreshLayout) {
		this.refreshLayout = refreshLayout;
	}

	// endregion

	// region RecyclerView.OnScrollListener

	@Override public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if(!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {return;}
		final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
		// Returns RecyclerView.NO_POSITION (-1) when no item is fully visible, for example a
		// single item taller than the screen, and the check below then enables refresh as if at
		// the top.
		final int index = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
		if (index > 0) {
			refreshLayout.setEnabled(false);
		} else {
			refreshLayout.setEnabled(true);
		}
		Timber.d("collapseHeader");
	}

	// endregion
}
