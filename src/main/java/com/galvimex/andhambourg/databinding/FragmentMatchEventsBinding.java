/*
 * View binding for fragment_match_events that uses no data binding. It inflates or wraps a
 * ConstraintLayout root and exposes the RecyclerView with id rv_match_events. It fails fast when
 * that child is absent.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.andhambourg.R;

public final class FragmentMatchEventsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMatchEvents;

  private FragmentMatchEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMatchEvents) {
    this.rootView = rootView;
    this.rvMatchEvents = rvMatchEvents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params come from parent, then adds the root itself.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_match_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchEventsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path, which names the
    // missing id. A root that is not a ConstraintLayout fails at the cast instead.
    missingId: {
      id = R.id.rv_match_events;
      RecyclerView rvMatchEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvMatchEvents == null) {
        break missingId;
      }

      return new FragmentMatchEventsBinding((ConstraintLayout) rootView, rvMatchEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
