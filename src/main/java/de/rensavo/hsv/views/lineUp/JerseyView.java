package de.rensavo.hsv.views.lineUp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Player;

import io.github.inflationx.calligraphy3.TypefaceUtils;

/**
 * Player Jersey View
 */
public class JerseyView extends AppCompatImageView {

    private Paint textPaint;
    private String numberText;

    private int numberWidth;
    private int numberHeight;

    private Rect textBounds = new Rect();


    public JerseyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JerseyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The paint is set up once. Its color is changed per jersey type in setType.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getResources().getDimension(R.dimen.font_jersey_number));
        textPaint.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/HsvSans-Regular.ttf"));

        // CENTER_INSIDE only shrinks the jersey image to fit and never enlarges it.
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * The width comes from measureText and the height from the glyph bounds. Both are cached so
     * that onDraw does not measure on every frame.
     */
    private void setNumber(Integer number) {
        String numberText = number != null ? String.valueOf(number) : null;
        this.numberText = numberText;

        if (numberText != null) {
            textPaint.getTextBounds(numberText, 0, numberText.length(), textBounds);
            numberWidth = (int) textPaint.measureText(numberText);
            numberHeight = textBounds.height();
            invalidate();
        }
    }

    /**
     * The codes are 0 home player, 1 home keeper, 2 visitor player and 3 visitor keeper. Both
     * keepers share one drawable with white text. Any other value keeps the previous image and
     * color.
     */
    private void setType(int type) {
        switch (type) {
            case 0: //home Player
                setImageResource(R.drawable.ic_trikot_home);
                textPaint.setColor(Color.RED);
                break;
            case 1: //home Keepers
                setImageResource(R.drawable.ic_trikot_away_keeper);
                textPaint.setColor(Color.WHITE);
                break;
            case 2: //visitor Player
                setImageResource(R.drawable.ic_trikot_away);
                textPaint.setColor(Color.BLACK);
                break;
            case 3: //visitor Keeper
                setImageResource(R.drawable.ic_trikot_away_keeper);
                textPaint.setColor(Color.WHITE);
                break;
        }
        invalidate();
    }

    /**
     * The keeper look applies only when keeperSupport is true. lineUp picks whether positionMatch
     * or positionRegular is compared. A null player leaves the view unchanged.
     */
    public void showPlayer(Player player, boolean home, boolean lineUp, boolean keeperSupport) {
        if (player == null) {
            return;
        }

        if (keeperSupport &&
                ((lineUp && Player.PositionMatch.GOALIE.equals(player.positionMatch)) ||
                        (!lineUp && Player.PositionRegular.GOALIE.equals(player.positionRegular)))) {
            // 1 - home goalie, 3 - visitor goalie
            if (home) {
                setType(1);
                setNumber(player.uniformNumber);
            } else {
                setType(3);
                setNumber(player.uniformNumber);
            }
        } else {
            // 0 - home player, 2 - visitor player
            if (home) {
                setType(0);
            } else {
                setType(2);
            }
            setNumber(player.uniformNumber);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (numberText == null) {
            return;
        }
        // center text in canvas
        float x = (canvas.getWidth() - numberWidth) / 2;
        // Example: on a 100x120 canvas with a number 40 wide and 30 tall, x = 30 and the baseline
        // is at 45 + 30 = 75. This centres the glyph box vertically.
        canvas.drawText(numberText, x, ((canvas.getHeight() - numberHeight) / 2) + numberHeight, textPaint);
    }
}
