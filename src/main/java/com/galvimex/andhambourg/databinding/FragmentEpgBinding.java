/*
 * Base binding for the fragment_epg layout, exposing its six views and the bindable EpgViewModel,
 * with setViewModel left to the implementation. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with that layout; the shorter one uses DataBindingUtil's default
 * component.
 */
package com.galvimex.andhambourg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvimex.andhambourg.R;
import com.galvimex.andhambourg.matchcenter.matchinfo.EpgViewModel;

public abstract class FragmentEpgBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnTVNews;

  @NonNull
  public final ImageView ivEpg0;

  @NonNull
  public final ImageView ivEpg1;

  @NonNull
  public final View topLineMatchinfoLiveTvSplitter;

  @NonNull
  public final AppCompatTextView tvHeaderMatchInfoLiveTv;

  @NonNull
  public final TextView tvMatchInfoPlayRadio;

  /**
   * Written by setViewModel; the implementation reads its epg LiveData during binding.
   */
  @Bindable
  protected EpgViewModel mViewModel;

  /**
   * The views arrive already cast from the subclass's bindings array; the int is how many
   * observable fields the subclass tracks.
   */
  protected FragmentEpgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnTVNews, ImageView ivEpg0, ImageView ivEpg1,
      View topLineMatchinfoLiveTvSplitter, AppCompatTextView tvHeaderMatchInfoLiveTv,
      TextView tvMatchInfoPlayRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTVNews = btnTVNews;
    this.ivEpg0 = ivEpg0;
    this.ivEpg1 = ivEpg1;
    this.topLineMatchinfoLiveTvSplitter = topLineMatchinfoLiveTvSplitter;
    this.tvHeaderMatchInfoLiveTv = tvHeaderMatchInfoLiveTv;
    this.tvMatchInfoPlayRadio = tvMatchInfoPlayRadio;
  }

  public abstract void setViewModel(@Nullable EpgViewModel viewModel);

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component object is forwarded unchanged and may be null.
    return ViewDataBinding.<FragmentEpgBinding>inflateInternal(inflater, R.layout.fragment_epg, root, attachToRoot, component);
  }
}
