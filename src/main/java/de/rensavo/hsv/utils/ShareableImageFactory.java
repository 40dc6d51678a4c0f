/*
 * Builds share images for live match-stream items and statistics, then starts a share intent
 * carrying each image. share and shareActivityItem bind a view-model observable to a view and pick
 * the view to capture. A render method chosen by model type then zips both team emblems with the
 * model data. Inside the zip, a ShareableImageRenderer subclass measures the output size, creates
 * the bitmap and canvas, and draws a white background, the content and, usually, a footer bar with
 * the two emblems. Every renderer reads the static footerHeight, padding and scale when it is
 * built, so scaleDimensions must run first to get screen-sized output.
 */
package de.rensavo.hsv.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.StringRes;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.live.AbstractActivityItemViewModel;
import de.rensavo.hsv.viewmodels.live.AbstractPlaytimeActivityItemViewModel;
import de.rensavo.hsv.viewmodels.live.CommentActivityItemViewModel;
import de.rensavo.hsv.viewmodels.live.ImageActivityItemViewModel;
import de.rensavo.hsv.viewmodels.live.LineupCompleteActivityItemViewModel;
import de.rensavo.hsv.viewmodels.live.LiveStatisticItemViewModel;
import de.rensavo.hsv.viewmodels.live.PollActivityItemViewModel;
import de.rensavo.hsv.viewmodels.live.events.CardEventActivityItemViewModel;
import de.rensavo.hsv.viewmodels.live.events.GoalEventActivityItemViewModel;
import de.rensavo.hsv.views.activityStream.AbstractActivityItemView;
import de.rensavo.hsv.views.activityStream.events.CardEventDrawable;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.rx.RxBindView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ShareableImageFactory
{
	/**
	 * Dimensions in pixels, set from the dp values below by scaleDimensions; until then the dp
	 * values are used as raw pixels.
	 */
	private static final int FOOTER_HEIGHT_DP = 20;
	private static final int PADDING_DP = 8;
	private static int footerHeight = FOOTER_HEIGHT_DP;
	private static int padding = PADDING_DP;
	/**
	 * Screen width divided by a 768 px reference width; it multiplies the text sizes 48 and 96, so
	 * with scale 1.40625 the 48 size becomes 67.5.
	 */
	private static float scale = 1.0f;

	/**
	 * Shares a statistic item as a snapshot with an emblem footer. It passes the bitmap, the text
	 * of stringId and the generic share URL to HSVIntentFactory, and starts the intent on the main
	 * thread. A null bitmap or intent is dropped without sharing, and any error is only logged.
	 */
	public static void share(View shareContainer, Context context, @StringRes int stringId, Observable<? extends LiveStatisticItemViewModel> activityItemObs) {

		RxBindView.bindToViewMainThread(shareContainer, activityItemObs)
				.observeOn(Schedulers.computation())
				.flatMap(statisticsWithMatchData -> {
					// Prefers a child with id shareContentContainer so that only that part is
					// captured; without one, the whole container is captured.
					View participatingView = shareContainer.findViewById(R.id.shareContentContainer) != null
							? shareContainer.findViewById(R.id.shareContentContainer) : shareContainer;
					return ShareableImageFactory.renderStatisticImage(context, participatingView, statisticsWithMatchData);
				})
				.observeOn(Schedulers.computation())
				.filter(bitmap -> bitmap != null)
				.map(bitmap -> HSVIntentFactory.createBitmapShareIntentWithText(context, context.getString(stringId), bitmap, context.getString(R.string.md_generic_share_url)))
				.filter(intent -> intent != null)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(context::startActivity, e -> Timber.e(e,"Error while trying to share content: "));
	}

	public static void shareActivityItem(AbstractActivityItemView activityItemView, Context context, @StringRes int stringId, Observable<? extends AbstractActivityItemViewModel> itemViewModel) {
		RxBindView.bindToViewMainThread(activityItemView, itemViewModel)
				.observeOn(Schedulers.computation())
				.flatMap(model -> {
					// Image items always capture the whole item view, because their renderer looks
					// up both commentTextView and shareContentContainer inside it.
					View participatingView = activityItemView.findViewById(R.id.shareContentContainer) != null && !(model instanceof ImageActivityItemViewModel)
							? activityItemView.findViewById(R.id.shareContentContainer ) : activityItemView;
					// The first matching branch wins; comment, poll and unlisted model types all
					// get the default snapshot image.
					if (model instanceof CardEventActivityItemViewModel) {
						return ShareableImageFactory.renderCardEventImage(context, participatingView, (CardEventActivityItemViewModel) model);
					} else if (model instanceof CommentActivityItemViewModel) {
						return ShareableImageFactory.renderDefaultImage(context, participatingView, model);
					} else if (model instanceof AbstractPlaytimeActivityItemViewModel) {
						return ShareableImageFactory.renderPlaytimeImage(context, participatingView, (AbstractPlaytimeActivityItemViewModel) model);
					} else if (model instanceof ImageActivityItemViewModel) {
						return ShareableImageFactory.renderImageActivityImage(context, participatingView, (ImageActivityItemViewModel) model);
					} else if (model instanceof LineupCompleteActivityItemViewModel) {
						return ShareableImageFactory.renderLineupImage(context, participatingView, (LineupCompleteActivityItemViewModel) model);
					} else if (model instanceof PollActivityItemViewModel) {
						return ShareableImageFactory.renderDefaultImage(context, participatingView, model);
					} else {
						if (model == null) {
							// A null model throws here, which ends the stream in the subscriber's
							// error handler, and that handler only logs it.
							throw new UnsupportedOperationException();
						}
						return ShareableImageFactory.renderDefaultImage(context, participatingView, model);
					}
				})
				.observeOn(Schedulers.computation())
				.filter(bitmap -> bitmap != null)
				.map(bitmap -> HSVIntentFactory.createBitmapShareIntentWithText(context, context.getString(stringId), bitmap, context.getString(R.string.md_generic_share_url)))
				.filter(intent -> intent != null)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(context::startActivity, e -> Timber.e(e,"Error while trying to openInSocial content: "));
	}

	/**
	 * Because the two emblem sources and Observable.just each emit once, zip yields at most one
	 * bitmap, and only after the comment source has emitted.
	 */
	public static Observable<Bitmap> renderDefaultImage(Context context, View view, final AbstractActivityItemViewModel abstractActivityItemViewModel) {
		return Observable.zip(
						ShareableImageFactory.fetchTeamEmblem(context, abstractActivityItemViewModel.getMatch(), 0),
						ShareableImageFactory.fetchTeamEmblem(context, abstractActivityItemViewModel.getMatch(), 1),
						Observable.just(view),
						abstractActivityItemViewModel.comment,
						(bitmapHome, bitmapAway, participatingView, commentText) -> {
							// The snapshot renderer captures the whole view and leaves
							// footerHeight plus three paddings below it for the emblem bar.
							ShareableImageRenderer renderer = new ShareableImageRendererSnapshot(context, bitmapHome, bitmapAway, participatingView);
							renderer.draw2(true);
							return renderer.getBitmap();
						}
				);
	}

	public static Observable<Bitmap> renderPlaytimeImage(Context context, View view, final AbstractPlaytimeActivityItemViewModel playtimeViewModel) {
		return Observable.zip(
						ShareableImageFactory.fetchTeamEmblem(context, playtimeViewModel.getMatch(), 0),
						ShareableImageFactory.fetchTeamEmblem(context, playtimeViewModel.getMatch(), 1),
						Observable.just(view),
						(bitmapHome, bitmapAway, participatingView) -> {
							ShareableImageRenderer renderer;
							// Goal events use a renderer whose height adds only two paddings, and
							// which also draws a background bitmap when one is set.
							if (playtimeViewModel instanceof GoalEventActivityItemViewModel) {
								renderer = new ShareableImageRendererSnapshotGoalCard(context, bitmapHome, bitmapAway, participatingView);
							} else {
								renderer = new ShareableImageRendererSnapshot(context, bitmapHome, bitmapAway, participatingView);
							}
							renderer.draw2(true);
							// The footer gets the elapsed minute centred between the emblems. For
							// example, getMinutesElapsed 67 gives the text "67'" at scale times 48
							// px.
							renderer.getTextPaint().setTextSize(scale * 48);
							renderer.getTextPaint().setColor(context.getResources().getColor(R.color.dark_cerulean));
							renderer.drawFooterLayout(
									new StaticLayout(
											String.valueOf(playtimeViewModel.getMinutesElapsed()) + "'",
											renderer.getTextPaint(),
											renderer.getWidth2(),
											Layout.Alignment.ALIGN_CENTER,
											1.0f,
											0.0f,
											false)
							);
							return renderer.getBitmap();
						}
				);
	}

	public static Observable<Bitmap> renderImageActivityImage(Context context, View view, final ImageActivityItemViewModel imageActivityItemViewModel) {
		return Observable.zip(
						ShareableImageFactory.fetchTeamEmblem(context, imageActivityItemViewModel.getMatch(), 0),
						ShareableImageFactory.fetchTeamEmblem(context, imageActivityItemViewModel.getMatch(), 1),
						Observable.just(view),
						imageActivityItemViewModel.comment,
						(bitmapHome, bitmapAway, participatingView, commentText) -> {
							ShareableImageRenderer renderer = new ShareableImageRendererSnapshotImage(context, bitmapHome, bitmapAway, participatingView);
							renderer.draw2(true);
							return renderer.getBitmap();
						}
				);
	}

	public static Observable<Bitmap> renderCardEventImage(Context context, View view, final CardEventActivityItemViewModel cardEventActivityItemViewModel) {
		return Observable.zip(
						ShareableImageFactory.fetchTeamEmblem(context, cardEventActivityItemViewModel.getMatch(), 0),
						ShareableImageFactory.fetchTeamEmblem(context, cardEventActivityItemViewModel.getMatch(), 1),
						Observable.just(cardEventActivityItemViewModel),
						cardEventActivityItemViewModel.cardType,
						cardEventActivityItemViewModel.comment,
						(bitmapHome, bitmapAway, itemViewModel, cardType, commentText) -> {

							// The card renderer has no drawContent, so draw2 only fills the canvas
							// white and draws the footer; the card graphic and texts below are
							// painted on top.
							ShareableImageRenderer renderer = new ShareableImageRendererCard(context, view, bitmapHome, bitmapAway);
							renderer.draw2(true);
							// The drawable's bounds equal the view's size, so it fills the area
							// above the footer bar.
							CardEventDrawable drawable = new CardEventDrawable(context, cardType, new Rect(0, 0, view.getWidth(), view.getHeight()));
							drawable.draw(renderer.getCanvas());

							renderer.getTextPaint().setTextSize(scale * 96);
							// The label is centred within the view height rather than the full
							// bitmap height, so it stays clear of the footer. It is drawn at
							// double the comment's text size.
							renderer.drawCenteredLayout(new StaticLayout(
									CardEventActivityItemViewModel.getCardLabel(context, cardType).toUpperCase(),
									renderer.getTextPaint(),
									renderer.getWidth2(),
									Layout.Alignment.ALIGN_CENTER,
									1.0f,
									0.0f,
									false), view.getHeight()
							);

							renderer.getTextPaint().setTextSize(scale * 48);
							// The comment sits at the bottom of the view area with a gap of
							// padding / 4 in integer division, so a padding of 33 gives 8.
							renderer.drawBottomLayout(new StaticLayout(
									commentText,
									renderer.getTextPaint(),
									renderer.getWidth2(),
									Layout.Alignment.ALIGN_CENTER,
									1.0f,
									0.0f,
									false), view.getHeight(), padding / 4);


							renderer.getTextPaint().setTextSize(scale * 48);
							renderer.getTextPaint().setColor(context.getResources().getColor(R.color.dark_cerulean));
							renderer.drawFooterLayout(
									new StaticLayout(
											String.valueOf(itemViewModel.getMinutesElapsed()) + "'",
											renderer.getTextPaint(),
											renderer.getWidth2(),
											Layout.Alignment.ALIGN_CENTER,
											1.0f,
											0.0f,
											false)
							);
							return renderer.getBitmap();
						}
				);
	}

	/**
	 * draw2(false) skips the emblem bar, but the snapshot renderer still adds footerHeight plus
	 * three paddings to the height, so that strip stays plain white.
	 */
	public static Observable<Bitmap> renderLineupImage(Context context, View view, final LineupCompleteActivityItemViewModel lineupItemViewModel) {
		return Observable.zip(
						ShareableImageFactory.fetchTeamEmblem(context, lineupItemViewModel.getMatch(), 0),
						ShareableImageFactory.fetchTeamEmblem(context, lineupItemViewModel.getMatch(), 1),
						Observable.just(view),
						lineupItemViewModel.comment,
						(bitmapHome, bitmapAway, participatingView, commentText) -> {
							ShareableImageRenderer renderer = new ShareableImageRendererSnapshot(context, bitmapHome, bitmapAway, participatingView);
							renderer.draw2(false);
							return renderer.getBitmap();
						}
				);
	}

	/**
	 * Same steps as the default image, without waiting on a comment source.
	 */
	public static Observable<Bitmap> renderStatisticImage(Context context, final View view, final LiveStatisticItemViewModel activityItemViewModel) {

		return Observable.zip(
				ShareableImageFactory.fetchTeamEmblem(context, activityItemViewModel.getMatch(), 0),
				ShareableImageFactory.fetchTeamEmblem(context, activityItemViewModel.getMatch(), 1),
				Observable.just(view),
				(bitmapHome, bitmapAway, participatingView) -> {
					ShareableImageRenderer renderer = new ShareableImageRendererSnapshot(context, bitmapHome, bitmapAway, participatingView);
					renderer.draw2(true);
					return renderer.getBitmap();
				}
		);
	}

	/**
	 * The emblem URL is read from the match when this is called, so a missing team index fails at
	 * once rather than inside the stream. Index 0 is used as the home team and 1 as the away team.
	 * The download runs on the io scheduler, and the bitmap is delivered on the main thread.
	 */
	public static Observable<Bitmap> fetchTeamEmblem(final Context context, final Match match, final int teamIndex) {
		return Observable.just(match.teams.get(teamIndex).club.emblem.mediumImageUrl)
				.subscribeOn(Schedulers.io())
				.map(url -> BitmapFetcher.fetchBitmapFromUrl(context, url))
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Each call converts from the dp values, so every MainActivity start gives the same sizes. Example:
	 * widthPixels 1080, density 3 gives scale 1.40625, footerHeight 20dp → 60 px → 84, padding 8dp
	 * → 24 px → 33.
	 */
	public static void scaleDimensions(Resources resources) {
		final DisplayMetrics metrics = resources.getDisplayMetrics();
		scale = metrics.widthPixels / 768.0f;
		// The dp value is converted to pixels and truncated to int, then multiplied by scale and
		// truncated again. Both truncations lower the result slightly.
		footerHeight = (int) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FOOTER_HEIGHT_DP, metrics) * scale);

		padding = (int) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP, metrics) * scale);
	}

	/**
	 * Stacks a snapshot of the comment text above a snapshot of the image container, and both are
	 * scaled to the output width.
	 */
	private static class ShareableImageRendererSnapshotImage extends ShareableImageRenderer {

		public ShareableImageRendererSnapshotImage(Context context, Bitmap bitmapHome, Bitmap bitmapAway, View view) {
			super(context, view, bitmapHome, bitmapAway);
		}

		@Override
		protected void measure() {
			this.width = view.getWidth();
			final View textView = view.findViewById(R.id.commentTextView);
			final View imageView = view.findViewById(R.id.shareContentContainer);
			// The height sums both views' on-screen heights, the footer and two paddings: one
			// padding for the gap below the text and one more for the footer bar.
			this.height = ShareableImageFactory.footerHeight + 2 * ShareableImageFactory.padding + (textView.getHeight() + imageView.getHeight());
		}

		@Override
		protected void drawContent() {
			final View textView = view.findViewById(R.id.commentTextView);
			final View imageView = view.findViewById(R.id.shareContentContainer);

			// The text is scaled to the full canvas width, while the image is scaled to that width
			// minus a padding on each side. For example, canvas 768, padding 33 and image width
			// 700 give an image scale of 702 / 700.
			float textScale = getCanvas().getWidth() / ((float) textView.getWidth());
			float imageScale = (getCanvas().getWidth() - 2 * ShareableImageFactory.padding) / ((float) imageView.getWidth());

			final Bitmap textBitmap = ViewSnapshotter.snapshot(textView, true);
			final Bitmap imageBitmap = ViewSnapshotter.snapshot(imageView, true);

			getCanvas().save();

			getCanvas().scale(textScale, textScale);
			getCanvas().drawBitmap(textBitmap, null, new Rect(0, 0, textBitmap.getWidth(), textBitmap.getHeight()), null);

			getCanvas().restore();

			getCanvas().save();
			// The image starts one padding from the left, and one padding below the scaled bottom
			// of the text.
			getCanvas().translate(padding, textBitmap.getHeight() * textScale + padding);
			getCanvas().scale(imageScale, imageScale);
			getCanvas().drawBitmap(imageBitmap, null, new Rect(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight()), null);

			getCanvas().restore();

			// Both snapshots are recycled here, once they have been drawn onto the output canvas.
			textBitmap.recycle();
			imageBitmap.recycle();
		}
	}

	/**
	 * Like the plain snapshot renderer, but two paddings are reserved below the view instead of
	 * three.
	 */
	private static class ShareableImageRendererSnapshotGoalCard extends ShareableImageRendererSnapshot {
		public ShareableImageRendererSnapshotGoalCard(Context context, Bitmap bitmapHome, Bitmap bitmapAway, View view) {
			super(context, bitmapHome, bitmapAway, view);
		}

		@Override
		protected void measure() {
			this.width = view.getWidth();
			this.height = view.getHeight() + ShareableImageFactory.footerHeight + 2 * ShareableImageFactory.padding;
		}

		@Override
		protected void drawContent() {
			final Bitmap bitmap = ViewSnapshotter.snapshot(view, true);


			if (super.background != null) {
				// The background is recycled right after drawing, so this renderer can draw it
				// only once.
				getCanvas().drawBitmap(super.background, null, getCanvas().getClipBounds(), null);
				super.background.recycle();
			}

			getCanvas().drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
			bitmap.recycle();
		}
	}

	/**
	 * Draws the captured view at its native size at the top-left corner; the space reserved below
	 * it receives the footer.
	 */
	private static class ShareableImageRendererSnapshot extends ShareableImageRenderer {

		public ShareableImageRendererSnapshot(Context context, Bitmap bitmapHome, Bitmap bitmapAway, View view) {
			super(context, view, bitmapHome, bitmapAway);
		}

		@Override
		protected void measure() {
			this.width = view.getWidth();
			// For example, view height 600, footerHeight 84 and padding 33 give 600 + 84 + 99 =
			// 783.
			this.height = view.getHeight() + ShareableImageFactory.footerHeight + 3 * ShareableImageFactory.padding;
		}

		@Override
		protected void drawContent() {
			final Bitmap bitmap = ViewSnapshotter.snapshot(view, true);
			getCanvas().save();
			getCanvas().drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
			getCanvas().restore();
			bitmap.recycle();
		}
	}

	/**
	 * Has no drawContent of its own; the caller draws the card content directly onto getCanvas
	 * after draw2.
	 */
	private static class ShareableImageRendererCard extends ShareableImageRenderer {

		public ShareableImageRendererCard(Context context, View view, Bitmap bitmapHome, Bitmap bitmapAway) {
			super(context, view, bitmapHome, bitmapAway);
		}

		@Override
		protected void measure() {
			this.width = view.getWidth();
			this.height = view.getHeight() + ShareableImageFactory.footerHeight + 2 * ShareableImageFactory.padding;
		}
	}

	/**
	 * Base renderer that owns the output bitmap, its canvas and the paints. Subclasses set width
	 * and height in measure and paint their content in drawContent; callers invoke draw2 and then
	 * read getBitmap.
	 */
	private static class ShareableImageRenderer {
		protected int width, height;
		protected Canvas canvas;
		protected Typeface typeface;
		protected Paint paint;
		protected TextPaint textPaint;
		protected View view;
		protected Bitmap output;
		protected Bitmap background;
		protected Bitmap bitmapHome, bitmapAway;

		public ShareableImageRenderer(Context context, View view, Bitmap bitmapHome, Bitmap bitmapAway) {
			this.view = view;
			this.bitmapHome = bitmapHome;
			this.bitmapAway = bitmapAway;

			// measure runs from the constructor before subclass fields exist, so it may rely only
			// on view. initialize needs the width and height that measure sets.
			measure();
			initialize(context);

			Timber.d("Initialized rendering with geometry " + width + "x" + height);
		}

		public Canvas getCanvas() {
			return canvas;
		}

		public Bitmap getBitmap() {
			return output;
		}

		public TextPaint getTextPaint() {
			return textPaint;
		}

		public int getWidth2() {
			return width;
		}


		protected void measure() {
			// The base measure throws, so only subclasses that override measure can be
			// constructed.
			throw new NullPointerException();
		}

		protected final void initialize(Context context) {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/HsvSans-Bold.ttf");

			paint = new Paint();
			paint.setStyle(Paint.Style.FILL);

			paint.setColor(Color.WHITE);

			textPaint = new TextPaint();
			textPaint.setColor(context.getResources().getColor(R.color.dark_cerulean));
			textPaint.setAntiAlias(true);
			textPaint.setTypeface(typeface);

			// A width or height of zero, for example from a view that has not been laid out, makes
			// createBitmap throw.
			output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(output);
		}

		/**
		 * Scales the bitmap to the rect's width, then shrinks or grows the rect's height around
		 * its centre. For example, a 200x100 emblem in an 84 px square gives scale 0.42, height 42
		 * and delta 42. The bottom moves up by 42, then the rect shifts down by 21, so it stays
		 * centred.
		 */
		protected final void fitBitmapToRect(final RectF targetRect, final Bitmap bitmap) {
			final RectF bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

			final float scale = targetRect.width() / bitmapRect.width();
			final float scaledHeight = bitmapRect.height() * scale;
			final float delta = targetRect.height() - scaledHeight;
			targetRect.bottom -= delta;
			targetRect.offset(0, delta / 2);
		}

		protected void drawContent() {

		}

		/**
		 * Fills the background first so that drawContent and the footer paint over it.
		 */
		public final void draw2(boolean withFooter) {
			if (this.background != null) {
				getCanvas().drawBitmap(background, null, getCanvas().getClipBounds(), null);
			} else {
				canvas.drawPaint(paint);
			}
			drawContent();
			if (withFooter) {
				drawFooter(this.bitmapHome, this.bitmapAway);
			}
		}

		/**
		 * Places the layout so that its bottom edge sits textMargin above the given height.
		 */
		public void drawBottomLayout(StaticLayout layout, float height, float textMargin) {
			getCanvas().save();
			getCanvas().translate(0, height - (layout.getHeight() + textMargin));

			layout.draw(getCanvas());
			getCanvas().restore();
		}

		public void drawCenteredLayout(StaticLayout layout, int height) {
			getCanvas().save();
			getCanvas().translate(0, (height - layout.getHeight()) / 2f);
			layout.draw(getCanvas());
			getCanvas().restore();
		}

		protected final void drawFooter(final Bitmap bitmapHome, final Bitmap bitmapAway) {
			// For example, width 768, height 1000, footerHeight 84 and padding 33 give a white bar
			// from y 850 to 1000. The home emblem square is 84..168 by 883..967, and the away
			// square is 600..684 by 883..967.
			int barHeight = ShareableImageFactory.footerHeight + 2 * ShareableImageFactory.padding;

			getCanvas().drawRect(new RectF(0, height - barHeight, width, height), paint);

			RectF rectHome = new RectF(0, height - ShareableImageFactory.footerHeight, ShareableImageFactory.footerHeight, height);
			rectHome.offset(ShareableImageFactory.footerHeight, -ShareableImageFactory.padding);

			RectF rectAway = new RectF(width - ShareableImageFactory.footerHeight, height - ShareableImageFactory.footerHeight, width, height);
			rectAway.offset(-ShareableImageFactory.footerHeight, -ShareableImageFactory.padding);

			fitBitmapToRect(rectHome, bitmapHome);
			fitBitmapToRect(rectAway, bitmapAway);

			getCanvas().drawBitmap(bitmapHome, null, rectHome, null);
			getCanvas().drawBitmap(bitmapAway, null, rectAway, null);
		}

		/**
		 * The text is centred vertically in the footer bar. For example, barHeight 150 and layout
		 * height 60 put its top at 850 + 45 = 895.
		 */
		public void drawFooterLayout(StaticLayout layout) {
			float barHeight = ShareableImageFactory.footerHeight + 2 * ShareableImageFactory.padding;
			float barTop = height - barHeight;

			getCanvas().save();
			getCanvas().translate(0, (barHeight - layout.getHeight()) / 2f);
			// For callers that build the layout with getWidth2, the horizontal offset is zero, and
			// ALIGN_CENTER does the centring.
			getCanvas().translate((width - layout.getWidth()) / 2f, barTop);
			layout.draw(getCanvas());
			getCanvas().restore();
		}
	}
}
