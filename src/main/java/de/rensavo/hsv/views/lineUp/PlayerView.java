package de.rensavo.hsv.views.lineUp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.utils.PlayerUtils;

/**
 * Player View - Group Jersey + Name
 */
public class PlayerView extends LinearLayout {

    @BindView(R.id.playerJersey)
    JerseyView mJersey;

    @BindView(R.id.playerName)
    TextView mName;

    @BindView(R.id.subIcon)
    ImageView mSubIcon;

    public PlayerView(Context context) {
        this(context, null, 0);
    }

    /**
     * The layout is inflated into this view and bound here, so the child fields exist before
     * bindPlayer is called.
     */
    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_player, this);
        ButterKnife.bind(this);
    }


    public void bindPlayer(Player player, boolean home) {
        // lineUp and keeperSupport are both true here, so goalies are detected by positionMatch.
        mJersey.showPlayer(player, home, true, true);
        String shortName = PlayerUtils.getShortName(player);
        mName.setText(shortName);

        // Only REPLACING players change the sub icon. Otherwise its visibility stays as this
        // method found it.
        if (player.status == Player.Status.REPLACING) {
            mSubIcon.setVisibility(VISIBLE);
            mSubIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.indicator_green));
        }
    }
}
