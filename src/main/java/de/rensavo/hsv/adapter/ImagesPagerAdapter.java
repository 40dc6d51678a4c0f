/*
 * Pages through images given as Uris. Each page is a new ImageView that scales its image to fit,
 * centered, and Glide loads the Uri into it. The page index is not used.
 */
package de.rensavo.hsv.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.rensavo.hsv.common.ArrayPagerAdapter;

import java.util.List;

public class ImagesPagerAdapter extends ArrayPagerAdapter<Uri> {

    public ImagesPagerAdapter(Context context, List<Uri> uris) {
        super(context, uris);
    }

    @Override
    protected View createPageView(final Uri uri, final int index) {
        // use glide
        final ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The view is returned before the image arrives. Glide.with ties the load to the given
        // context's lifecycle.
        Glide.with(getContext())
                .load(uri)
                .into(iv);
        return iv;
    }
}
