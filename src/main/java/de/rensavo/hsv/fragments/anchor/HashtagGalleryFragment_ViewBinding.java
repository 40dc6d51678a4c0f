/*
 * Connects the back button in a hashtag gallery fragment's view to that fragment's onBackPressed
 * through a debouncing click listener, and undoes the link on unbind.
 */
package de.rensavo.hsv.fragments.anchor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

public class HashtagGalleryFragment_ViewBinding implements Unbinder {
    private HashtagGalleryFragment fragment;

    private View backButtonView;

    @UiThread
    public HashtagGalleryFragment_ViewBinding(final HashtagGalleryFragment fragment, View source) {
        this.fragment = fragment;

        View view;
        // findRequiredView throws if the id is absent from source, and uses the quoted text in its
        // error message, so the layout must contain backButton.
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Bindings may be cleared only once; a second unbind call throws instead of silently
        // passing.
        if (this.fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // Removing the listener drops the anonymous class's reference to the fragment, so the view
        // no longer keeps it reachable.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
