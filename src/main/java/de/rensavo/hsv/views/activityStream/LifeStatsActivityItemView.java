/*
 * Shows a live-statistics item by embedding a LiveStatisticItemView and forwarding every statistic
 * the view model emits into that child's model subject. On attach, the inherited comment and share
 * UI are hidden. The child gets the current match, and sharing is registered with
 * ShareableImageFactory using the view model's itemClicks stream.
 */
package de.rensavo.hsv.views.activityStream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.ShareableImageFactory;
import de.rensavo.hsv.viewmodels.live.LifeStatisticsActivityItemViewModel;
import de.rensavo.hsv.views.live.LiveStatisticItemView;

public class LifeStatsActivityItemView extends AbstractActivityItemView<LifeStatisticsActivityItemViewModel> {
  private LifeStatisticsActivityItemViewModel itemViewModel;

  @Override
  public LifeStatisticsActivityItemViewModel getItemViewModel() {
    if (itemViewModel == null) {
      itemViewModel = new LifeStatisticsActivityItemViewModel(getContext(), match);
    }
    return itemViewModel;
  }

  @BindView(R.id.liveStatisticItemView)
  LiveStatisticItemView mLiveStatisticItemView;

  public LifeStatsActivityItemView(Context context) {
    this(context, null);
  }

  public LifeStatsActivityItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LifeStatsActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Needs the bound child view to exist when super returns; gives its background container a
    // white fill.
    mLiveStatisticItemView.getBackgroundContainer().setBackgroundColor(getResources().getColor(R.color.white));
  }

  @Override
  public int getLayoutId() {
    return R.layout.md_live_stats_activity_item_view;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Hides every inherited comment and share element, because this item type shows only the
    // statistic.
    mCommentContainer.setVisibility(View.GONE);
    mCommentTextView.setVisibility(View.GONE);
    mCommentTextViewTitle.setVisibility(View.GONE);
    mShareContainer.setVisibility(View.GONE);

    // The child receives the match before any statistic is pushed into its model subject.
    mLiveStatisticItemView.setMatch(match);
    // Each statistic emission is passed straight into the child view model's subject.
    subscriptions.add(getItemViewModel().statistic.subscribe(mLiveStatisticItemView.getItemViewModel().modelSubject::onNext));
    ShareableImageFactory.shareActivityItem(this, getContext(), R.string.md_statistic_sharing_filename, getItemViewModel().itemClicks);
  }
}
