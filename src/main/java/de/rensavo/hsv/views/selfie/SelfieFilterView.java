/*
 * Builds a selfie overlay from a SelfieFilter, with up to five layer groups: a background image, a
 * distance badge, a match score, a running clock and a teaser match. Each group appears only when
 * the filter's type flags or data call for it. setFilter stores the filter and runs one setup
 * method per group. Background loading moves loadingState from INIT through LOADING to LOADED or
 * FAILED, and isReady reads that state. renderTo then paints the visible groups onto a caller's
 * bitmap, scaled from view size to bitmap size, and location updates reach the view over the event
 * bus between register and unregister.
 */
package de.rensavo.hsv.views.selfie;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.events.LocationChangedEvent;
import de.rensavo.hsv.events.RequestLocationEvent;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.selfie.SelfieFilter;
import de.rallalor.core.utils.DateUtils;
import de.rallalor.core.utils.MatchUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Period;

import timber.log.Timber;

public class SelfieFilterView extends FrameLayout {
    @BindView(R.id.overlayImage)
    ImageView imageLayer;

    @BindView(R.id.locationFilterTopRight)
    ViewGroup locationFilterTopRight;

    @BindView(R.id.errorView)
    TextView errorView;

    @BindView(R.id.distanceText)
    TextView distanceText;

    @BindView(R.id.distanceImage)
    ImageView distanceImage;

    @BindView(R.id.scoreFilter)
    ViewGroup scoreFilter;

    @BindView(R.id.homeTeamLogo)
    ImageView homeTeamLogo;

    @BindView(R.id.awayTeamLogo)
    ImageView awayTeamLogo;

    @BindView(R.id.soreText)
    TextView scoreText;

    @BindView(R.id.tournamentInfoText)
    TextView tournamentInfoText;

    @BindView(R.id.clockFilterContainer)
    ViewGroup clockFilterContainer;

    @BindView(R.id.splash_screen_clock_seconds)
    TextView secondsTextView;

    @BindView(R.id.splash_screen_clock_minutes)
    TextView minutesTextView;

    @BindView(R.id.splash_screen_clock_hours)
    TextView hoursTextView;

    @BindView(R.id.splash_screen_clock_days)
    TextView daysTextView;

    @BindView(R.id.clockHeaderText)
    TextView clockHeaderText;

    @BindView(R.id.teaserGameContainer)
    ViewGroup teaserGameContainer;

    @BindView(R.id.homeTeamImageView)
    ImageView mHomeTeamImageView;

    @BindView(R.id.awayTeamImageView)
    ImageView mAwayTeamImageView;

    @BindView(R.id.scoreTextView)
    TextView scoreTextView;

    /**
     * Stays null until a location event arrives; while null the distance badge shows a fixed
     * symbol instead of kilometres.
     */
    @Nullable
    private Location userLocation;

    /**
     * Null until a clock filter is set; cancelled and replaced on each later clock setup, and
     * cancelled on detach.
     */
    private Timer clockTimer;

    private Handler handler;

    /**
     * Set by setFilter and read by isReady, renderTo, onImageFailed and onLocationChanged, so
     * setFilter must run before any of them.
     */
    SelfieFilter filter;

    /**
     * Only setupImage and the two image callbacks change this state, and nothing sets it back to
     * INIT.
     */
    @NonNull
    private LoadingState loadingState = LoadingState.INIT;

    public SelfieFilterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the elapsed Period from DateUtils and formats seconds, minutes, hours and days with
     * the same string resource. It reapplies the bold typeface on every call, which happens once
     * straight from setupClock and then once per timer tick.
     */
    private void updateClock() {
        final Period period = DateUtils.getTimeSinceLondonOrigin();

        secondsTextView.setText(
            getContext()
                .getString(R.string.selfie_clock_time_format, period.getSeconds())
        );

        minutesTextView.setText(
            getContext()
                .getString(R.string.selfie_clock_time_format, period.getMinutes())
        );

        hoursTextView.setText(
            getContext()
                .getString(R.string.selfie_clock_time_format, period.getHours())
        );

        daysTextView.setText(
            getContext()
                .getString(R.string.selfie_clock_time_format, period.getDays())
        );

        setBoldSlabTypeface(
            clockHeaderText,
            secondsTextView,
            minutesTextView,
            hoursTextView,
            daysTextView
        );
    }

    /**
     * Creates a Handler on the calling thread's looper, so this must run on the main thread.
     * Otherwise the posted ticks could not touch the views. The timer is cancelled in
     * onDetachedFromWindow, or here when a new clock replaces it.
     */
    private void setupClock(final SelfieFilter filter) {
        // Filters without a clock return here, so the timer is never started and the container's
        // visibility is left as it is.
        if (!filter.getType().hasClock()) {
            return;
        }

        // Cancelling the old timer first keeps repeated setFilter calls from leaving two timers
        // that both update the same views.
        if (clockTimer != null) {
            clockTimer.cancel();
        }

        clockTimer = new Timer();
        handler = new Handler();

        // Ticks every second and refreshes the clock on the main thread
        clockTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's own background thread, so the update is posted to
                // the handler's thread, where the views may be touched.
                handler.post(() -> refreshClock());
            }

            private void refreshClock() {
                updateClock();
            }
        }, 0, 1000);

        // This direct call fills the fields at once, before the first posted tick reaches the main
        // thread.
        updateClock();

        clockFilterContainer.setVisibility(VISIBLE);
    }

    /**
     * Decides whether the background layer shows, then fills it from the filter URL or the
     * fallback resource, or flags an error through onImageFailed.
     */
    private void setupImage(final SelfieFilter filter) {
        final boolean hasBackgrorund = filter.getType().hasImage();
        final boolean hasLocation = filter.getType().hasLocation();
        final int permissionResult =
            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        final boolean hasLocationPermission = permissionResult == PackageManager.PERMISSION_GRANTED;

        // Example: with hasImage true, hasLocation true and permission denied, this is false and
        // the layer is hidden; with hasLocation false, the permission is not checked.
        final boolean shouldShowBackground = hasBackgrorund && (!hasLocation || hasLocationPermission);

        if (!shouldShowBackground) {
            imageLayer.setVisibility(GONE);
            return;
        }

        imageLayer.setVisibility(VISIBLE);

        final String view = filter.getUrl();
        // A null or empty URL never touches Glide. The fallback resource is set directly, or the
        // error view is shown if there is none.
        if (TextUtils.isEmpty(view)) {
            if (filter.hasFallbackImageRes()) {
                final int resId = filter.getFallbackImageRes();
                imageLayer.setImageResource(resId);
            } else {
                onImageFailed();
            }
        } else {
            // Only a call made while the state is INIT starts a load, so later setFilter calls
            // with a new URL leave the current image in place.
            if (loadingState == LoadingState.INIT) {
                loadingState = LoadingState.LOADING;

                final DrawableRequestBuilder<String> builder =
                    Glide.with(getContext()).load(view);

                builder.listener(
                    new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(
                            final Exception e,
                            final String model,
                            final Target<GlideDrawable> target,
                            final boolean isFirstResource
                        ) {
                            onImageFailed();

                            // Returning false leaves Glide's own handling in place, so the target
                            // still gets its error or placeholder drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(
                            final GlideDrawable resource,
                            final String model,
                            final Target<GlideDrawable> target,
                            final boolean isFromMemoryCache,
                            final boolean isFirstResource
                        ) {
                            onImageLoaded();

                            return false;
                        }
                    }
                );

                // A missing fallback resource passes 0 as the placeholder.
                builder.placeholder(filter.getFallbackImageRes() != null ? filter.getFallbackImageRes() : 0);

                builder.into(imageLayer);
            }
        }
    }

    /**
     * Shows the whole kilometres between the user and a fixed reference point, and loads the
     * filter URL into the badge image.
     */
    private void setupDistance(final SelfieFilter filter) {
        if (userLocation != null) {
            final Location referenceLocation = new Location("");
            referenceLocation.setLatitude(53.587128);
            referenceLocation.setLongitude(9.8986);

            final float distanceInMeters = userLocation.distanceTo(referenceLocation);
            // The cast truncates. Example: 12,345.6 m gives 12.3456 and shows 12; anything under
            // 1,000 m shows 0.
            final int distanceInKm = (int) (distanceInMeters / 1000.0);

            distanceText.setText(
                getContext()
                    .getString(R.string.distance_kilometers_caps, distanceInKm)
            );
        } else {
            distanceText.setText("\u221e");
        }

        setRegularSlabTypeface(distanceText);

        // The badge image uses the same URL as the background layer, without the permission check
        // that setupImage applies.
        Glide.with(getContext())
            .load(filter.getUrl())
            .into(distanceImage);
    }

    private void setupLocationFilter(final SelfieFilter filter) {
        if (!filter.getType().hasLocation()) {
            return;
        }

        setupDistance(filter);

        // Setting the badge visible here also makes renderTo draw it, since drawScaledGroup draws
        // the group whatever its visibility.
        locationFilterTopRight.setVisibility(VISIBLE);
    }

    /**
     * Does nothing when the filter has no match. Otherwise it loads both small emblems and fills
     * the score and tournament line, assuming each team, club, emblem and score object is present.
     */
    private void setupScore(final SelfieFilter filter) {
        final Match match = filter.getMatch();
        if (match != null) {
            scoreFilter.setVisibility(VISIBLE);

            Glide.with(getContext()).load(match.getHomeTeam().getClub().getEmblem().getSmallImageURLString()).into(homeTeamLogo);
            Glide.with(getContext()).load(match.getAwayTeam().getClub().getEmblem().getSmallImageURLString()).into(awayTeamLogo);

            // If either side lacks a final score, the template is filled with two empty strings.
            if (match.getHomeTeam().getScore().finalScore == null || match.getAwayTeam().getScore().finalScore == null) {
                scoreText.setText(getContext().getString(R.string.selfie_score_holder, "", ""));
            } else {
                scoreText
                    .setText(
                        getContext().getString(
                            R.string.selfie_score_holder,
                            String.valueOf(match.getHomeTeam().getScore().finalScore),
                            String.valueOf(match.getAwayTeam().getScore().finalScore)
                        )
                    );
            }

            // The title joins the tournament name with the round and division names, as
            // MatchUtils.buildTitle decides.
            tournamentInfoText.setText(MatchUtils.buildTitle(
                match.getTournament().getTournamentName(getContext()),
                match.getRound().name,
                match.getDivision().name,
                true
            ));

            setBoldSlabTypeface(scoreText, tournamentInfoText);
        }
    }

    private void setupScoreFilter(final SelfieFilter filter) {
        if (!filter.getType().hasScore()) {
            return;
        }

        setupScore(filter);

        scoreFilter.setVisibility(VISIBLE);
    }

    /**
     * The teaser only appears when the filter carries a teaser match; setFilter checks this before
     * calling.
     */
    private void setupTeaser(@NonNull final Match match) { setTeamIconsAndScore(match); }

    /**
     * Draws a child group at its laid-out position, scaled by the smaller of the width and height
     * ratios. Example: view 1080x1920 and canvas 2160x2160 give 2.0 and 1.125, so 1.125 is used,
     * and a child at left 100 is drawn at 112.5.
     */
    private void drawScaledGroup(final Canvas canvas, final ViewGroup view) {
        final float scaleW = canvas.getWidth() / (float) Math.max(getWidth(), 1);
        // The max with 1 avoids division by zero when the view has not been laid out and reports
        // size 0.
        final float scaleH = canvas.getHeight() / (float) Math.max(getHeight(), 1);
        final float scale = Math.min(scaleW, scaleH);

        // save and restore keep this group's translate and scale from affecting the groups drawn
        // after it.
        canvas.save();
        canvas.translate(view.getLeft() * scale, view.getTop() * scale);
        canvas.scale(scale, scale);
        view.draw(canvas);
        canvas.restore();
    }

    private void onImageFailed() {
        loadingState = LoadingState.FAILED;

        // The error view is shown only when there is no fallback image, since a fallback still
        // gives the layer something to show.
        if (!filter.hasFallbackImageRes()) {
            errorView.setVisibility(VISIBLE);
        }
    }

    private void onImageLoaded() {
        loadingState = LoadingState.LOADED;

        errorView.setVisibility(GONE);
    }

    /**
     * Loads the typeface from assets again on every call and applies it to each view passed in.
     */
    private void setBoldSlabTypeface(final TextView... textViews) {
        final Typeface boldSlabTypeface =
            Typeface.createFromAsset(getContext().getAssets(), "fonts/HsvSlab-Bold.ttf");
        for (final TextView textView : textViews) {
            textView.setTypeface(boldSlabTypeface);
        }
    }

    /**
     * Despite the method name, this loads the extra-bold slab font asset.
     */
    private void setRegularSlabTypeface(final TextView... textViews) {
        final Typeface boldSlabTypeface =
            Typeface.createFromAsset(getContext().getAssets(), "fonts/HsvSlab-ExtraBold.ttf");
        for (final TextView textView : textViews) {
            textView.setTypeface(boldSlabTypeface);
        }
    }

    private void setTeamIconsAndScore(final Match match) {
        teaserGameContainer.setVisibility(VISIBLE);

        final Team homeTeam = match.getHomeTeam();
        final Team awayTeam = match.getAwayTeam();

        // The teaser container is already visible at this point. If either team is null, the logos
        // and score are left untouched, and each logo loads only when its club is present.
        if (homeTeam != null && awayTeam != null) {
            if (homeTeam.club != null) {
                Glide.with(getContext())
                    .load(homeTeam.club.emblem.mediumImageUrl)
                    .into(mHomeTeamImageView);
            }

            if (awayTeam.club != null) {
                Glide.with(getContext())
                    .load(awayTeam.club.emblem.mediumImageUrl)
                    .into(mAwayTeamImageView);
            }

            final Integer homeFinalScore = homeTeam.score.finalScore;
            final Integer awayFinalScore = awayTeam.score.finalScore;

            scoreTextView.setText(formatScore(homeFinalScore, awayFinalScore));
        }
    }

    /**
     * Returns the two final scores joined by a colon, for example 2 and 1 give "2:1". If either
     * score is null the result is "-:-".
     */
    @SuppressLint("DefaultLocale")
    public static String formatScore(@Nullable final Integer homeFinalScore, @Nullable final Integer awayFinalScore) {
        if (homeFinalScore != null && awayFinalScore != null) {
            return String.format("%d:%d", homeFinalScore, awayFinalScore);
        } else {
            return "-:-";
        }
    }

    /**
     * The bound views must exist first, so this can only run after onFinishInflate. Each setup
     * method checks its own type flag or data and returns early, so the order here only matters
     * for which views change first.
     */
    public void setFilter(@NonNull final SelfieFilter filter) {
        this.filter = filter;

        setupImage(filter);
        setupLocationFilter(filter);
        setupScoreFilter(filter);
        setupClock(filter);

        if (filter.getTeaserMatch() != null) {
            setupTeaser(filter.getTeaserMatch());
        }
    }

    /**
     * True when the type needs no image, the image has finished loading, or a fallback resource
     * exists. Example: hasImage true, loading still in flight and no fallback gives false, so
     * renderTo skips drawing.
     */
    public boolean isReady() {
        return !filter.getType().hasImage() || loadingState == LoadingState.LOADED || filter.hasFallbackImageRes();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stopping the timer here ends the per-second ticks once the view leaves the window.
        if (clockTimer != null) {
            clockTimer.cancel();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Fills the @BindView fields and attaches the click handler, so every view field stays
        // null until inflation finishes.
        ButterKnife.bind(this);
    }

    /**
     * As a sticky subscriber, it gets the last LocationChangedEvent right away on register. It
     * reads filter, so setFilter must run before register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLocationChanged(final LocationChangedEvent event) {
        if (filter.getType().hasLocation()) {
            userLocation = event.location;

            setupDistance(filter);
        }
    }

    @OnClick(R.id.locationFilterTopRight)
    void onLocationViewClicked() {
        // Only posts a request; obtaining the location and answering with a LocationChangedEvent
        // is left to other subscribers.
        EventBus.getDefault().post(new RequestLocationEvent());
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Paints the overlay layers straight into the given bitmap in a fixed order. Each later group
     * covers the earlier ones, with the background first and the clock last.
     */
    public void renderTo(@NonNull final Bitmap bitmap) {
        if (!isReady()) {
            Timber.w("Filter not ready. Not rendering filter.");

            return;
        }

        final Canvas canvas = new Canvas(bitmap);

        if (filter.getType().hasImage() && imageLayer.getVisibility() == VISIBLE) {
            final Drawable drawable = imageLayer.getDrawable();

            final Bitmap bitmapDrawable;

            // Pulls the raw Bitmap out of either drawable kind the layer can hold: a Glide result
            // or a plain BitmapDrawable from setImageResource.
            if (drawable instanceof GlideBitmapDrawable) {
                final GlideBitmapDrawable glideBitmapDrawable = (GlideBitmapDrawable) drawable;

                bitmapDrawable = glideBitmapDrawable.getBitmap();
            } else {
                final BitmapDrawable bmpDrawable = ((BitmapDrawable) drawable);
                bitmapDrawable = bmpDrawable.getBitmap();
            }

            final float layerRatio = imageLayer.getWidth() / (float) imageLayer.getHeight();
            final float canvasRatio = canvas.getWidth() / (float) canvas.getHeight();
            final float bitmapRatio = bitmapDrawable.getWidth() / (float) bitmapDrawable.getHeight();

            // Area of the canvas that corresponds to the overlay layer
            final RectF targetRect;

            // Fits the layer's aspect into the canvas and centres it. Example: layer 1080x1920
            // (ratio 0.5625) on a 1080x1080 canvas goes to the else branch, giving width 607.5,
            // paddingX 236.25 and target (236.25, 0, 843.75, 1080).
            if (layerRatio >= canvasRatio) {
                final float layerScaledHeight = canvas.getWidth() / layerRatio;
                final float paddingY = (canvas.getHeight() - layerScaledHeight) / 2;

                targetRect = new RectF(
                    0,
                    paddingY,
                    canvas.getWidth(),
                    paddingY + layerScaledHeight
                );
            } else {
                final float layerScaledWidth = canvas.getHeight() * layerRatio;
                final float paddingX = (canvas.getWidth() - layerScaledWidth) / 2;

                targetRect = new RectF(
                    paddingX,
                    0,
                    paddingX + layerScaledWidth,
                    canvas.getHeight()
                );
            }

            final RectF src;
            // Sizes the bitmap to the target's height or width so the target is covered. Example:
            // a square bitmap (ratio 1.0) in the target above gives scaledWidth 1080, paddingX
            // 236.25 + (607.5 - 1080) / 2 = 0, and rect (0, 0, 1080, 1080).
            if (bitmapRatio >= layerRatio) {
                final float scaledWidth = targetRect.height() * bitmapRatio;
                final float paddingX = targetRect.left + (targetRect.width() - scaledWidth) / 2;
                final float paddingY = targetRect.top;

                src = new RectF(
                    paddingX,
                    paddingY,
                    paddingX + scaledWidth,
                    paddingY + targetRect.height()
                );
            } else {
                final float scaledHeight = targetRect.width() / bitmapRatio;
                final float paddingX = targetRect.left;
                final float paddingY = targetRect.top + (targetRect.height() - scaledHeight) / 2;

                src = new RectF(
                    paddingX,
                    paddingY,
                    targetRect.right,
                    paddingY + scaledHeight
                );
            }

            // With a null source rectangle, the whole bitmap is drawn, and the rectangle named src
            // serves as the destination.
            canvas.drawBitmap(bitmapDrawable, null, src, null);
        }

        // Layer groups are drawn by type flag, not by visibility; only the teaser is gated on
        // data.
        if (filter.getType().hasLocation()) {
            drawScaledGroup(canvas, locationFilterTopRight);
        }

        if (filter.getTeaserMatch() != null) {
            // Same scale and offset as drawScaledGroup, written out for the teaser container.
            final float scaleW = canvas.getWidth() / (float) Math.max(getWidth(), 1);
            final float scaleH = canvas.getHeight() / (float) Math.max(getHeight(), 1);
            final float scale = Math.min(scaleW, scaleH);

            canvas.save();
            canvas.translate(teaserGameContainer.getLeft() * scale, teaserGameContainer.getTop() * scale);
            canvas.scale(scale, scale);
            teaserGameContainer.draw(canvas);
            canvas.restore();
        }

        if (filter.getType().hasScore()) {
            drawScaledGroup(canvas, scoreFilter);
        }

        if (filter.getType().hasClock()) {
            drawScaledGroup(canvas, clockFilterContainer);
        }
    }

    /**
     * A load goes from INIT to LOADING when it starts, then to LOADED or FAILED through the Glide
     * listener. A FAILED state does not restart a load.
     */
    private enum LoadingState {
        INIT,
        LOADING,
        LOADED,
        FAILED
    }
}
