/*
 * Abstract RecyclerView adapter backed by a SortedList that the subclass creates. updateItems
 * inserts new models and updates existing ones in one batch. Binding pushes the model at each
 * position into the holder's view model. Click positions and binds of the last position are
 * published on public subjects for outside subscribers.
 */
package de.rallalor.core.rx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.List;

import rx.Observable;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public abstract class RxRecyclerViewListAdapter<TModel, TItemView extends RxItemView> extends RecyclerView.Adapter<RxRecyclerViewListAdapter<TModel, TItemView>.RxViewHolder> {

    @NonNull
    protected final Context context;
    @NonNull
    protected SortedList<TModel> items;

    /**
     * Emits the adapter position of a clicked holder at click time, or RecyclerView.NO_POSITION
     * (-1) when the holder has no current position.
     */
    public final PublishSubject<Integer> itemClickSubject = PublishSubject.create();
    /**
     * Emits the position when the last item is bound. For 20 items that is 19, and it emits again
     * each time that row is rebound.
     */
    public final PublishSubject<Integer> bindSubject = PublishSubject.create();

    public RxRecyclerViewListAdapter(@NonNull Context context) {
        this.context = context;
        // Called from the constructor before subclass fields are set, so createItemList must not
        // rely on them.
        this.items = createItemList();
    }

    private void upsertItem(Object model) {
        // Whether the model is already present is decided by SortedList.indexOf through the list's
        // callback. If it is present, the item is updated in place; otherwise it is added.
        int indexOf = items.indexOf((TModel) model);

        if (indexOf != SortedList.INVALID_POSITION)
            items.updateItemAt(indexOf, (TModel) model);
        else
            items.add((TModel) model);
    }

    /**
     * Models missing from the list are added, and existing items that are not in models stay.
     * Observable.from runs synchronously, so endBatchedUpdates runs on completion. An exception in
     * an upsert goes to the empty error handler, and then the batch is not ended.
     */
    public void updateItems(List<TModel> models) {
        items.beginBatchedUpdates();

        Observable
                .from(models)
                .subscribe(this::upsertItem, throwable -> {}, items::endBatchedUpdates);
    }

    public void clearItems() {
        items.beginBatchedUpdates();
        items.clear();
        items.endBatchedUpdates();
    }

    public SortedList<TModel> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Returns 0 while items is null, which can only happen if createItemList returned null.
        return items == null
                ? 0
                : items.size();
    }

    protected abstract SortedList<TModel> createItemList();

    protected abstract TItemView createItemView(int viewType);

    @Override
    public void onBindViewHolder(RxRecyclerViewListAdapter<TModel, TItemView>.RxViewHolder holder, int position) {
        // Pushes the model at this position into the view model of the holder's item view; a
        // reused holder receives a new model on each bind.
        holder.getItemViewModel().modelSubject.onNext(items.get(position));

        if (position == getItemCount() - 1)
            bindSubject.onNext(position);
    }

    @Override
    public RxRecyclerViewListAdapter<TModel, TItemView>.RxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TItemView mTItemView = createItemView(viewType);

        return new RxViewHolder(mTItemView);
    }

    protected class RxViewHolder extends RecyclerView.ViewHolder {

        RxItemView rxItemView;

        public RxViewHolder(RxItemView itemView) {
            super((View) itemView);
            this.rxItemView = itemView;

            // One click subscription per holder, made once at creation, so clicks are counted
            // again when the holder is rebound.
            ViewObservable
                    .clicks((View) rxItemView)
                    .map(this::getClickPosition)
                    .subscribe(
                            itemClickSubject::onNext,
                            e -> Timber.e(e, "mTItemView")
                    );
        }

        private RxItemViewModel<TModel> getItemViewModel() {
            return rxItemView.getItemViewModel();
        }

        private Integer getClickPosition(OnClickEvent clickEvent) {
            // Reads the position at click time, so a row that moved reports where it is now.
            return getAdapterPosition();
        }

    }

}
