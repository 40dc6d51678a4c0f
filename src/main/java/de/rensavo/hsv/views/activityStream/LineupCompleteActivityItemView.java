/*
 * Shows a completed line-up: home players in the left list, away players in the right list, and
 * each club's emblem. Every team emission updates its adapter directly. The same emission also
 * starts a club lookup through the match-day API, followed by an emblem download on the IO
 * scheduler, with the result set on the main thread. Taps on the share container push the view
 * model into its clicks subject, which is also passed to ShareableImageFactory. The recyclers are
 * configured in the constructor, so the bound views must exist when super returns.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.utils.BitmapFetcher;
import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.LineupCompleteActivityItemViewModel;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.models.network.Club;
import de.rallalor.core.api.models.network.Team;

import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LineupCompleteActivityItemView extends AbstractActivityItemView<LineupCompleteActivityItemViewModel> {
  private LineupCompleteActivityItemViewModel itemViewModel;

  @Override
  public LineupCompleteActivityItemViewModel getItemViewModel() {
    if (itemViewModel == null) {
      itemViewModel = new LineupCompleteActivityItemViewModel(getContext(), match);
    }
    return itemViewModel;
  }

  /**
   * The left adapter serves the home team and the right adapter the away team; each constructor
   * argument is interpreted by LineupPlayersAdapter.
   */
  private LineupPlayersAdapter leftAdapter = new LineupPlayersAdapter(5);
  private LineupPlayersAdapter rightAdapter = new LineupPlayersAdapter(3);

  @BindView(R.id.playerListLeft)
  RecyclerView mPlayersLeftRecycler;

  @BindView(R.id.playerListRight)
  RecyclerView mPlayersRightRecycler;

  @BindView(R.id.leftTeamEmblem)
  ImageView leftTeamEmblem;

  @BindView(R.id.rightTeamEmblem)
  ImageView rightTeamEmblem;

  @BindView(R.id.shareContentContainer)
  RelativeLayout mContentContainer;

  public LineupCompleteActivityItemView(Context context) {
    this(context, null);
  }

  public LineupCompleteActivityItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LineupCompleteActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Without fixed size, each list can resize when its team's player count changes; the vertical
    // linear manager stacks one player per row.
    mPlayersLeftRecycler.setHasFixedSize(false);
    mPlayersLeftRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    mPlayersLeftRecycler.setAdapter(leftAdapter);
    mPlayersRightRecycler.setHasFixedSize(false);
    mPlayersRightRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    mPlayersRightRecycler.setAdapter(rightAdapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.md_lineup_complete_activity_item_view;
  }

  @Override
  protected AdUtil.LivePresenterFormat getPresenterFormat(boolean userIsAdmin) {
    if(activityItemType != null) {
      return AdUtil.LivePresenterFormat.LINEUP_COMPLETE_EVENT;
    } else {
      return super.getPresenterFormat(userIsAdmin);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Comment UI is hidden for this item type; the share container stays visible because it
    // handles taps below.
    mCommentContainer.setVisibility(View.GONE);
    mCommentTextView.setVisibility(View.GONE);
    mCommentTextViewTitle.setVisibility(View.GONE);

    subscriptions.add(getItemViewModel().homeTeam.subscribe(this::populateLeftPlayers));
    subscriptions.add(getItemViewModel().awayTeam.subscribe(this::populateRightPlayers));
    // flatMap sends one club request per home-team emission, keyed by the id of the team's
    // embedded club. Results switch to IO for the blocking emblem download, null bitmaps are
    // dropped, and the image is set on the main thread. An error anywhere ends this chain and is
    // only logged.
    subscriptions.add(getItemViewModel().homeTeam.flatMap(team -> fetchLeftClub(team))
            .observeOn(Schedulers.io())
            .map(this::loadLeftEmblem)
            .filter(bm -> bm != null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(leftTeamEmblem::setImageBitmap, throwable -> Timber.e(throwable, "Error loading emblem: ")));
    // Same chain for the away team, except the emblem is loaded through Glide instead of
    // BitmapFetcher.
    subscriptions.add(getItemViewModel().awayTeam.flatMap(team -> fetchRightClub(team))
            .observeOn(Schedulers.io())
            .map(this::loadRightEmblem)
            .filter(bm -> bm != null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(rightTeamEmblem::setImageBitmap, throwable -> Timber.e(throwable, "Error loading emblem: ")));

    Subscription shareClicks = ViewObservable.clicks(mShareContainer).subscribe(this::onShareClicked);
    subscriptions.add(shareClicks);

    ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_lineup_sharing_filename, getItemViewModel().clicks);
  }

  private void onShareClicked(OnClickEvent ev) {
    // The view model itself is the click payload.
    getItemViewModel().clicks.onNext(getItemViewModel());
  }

  private Observable<Club> fetchLeftClub(Team team) {
    // The same lookup serves both sides; only the team passed in differs.
    return MatchDayApiFactory.getApi(getContext()).getClub(team.getClub().id);
  }

  private Bitmap loadLeftEmblem(Club club) {
    return BitmapFetcher.fetchBitmapFromUrl(getContext(), club.getEmblem().getMediumImageURLString());
  }

  private Observable<Club> fetchRightClub(Team team) {
    return MatchDayApiFactory.getApi(getContext()).getClub(team.getClub().id);
  }

  private Bitmap loadRightEmblem(Club club) {
    // Stays null if Glide's blocking get is interrupted or fails, and the away-team chain's filter
    // then drops it. Integer.MIN_VALUE for both sizes asks Glide for the image's original
    // dimensions.
    Bitmap myBitmap = null;
    try {
      myBitmap = Glide.with(getContext())
              .load(club.getEmblem().getMediumImageURLString())
              .asBitmap()
              .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
              .get();
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return myBitmap;
  }

  private void populateLeftPlayers(Team team) {
    // The view's context is passed along for the adapter's use.
    leftAdapter.updateTeam(getContext(), team);
  }

  private void populateRightPlayers(Team team) {
    rightAdapter.updateTeam(getContext(), team);
  }
}
