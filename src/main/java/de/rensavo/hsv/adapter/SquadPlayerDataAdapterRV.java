/*
 * Builds a player detail list in which two rows always come before the data: position 0 is an
 * image header, position 1 is a single-line title, and the elements list follows shifted by two.
 * getItemViewType maps positions to enum ordinals, onCreateViewHolder builds the matching view,
 * and onBindViewHolder fills it. setImageUri and setSecondHeaderText supply the content of the two
 * leading rows and are read at bind time, so they need to be set before those rows are bound. The
 * image row also scrolls the list to the title row once it has been laid out.
 */
package de.rensavo.hsv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.models.listElements.ListElement;
import de.rensavo.hsv.models.listElements.ListHeader;
import de.rensavo.hsv.models.listElements.ListKeyValue;
import de.rensavo.hsv.views.SquadPlayerPairDataItemView;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

public class SquadPlayerDataAdapterRV extends RecyclerView.Adapter<SquadPlayerDataAdapterRV.SquadPlayerDataViewHolder> {

    public enum ViewType {
        HEADER, CONTENT, FIRST_HEADER, SECOND_HEADER
    }

    private List<ListElement> elements = new ArrayList<>();
    private Context context;
    private Uri imageUri;
    private String secondHeaderText;
    /**
     * Needed by the layout listener on the image header to scroll the list after its first layout.
     */
    private RecyclerView recyclerView;

    /**
     * Returns the image view last created for position 0, or null until that row's view holder has
     * been created.
     */
    public View getFirstHeaderView() {
        return firstHeaderView;
    }

    private View firstHeaderView;

    public SquadPlayerDataAdapterRV(final RecyclerView recyclerView, Context context, List<ListElement> elements) {
        this.context = context;
        this.elements = elements;
        this.recyclerView = recyclerView;
    }

    private TextView createHeaderView() {

        TextView headerView = new TextView(context);

        int padding = DeviceUtils.dpToPx(context, 8.0f);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray_squad_header_background));
        headerView.setTextColor(ContextCompat.getColor(context, R.color.black));
        headerView.setAllCaps(true);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        headerView.setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/HsvSans-Bold.ttf"));

        return headerView;
    }

    private TextView createSecondHeaderView() {
        TextView secondHeaderView = new TextView(context);
        secondHeaderView.setTextColor(ContextCompat.getColor(context, R.color.black));
        secondHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        secondHeaderView.setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/HsvSans-Bold.ttf"));
        secondHeaderView.setSingleLine(true);
        secondHeaderView.setEllipsize(TextUtils.TruncateAt.END);
        secondHeaderView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        secondHeaderView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_black_48dp);
        drawable.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
        secondHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        final int horizontalPadding = DeviceUtils.dpToPx(context, 8.0f);
        final int verticalPadding = DeviceUtils.dpToPx(context, 4.0f);
        secondHeaderView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        secondHeaderView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return secondHeaderView;
    }

    private ImageView createFirstHeaderView() {
        ImageView headerView = new ImageView(context);
        // On tablets the image wraps its content; on other devices it matches the parent height,
        // so the image fills the visible list when first shown.
        final RecyclerView.LayoutParams layoutParams = DeviceUtils.isTablet(context)
                ? new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        headerView.setAdjustViewBounds(true);
        headerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerView.setLayoutParams(layoutParams);

        // The logo placeholder is shown until bind loads the real image, and stays if bind skips
        // loading.
        Glide.with(context)
                .load(R.drawable.placeholder_hsv_logo)
                .into(headerView);
        firstHeaderView = headerView;
        headerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener first makes the scroll happen only after the first layout,
                // not on every later size change.
                v.removeOnLayoutChangeListener(this);
                // Posting defers the scroll until the current layout pass has finished, then asks
                // for the title row at position 1 to be brought into view.
                recyclerView.post(this::scrollToSecondItem);
            }

            private void scrollToSecondItem() {
                recyclerView.scrollToPosition(1);
            }
        });

        return headerView;
    }

    @Override
    public void onBindViewHolder(SquadPlayerDataViewHolder holder, int position) {
        // The view type decides which cast is applied to the holder's view below; each case relies
        // on onCreateViewHolder having built that kind of view for the same ordinal.
        ViewType type = ViewType.values()[getItemViewType(position)];
        switch (type) {
            case FIRST_HEADER:
                // A URI containing this marker keeps the placeholder logo; otherwise the image is
                // loaded as a bitmap and fitted inside the view, replacing the CENTER_CROP set at
                // creation.
                if (!imageUri.toString().contains("assets/missing-")) {
                    final ImageView imageView = (ImageView)holder.itemView;
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    BitmapRequestBuilder<Uri, Bitmap> requestBuilder =  Glide.with(context)
                            .load(imageUri).asBitmap();

                    requestBuilder.fitCenter();

                    requestBuilder.into(imageView);
                }
                break;
            case SECOND_HEADER:
                ((TextView) holder.itemView).setText(this.secondHeaderText);
                break;
            case HEADER:
                ((TextView) holder.itemView).setText(((ListHeader) elements.get(position - 2)).title);
                break;
            case CONTENT: {
                // Each content row shows one key as its title and its value as the data text.
                ListKeyValue item = (ListKeyValue) elements.get(position - 2);
                ((SquadPlayerPairDataItemView)holder.itemView).title.setText(item.key);
                ((SquadPlayerPairDataItemView)holder.itemView).data.setText(item.value);
                break;
            }
        }
    }

    @Override
    public SquadPlayerDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewType type = ViewType.values()[viewType];
        switch (type) {
            case FIRST_HEADER:
                return new SquadPlayerDataViewHolder(createFirstHeaderView());
            case SECOND_HEADER:
                return new SquadPlayerDataViewHolder(createSecondHeaderView());
            case HEADER:
                TextView headerView = createHeaderView();
                return new SquadPlayerDataViewHolder(headerView);
            // CONTENT and any other type get a key/value row view.
            default:
                return new SquadPlayerDataViewHolder(new de.rensavo.hsv.views.SquadPlayerPairDataItemView(context));
        }
    }

    public static class SquadPlayerDataViewHolder extends RecyclerView.ViewHolder {
        public SquadPlayerDataViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemCount() {
        // Adds two rows for the image and title headers, so an empty elements list still yields a
        // count of 2.
        return elements.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ViewType.FIRST_HEADER.ordinal();
        }
        if (position == 1) {
            return ViewType.SECOND_HEADER.ordinal();
        }

        // Uses the same offset of two as onBindViewHolder.
        ListElement item = elements.get(position - 2);
        if (item instanceof ListHeader) {
            return ViewType.HEADER.ordinal();
        } else if (item instanceof ListKeyValue) {
            return ViewType.CONTENT.ordinal();
        }

        // 0 is the ordinal of HEADER, so unrecognised elements get a header view type.
        return 0;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setSecondHeaderText(String secondHeaderText) {
        this.secondHeaderText = secondHeaderText;
    }
}
