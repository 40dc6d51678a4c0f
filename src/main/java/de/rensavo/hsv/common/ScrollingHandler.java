/*
 * Drives a collapse/expand animation for match score headers. animateToggleWithDuration gathers
 * the match boxes to touch (the visible ones from the horizontal list plus the single box given)
 * and runs a 0–99 integer ValueAnimator. On each tick the inner listener shifts views up through
 * negative top margins, shrinks score text and resizes the header frame between 80% and 100% of
 * its dimension-resource height. Logos are scaled separately through view property animations, and
 * the expanded field, rewritten on every call, decides whether a request starts the animation.
 */
package de.rensavo.hsv.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.MatchBoxView;
import de.rensavo.hsv.views.SnappableHListView;

import java.util.ArrayList;
import java.util.List;

public class ScrollingHandler {

	/**
	 * Starts as an empty list, so the constructor without views still lets the update listener
	 * iterate it; the other constructors replace it with the caller's list.
	 */
	protected List<View> views = new ArrayList<>();
	private FrameLayout frameLayout;
	private SnappableHListView listView;
	private MatchBoxView matchBoxView;
	private Context context;
	/**
	 * Holds the opposite of the last requested state (see animateToggleWithDuration); it is true
	 * before any call, so a first request to expand animates.
	 */
	private boolean expanded = true;

	public ScrollingHandler(Context context, List<View> views, FrameLayout frameLayout, SnappableHListView listView) {
		this.views = views;
		this.context = context;
		this.frameLayout = frameLayout;
		this.listView = listView;
	}

	public ScrollingHandler(Context context, List<View> views, MatchBoxView matchBoxView) {
		this.views = views;
		this.context = context;
		this.matchBoxView = matchBoxView;
	}

	/**
	 * Only matchBoxView is set; frameLayout and listView stay null, so no frame is resized and
	 * only this one box is animated.
	 */
	public ScrollingHandler(Context context, MatchBoxView matchBoxView){
		this.context = context;
		this.matchBoxView = matchBoxView;
	}

	/**
	 * Target scale is 0.8 when expand is true and 1 otherwise; both axes go through the view's
	 * single property animator, so they run together over 300 ms.
	 */
	private void scaleLogo(ImageView imageView, boolean expand) {
		float scale = 1;
		if (expand) {
			scale = 0.8F;
		}
		imageView.animate().scaleY(scale).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300);
		imageView.animate().scaleX(scale).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300);
	}

	private void resizeFrameLayout(@NonNull final FrameLayout frameLayout, int value, boolean expanded) {
		// Heights lie between 80% and 100% of matchBoxHeight. Example with a 100 px dimension: min
		// 80 and diff 20; expanded true with value 25 flips to 75, giving 80 + 15 = 95 px, and the
		// last tick 99 yields 80.2, rounded to 80.
		float originalHeight = context.getResources().getDimension(R.dimen.matchBoxHeight);
		float minSize = (1 - 0.2F);
		float minHeight = (minSize * originalHeight);
		float diffHeight = originalHeight - minHeight;
		if (expanded) {
			value = 100 - value;
		}
		float factor = (float) value / 100;
		float currentHeight = minHeight + (diffHeight * factor);
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
		layoutParams.height = Math.round(currentHeight);
		frameLayout.setLayoutParams(layoutParams);
	}

	private void scaleScoreText(TextView textView, int value, boolean expanded) {
		// Same mapping as resizeFrameLayout applied to matchFinalScoreFontSize and set in pixels.
		// Example: a 20 px font with expanded true gives 20 px at value 0 and 16.04 px at the last
		// tick 99.
		float originalTextSize = context.getResources().getDimension(R.dimen.matchFinalScoreFontSize);
		float minSize = (1 - 0.2F);
		float minTextSize = (minSize * originalTextSize);
		float diffTextSize = originalTextSize - minTextSize;
		if (expanded) {
			value = 100 - value;
		}
		float factor = value / 100F;
		float currentTextSize = (minTextSize + (diffTextSize * factor));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
		textView.requestLayout();
	}

	/**
	 * Moves the view up by a fraction of its measured height through a negative top margin.
	 * Example: a 40 px view with factor 0.5 gets margin -21; an unmeasured view (height 0) only
	 * gets -1.
	 */
	private void offsetViewTop(View view, int value, boolean expanded) {
		float factor = valueToFactor(value, expanded);
		int viewHeight = view.getMeasuredHeight();
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		layoutParams.topMargin = -(Math.round(viewHeight * factor)) - 1; // TODO why do we need a negative offset?
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Flips only when expanded is false, the reverse of the other two helpers: true maps ticks
	 * 0..99 to 0.0..0.99, so views slide up as the tick grows, and false maps them to 1.0..0.01,
	 * so they slide back down.
	 */
	private float valueToFactor(int value, boolean expanded) {
		if (!expanded) {
			value = 100 - value;
		}
		return value / 100F;
	}

	public void animateToggle(boolean expand) {
		animateToggleWithDuration(expand, false);
	}

	public void animateToggleWithDuration(boolean expand, boolean immediate) {
		// Built fresh on each call, so boxes that scroll into view later are not part of this run.
		final List<MatchBoxView> matchBoxViews = new ArrayList<>();
		if (listView != null) {
			matchBoxViews.addAll(listView.getVisibleMatchBoxes());
		}
		if (matchBoxView != null) {
			matchBoxViews.add(matchBoxView);
		}
		// Ends at 99, not 100, so the final tick leaves every helper one percent short of its end
		// value. Immediate mode sets this duration to 0, but the logo scaling below keeps its 300
		// ms.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 99);
		long animationTime = 300;
		if (immediate) {
			animationTime = 0;
		}
		valueAnimator.setDuration(animationTime);
		MyAnimatorUpdateListener myAnimatorUpdateListener = new MyAnimatorUpdateListener(views, frameLayout, matchBoxViews, expand);
		valueAnimator.addUpdateListener(myAnimatorUpdateListener);

		// Runs when the request differs from the previous one, or always when immediate. Trace:
		// starting from true, expand(true) animates and stores false, a second expand(true) is
		// skipped, then expand(false) animates and stores true.
		if (expanded == expand || immediate) {
			valueAnimator.start();
			for (MatchBoxView matchBoxView : matchBoxViews) {
				for (ImageView logo : matchBoxView.getLogosList()) {
					scaleLogo(logo, expand);
				}
			}
		}
		// Updated even when the animation was skipped.
		expanded = !expand;
	}

	/**
	 * Receives the requested state as its expanded flag and applies all per-tick layout changes;
	 * frameLayout may be null, but the box list passed in here is never null.
	 */
	private class MyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		private final List<View> views;
		private final List<MatchBoxView> matchBoxView;
		private final FrameLayout frameLayout;
		private final boolean expanded;

		public MyAnimatorUpdateListener(final List<View> views, @Nullable final FrameLayout frameLayout, @Nullable final List<MatchBoxView> matchBoxView, @NonNull final boolean expanded) {
			this.views = views;
			this.expanded = expanded;
			this.matchBoxView = matchBoxView;
			this.frameLayout = frameLayout;
		}

		@Override
		public void onAnimationUpdate(final ValueAnimator animation) {
			// Integer tick from 0 to 99, as set up by ofInt.
			Integer value = (Integer) animation.getAnimatedValue();
			for (View view : views) {
					offsetViewTop(view, value, expanded);
			}
			for (MatchBoxView matchBox : matchBoxView) {
					offsetViewTop(matchBox.getHalfTimeScoreTextView(), value, expanded);
					offsetViewTop(matchBox.getRoundDescriptionTextView(), value, expanded);
					offsetViewTop(matchBox.getLiveTextView(), value, expanded);
					for (TextView textView : matchBox.getScoreTextViewList()) {
						scaleScoreText(textView, value, expanded);
					}
			}
			if (frameLayout != null) {
					resizeFrameLayout(frameLayout, value, expanded);
			}
		}
	}
}
