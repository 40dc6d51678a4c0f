package de.elasticbrains.core.pull_to_refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the screens. SwipeRefreshLayout does the work: callers set a
 * no-argument refresh listener, the refreshing state and whether pulling is enabled.
 */
public class PullToRefreshLayout extends SwipeRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
