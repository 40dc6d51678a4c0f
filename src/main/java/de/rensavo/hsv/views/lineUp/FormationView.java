package de.rensavo.hsv.views.lineUp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import com.google.common.collect.FluentIterable;
import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.common.MemorySafeBitmapLoader;
import de.rallalor.core.utils.Triple;
import de.rallalor.core.utils.formation.Position;
import de.rallalor.core.utils.formation.PositionUtils;

import java.util.Comparator;
import java.util.List;

/**
 * Formation View
 */

public class FormationView extends ViewGroup {

    private Drawable background;
    private Position[] positions;
    private int formationId;

    public FormationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // By default a ViewGroup skips onDraw. Clearing this flag lets the pitch background be
        // drawn.
        setWillNotDraw(false);

        // The loader may return null. The view then draws no background.
        Bitmap backgroundBitmap = MemorySafeBitmapLoader.decodeResource(getContext(), R.drawable.ic_playground);

        if (backgroundBitmap != null) {
            background = new BitmapDrawable(getContext().getResources(), backgroundBitmap);
        }
    }

    private void addPlayers(List<Player> playersList, boolean home) {

        // Sorts ascending by formationPosition. Child i is later measured and laid out at
        // positions[i], so this order decides which slot each player takes.
        Comparator<Player> comparator = (lhs, rhs) -> lhs.formationPosition - rhs.formationPosition;

        Iterable<Player> players = FluentIterable.from(playersList).toSortedList(comparator);
        for (Player player : players) {
            PlayerView playerView = new PlayerView(getContext());
            playerView.bindPlayer(player, home);
            addView(playerView);
        }
    }

    @UiThread
    public void setFormation(Triple<List<Player>, Integer, Boolean> formation) {
        // Kept so that onMeasure can ask for per-slot widths.
        formationId = formation.b;
        positions = PositionUtils.getFormationPositions(formation.b);

        // With no positions, any existing children stay, but onMeasure and onLayout skip them.
        if (positions == null) {
            return;
        }

        // Clearing first makes child indices restart at 0, so they line up with the new positions
        // array.
        if (getChildCount() > 0) {
            //layout has already been run, so lets remove the players and recalculate positions
            this.removeAllViews();
        }

        addPlayers(formation.a, formation.c);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.background != null) {
            this.background.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (positions == null) {
            return;
        }

        int width = r - l;
        int height = b - t;


        // Children past positions.length are never laid out. getChildAt returns null for an index
        // with no child, which the check below skips.
        for (int i = 0; i < positions.length; i++) {
            View view = getChildAt(i);

            if (view != null) {
                // The slot point gives the child's left edge and bottom edge, so the child extends
                // upward from topPos. For example, with a width of 400 and getX() = 0.5, the left
                // edge is at 200.
                int leftPos = (int) (positions[i].getX() * width);
                int topPos = (int) (positions[i].getY() * height);
                view.layout(leftPos, topPos - view.getMeasuredHeight(), leftPos + view.getMeasuredWidth(), topPos);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (positions == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every child gets exactly this height. Its width depends on its slot.
        int playerZoneHeight = (int) PositionUtils.getStepWidth(width);

        for (int i = 0; i < positions.length; i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                int playerWidth = PositionUtils.computeSlotOffset(width, formationId, i);
                childView.measure(
                        MeasureSpec.makeMeasureSpec(playerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(playerZoneHeight, MeasureSpec.EXACTLY));
            }
        }
        // The view is always square: the width is used for both sides, and the height spec is
        // ignored.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (background != null) {
            // The background is stretched to cover the whole view on every size change.
            background.setBounds(0, 0, w, h);
        }
    }

}
