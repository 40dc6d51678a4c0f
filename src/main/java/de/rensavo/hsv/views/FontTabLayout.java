package de.rensavo.hsv.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public class FontTabLayout extends TabLayout
{
	private Typeface typeface;

	public FontTabLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		loadTypeface();
	}

	private void loadTypeface()
	{
		// Loaded once per layout instance. The asset has to exist under fonts/.
		typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/HsvSlab-Bold.ttf");
	}

	@Override
	public void addTab(@NonNull Tab tab, int position, boolean setSelected)
	{
		super.addTab(tab, position, setSelected);

		// This walks TabLayout's own child structure: the first child holds the tab views. Only
		// direct TextView children of the one picked by tab.getPosition() get the typeface.
		ViewGroup viewGroup = (ViewGroup) getChildAt(0);
		ViewGroup tabSlidingViewGroup = (ViewGroup) viewGroup.getChildAt(tab.getPosition());
		int tabsCount = tabSlidingViewGroup.getChildCount();

		for (int j = 0; j < tabsCount; j++)
		{
			View tabViewChild = tabSlidingViewGroup.getChildAt(j);

			if (tabViewChild instanceof TextView)
				((TextView) tabViewChild).setTypeface(typeface, Typeface.NORMAL);
		}
	}
}
