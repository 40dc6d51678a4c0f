package de.rensavo.hsv.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.LockableOnNavigationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of position indicators (goal keeper, defence, mid field, offence).
 */
public class PlayerIndicator extends LinearLayout {

    /**
     * This PlayerIndicator's controlled indicator list.
     */
    List<Indicator> indicators;

    /**
     * The Indicator constructor reads these pixel sizes, so they must be final before any
     * Indicator is built.
     */
    private int indicatorHeight;

    private int indicatorPaddingX;

    private int indicatorPaddingY;

    private int indicatorWidth;

    public PlayerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.player_indicator, this, true);

        // Convert the default values from dp to pixels.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight,
                metrics);
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, metrics);
        indicatorPaddingY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorPaddingY, metrics);
        indicatorPaddingX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorPaddingX, metrics);

        // Then get the custom values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerIndicator);
        // Index 0 is height, 1 horizontal padding, 2 vertical padding and 3 width. They must
        // follow the attribute order of the styleable array obtained above. A missing attribute
        // keeps the converted default.
        indicatorHeight = a.getDimensionPixelSize(0, indicatorHeight);
        indicatorWidth = a.getDimensionPixelSize(3, indicatorWidth);
        indicatorPaddingY = a.getDimensionPixelSize(2, indicatorPaddingY);
        indicatorPaddingX = a.getDimensionPixelSize(1, indicatorPaddingX);

        // List order fixes the positions used by setSelected and setNavigationCallbacks: 0 goal
        // keeper, 1 defence, 2 mid field, 3 offence.
        indicators = new ArrayList<>();

        indicators.add(new Indicator(findViewById(R.id.indicatorGoalKeeper), context, R.drawable.control_keeper_off,
                R.drawable.control_keeper_on));
        indicators.add(new Indicator(findViewById(R.id.indicatorDefence), context, R.drawable.control_defense_off,
                R.drawable.control_defense_on));
        indicators.add(new Indicator(findViewById(R.id.indicatorMidField), context,
                R.drawable.control_middlefield_off, R.drawable.control_middlefield_on));
        indicators.add(new Indicator(findViewById(R.id.indicatorOffence), context, R.drawable.control_attack_off,
                R.drawable.control_attack_on));

        // The array is read only above this line. It must not be used after recycling.
        a.recycle();
    }

    /**
     * Sets the NavigationCallbacks of this indicator.
     *
     * @param navigationListener The Navigation callback.
     */
    public void setNavigationCallbacks(LockableOnNavigationListener navigationListener) {
        // Set up the click listeners and pass the position of the controlled indicator.
        for (int i = 0; i < indicators.size(); i++) {
            // Each listener gets its list index as the position. Calling this again replaces the
            // earlier click listeners.
            Indicator indicator = indicators.get(i);
            indicator.setNavigationListener(i, navigationListener);
        }
    }

    /**
     * Sets the selected position and sets the {@link Indicator#setSelected2(boolean)}.
     *
     * @param selectedPosition The selected position.
     */
    public void setSelected(int selectedPosition) {
        for (int i = 0; i < indicators.size(); i++) {
            Indicator indicator = indicators.get(i);
            // A position from 0 to 3 selects exactly one indicator; any other value leaves all of
            // them unselected.
            if (i == selectedPosition) {
                indicator.setSelected2(true);
            } else {
                indicator.setSelected2(false);
            }
        }
    }

    /**
     * Wraps an indicator {@link ImageView} with its selected and unselected drawables.
     */
    class Indicator {

        Context context;

        ImageView imageView;

        int selectedDrawable;

        int unselectedDrawable;

        public Indicator(View view, Context context, int unselectedDrawable, int selectedDrawable) {
            // The view found for each indicator id must be an ImageView, or this cast throws.
            this.imageView = (ImageView) view;

            this.context = context;
            this.selectedDrawable = selectedDrawable;
            this.unselectedDrawable = unselectedDrawable;

            this.imageView.setPadding(indicatorPaddingX, indicatorPaddingY, indicatorPaddingX, indicatorPaddingY);
            this.imageView.setImageDrawable(ContextCompat.getDrawable(context, unselectedDrawable));

            // Replaces the layout params from the XML with the configured width and height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            this.imageView.setLayoutParams(params);
        }

        private void onIndicatorClick(LockableOnNavigationListener navigationListener, int position, View view) {
            // The clicked view argument is ignored; itemId is always this indicator's own view id.
            navigationListener.onNavigationItemSelected(position, imageView.getId());
        }

        public void setNavigationListener(int position, LockableOnNavigationListener navigationListener) {
            imageView.setOnClickListener(view -> onIndicatorClick(navigationListener, position, view));
        }

        /**
         * Select this imageview by replacing the drawable and background.
         */
        public void setSelected2(boolean selected) {
            if (selected) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, selectedDrawable));
                // A selected indicator gets a white background, an unselected one a transparent
                // background.
                imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, unselectedDrawable));
                imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        }
    }

    public interface OnNavigationListener {

        /**
         * Invoked when an item is selected.
         *
         * @param itemPosition The position in the list of the selected item.
         * @param itemId The ID of the selected item.
         * @return True if the event was handled, false otherwise.
         */
        boolean onNavigationItemSelected(int itemPosition, long itemId);
    }
}
