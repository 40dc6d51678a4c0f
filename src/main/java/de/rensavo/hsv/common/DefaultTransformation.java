/*
 * A Glide bitmap transformation that changes nothing and returns the source resource as it is; its
 * fixed id gives every instance the same identity.
 */
package de.rensavo.hsv.common;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public class DefaultTransformation implements Transformation<Bitmap> {

    @Override
    public Resource<Bitmap> transform(final Resource<Bitmap> pSrc, final int pOutWidth, final int pOutHeight) {
        return pSrc;
    }

    @Override
    public String getId() {
        return "DefaultTransformation";
    }
}
