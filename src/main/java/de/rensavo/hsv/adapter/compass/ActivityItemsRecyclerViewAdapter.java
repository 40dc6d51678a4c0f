/*
 * Feeds match-day activity items into a RecyclerView through RxRecyclerViewListAdapter and keeps
 * them in a SortedList that is ordered by each item's compareTo and diffed with equals and
 * areContentsTheSame. getItemViewType maps each item class to a ViewType ordinal, and
 * createItemView turns that ordinal back into a concrete item view, so both methods and the enum
 * must change together. setItems passes the list to updateItems and then inserts an
 * AdBannerMatchdayItem at index 1 of the caller's list. Every created view is given the match.
 */
package de.rensavo.hsv.adapter.compass;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import de.rensavo.hsv.views.activityStream.AbstractActivityItemView;
import de.rensavo.hsv.views.activityStream.AdBannerMatchDayItemView;
import de.rensavo.hsv.views.activityStream.CommentActivityItemView;
import de.rensavo.hsv.views.activityStream.CornerActivityItemView;
import de.rensavo.hsv.views.activityStream.ExternalActivityItemView;
import de.rensavo.hsv.views.activityStream.FacebookActivityItemView;
import de.rensavo.hsv.views.activityStream.ImageActivityItemView;
import de.rensavo.hsv.views.activityStream.InstagramActivityItemView;
import de.rensavo.hsv.views.activityStream.LifeStatsActivityItemView;
import de.rensavo.hsv.views.activityStream.LineupCompleteActivityItemView;
import de.rensavo.hsv.views.activityStream.MarketingActivityItemView;
import de.rensavo.hsv.views.activityStream.NewsActivityItemView;
import de.rensavo.hsv.views.activityStream.PollActivityItemView;
import de.rensavo.hsv.views.activityStream.SelfieTeaserItemView;
import de.rensavo.hsv.views.activityStream.TwitterActivityItemView;
import de.rensavo.hsv.views.activityStream.VideoActivityItemView;
import de.rensavo.hsv.views.activityStream.events.CardEventActivityItemView;
import de.rensavo.hsv.views.activityStream.events.GoalEventActivityItemView;
import de.rensavo.hsv.views.activityStream.events.SimpleEventActivityItemView;
import de.rensavo.hsv.views.activityStream.events.SubstitutionEventActivityItemView;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.CommentActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.ExternalActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.FacebookActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.ImageActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.InstagramActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.LineupCompleteActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.MarketingActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.NewsActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.SelfieTeaserItem;
import de.rallalor.core.api.models.network.matchday.activityItems.StatisticsActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.TwitterActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.VideoActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.AdBannerMatchdayItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CardEventActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CornerEventActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.GoalEventActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.SimpleEventActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.SubstitutionEventActivityItem;
import de.rallalor.core.api.models.network.polls.PollActivityItem;
import de.rallalor.core.rx.RxRecyclerViewListAdapter;

import java.util.List;

import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ActivityItemsRecyclerViewAdapter extends RxRecyclerViewListAdapter<AbstractActivityItem, AbstractActivityItemView> {

    /**
     * Keeps a reference to the last list passed to setItems, which at that point already includes
     * any inserted banner.
     */
    List<AbstractActivityItem> items2;
    /**
     * Handed to every item view in createItemView.
     */
    private final Match match;

    /**
     * Public subject that other code can subscribe to or emit string events on; one is created for
     * each adapter instance.
     */
    public PublishSubject<String> eventSubject = PublishSubject.create();

    public ActivityItemsRecyclerViewAdapter(@NonNull Context context, @NonNull Match match) {
        super(context);
        this.match = match;
    }

    @Override
    protected SortedList<AbstractActivityItem> createItemList() {
        // SortedListAdapterCallback is bound to this adapter, so inserts, removes, moves and
        // changes in the SortedList turn into the matching RecyclerView notify calls.
        return new SortedList<>(AbstractActivityItem.class, new SortedListAdapterCallback<AbstractActivityItem>(this) {
            @Override
            public boolean areContentsTheSame(AbstractActivityItem oldItem, AbstractActivityItem newItem) {
                // A false result marks the row as changed, so it is bound again.
                return oldItem.areContentsTheSame(newItem);
            }

            @Override
            public boolean areItemsTheSame(AbstractActivityItem item1, AbstractActivityItem item2) {
                // Identity for diffing comes from the items' equals, so two items that are equal
                // are treated as one row.
                return item1.equals(item2);
            }

            @Override
            public int compare(AbstractActivityItem o1, AbstractActivityItem o2) {
                // The items' natural order decides the row order, and with it which item lands at
                // position 1.
                return o1.compareTo(o2);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // The item id string must be numeric. For example, "42" gives 42, while a null or
        // non-numeric id makes Long.parseLong throw NumberFormatException.
        long id = Long.parseLong(getItems().get(position).id);

        return id;
    }

    @Override
    public int getItemViewType(int position) {
        AbstractActivityItem item = items.get(position);
        // The second position always shows the ad banner
        if (position == 1) {
            // The position check runs before any class test, so whatever item sorts to index 1
            // gets AD_BANNER. For example, a GoalEventActivityItem at index 1 is still rendered
            // with the ad banner view.
            return ViewType.AD_BANNER.ordinal();
        } else if (item instanceof CommentActivityItem) {
            // The first matching instanceof wins. If one listed item class extends another,
            // reordering these branches changes which view that item gets.
            return ViewType.COMMENT.ordinal();
        } else if (item instanceof ImageActivityItem) {
            return ViewType.IMAGE.ordinal();
        } else if (item instanceof VideoActivityItem) {
            return ViewType.VIDEO.ordinal();
        } else if (item instanceof FacebookActivityItem) {
            return ViewType.FACEBOOK.ordinal();
        } else if (item instanceof TwitterActivityItem) {
            return ViewType.TWITTER.ordinal();
        } else if (item instanceof InstagramActivityItem) {
            return ViewType.INSTAGRAM.ordinal();
        } else if (item instanceof NewsActivityItem) {
            return ViewType.NEWS.ordinal();
        } else if (item instanceof StatisticsActivityItem) {
            return ViewType.STATS.ordinal();
        } else if (item instanceof ExternalActivityItem) {
            return ViewType.EXTERNAL.ordinal();
        } else if (item instanceof MarketingActivityItem) {
            return ViewType.EXTERNAL_MARKETING.ordinal();
        } else if (item instanceof CardEventActivityItem) {
            return ViewType.EVENT_CARD.ordinal();
        } else if (item instanceof SubstitutionEventActivityItem) {
            return ViewType.EVENT_SUBSTITUTION.ordinal();
        } else if (item instanceof GoalEventActivityItem) {
            return ViewType.EVENT_GOAL.ordinal();
        } else if (item instanceof PollActivityItem) {
            return ViewType.POLL.ordinal();
        } else if (item instanceof SimpleEventActivityItem) {
            return ViewType.EVENT_SIMPLE.ordinal();
        } else if (item instanceof LineupCompleteActivityItem) {
            return ViewType.LINEUP.ordinal();
        } else if (item instanceof CornerEventActivityItem) {
            return ViewType.CORNER.ordinal();
        } else if (item instanceof SelfieTeaserItem) {
            return ViewType.SELFIE_TEASER.ordinal();
        } else if(item instanceof AdBannerMatchdayItem) {
            return ViewType.AD_BANNER.ordinal();
        }

        // An unmatched item falls back to 0, which is COMMENT's ordinal only because COMMENT is
        // declared first in ViewType.
        return 0;
    }

    @Override
    protected AbstractActivityItemView createItemView(int viewType) {
        // Relies on viewType being an ordinal produced by getItemViewType. Any other value outside
        // the enum's range throws ArrayIndexOutOfBoundsException.
        ViewType type = ViewType.values()[viewType];
        AbstractActivityItemView itemView;

        switch (type) {
            case IMAGE:
                itemView = new ImageActivityItemView(context);
                break;
            case VIDEO:
                // Only the video view receives the adapter itself.
                itemView = new VideoActivityItemView(context, this);
                break;
            case FACEBOOK:
                itemView = new FacebookActivityItemView(context);
                break;
            case TWITTER:
                itemView = new TwitterActivityItemView(context);
                break;
            case INSTAGRAM:
                itemView = new InstagramActivityItemView(context);
                break;
            case NEWS:
                itemView = new NewsActivityItemView(context);
                break;
            case STATS:
                itemView = new LifeStatsActivityItemView(context);
                break;
            case EXTERNAL:
                itemView = new ExternalActivityItemView(context);
                break;
            case EXTERNAL_MARKETING:
                itemView = new MarketingActivityItemView(context);
                break;
            case EVENT_CARD:
                itemView = new CardEventActivityItemView(context);
                break;
            case EVENT_SUBSTITUTION:
                itemView = new SubstitutionEventActivityItemView(context);
                break;
            case EVENT_GOAL:
                itemView = new GoalEventActivityItemView(context);
                break;
            case EVENT_SIMPLE:
                itemView = new SimpleEventActivityItemView(context);
                break;
            case POLL:
                itemView = new PollActivityItemView(context);
                break;
            case LINEUP:
                itemView = new LineupCompleteActivityItemView(context);
                break;
            case CORNER:
                itemView = new CornerActivityItemView(context);
                break;
            case SELFIE_TEASER:
                itemView = new SelfieTeaserItemView(context);
                break;
            case AD_BANNER:
                itemView = new AdBannerMatchDayItemView(context);
                break;
            // COMMENT shares its branch with default, so every unmatched type also gets a comment
            // view, which matches the fallback of 0 in getItemViewType.
            case COMMENT:
            default:
                itemView = new CommentActivityItemView(context);
                break;
        }

        // Every view gets the match before it is returned, whatever its type.
        itemView.setMatch(match);

        return itemView;
    }

    public void setItems(List<AbstractActivityItem> items) {
        // Logs both the size and the full string form of the list.
        Timber.d("set items list called " + items.size() + items);

        // updateItems is called before addAdBanner, so when it runs the list does not yet contain
        // the banner. The banner is then added to that same list object afterwards.
        updateItems(items);
        // The caller's list must be mutable, or add throws UnsupportedOperationException. The call
        // also changes the caller's own list.
        addAdBanner(items);
        this.items2 = items;
    }

    private void addAdBanner(List<AbstractActivityItem> items) {
        // An empty list gets no banner. Whether a banner is already present depends on
        // AdBannerMatchdayItem.equals treating a fresh instance as equal to the existing one.
        // Inserting at index 1 is valid from size 1 upward; for a one-item list the banner is
        // appended at the end.
        if(!items.isEmpty() && !items.contains(new AdBannerMatchdayItem())) {
            items.add(1, new AdBannerMatchdayItem());
        }
    }

    /**
     * The ordinals are the integers used as RecyclerView view types, so inserting or reordering
     * constants changes the mapping and the fallback to 0.
     */
    private enum ViewType {
        COMMENT,
        IMAGE,
        VIDEO,
        FACEBOOK,
        TWITTER,
        INSTAGRAM,
        NEWS,
        STATS,
        EXTERNAL,
        EXTERNAL_MARKETING,
        EVENT_CARD,
        EVENT_SUBSTITUTION,
        EVENT_GOAL,
        EVENT_SIMPLE,
        POLL,
        LINEUP,
        CORNER,
        SELFIE_TEASER,
        AD_BANNER;
    }
}
