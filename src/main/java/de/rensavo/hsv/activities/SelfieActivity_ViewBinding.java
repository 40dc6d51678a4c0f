/*
 * Wires the selfie screen. It looks up fifteen views in a source hierarchy and stores them into
 * SelfieActivity fields, attaches click listeners on seven views that forward to SelfieActivity
 * handlers, and reads two margin dimensions in pixels. Each clickable view is also kept in a
 * private field here, so unbind can remove its listener after the activity's fields are cleared; a
 * second unbind throws.
 */
package de.rensavo.hsv.activities;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.NonSwipeViewPager;
import de.rensavo.hsv.views.selfie.SelfieFiltersContainer;

import io.fotoapparat.view.CameraView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class SelfieActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, which also serves as the already-cleared
   * check.
   */
  private SelfieActivity target;

  /**
   * These seven views carry the listeners set below; for cancel and filter toggle, which have no
   * activity field, they are unbind's only route to those listeners.
   */
  private View shutterButtonView;
  private View switchCameraView;
  private View flashModeView;
  private View storeSelfieView;
  private View shareSelfieView;
  private View cancelView;
  private View filterToggleView;

  @UiThread
  public SelfieActivity_ViewBinding(SelfieActivity target, View source) {
    this.target = target;

    View view;
    target.selfieButtonsContainer = Utils.findRequiredViewAsType(source, R.id.selfieButtonsContainer, "field 'selfieButtonsContainer'", ViewGroup.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
    // One view can back both a field and a handler; the lookup message names both, so a missing id
    // reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.btnTakeSelfie, "field 'shutterButton' and method 'onTakeSelfieTapped'");
    target.shutterButton = view;
    shutterButtonView = view;
    // Debounced listeners ignore a tap that arrives before the previous one has reset them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeSelfieTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSwitchCameras, "field 'switchCameraBtn' and method 'onSwitchCamerasTapped'");
    target.switchCameraBtn = view;
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCamerasTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFlash, "field 'btnSwitchFlashMode' and method 'onSwitchFlashModeTapped'");
    // The listener goes on the raw view, while the field gets the same view checked as an
    // ImageView; a view of another type at btnFlash fails here with the quoted field name.
    target.btnSwitchFlashMode = Utils.castView(view, R.id.btnFlash, "field 'btnSwitchFlashMode'", ImageView.class);
    flashModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchFlashModeTapped();
      }
    });
    target.selfieFilterPager = Utils.findRequiredViewAsType(source, R.id.selfieFilterPager, "field 'selfieFilterPager'", NonSwipeViewPager.class);
    target.preFiltersContainer = Utils.findRequiredViewAsType(source, R.id.selfieFiltersContainer, "field 'preFiltersContainer'", SelfieFiltersContainer.class);
    target.reviewButtonsContainer = Utils.findRequiredViewAsType(source, R.id.reviewButtonsContainer, "field 'reviewButtonsContainer'", ViewGroup.class);
    target.selfieProgressBar = Utils.findRequiredView(source, R.id.selfieProgressBar, "field 'selfieProgressBar'");
    target.gpuSelfieImageView = Utils.findRequiredViewAsType(source, R.id.imgSelfie, "field 'gpuSelfieImageView'", GPUImageView.class);
    view = Utils.findRequiredView(source, R.id.storeSelfieBtn, "field 'storeSelfieBtn' and method 'onStoreSelfieTapped'");
    target.storeSelfieBtn = Utils.castView(view, R.id.storeSelfieBtn, "field 'storeSelfieBtn'", ImageView.class);
    storeSelfieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoreSelfieTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShareSelfie, "field 'shareSelfieBtn' and method 'onShareSelfieTapped'");
    target.shareSelfieBtn = Utils.castView(view, R.id.btnShareSelfie, "field 'shareSelfieBtn'", ImageView.class);
    shareSelfieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareSelfieTapped();
      }
    });
    target.postFiltersRecycler = Utils.findRequiredViewAsType(source, R.id.filtersRecycler, "field 'postFiltersRecycler'", RecyclerView.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", ViewGroup.class);
    target.filterSeekbar = Utils.findRequiredViewAsType(source, R.id.filterSeekbar, "field 'filterSeekbar'", SeekBar.class);
    // Cancel and filter toggle are bound only to handlers, so the activity holds no field for them
    // and unbind nulls none.
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFilterToggle, "method 'onFilterToggleClicked'");
    filterToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterToggleClicked();
      }
    });

    // Dimensions come from the source view's context, and getDimensionPixelSize converts them to
    // whole pixels for the current density; for example, 16dp at density 2.0 becomes 32.
    Resources res = source.getContext().getResources();
    // The semi-expanded resource feeds selfieBottomContainerMargin, and the full-expanded one
    // feeds selfieFilterFullExpandedMargin.
    target.selfieBottomContainerMargin = res.getDimensionPixelSize(R.dimen.selfieFilterSemiExpandedMargin);
    target.selfieFilterFullExpandedMargin = res.getDimensionPixelSize(R.dimen.selfieFilterFullExpandedMargin);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call throws even if an earlier unbind
    // stopped partway.
    this.target = null;

    // Only the fifteen view fields are cleared; the two pixel margins are ints and keep their
    // values.
    target.selfieButtonsContainer = null;
    target.cameraView = null;
    target.shutterButton = null;
    target.switchCameraBtn = null;
    target.btnSwitchFlashMode = null;
    target.selfieFilterPager = null;
    target.preFiltersContainer = null;
    target.reviewButtonsContainer = null;
    target.selfieProgressBar = null;
    target.gpuSelfieImageView = null;
    target.storeSelfieBtn = null;
    target.shareSelfieBtn = null;
    target.postFiltersRecycler = null;
    target.bottomContainer = null;
    target.filterSeekbar = null;

    // Removing each listener drops the reference that the anonymous listener holds to the activity
    // through target.
    shutterButtonView.setOnClickListener(null);
    shutterButtonView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    flashModeView.setOnClickListener(null);
    flashModeView = null;
    storeSelfieView.setOnClickListener(null);
    storeSelfieView = null;
    shareSelfieView.setOnClickListener(null);
    shareSelfieView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    filterToggleView.setOnClickListener(null);
    filterToggleView = null;
  }
}
