/*
 * Shows a list of named image filters, each row previewing its own filter applied to one shared
 * thumbnail. setPreviewBitmap scales and center-crops the given picture once to a square of the
 * configured size, and each bind runs the row's filter on that square through GPUImage. Tapping a
 * row's image hands that row's filter to the registered listener. When RecyclerView recycles a
 * holder, the filtered bitmap it showed is recycled and cleared.
 */
package de.rensavo.hsv.adapter.selfie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Adapter for the list of filters.
 */

public class PostFiltersAdapter extends RecyclerView.Adapter<PostFiltersAdapter.FilterViewHolder> {

    /**
     * The adapter keeps its own list: setFilters copies the caller's entries, so later changes to
     * the caller's list do not reach the adapter.
     */
    @NonNull private List<FilterWrapper> filters = new ArrayList<>();
    /**
     * Square thumbnail made by scaleAndCrop, not the bitmap the caller passed in; while it is
     * null, bind sets no image.
     */
    @Nullable private Bitmap previewBitmap;
    /**
     * Side length in pixels of the square thumbnail, read from a dimension resource.
     */
    private int imageSize;

    @Nullable private PostFilterPickedListener filterPickedListener;

    public PostFiltersAdapter(Context context) {
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.selfieFilterImageSize);
    }

    /**
     * Scales the image so its shorter side equals imageSize while keeping the aspect ratio, then
     * cuts out the middle square. With imageSize 100, a 400×200 image scales to 200×100, and the
     * crop starts at x 50, y 0.
     */
    private Bitmap scaleAndCrop(Bitmap originalImage) {
        Bitmap scaled;
        if (originalImage.getWidth() > originalImage.getHeight()) {
            scaled = Bitmap.createScaledBitmap(originalImage, (int) (imageSize * (float) originalImage.getWidth() / (float) originalImage.getHeight()), imageSize, false);
        } else {
            scaled = Bitmap.createScaledBitmap(originalImage, imageSize, (int) (imageSize * (float) originalImage.getHeight() / (float) originalImage.getWidth()), false);
        }
        Bitmap croppedImage = Bitmap.createBitmap(scaled, (scaled.getWidth() - imageSize) / 2, (scaled.getHeight() - imageSize) / 2, imageSize, imageSize);
        // createScaledBitmap and createBitmap may return their source bitmap unchanged, so the
        // intermediate bitmap is recycled only when it is neither the result nor the caller's
        // bitmap, which the caller still owns.
        if (croppedImage != scaled && scaled != originalImage) {
            scaled.recycle();
        }
        return croppedImage;
    }

    /**
     * The view's image is cleared before its bitmap is recycled so the view never draws a recycled
     * bitmap; the final clear also covers drawables that are not bitmaps.
     */
    private void recycleFilterImage(FilterViewHolder filterViewHolder) {
        Drawable currentImage = filterViewHolder.filterImage.getDrawable();
        if (currentImage != null && currentImage instanceof BitmapDrawable) {
            filterViewHolder.filterImage.setImageBitmap(null);
            ((BitmapDrawable)currentImage).getBitmap().recycle();
        }
        filterViewHolder.filterImage.setImageBitmap(null);
    }

    /**
     * Sets the list of filters.
     */
    public void setFilters(List<FilterWrapper> filters) {
        this.filters.clear();
        this.filters.addAll(filters);
        // The item count may have changed, so the list is refreshed even without a preview.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        holder.bind(filters.get(position));
    }

    @Override
    @NonNull
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.view_filter_list_item, parent, false);
        return new FilterViewHolder(view);
    }

    /**
     * Frees the filtered bitmap that bind created for this holder alone.
     */
    @Override
    public void onViewRecycled(@NonNull FilterViewHolder holder) {
        recycleFilterImage(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    /**
     * Sets the preview bitmap, scaled and cropped to the filter image size.
     */
    public void setPreviewBitmap(@Nullable Bitmap previewBitmap) {
        // Clearing the preview triggers no refresh, so rows already bound keep their last filtered
        // image until they are bound again.
        if (previewBitmap == null) {
            this.previewBitmap = null;
            return;
        }
        this.previewBitmap = scaleAndCrop(previewBitmap);
        // With no filters there are no rows to redraw.
        if (filters.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the {@link PostFilterPickedListener} which will be informed when user clicks on a filter.
     */
    public void setFilterPickedListener(@Nullable PostFilterPickedListener listener) {
        filterPickedListener = listener;
    }

    public interface PostFilterPickedListener {
        /**
         * Called when user clicks on a filter.
         *
         * @param filter new filter the user picked
         */
        void onFilterPicked(@Nullable GPUImageFilter filter);
    }

    /**
     * One row; wrapper remembers the bound item so a click can report its filter.
     */
    class FilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filterImage) ImageView filterImage;
        @BindView(R.id.filterName) TextView filterName;

        @Nullable FilterWrapper wrapper;

        FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each bind makes a new GPUImage and a new filtered bitmap from the shared preview; with
         * no preview the image view is left as it is.
         */
        void bind(@NonNull FilterWrapper wrapper) {
            this.wrapper = wrapper;
            filterName.setText(wrapper.name);
            if (previewBitmap != null) {
                GPUImage gpuImage = new GPUImage(filterImage.getContext());
                gpuImage.setFilter(wrapper.filter);
                filterImage.setImageBitmap(gpuImage.getBitmapWithFilterApplied(previewBitmap));
            }
        }

        /**
         * Both checks matter: the listener is optional, and wrapper stays null until the first
         * bind.
         */
        @OnClick(R.id.filterImage)
        void onImageClicked() {
            if (filterPickedListener != null && wrapper != null) {
                filterPickedListener.onFilterPicked(wrapper.filter);
            }
        }
    }
}
