/*
 * Shows one fairness table row: a team's rank, emblem, name, yellow, yellow-red and red card
 * counts and a points label, with texts and colors taken from a FairnessItemViewModel. The
 * constructor inflates the row layout, binds the view fields through ButterKnife and creates the
 * view model. Each window attach subscribes the model's streams to their views on the main thread,
 * and each detach drops those subscriptions. Callers feed data in through getViewModel().
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.matchcenter.FairnessItemViewModel;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class FairnessItemView extends LinearLayout
{
	/**************************************************
	 * View binding
	 **************************************************/
	@BindView(R.id.fairness_team_name_textview)
	public TextView teamNameTextView;

	@BindView(R.id.fairness_position_textview)
	public TextView positionTextView;

	@BindView(R.id.fairness_team_embleme_imageview)
	public ImageView teamEmblemeImageView;

	@BindView(R.id.fairness_yellow_cart_textview)
	public TextView yellowCardTextView;

	@BindView(R.id.fairness_yellow_red_card_textview)
	public TextView yellowRedCardTextView;

	@BindView(R.id.fairness_red_card_textview)
	public TextView redCardTextView;

	@BindView(R.id.fairness_points_textview)
	public TextView pointsTextView;

	/**************************************************
	 * Fields
	 **************************************************/
	private FairnessItemViewModel viewModel;

	/**
	 * Holds the subscriptions made in onAttachedToWindow so one detach can end them together. It
	 * is created once and reused across attach cycles.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

	/**************************************************
	 * Init
	 **************************************************/
	public FairnessItemView(Context context)
	{
		this(context, null);
	}

	public FairnessItemView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public FairnessItemView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		// The views inflated next are created through this ViewPump-wrapped context, so they pass
		// through its inflation hooks.
		super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
		inflate(getContext(), R.layout.fairness_item, this);
		// AbsListView.LayoutParams fits the row as a direct child of a ListView or GridView: full
		// width, and 70 dp converted to pixels high.
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(getContext(), 70.0F)));
		setOrientation(HORIZONTAL);

		// Must come after inflate(), because it looks up the bound ids among the children just
		// added. A missing id fails here.
		ButterKnife.bind(this);

		viewModel = new FairnessItemViewModel(getContext());
	}

	/**************************************************
	 * View model
	 **************************************************/
	private void loadEmblem(Uri emblemUri)
	{
		Glide.with(getContext()).load(emblemUri).into(teamEmblemeImageView);
	}

	public FairnessItemViewModel getViewModel()
	{
		return viewModel;
	}

	/**************************************************
	 * Binding
	 **************************************************/
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Bindings are set up on every attach and the collection is handed to clear() on detach. Each
		// callback writes to a view.
		subscriptions.add(getViewModel().teamName.observeOn(AndroidSchedulers.mainThread()).subscribe(teamNameTextView::setText));
		subscriptions.add(getViewModel().emblemUri.observeOn(AndroidSchedulers.mainThread()).subscribe((emblemUri) -> loadEmblem(emblemUri)));
		subscriptions.add(getViewModel().rankText.observeOn(AndroidSchedulers.mainThread()).subscribe(positionTextView::setText));
		subscriptions.add(getViewModel().yellowCardCount.observeOn(AndroidSchedulers.mainThread()).subscribe(yellowCardTextView::setText));
		subscriptions.add(getViewModel().yellowRedCardCount.observeOn(AndroidSchedulers.mainThread()).subscribe(yellowRedCardTextView::setText));
		subscriptions.add(getViewModel().redCardCount.observeOn(AndroidSchedulers.mainThread()).subscribe(redCardTextView::setText));

		// Emits only after both the color and the points text have emitted, then again whenever
		// either changes, so the label is rebuilt from the latest pair.
		subscriptions.add(Observable.combineLatest(getViewModel().secondaryColor, getViewModel().pointsText, (color, pointsText) ->
		{
			String points = "Pkt" + pointsText;
			Spannable pointsSpan = new SpannableString(points);

			// Index 3 is the length of the "Pkt" prefix, so only the points are colored. For
			// pointsText "12" the string is "Pkt12", and characters 3 to 5 ("12") take the
			// secondary color.
			pointsSpan.setSpan(new ForegroundColorSpan(color), 3, points.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			return (Spannable) pointsSpan;
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(pointsTextView::setText));

		// The same secondary color that tints the points also tints the three card counts.
		subscriptions.add(getViewModel().secondaryColor.observeOn(AndroidSchedulers.mainThread()).subscribe((color) -> setCardTextColor(color)));
		subscriptions.add(getViewModel().tertiaryColor.observeOn(AndroidSchedulers.mainThread()).subscribe(teamNameTextView::setTextColor));
		subscriptions.add(getViewModel().primaryColor.observeOn(AndroidSchedulers.mainThread()).subscribe(this::setBackgroundColor));
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		// clear() unsubscribes everything but, unlike unsubscribe(), leaves the collection open,
		// so the next attach can add to it again.
		subscriptions.clear();
	}

	/**
	 * Applies one color to all three card-count labels and runs for every secondaryColor emission.
	 */
	private void setCardTextColor(Integer nextColor)
	{
		yellowCardTextView.setTextColor(nextColor);
		yellowRedCardTextView.setTextColor(nextColor);
		redCardTextView.setTextColor(nextColor);
	}
}
