/*
 * Holds one GPU image filter together with the name shown for it, as the item type the filter list
 * adapter binds.
 */
package de.rensavo.hsv.adapter.selfie;

import androidx.annotation.NonNull;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Pairs a filter with its display name.
 */

public class FilterWrapper {
    @NonNull public GPUImageFilter filter;
    @NonNull String name;

    FilterWrapper(@NonNull String name, @NonNull GPUImageFilter filter) {
        this.filter = filter;
        this.name = name;
    }
}
