/*
 * A ViewPager whose height is always its width times a ratio. The ratio is 9/16 unless the layout
 * attribute or setWidthHeightRatio changes it. Despite the field's name, the ratio is height over
 * width.
 */
package de.rensavo.hsv.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galvimex.andhambourg.R;

public class FixedRatioViewPager extends ViewPager {

    private float widthHeightRatio = 9f / 16f;

    public FixedRatioViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FixedRatioViewPager);
        // Index 0 is the first attribute of the FixedRatioViewPager styleable; when it is absent,
        // the 9/16 default is kept.
        widthHeightRatio = attributes.getFloat(0, 9f / 16f);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int modifiedWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 with 9/16 gives 607.5, which is truncated to 607 and forced
        // as the exact height.
        final int modifiedHeight = (int) (modifiedWidth * widthHeightRatio);
        final int modifiedHeightSpec = View.MeasureSpec.makeMeasureSpec(modifiedHeight, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, modifiedHeightSpec);
    }

    public void setWidthHeightRatio(final float widthHeightRatio) {
        // An unchanged ratio skips the relayout request.
        if (this.widthHeightRatio == widthHeightRatio) {
            return;
        }
        this.widthHeightRatio = widthHeightRatio;
        //Ask for parent to refresh the size
        getParent().requestLayout();
    }
}
