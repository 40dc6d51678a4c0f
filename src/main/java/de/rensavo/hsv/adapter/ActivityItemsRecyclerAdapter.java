/*
 * Feeds a RecyclerView with activity feed items, choosing a card view per item and binding each
 * item with sourceName into the card's view model. setItems replaces the list and appendItems adds
 * a page; before that, each may insert an ad banner at index 1. Binding the last position signals
 * loadMoreSubject, which calls the ReachedEndListener once two seconds pass without a new signal.
 * Row clicks go to the OnItemClickListener. Match card clicks are relayed through
 * matchClickSubject to whichever MainActivity was last passed to bindActivity.
 */
package de.rensavo.hsv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.network.models.activityItems.AbstractSocialActivityItem;
import de.rensavo.hsv.network.models.activityItems.AdBannerActivityItem;
import de.rensavo.hsv.network.models.activityItems.MatchSummaryActivityItem;
import de.rensavo.hsv.network.models.activityItems.NewsActivityItem;
import de.rensavo.hsv.network.models.activityItems.SelfieTeaserActivityItem;
import de.rensavo.hsv.network.models.activityItems.VideoActivityItem;
import de.rensavo.hsv.views.cards.AbstractCardView;
import de.rensavo.hsv.views.cards.AdBannerCardView;
import de.rensavo.hsv.views.cards.FacebookCardView;
import de.rensavo.hsv.views.cards.InstagramCardView;
import de.rensavo.hsv.views.cards.MatchSummaryCardView;
import de.rensavo.hsv.views.cards.NewsCardView;
import de.rensavo.hsv.views.cards.SelfieTeaserCardView;
import de.rensavo.hsv.views.cards.TwitterCardView;
import de.rensavo.hsv.views.cards.VideoCardView;
import de.rallalor.core.api.models.network.AbstractActivityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ActivityItemsRecyclerAdapter extends RecyclerView.Adapter<ActivityItemsRecyclerAdapter.ViewHolder> {

    /**
     * Ids of the two banner items this adapter inserts. Before inserting, each is looked up with
     * contains on a new banner item built with the same id.
     */
    private static final int ID_LEADERBOARD = 584830;
    private static final int ID_NEWS_ONLY_BANNER = 584831;

    public PublishSubject<String> selectedIdSubject = PublishSubject.create();
    private final PublishSubject<MatchIntentExtra> matchClickSubject = PublishSubject.create();
    /**
     * Receives a null Void signal each time the last row is bound. The signal carries no data,
     * only the fact that the end was reached.
     */
    private final BehaviorSubject<Void> loadMoreSubject = BehaviorSubject.create();
    @NonNull
    private final Context context;
    private final List<AbstractActivityItem> items = new ArrayList<>();
    @Nullable
    private ReachedEndListener reachedEndListener;
    @Nullable
    private AdapterView.OnItemClickListener itemClickListener;
    @NonNull
    private final String sourceName;
    @Nullable
    private Subscription activitySubscription;

    public ActivityItemsRecyclerAdapter(@NonNull final Context context, @NonNull final String sourceName) {
        this.context = context;
        this.sourceName = sourceName;

        // Signals are dropped while no listener is set. throttleWithTimeout emits only after two
        // quiet seconds, so repeated binds of the last row collapse into one onReachedEnd call.
        // For example, three binds one second apart give one call two seconds after the third. In
        // RxJava 1 that call runs on the computation scheduler, not the main thread.
        loadMoreSubject.filter(o -> hasReachedEndListener(o))
                .throttleWithTimeout(2L, TimeUnit.SECONDS)
                .subscribe(o -> notifyReachedEnd(o),
                        e -> Timber.e(e, "ActivityItemsRecyclerAdapter"));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // -1 is RecyclerView's NO_POSITION, which has no item to bind.
        if (position == -1) {
            return;
        }

        // With 20 items, binding position 19 sends the load-more signal.
        if (getItemCount() - 1 == position) {
            loadMoreSubject.onNext(null);
        }

        final AbstractActivityItem item = getItem(position);
        holder.getCardView().getViewModel().bindItem(item, sourceName);
        if (holder.itemView instanceof MatchSummaryCardView) {
            final MatchSummaryCardView cardView = (MatchSummaryCardView) holder.itemView;
            // Match card clicks are pushed into matchClickSubject, which bindActivity routes to
            // MainActivity.openMatchDayFromExtra. A card bound again keeps its one forwarding.
            if (!cardView.matchIntentExtraSubject.hasObservers()) {
                cardView.matchIntentExtraSubject.subscribe(matchClickSubject::onNext,
                        e -> Timber.e(e, "onBindViewHolder"));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // viewType is the ordinal that getItemViewType returned, so values()[viewType] maps it
        // back to the same constant. Both sides use ordinal, so reordering ViewType keeps them in
        // step.
        final ViewType type = ViewType.values()[viewType];

        switch (type) {
            case FACEBOOK:
                return new ViewHolder(new FacebookCardView(context));
            case INSTAGRAM:
                return new ViewHolder(new InstagramCardView(context));
            case TWITTER:
                return new ViewHolder(new TwitterCardView(context));
            case VIDEO:
                return new ViewHolder(new VideoCardView(context, this));
            case NEWS:
                return new ViewHolder(new NewsCardView(context));
            case MATCH_SUMMARY:
                return new ViewHolder(new MatchSummaryCardView(context));
            case SELFIE_TEASER:
                return new ViewHolder(new SelfieTeaserCardView(context));
            case AD_BANNER:
                return new ViewHolder(new AdBannerCardView(context));
            default:
                throw new RuntimeException("No matching item fount for " + viewType);
        }
    }

    public void appendItems(List<AbstractActivityItem> newItems) {
        // The caller's list is changed in place: a banner may be added at index 1. The list must
        // therefore be mutable, and a list that cannot grow throws here.
        insertNewsAdBanner(newItems);

        // A page equal to the whole held list is not appended. Otherwise, with 10 held items and a
        // 5-item page, the new rows go at positions 10 to 14 and only that range is announced.
        if (!items.equals(newItems)) {
            final int insertStart = items.size();
            items.addAll(newItems);
            notifyItemRangeInserted(insertStart, newItems.size());
        }
    }

    public void bindActivity(final MainActivity mainActivity) {
        // Bound on every resume, so the earlier binding is dropped first.
        if (activitySubscription != null) {
            activitySubscription.unsubscribe();
        }
        // PublishSubject keeps nothing, so match clicks made while no activity is bound are
        // dropped.
        activitySubscription = matchClickSubject.subscribe(mainActivity::openMatchDayFromExtra,
                e -> Timber.e(e, "bindActivity"));
    }

    public List<AbstractActivityItem> getItems() {
        return items;
    }

    public AbstractActivityItem getItem(final int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(final int position) {
        // The feed item's id string is parsed as a long, so an id that is not numeric throws
        // NumberFormatException.
        return Long.parseLong(getItems().get(position).id);
    }

    @Override
    public int getItemViewType(final int position) {
        // 0 is the ordinal of FACEBOOK. A social item of another type, or an item of an unlisted
        // class, is therefore shown in a FacebookCardView.
        final int returnVal = 0;

        if (items.size() < position) {
            return returnVal;
        }

        AbstractActivityItem item = items.get(position);
        // Social items are split by their reported activity type, and all other items by their
        // class.
        if (item instanceof AbstractSocialActivityItem) {
            switch (item.getActivityItemType()) {
                case FACEBOOK:
                    return ViewType.FACEBOOK.ordinal();
                case INSTAGRAM:
                    return ViewType.INSTAGRAM.ordinal();
                case TWITTER:
                    return ViewType.TWITTER.ordinal();
            }
        } else if (item instanceof NewsActivityItem) {
            return ViewType.NEWS.ordinal();
        } else if (item instanceof VideoActivityItem) {
            return ViewType.VIDEO.ordinal();
        } else if (item instanceof MatchSummaryActivityItem) {
            return ViewType.MATCH_SUMMARY.ordinal();
        } else if (item instanceof SelfieTeaserActivityItem) {
            return ViewType.SELFIE_TEASER.ordinal();
        } else if (item instanceof AdBannerActivityItem) {
            return ViewType.AD_BANNER.ordinal();
        }

        return returnVal;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void setItems(List<AbstractActivityItem> newItems) {
        // The banner is inserted before the comparison. The held list already carries it at index
        // 1, so a feed delivered again compares equal and skips the full redraw. For example,
        // [news, video] becomes [news, banner, video].
        addAdBanner(newItems);

        if (!items.equals(newItems)) {
            items.clear();
            items.addAll(newItems);
            // The new feed may be shorter or longer than the held one.
            notifyDataSetChanged();
        }
    }

    private void addAdBanner(List<AbstractActivityItem> newItems) {
        // Needs a non-empty list whose first item is not a social item. If a leaderboard banner is
        // already present, the list is left alone.
        if (!newItems.isEmpty() && (!(newItems.get(0) instanceof AbstractSocialActivityItem)) && !newItems.contains(new AdBannerActivityItem(ID_LEADERBOARD))) {
            newItems.add(1, new AdBannerActivityItem(ID_LEADERBOARD));
        }
    }

    private void insertNewsAdBanner(List<AbstractActivityItem> newItems) {
        // Only applies when the first item is news. For appendItems this checks just the incoming
        // page, so each appended page that starts with news gets its own banner at its index 1.
        // With 10 items already held, that banner lands at position 11.
        if (!newItems.isEmpty() && (newItems.get(0) instanceof NewsActivityItem) && !newItems.contains(new AdBannerActivityItem(ID_NEWS_ONLY_BANNER))) {
            newItems.add(1, new AdBannerActivityItem(ID_NEWS_ONLY_BANNER));
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The unused Void parameter lets this method and notifyReachedEnd serve as filter and
     * subscribe callbacks on the Void stream.
     */
    private Boolean hasReachedEndListener(Void aVoid) {
        return reachedEndListener != null;
    }

    private void notifyReachedEnd(Void aVoid) {
        reachedEndListener.onReachedEnd();
    }

    public void setReachedEndListener(ReachedEndListener reachedEndListener) {
        this.reachedEndListener = reachedEndListener;
    }

    public interface ReachedEndListener {
        void onReachedEnd();
    }

    /**
     * The ordinals of these constants are the view type ints that RecyclerView passes back to
     * onCreateViewHolder.
     */
    private enum ViewType {
        FACEBOOK,
        INSTAGRAM,
        NEWS,
        TWITTER,
        VIDEO,
        MATCH_SUMMARY,
        SELFIE_TEASER,
        AD_BANNER
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(View itemView) {
            super(itemView);

            // Each holder subscribes to its view's clicks once, when it is created, and recycled
            // holders keep that subscription. Clicks are dropped while no listener is set and are
            // delivered on the main thread.
            ViewObservable.clicks(itemView, false)
                    .filter(onClickEvent -> hasItemClickListener(onClickEvent))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onClickEvent -> dispatchItemClick(onClickEvent));
        }

        private AbstractCardView getCardView() {
            return ((AbstractCardView) itemView);
        }

        private Boolean hasItemClickListener(OnClickEvent onClickEvent) {
            return itemClickListener != null;
        }

        private void dispatchItemClick(OnClickEvent onClickEvent) {
            // null stands in for the AdapterView parent, since the list is a RecyclerView. The
            // position is the holder's current binding position, and the holder's getItemId() is
            // the adapter's id only when stable ids are on.
            itemClickListener.onItemClick(null, onClickEvent.view(), getBindingAdapterPosition(), getItemId());
        }
    }
}
