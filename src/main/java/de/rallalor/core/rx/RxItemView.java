package de.rallalor.core.rx;

/**
 * An item view of RxRecyclerViewListAdapter. Each bind pushes the row's model into the view
 * model this returns.
 */
public interface RxItemView<TViewModel extends RxItemViewModel> {

    TViewModel getItemViewModel();
}
