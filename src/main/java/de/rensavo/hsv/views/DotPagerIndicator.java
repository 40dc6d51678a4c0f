package de.rensavo.hsv.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * View that shows a list of dots with the active one scaling.
 *
 */
public class DotPagerIndicator extends LinearLayoutCompat implements ViewPager.OnPageChangeListener
{
	/**************************************************
	 * Fields
	 **************************************************/
	private int pageCount;
	/**
	 * -1 means no dot is selected yet.
	 */
	private int selectedIndex = -1;
	@DrawableRes
	private int dotDrawable = R.drawable.page_indicator_dot;
	private int dotSize = 10, dotSpacing = 10;
	private float selectedScale = 1.4f;
	@NonNull
	private final List<ImageView> dotViews = new ArrayList<>();

	/**************************************************
	 * Init
	 **************************************************/
	public DotPagerIndicator(@NonNull final Context context, @Nullable final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public DotPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setOrientation(LinearLayoutCompat.HORIZONTAL);

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DotPagerIndicator, 0, 0);
		try
		{
			// Attributes are read by index into R.styleable.DotPagerIndicator. The defaults of 10
			// are raw pixels.
			dotSize = typedArray.getDimensionPixelSize(2, 10);
			dotSpacing = typedArray.getDimensionPixelSize(3, 10);
			dotDrawable = typedArray.getResourceId(0, R.drawable.page_indicator_dot);
			selectedScale = typedArray.getFloat(1, 1.4f);
		}
		finally
		{
			typedArray.recycle();
		}
	}

	/**************************************************
	 * Internal helpers
	 **************************************************/
	/**
	 * Creates dot view to be shown.
	 */
	@NonNull
	private ImageView createDotView()
	{
		ImageView dotImageView = new ImageView(getContext());

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dotSize, dotSize);
		layoutParams.gravity = Gravity.CENTER;
		dotImageView.setLayoutParams(layoutParams);
		dotImageView.setImageResource(dotDrawable);
		dotImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return dotImageView;
	}

	/**
	 * Creates page item
	 */
	@NonNull
	private FrameLayout createPageItem(int position)
	{
		FrameLayout itemLayout = new FrameLayout(getContext());
		ImageView dotImageView = createDotView();
		// An unselected indicator's alpha is 50%
		dotImageView.setAlpha(0.5f);
		itemLayout.addView(dotImageView);
		dotViews.add(dotImageView);
		// The item leaves room for a dot scaled by the default factor
		LinearLayout.LayoutParams itemLayoutParams = new LayoutParams((int) (dotSize * 1.4f), (int) (dotSize * 1.4f));
		// Each item is sized dotSize * 1.4 whatever selectedScale is, so 10 px gives 14 px. Every
		// item but the first gets dotSpacing as its left margin, so the row has no leading gap.
		if (position > 0)
			itemLayoutParams.setMargins(dotSpacing, 0, 0, 0);
		itemLayout.setLayoutParams(itemLayoutParams);
		return itemLayout;
	}

	/**************************************************
	 * Controller
	 **************************************************/
	/**
	 * Sets the {@link ViewPager}. This will automatically scale the dots with the current selected position.
	 *
	 * @param viewPager
	 * 		The attached {@link ViewPager}.
	 */
	public void setViewPager(@NonNull ViewPager viewPager)
	{
		// The pager must have an adapter before this call. At most 15 dots are shown, and pages
		// past index 14 are never selected because setSelectedIndex rejects them.
		viewPager.addOnPageChangeListener(this);
		// We can't show too much dots
		int pages = viewPager.getAdapter().getCount() > 15 ? 15 : viewPager.getAdapter().getCount();

		if (pages > 0)
		{
			selectedIndex = viewPager.getCurrentItem();
		}

		setPageCount(pages);
	}

	/**************************************************
	 * Listener
	 **************************************************/
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// Rounding moves the selection halfway through a swipe: position 2 with offset 0.6 selects
		// 3.
		setSelectedIndex(Math.round(position + positionOffset));
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		/* no-op */
	}

	@Override
	public void onPageSelected(int position)
	{
		/* no-op */
	}

	/**************************************************
	 * Internal helper
	 **************************************************/
	/**
	 * Sets the selected index. This will scale down the currently selected view and scale up the one at the index.
	 *
	 * @param index
	 * 		The index of the view to select.
	 */
	void setSelectedIndex(int index)
	{
		// Out-of-range and unchanged indices are ignored. With no pages every index is rejected,
		// so dotViews is never read while empty.
		if (index < 0 || index > pageCount - 1 || index == selectedIndex)
			return;

		// selectedIndex is clamped because it is -1 on the first selection, in which case dot 0 is
		// the one reset.
		dotViews.get(Util.clampInt(selectedIndex, 0, dotViews.size() - 1)).animate().scaleX(1.0f).scaleY(1.0f).alpha(0.5f).setDuration(150).setInterpolator(new DecelerateInterpolator()).start();
		dotViews.get(Util.clampInt(index, 0, dotViews.size() - 1)).animate().scaleX(selectedScale).scaleY(selectedScale).setDuration(100).alpha(1.0f).start();
		selectedIndex = index;
	}

	/**************************************************
	 * Controller
	 **************************************************/
	/**
	 * Sets the page count.
	 *
	 * @param count
	 * 		The new page count.
	 */
	void setPageCount(int count)
	{
		// pageCount starts at 0, so a count of 0 before any other count does nothing.
		if (count == pageCount)
			return;

		pageCount = count;

		removeAllViews();
		dotViews.clear();

		for (int itemIndex = 0; itemIndex < count; itemIndex++)
			addView(createPageItem(itemIndex));

		// The old dots are gone. Resetting selectedIndex to -1 lets the guard in setSelectedIndex
		// pass, so the previous selection is applied to the new dots. An index beyond the new
		// count leaves none selected.
		int lastIndex = selectedIndex;
		selectedIndex = -1;
		setSelectedIndex(lastIndex);
	}
}
