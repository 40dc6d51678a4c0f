/*
 * Connects a filter list row's views to its view holder. The constructor looks up the required
 * image and name views in the row, stores them in the holder's fields and sends clicks on the
 * image to the holder's onImageClicked. unbind reverses all of this and works only once, because a
 * second call finds the target cleared and throws.
 */
package de.rensavo.hsv.adapter.selfie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class PostFiltersAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private PostFiltersAdapter.FilterViewHolder target;

  private View filterImageView;

  @UiThread
  public PostFiltersAdapter$FilterViewHolder_ViewBinding(final PostFiltersAdapter.FilterViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.filterImage, "field 'filterImage' and method 'onImageClicked'");
    target.filterImage = Utils.castView(view, R.id.filterImage, "field 'filterImage'", ImageView.class);
    filterImageView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onImageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageClicked();
      }
    });
    target.filterName = Utils.findRequiredViewAsType(source, R.id.filterName, "field 'filterName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFiltersAdapter.FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterImage = null;
    target.filterName = null;

    // The listener is detached before the reference is dropped so the view no longer keeps the
    // anonymous listener, which refers to the holder.
    filterImageView.setOnClickListener(null);
    filterImageView = null;
  }
}
