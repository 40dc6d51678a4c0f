/*
 * Base binding for the fragment_dummy layout. It holds the four laid-out views and the bindable
 * title, and leaves setTitle to the implementation that updates the text. The static inflate
 * methods all funnel into ViewDataBinding.inflateInternal with that layout; the two without a
 * component argument pass DataBindingUtil's default component.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.andhambourg.R;

public abstract class FragmentDummyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout dummyFragmentContainer;

  @NonNull
  public final TextView tvDummy;

  @NonNull
  public final View viewBottom;

  /**
   * Set only through setTitle; the implementation reads it when it binds the text.
   */
  @Bindable
  protected String mTitle;

  /**
   * The int is the count of observed fields the subclass tracks; the views come already cast from
   * the subclass's mapped bindings array.
   */
  protected FragmentDummyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ConstraintLayout dummyFragmentContainer, TextView tvDummy,
      View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.dummyFragmentContainer = dummyFragmentContainer;
    this.tvDummy = tvDummy;
    this.viewBottom = viewBottom;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static FragmentDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component object is forwarded unchanged and may be null; only the deprecated overloads
    // take it.
    return ViewDataBinding.<FragmentDummyBinding>inflateInternal(inflater, R.layout.fragment_dummy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the root view itself.
    return ViewDataBinding.<FragmentDummyBinding>inflateInternal(inflater, R.layout.fragment_dummy, null, false, component);
  }
}
