/*
 * Shows one top-scorer row: rank, club emblem, first and last name and goal count, colored from a
 * GoalGetterItemViewModel. The constructor inflates the row layout, binds the view fields through
 * ButterKnife and creates the view model. Each window attach subscribes the model's streams to the
 * views on the main thread, and each detach drops them. Callers supply data through
 * getViewModel().
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.net.Uri;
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

import de.rensavo.hsv.viewmodels.matchcenter.GoalGetterItemViewModel;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GoalGetterItemView extends LinearLayout
{
	/**************************************************
	 * View binding
	 **************************************************/
	@BindView(R.id.goal_getter_position_textview)
	public TextView positionTextView;

	@BindView(R.id.goal_getter_team_embleme_imageview)
	public ImageView emblemeImageView;

	@BindView(R.id.goal_getter_name_textview)
	public TextView nameTextView;

	@BindView(R.id.goal_getter_surname_textview)
	public TextView surnameTextView;

	@BindView(R.id.goal_getter_points_textview)
	public TextView pointsTextView;

	/**************************************************
	 * Fields
	 **************************************************/
	private GoalGetterItemViewModel viewModel;

	/**
	 * Collects the attach-time subscriptions. It is reused across attach cycles because
	 * onDetachedFromWindow only clears it.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

	/**************************************************
	 * Init
	 **************************************************/
	public GoalGetterItemView(Context context)
	{
		this(context, null);
	}

	public GoalGetterItemView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public GoalGetterItemView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		// The views inflated next are created through the ViewPump-wrapped context, so they pass
		// through its inflation hooks.
		super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
		inflate(getContext(), R.layout.goal_getter_item, this);
		// Sized as a ListView or GridView row: full width, and 70 dp converted to pixels high.
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(getContext(), 70.0F)));
		setOrientation(HORIZONTAL);
		// The background stays white until primaryColor emits. That subscription then replaces the
		// color.
		setBackgroundColor(getResources().getColor(R.color.white));

		// Needs the children inflated above. ButterKnife resolves GoalGetterItemView_ViewBinding
		// and throws if a bound id is missing.
		ButterKnife.bind(this);

		viewModel = new GoalGetterItemViewModel(getContext());
	}

	/**************************************************
	 * View model
	 **************************************************/
	private void loadEmblem(Uri emblemUri)
	{
		Glide.with(getContext()).load(emblemUri).into(emblemeImageView);
	}

	/**
	 * The goal color tints both the last name and the goal count.
	 */
	private void setPointsColor(Integer goalsColor)
	{
		surnameTextView.setTextColor(goalsColor);
		pointsTextView.setTextColor(goalsColor);
	}

	public GoalGetterItemViewModel getViewModel()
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

		// Bindings are made on every attach and the collection is handed to clear() on detach.
		subscriptions.add(getViewModel().rank.observeOn(AndroidSchedulers.mainThread()).subscribe(positionTextView::setText));
		subscriptions.add(getViewModel().clubEmblemUri.observeOn(AndroidSchedulers.mainThread()).subscribe((emblemUri) -> loadEmblem(emblemUri)));
		subscriptions.add(getViewModel().firstName.observeOn(AndroidSchedulers.mainThread()).subscribe(nameTextView::setText));
		subscriptions.add(getViewModel().lastName.observeOn(AndroidSchedulers.mainThread()).subscribe(surnameTextView::setText));
		subscriptions.add(getViewModel().goals.observeOn(AndroidSchedulers.mainThread()).subscribe(pointsTextView::setText));
		// goalsColor only tints these views; their text comes from lastName and goals.
		subscriptions.add(getViewModel().goalsColor.observeOn(AndroidSchedulers.mainThread()).subscribe((color) -> setPointsColor(color)));
		subscriptions.add(getViewModel().primaryColor.observeOn(AndroidSchedulers.mainThread()).subscribe(this::setBackgroundColor));
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		// Uses clear() rather than unsubscribe() so the collection stays open for the next attach.
		subscriptions.clear();
	}
}
