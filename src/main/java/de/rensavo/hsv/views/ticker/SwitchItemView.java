/*
 * Shows a ticker entry with two sides, each with a squared image, a number and a name, plus a line
 * naming a team and an images block that can be hidden. The view model's home streams feed the
 * playerOut views and its away streams feed the playerIn views. isHeaderVisible toggles the images
 * block and title fills the team line. Every subscription logs its errors through Timber rather
 * than leaving them unhandled.
 */
package de.rensavo.hsv.views.ticker;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.SquareQuadratTransformation;
import de.rensavo.hsv.viewmodels.matchcenter.SwitchTickerItemViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SwitchItemView extends AbstractTickerItemView<SwitchTickerItemViewModel> {

    @BindView(R.id.ticker_player_in_image)
    public ImageView playerInImageView;

    @BindView(R.id.ticker_player_out_image)
    public ImageView playerOutImageView;

    @BindView(R.id.ticker_player_in_number)
    public TextView playerInNumberTextView;

    @BindView(R.id.ticker_player_in_name)
    public TextView playerInNameTextView;

    @BindView(R.id.ticker_player_out_number)
    public TextView playerOutNumberTextView;

    @BindView(R.id.ticker_player_out_name)
    public TextView playerOutNameTextView;

    @BindView(R.id.switch_item_images_layout)
    public ViewGroup switchItemImagesLayout;

    @BindView(R.id.ticker_switching_team)
    public TextView tickerSwitchingTeam;


    public SwitchItemView(Context context) {
        this(context, null);
    }

    public SwitchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ticker_switch_item;
    }

    @Override
    public void bindSubscriptions(CompositeSubscription subscriptions) {

      // With an error handler present, a failing stream is logged and ends instead of throwing
      // from subscribe, and the other streams keep running.
      subscriptions.add(getViewModel().homeLogo
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::loadPlayerOutImage, e -> Timber.e(e, "onAddSubscriptions")));


      // Scores are turned into strings before setText, since TextView.setText(int) would read an
      // integer as a string resource id. The conversion runs before the switch to the main thread.
      subscriptions.add(getViewModel().homeScore
              .map(String::valueOf)
              .observeOn(AndroidSchedulers.mainThread())
          .subscribe(playerOutNumberTextView::setText, e -> Timber.e(e, "onAddSubscriptions")));

      subscriptions.add(getViewModel().homeName
              .observeOn(AndroidSchedulers.mainThread())
          .subscribe(playerOutNameTextView::setText, e -> Timber.e(e, "onAddSubscriptions")));

      subscriptions.add(getViewModel().awayLogo
              .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::loadPlayerInImage, e -> Timber.e(e, "onAddSubscriptions")));

      subscriptions.add(getViewModel().awayScore
              .map(String::valueOf)
              .observeOn(AndroidSchedulers.mainThread())
          .subscribe(playerInNumberTextView::setText, e -> Timber.e(e, "onAddSubscriptions")));

      subscriptions.add(getViewModel().awayName
              .observeOn(AndroidSchedulers.mainThread())
          .subscribe(playerInNameTextView::setText, e -> Timber.e(e, "onAddSubscriptions")));

      subscriptions.add(getViewModel().isHeaderVisible
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::setImagesLayoutVisible, e -> Timber.e(e, "onAddSubscriptions")));

      subscriptions.add(getViewModel().title
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::showSwitchingTeam, e -> Timber.e(e, "onAddSubscriptions")));
    }

    /**
     * Each view gets its own view model, built from the view's context.
     */
    @Override
    public SwitchTickerItemViewModel createViewModel() {
        return new SwitchTickerItemViewModel(getContext());
    }

    private void loadPlayerOutImage(Uri imageUri) {
        BitmapRequestBuilder builder = Glide.with(getContext())
                .load(imageUri)
                .asBitmap();
        // transform changes the builder in place, so the squaring applies to the into call below
        // even though the returned builder is discarded.
        builder.transform(new SquareQuadratTransformation(getContext()));
        builder.into(playerOutImageView);
    }

    /**
     * The team is inserted as the format argument of the substitution_by_team string resource.
     */
    private void showSwitchingTeam(String team) {
        tickerSwitchingTeam.setText(getResources().getString(R.string.substitution_by_team, team));
    }

    /**
     * Same loading as loadPlayerOutImage, but the target is playerInImageView.
     */
    private void loadPlayerInImage(Uri imageUri) {
        BitmapRequestBuilder builder = Glide.with(getContext())
                .load(imageUri)
                .asBitmap();
        builder.transform(new SquareQuadratTransformation(getContext()));
        builder.into(playerInImageView);
    }

    /**
     * The flag works inversely: true hides the images block with GONE, which also frees its space,
     * and false shows it.
     */
    private void setImagesLayoutVisible(Boolean headerVisible) {
      switchItemImagesLayout.setVisibility(headerVisible ? GONE : VISIBLE);
    }
}
