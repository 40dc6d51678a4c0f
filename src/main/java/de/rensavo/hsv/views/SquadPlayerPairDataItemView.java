/*
 * Row view showing a title and a value side by side. It inflates its layout into itself and binds
 * the two text views, then sets horizontal orientation, full-width list-row layout params, a white
 * background and 8 dp by 4 dp padding.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SquadPlayerPairDataItemView extends LinearLayout {

    //region Fields
    @BindView(R.id.squad_key_textview)
    public TextView title;

    @BindView(R.id.squad_value_textview)
    public TextView data;
    //endregion

    //region Constructors
    public SquadPlayerPairDataItemView(Context context) {
        this(context, null);
    }

    public SquadPlayerPairDataItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquadPlayerPairDataItemView(Context context, AttributeSet attrs, int defStyle) {
        // The context is wrapped with ViewPump before it reaches the base view, so getContext()
        // below returns the wrapper used for inflation.
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyle);

        LinearLayout.inflate(getContext(), R.layout.squad_player_pair_data_item, this);
        // Must follow inflate, because binding looks up title and data among the inflated
        // children.
        ButterKnife.bind(this);

        this.setOrientation(LinearLayout.HORIZONTAL);
        // AbsListView params, so the row fills the width of a list and wraps its content height.
        this.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        int horizontalPadding = DeviceUtils.dpToPx(getContext(), 8.0F);
        int verticalPadding = DeviceUtils.dpToPx(getContext(), 4.0F);
        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
    //endregion
}
