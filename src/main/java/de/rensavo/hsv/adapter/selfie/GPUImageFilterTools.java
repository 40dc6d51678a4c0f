package de.rensavo.hsv.adapter.selfie;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * The post filters offered on a taken selfie, and an adjuster that maps the filter seekbar
 * (0..100, 100 = full strength) onto the filter's parameter.
 */
public class GPUImageFilterTools {

    /**
     * The plain pass-through filter; it shows the photo unchanged.
     */
    public static final GPUImageFilter noFilter = new GPUImageFilter();

    private static final List<FilterWrapper> filters = new ArrayList<>();

    /**
     * Builds the filter list once; filters keep their adjusted state between selfies.
     */
    public static void init(@NonNull Context context) {
        if (!filters.isEmpty()) {
            return;
        }
        filters.add(new FilterWrapper("Original", noFilter));
        filters.add(new FilterWrapper("Sepia", new GPUImageSepiaFilter()));
        filters.add(new FilterWrapper("Schwarz-Weiß", new GPUImageGrayscaleFilter()));
        filters.add(new FilterWrapper("Kontrast", new GPUImageContrastFilter(2.0f)));
        filters.add(new FilterWrapper("Farbe", new GPUImageSaturationFilter(2.0f)));
        filters.add(new FilterWrapper("Vignette", new GPUImageVignetteFilter()));
    }

    public static List<FilterWrapper> getFilters() {
        return filters;
    }

    public static boolean isNoFilter(GPUImageFilter filter) {
        return filter == noFilter;
    }

    /**
     * Sets the strength of the filter given, where the filter has one.
     */
    public static class FilterAdjuster {

        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public boolean canAdjust() {
            return filter instanceof GPUImageSepiaFilter
                    || filter instanceof GPUImageContrastFilter
                    || filter instanceof GPUImageSaturationFilter
                    || filter instanceof GPUImageVignetteFilter;
        }

        /**
         * @param percentage 0 (no effect) to 100 (full effect)
         */
        public void adjust(int percentage) {
            float strength = percentage / 100f;
            if (filter instanceof GPUImageSepiaFilter) {
                ((GPUImageSepiaFilter) filter).setIntensity(strength);
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(1.0f + strength);
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(1.0f + strength);
            } else if (filter instanceof GPUImageVignetteFilter) {
                // The vignette starts further out the weaker it is.
                ((GPUImageVignetteFilter) filter).setVignetteStart(0.75f - 0.45f * strength);
            }
        }
    }
}
