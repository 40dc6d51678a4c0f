/*
 * Shows a single header description for a news item. The text comes from NewsHeaderViewModel's
 * header stream, which is subscribed when the view is attached to a window and unsubscribed when
 * it is detached. Outside code feeds the view model through getViewModel.
 */
package de.rensavo.hsv.views.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.home.NewsHeaderViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class NewsHeaderView extends LinearLayout {

	@BindView(R.id.news_details_header_description)
	TextView mDescriptionTextView;

	private CompositeSubscription subscriptions = new CompositeSubscription();

	private NewsHeaderViewModel viewModel;

	public NewsHeaderView(Context context) {
		this(context, null);
	}

	public NewsHeaderView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public NewsHeaderView(Context context, AttributeSet attributeSet, int defStyle) {
		super(ViewPumpContextWrapper.wrap(context), attributeSet, defStyle);
		LinearLayout.inflate(getContext(), R.layout.news_details_header, this);
		// Binding runs after the layout is inflated, so the description TextView exists when its
		// id is looked up.
		ButterKnife.bind(this);
		setOrientation(VERTICAL);
		viewModel = new NewsHeaderViewModel(getContext());
	}

	public NewsHeaderViewModel getViewModel() {
		return viewModel;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The header text is delivered on the main thread, because Android only allows view
		// changes there.
		subscriptions.add(viewModel.header.observeOn(AndroidSchedulers.mainThread()).subscribe(mDescriptionTextView::setText));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the header subscription so a detached view is no longer updated, while the
		// composite stays usable for the next attach.
		subscriptions.clear();
	}

}
