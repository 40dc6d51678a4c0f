/*
 * Shows one image full size in a zoomable PhotoView, with a scrollable comment, and lets the user
 * share it. The URL and comment come from the intent extras or, after recreation, from the state
 * that onSaveInstanceState writes under the same keys. onResume loads the image with Glide and
 * keeps the decoded bitmap, which share needs; until it arrives, share does nothing.
 */
package de.rensavo.hsv.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.OrientationUtil;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rallalor.core.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ImageDetailsActivity extends AppCompatActivity {

    /**
     * Null when neither bundle had the "imageURL" key; onResume then skips loading.
     */
    private @Nullable String imageUrl;
    private @Nullable String comment;
    /**
     * Set only from Glide's callback, so it stays null until the image has loaded.
     */
    private @Nullable Bitmap bitmap;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before any inflation, so inflated views pass
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @BindView(R.id.imageView_image_details) PhotoView imageView;
    @BindView(R.id.textView_image_details) TextView titleView;
    @BindView(R.id.marginView) View mMarginView;

    @OnClick(R.id.button_fertig)
    public void close() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_details_activity);
        ButterKnife.bind(this);
        OrientationUtil.enforcePortraitUnlessLandscape(this);

        // Restore from bundle.
        Bundle bundle = getIntent().getExtras();
        // Saved state takes priority over the launching intent, so values written by
        // onSaveInstanceState survive recreation.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            imageUrl = bundle.containsKey("imageURL") ? bundle.getString("imageURL") : null;
            comment = bundle.containsKey("comment") ? bundle.getString("comment") : null;
        }

        DeviceUtils.setTransparentStatusBar(this, mMarginView);
        titleView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(imageUrl)) {
            BitmapRequestBuilder brb = Glide.with(this)
                    .load(imageUrl)
                    .asBitmap();
            // SIZE_ORIGINAL for both sides tells Glide not to downscale, so zooming shows the full
            // resolution.
            brb.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            brb.into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                    // Keeps the loaded bitmap for share, which returns early while this is null.
                    bitmap = resource;
                }
            });
        }

        // A null comment leaves the text view empty.
        titleView.setText(comment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("imageURL", imageUrl);
        outState.putString("comment", comment);

        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.imageButton_share)
    public void share() {
        if (bitmap == null) {
            return;
        }

        // The factory may return null, and then nothing is started.
        Intent shareIntent = HSVIntentFactory.createBitmapShareIntent(getApplicationContext(), "hsv", bitmap);
        if (shareIntent == null) {
            return;
        }
        startActivity(shareIntent);
    }
}
