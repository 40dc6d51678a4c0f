/*
 * Butter Knife binding for NewsActivityItemView. After the superclass binds its views, the
 * constructor assigns the title, image, text and container views found in source. unbind nulls
 * those fields and then delegates to the superclass.
 */
package de.rensavo.hsv.views.activityStream;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class NewsActivityItemView_ViewBinding extends AbstractActivityItemView_ViewBinding {
    private NewsActivityItemView target;

    @UiThread
    public NewsActivityItemView_ViewBinding(NewsActivityItemView target, View source) {
        super(target, source);

        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'mTitleTextView'", TextView.class);
        target.mContentImageView = Utils.findRequiredViewAsType(source, R.id.contentImage, "field 'mContentImageView'", FixedAspectRatioImageView.class);
        target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'mContentTextView'", TextView.class);
        target.mNewsContainer = Utils.findRequiredViewAsType(source, R.id.newsContainer, "field 'mNewsContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Only the first unbind call proceeds. Any later call finds target already null and throws
        // IllegalStateException.
        NewsActivityItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means the view no longer references the children it was bound to.
        target.mTitleTextView = null;
        target.mContentImageView = null;
        target.mContentTextView = null;
        target.mNewsContainer = null;

        super.unbind();
    }
}
