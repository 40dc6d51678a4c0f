/*
 * Paints a card as two filled paths, an upper-right triangle and a lower-left region, each with
 * its own paint. The colours come from the card type: both yellow, both red, or yellow on top and
 * red below for YELLOW_RED. The paths and paints are built once in the constructor from the given
 * bounds, so draw always uses those coordinates.
 */
package de.rensavo.hsv.views.activityStream.events;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.matchday.activityItems.events.CardEventActivityItem;

public class CardEventDrawable extends ShapeDrawable {

    private Path topPath;
    private Path bottomPath;

    private Paint topPaint;
    private Paint bottomPaint;

    /**
     * Set once at construction. Any type other than the three handled in initShapes leaves both
     * paints at Paint's default colour.
     */
    private CardEventActivityItem.CardType cardType;

    public CardEventDrawable(Context context, CardEventActivityItem.CardType cardType, Rect bounds) {
        // draw paints the two paths directly and never uses the RectShape handed to the
        // superclass.
        super(new RectShape());

        this.cardType = cardType;
        initShapes(context, bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // The top path is drawn first and the bottom path second, so wherever the two overlap the
        // bottom paint shows. For YELLOW_RED, that overlap band is red.
        canvas.drawPath(topPath, topPaint);
        canvas.drawPath(bottomPath, bottomPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    private void initShapes(Context context, Rect bounds) {
        Resources res = context.getResources();

        topPath = new Path();
        bottomPath = new Path();

        topPaint = new Paint();
        topPaint.setAntiAlias(true);
        topPaint.setStyle(Paint.Style.FILL);

        bottomPaint = new Paint();
        bottomPaint.setAntiAlias(true);
        bottomPaint.setStyle(Paint.Style.FILL);

        // Three independent checks, each matching at most one type. Only YELLOW_RED gives the two
        // paints different colours.
        if (cardType == CardEventActivityItem.CardType.YELLOW) {
            topPaint.setColor(res.getColor(R.color.card_yellow));
            bottomPaint.setColor(res.getColor(R.color.card_yellow));
        }

        if (cardType == CardEventActivityItem.CardType.RED) {
            topPaint.setColor(res.getColor(R.color.card_red));
            bottomPaint.setColor(res.getColor(R.color.card_red));
        }

        if (cardType == CardEventActivityItem.CardType.YELLOW_RED) {
            topPaint.setColor(res.getColor(R.color.card_yellow));
            bottomPaint.setColor(res.getColor(R.color.card_red));
        }

        topPath.reset();
        // The top path ends its diagonal 2 px below the bottom edge, and the bottom path starts
        // its diagonal 2 px right of the origin. The two regions therefore overlap in a thin band
        // along the diagonal instead of meeting on a single line.
        topPath.moveTo(0, 0);
        topPath.lineTo(bounds.right, bounds.bottom + 2);
        topPath.lineTo(bounds.right, 0);
        topPath.lineTo(0, 0);
        topPath.close();

        bottomPath.reset();
        bottomPath.moveTo(2, 0);
        bottomPath.lineTo(bounds.right, bounds.bottom);
        bottomPath.lineTo(0, bounds.bottom);
        bottomPath.lineTo(0, 0);
        bottomPath.close();
    }

}
