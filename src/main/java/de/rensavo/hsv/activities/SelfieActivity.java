/*
 * Runs a camera screen that takes a photo, crops it to the preview's aspect ratio and draws the
 * selected overlay filter onto it. The user can then apply and tune a GPU filter, and save the
 * result to the public pictures folder or share it through a send intent. One SelfieState field
 * drives the screen: changeState performs the view and camera side effects of each transition, and
 * back presses, buttons, lifecycle callbacks and permission results choose the next state. A
 * capture passes from onTakeSelfieTapped through processPhoto to onPhotoTaken, which keeps the
 * photo in photoBitmap for review and filtering. A Google API client and a location settings check
 * publish the last known location as a sticky EventBus event. Filter definitions load together
 * with match schedules so that score filters get a match attached.
 */
package de.rensavo.hsv.activities;

import android.Manifest.permission;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.selfie.GPUImageFilterTools;
import de.rensavo.hsv.adapter.selfie.PostFiltersAdapter;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.events.LocationChangedEvent;
import de.rensavo.hsv.events.RequestLocationEvent;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.utils.MatchUtils;
import de.rensavo.hsv.network.utils.TournamentUtils;
import de.rensavo.hsv.utils.SimpleAnimationListener;
import de.rensavo.hsv.views.NonSwipeViewPager;
import de.rensavo.hsv.views.selfie.SelfieFiltersContainer;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.selfie.SelfieFilter;
import de.rallalor.core.rx.RxAppCompatActivity;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.FotoapparatBuilder;
import io.fotoapparat.FotoapparatSwitcher;
import io.fotoapparat.hardware.Capabilities;
import io.fotoapparat.log.Loggers;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.selector.AspectRatioSelectors;
import io.fotoapparat.parameter.selector.FlashSelectors;
import io.fotoapparat.parameter.selector.FocusModeSelectors;
import io.fotoapparat.parameter.selector.LensPositionSelectors;
import io.fotoapparat.parameter.selector.Selectors;
import io.fotoapparat.parameter.selector.SizeSelectors;
import io.fotoapparat.photo.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Registers itself as the listener for overlay filter selection, post-filter picks and Google API
 * client connection callbacks, so those components call straight back into this activity.
 */
public class SelfieActivity extends RxAppCompatActivity implements SelfieFiltersContainer.FilterSelectedListener,
                                                                   GoogleApiClient.ConnectionCallbacks,
                                                                   GoogleApiClient.OnConnectionFailedListener,
                                                                   PostFiltersAdapter.PostFilterPickedListener
{
    // Constants
    private static final int REQUEST_CHECK_SETTINGS = 997;

    /**
     * Request codes must stay distinct because onActivityResult and onRequestPermissionsResult
     * switch on them; the camera request also asks for both location permissions in the same
     * dialog.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 999;
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 998;
    //<editor-fold desc="Butterknife Binding">
    @BindView( R.id.filterSeekbar )
    SeekBar filterSeekbar;
    @BindView( R.id.filtersRecycler )
    RecyclerView postFiltersRecycler;
    @BindView( R.id.bottomContainer )
    ViewGroup bottomContainer;
    @BindView( R.id.selfieProgressBar )
    View selfieProgressBar;
    @BindView( R.id.selfieButtonsContainer )
    ViewGroup selfieButtonsContainer;
    @BindView( R.id.reviewButtonsContainer )
    ViewGroup reviewButtonsContainer;
    /**
     * Overlay filters shown over the live preview; processPhoto renders the current page onto each
     * captured photo, and this activity receives its selection callbacks.
     */
    @BindView( R.id.selfieFiltersContainer )
    SelfieFiltersContainer preFiltersContainer;
    @BindView( R.id.btnTakeSelfie )
    View shutterButton;
    @BindView( R.id.btnSwitchCameras )
    View switchCameraBtn;
    @BindView( R.id.btnFlash )
    ImageView btnSwitchFlashMode;
    @BindView( R.id.btnShareSelfie )
    ImageView shareSelfieBtn;
    @BindView( R.id.storeSelfieBtn )
    ImageView storeSelfieBtn;
    /**
     * Shows the captured photo with the picked post filter; its current filter is also the one
     * getFilteredBitmap renders when saving or sharing.
     */
    @BindView( R.id.imgSelfie )
    GPUImageView gpuSelfieImageView;
    @BindView( R.id.cameraView )
    CameraView cameraView;
    /**
     * Swiping is locked while selfie buttons are hidden (during capture and review) and unlocked
     * when they are shown again.
     */
    @BindView( R.id.selfieFilterPager )
    NonSwipeViewPager selfieFilterPager;
    //</editor-fold>

    @BindDimen( R.dimen.selfieFilterFullExpandedMargin )
    int selfieFilterFullExpandedMargin;
    /**
     * Translation of the bottom container in IN_FILTER_MODE; selfieFilterFullExpandedMargin is
     * used in IN_FILTER_ADJUST_MODE, and translation 0 is the hidden position.
     */
    @BindDimen( R.dimen.selfieFilterSemiExpandedMargin )
    int selfieBottomContainerMargin;

    /**
     * Both cameras render into the same cameraView; cameraSwitcher decides which one runs, and the
     * code finds the active one by comparing references with these two fields.
     */
    Fotoapparat frontCamera;
    Fotoapparat backCamera;
    FotoapparatSwitcher cameraSwitcher;

    /**
     * Connected in initLocationClient and disconnected in onDestroy; requestLastLocation does
     * nothing while it is not connected.
     */
    private GoogleApiClient googleApiClient;

    /**
     * High-accuracy request used only to check device location settings, not to receive updates.
     */
    private LocationRequest locationRequest;

    /**
     * Set once the location settings dialog has been launched; after that onFilterSelected no
     * longer starts a settings check. No code in this class sets it back to false.
     */
    private boolean resolutionRequested;

    /**
     * True only after cameraSwitcher.start succeeded and until stop succeeds; it gates taking
     * pictures, applying flash modes and stopping the camera.
     */
    boolean cameraStarted;

    /**
     * Shared by saving and sharing, both at quality 80.
     */
    private static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    /**
     * The activity owns this bitmap: clearPhoto detaches it from the image view and the filter
     * adapter before recycling it, so none of them draws a recycled bitmap.
     */
    @Nullable
    private Bitmap photoBitmap;
    // Filters
    @Nullable
    GPUImageFilterTools.FilterAdjuster filterAdjuster;

    /**
     * Post-filter list adapter; it also receives photoBitmap as its preview image.
     */
    PostFiltersAdapter filtersAdapter;

    /**
     * Starts as NOT_SELECTED so that the first onResume moves to INITIAL and runs the permission
     * check.
     */
    @NonNull
    private SelfieState selfieState = SelfieState.NOT_SELECTED;

    /**
     * Flash modes are stored per camera; switching cameras resets the newly active camera's stored
     * mode to AUTO.
     */
    @NonNull
    Flash frontFlashMode = Flash.AUTO;
    @NonNull
    Flash backFlashMode = Flash.AUTO;

    /**
     * Upper bound for the longest photo side in processPhoto; for example a 4032x3024 capture uses
     * ratio 1920/4032 ≈ 0.476 and becomes 1920x1440.
     */
    private static float getMaxImageDimension()
    {
        return 1920.f;
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // The base context is wrapped before super receives it, so ViewPump's inflation
        // interceptors apply to every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Ignored outside the two filter modes and without a photo. Picking the filter that is already
     * set (by equals) opens adjust mode; a new filter replaces the current one, rebuilds the
     * adjuster with the seekbar at 100 and returns to the collapsed filter list.
     */
    @Override
    public void onFilterPicked(GPUImageFilter filterWrapper)
    {
        // Filters can only be picked in the filter modes
        if (selfieState != SelfieState.IN_FILTER_MODE && selfieState != SelfieState.IN_FILTER_ADJUST_MODE)
        {
            return;
        }
        // We have no photo, can't do anything here
        if (photoBitmap == null)
        {
            return;
        }

        if (gpuSelfieImageView.getFilter() != null && gpuSelfieImageView.getFilter().equals(filterWrapper))
        {
            // User re-clicked the current filter, so we forward to adjust mode
            changeState(SelfieState.IN_FILTER_ADJUST_MODE);
        } else
        {
            gpuSelfieImageView.setFilter(filterWrapper);
            setupFilterAdjuster(filterWrapper);
            changeState(SelfieState.IN_FILTER_MODE);
        }
    }

    /**
     * A location settings check starts only when the filter type needs location, no settings
     * dialog has been launched yet, and both location permissions are already granted; otherwise
     * nothing is requested here.
     */
    @Override
    public void onFilterSelected(SelfieFilter filter)
    {
        if (filter.getType().hasLocation() && !resolutionRequested)
        {
            if (hasLocationPermission())
            {
                requestLocationSettings();
            }
        }
    }

    // View related methods

    protected void changeState(SelfieState newState)
    {
        // The old state is kept because most branches act differently depending on the state being
        // left.
        final SelfieState oldState = this.selfieState;
        if (newState == oldState)
        {
            Timber.i("No transition triggered, already in state: " + this.selfieState);
            return;
        }
        // The new state is stored before the side effects run, so the nested call from the INITIAL
        // branch sees INITIAL as its old state and skips showSelfieButtons.
        this.selfieState = newState;

        if (newState == SelfieState.IN_SELFIE_TAKING_MODE)
        {
            // Release the previous photo
            clearPhoto();

            // Initial does NOT have the selfie buttons visible
            if (oldState != SelfieState.INITIAL)
            {
                showSelfieButtons();
            }
            // stopCamera and startCamera keep cameraStarted consistent, so entering taking mode
            // from review or progress restarts the preview.
            startCamera();
            // Get back from selfie review mode (clicked on x)
            if (oldState == SelfieState.IN_SELFIE_REVIEW_MODE)
            {
                hideReviewButtons();
                // Re-apply the stored flash mode
                applyCurrentFlash();
            } else if (oldState == SelfieState.IN_PROGRESS_MODE)
            {
                // Took a selfie, but its done now
                selfieProgressBar.setVisibility(GONE);
            }
        } else if (newState == SelfieState.IN_SELFIE_REVIEW_MODE)
        {
            // In filter mode already, when hitting the button we can just remove the filter views
            if (oldState == SelfieState.IN_FILTER_MODE || oldState == SelfieState.IN_FILTER_ADJUST_MODE)
            {
                hideBottomContainer();
            }
            // Started from camera, so we have to show the photo and the review buttons
            else
            {
                // Coming from capture (progress mode), the fresh photo goes to the GPU view and to
                // the adapter for filter thumbnails; stopCamera is a no-op when the progress
                // transition already stopped the camera.
                gpuSelfieImageView.setImage(photoBitmap);
                showReviewButtons();

                filtersAdapter.setPreviewBitmap(photoBitmap);

                if (oldState == SelfieState.IN_PROGRESS_MODE)
                {
                    stopCamera();
                    selfieProgressBar.setVisibility(GONE);
                }
            }
        } else if (newState == SelfieState.IN_PROGRESS_MODE)
        {
            // The camera is stopped when progress starts from taking mode; processPhoto still
            // reads cameraView's size and the active camera reference, and neither depends on the
            // camera running.
            if (oldState == SelfieState.IN_SELFIE_TAKING_MODE)
            {
                hideSelfieButtons();
                stopCamera();
            } else if (oldState == SelfieState.IN_SELFIE_REVIEW_MODE)
            {
                hideReviewButtons();
            }
            selfieProgressBar.setVisibility(VISIBLE);
        } else if (newState == SelfieState.INITIAL)
        {
            // INITIAL is transient: with camera and both location permissions it continues at once
            // to taking mode, otherwise the permission result handler continues the flow.
            if (hasAllPermissions())
            {
                changeState(SelfieState.IN_SELFIE_TAKING_MODE);
            } else
            {
                requestCameraPermissions();
            }
        } else if (newState == SelfieState.IN_FILTER_MODE)
        {
            // Filter mode shows the list partly expanded; adjust mode expands it fully so the
            // seekbar is reachable.
            collapseBottomContainer();
        } else if (newState == SelfieState.IN_FILTER_ADJUST_MODE)
        {
            expandBottomContainer();
        }
    }

    /**
     * Returns candidate modes in order of preference, and selectFlash uses the first one the
     * camera supports. The cycle is AUTO→OFF→TORCH/ON→AUTO_RED_EYE/AUTO; for example, from OFF on
     * a camera without torch the result is ON.
     */
    @NonNull
    private static Flash[] nextFlashModes(Flash currentMode)
    {
        final Flash[] flashModes;
        if (currentMode == Flash.AUTO || currentMode == Flash.AUTO_RED_EYE)
        {
            flashModes = new Flash[] { Flash.OFF };
        } else if (currentMode == Flash.OFF)
        {
            flashModes = new Flash[] { Flash.TORCH, Flash.ON };
        } else
        {
            flashModes = new Flash[] { Flash.AUTO_RED_EYE, Flash.AUTO };
        }
        return flashModes;
    }

    /**
     * Matches the three permissions requested together in requestCameraPermissions.
     */
    private boolean hasAllPermissions()
    {
        return hasCameraPermission() && hasLocationPermission();
    }

    private boolean hasCameraPermission()
    {
        return hasPermission(permission.CAMERA);
    }

    private boolean hasStoragePermission()
    {
        return hasPermission(permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Location counts as granted only when both fine and coarse permissions are granted.
     */
    private boolean hasLocationPermission()
    {
        return hasPermission(permission.ACCESS_FINE_LOCATION) && hasPermission(permission.ACCESS_COARSE_LOCATION);
    }

    private boolean hasPermission(String permission)
    {
        return ContextCompat.checkSelfPermission(this, permission) == PERMISSION_GRANTED;
    }

    /**
     * When the user accepts the location settings dialog, the last location is requested after a
     * 1500 ms delay instead of immediately; a refusal does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch( requestCode )
        {
            case REQUEST_CHECK_SETTINGS:
                if( resultCode == RESULT_OK )
                {
                    delayedLocationUpdate();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Each state steps back one level; progress mode swallows the press, and NOT_SELECTED and
        // INITIAL fall through to the default back handling.
        switch( selfieState )
        {
            case IN_FILTER_ADJUST_MODE:
                // Go back to overview of filter
                changeState(SelfieState.IN_FILTER_MODE);
                break;

            case IN_FILTER_MODE:
                // Back to review mode
                changeState(SelfieState.IN_SELFIE_REVIEW_MODE);
                break;

            case IN_SELFIE_REVIEW_MODE:
                // Back to taking mode
                changeState(SelfieState.IN_SELFIE_TAKING_MODE);
                break;

            case IN_PROGRESS_MODE:
                // Do not allow to exit while in progress
                break;

            case IN_SELFIE_TAKING_MODE:
                // Exit Screen
                finish();
                break;

            default:
                super.onBackPressed();
        }
    }

    @OnClick( R.id.btnCancelSelfie )
    void onCancelClicked()
    {
        // The cancel button shares the back-press state transitions.
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Restarts the active camera after a configuration change; stopCamera is skipped
        // internally when the camera was not running.
        super.onConfigurationChanged(newConfig);
        stopCamera();
        startCamera();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle)
    {
        Timber.i("Google api client CONNECTED");
        // Fetching the last location needs a connected client, so the connection callback is the
        // first point where it can succeed.
        requestLastLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie);
        // Views must be bound before any step below touches them.
        ButterKnife.bind(this);

        // Initialized before setupFilterList, which reads GPUImageFilterTools.getFilters().
        GPUImageFilterTools.init(this);

        loadSelfieFilters();
        // Cameras are created here so cameraSwitcher exists before the first onResume enters
        // INITIAL and may start the camera.
        initCameras();
        initLocationClient();
        setupFilterList();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        Timber.i("Google api client connection FAILED");
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        Timber.i("Google api client SUSPENDED");
    }

    @Override
    protected void onDestroy()
    {
        // Balances the connect call made in initLocationClient.
        googleApiClient.disconnect();
        super.onDestroy();
    }

    @OnClick( R.id.btnClose )
    void onFilterToggleClicked()
    {
        // Toggles between review and filter list; in any other state the button does nothing.
        if (selfieState == SelfieState.IN_SELFIE_REVIEW_MODE)
        {
            changeState(SelfieState.IN_FILTER_MODE);
        } else if (selfieState == SelfieState.IN_FILTER_MODE || selfieState == SelfieState.IN_FILTER_ADJUST_MODE)
        {
            changeState(SelfieState.IN_SELFIE_REVIEW_MODE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Volume-down acts as the shutter and is consumed so the volume does not change;
        // onTakeSelfieTapped still ignores it while the camera is not started.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            onTakeSelfieTapped(); // VOLUME Down key has been pressed
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with startCamera and EventBus registration in onResume, so the camera and event
        // delivery only run while the activity is in the foreground.
        stopCamera();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRequestLocationEvent(RequestLocationEvent event)
    {
        // Without location permission this asks for the full camera-plus-location set; with it,
        // the device location settings are checked.
        if (!hasLocationPermission())
        {
            requestCameraPermissions();
        } else
        {
            requestLocationSettings();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                    @NonNull String[] permissions,
                                    @NonNull int[] grantResults)
    {
        switch( requestCode )
        {
            case WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST:
                // If request is cancelled, the result arrays are empty.
                if( permissions.length > 0
                    && permissions[0].equals(permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PERMISSION_GRANTED )
                {
                    saveSelfieToStorage();
                }
                break;

            case CAMERA_PERMISSION_REQUEST:
                // If request is cancelled, the result arrays are empty.
                if (permissions.length == 0 || (permissions[0].equals(permission.CAMERA) && grantResults[0] != PERMISSION_GRANTED))
                {
                    onBackPressed();
                } else
                {
                    // Indexes 1 and 2 follow the request order CAMERA, ACCESS_FINE_LOCATION,
                    // ACCESS_COARSE_LOCATION in requestCameraPermissions; location work starts
                    // only when both are granted, and the camera flow continues either way.
                    if (permissions[1].equals(permission.ACCESS_FINE_LOCATION) && grantResults[1] == PERMISSION_GRANTED
                        && permissions[2].equals(permission.ACCESS_COARSE_LOCATION) && grantResults[2] == PERMISSION_GRANTED)
                    {
                        requestLocationSettings();
                        requestLastLocation();
                    }
                    changeState(SelfieState.IN_SELFIE_TAKING_MODE);
                }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The first resume enters INITIAL; later resumes restart the preview in taking mode, or
        // set the current GPU filter on the view again in the review and filter states.
        if (selfieState == SelfieState.NOT_SELECTED)
        {
            changeState(SelfieState.INITIAL);
        } else if (selfieState == SelfieState.IN_SELFIE_TAKING_MODE)
        {
            startCamera();
        } else if (selfieState == SelfieState.IN_SELFIE_REVIEW_MODE
                   || selfieState == SelfieState.IN_FILTER_MODE
                   || selfieState == SelfieState.IN_FILTER_ADJUST_MODE)
        {
            if (gpuSelfieImageView.getFilter() != null)
            {
                gpuSelfieImageView.setFilter(gpuSelfieImageView.getFilter());
            }
        }
        // Registered last so that onPause's unregister always matches a registration made here.
        EventBus.getDefault().register(this);
    }

    @OnClick( R.id.btnShareSelfie )
    void onShareSelfieTapped()
    {
        // createShareFile returns null when there is no photo or writing failed, and then nothing
        // is shared.
        File file = createShareFile();
        if( file != null ) { shareFile(file); }
    }

    @OnClick( R.id.storeSelfieBtn )
    void onStoreSelfieTapped()
    {
        // Ask for permission
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && hasStoragePermission() == false )
        {
            requestStoragePermission();
        } else {
            saveSelfieToStorage();
        }
    }

    @OnClick( R.id.btnSwitchCameras )
    void onSwitchCamerasTapped()
    {
        // Needs both cameras available; the switch flips to whichever camera is not active, resets
        // that camera's stored flash to AUTO and refreshes the flash button for its capabilities.
        if (!hasBothCameras())
        {
            // Nothing to switch to
            return;
        }
        cameraSwitcher.switchTo(
                cameraSwitcher.getCurrentFotoapparat() == frontCamera
                ? backCamera
                : frontCamera
        );
        // Reset the flash mode of the now active camera
        if (cameraSwitcher.getCurrentFotoapparat() == frontCamera)
        {
            frontFlashMode = Flash.AUTO;
        } else
        {
            backFlashMode = Flash.AUTO;
        }
        updateFlashCapabilities();
    }

    @OnClick( R.id.btnFlash )
    void onSwitchFlashModeTapped()
    {
        // Cycles the active camera's flash, starting from that camera's stored mode.
        if (cameraSwitcher.getCurrentFotoapparat() == frontCamera)
        {
            cycleFlash(nextFlashModes(frontFlashMode));
        } else
        {
            cycleFlash(nextFlashModes(backFlashMode));
        }
    }

    @OnClick( R.id.btnTakeSelfie )
    void onTakeSelfieTapped()
    {
        // A photo needs a running camera and a ready overlay page, because processPhoto renders
        // the current overlay onto the captured image.
        if (!cameraStarted)
        {
            Timber.d("Can not take selfie: Camera is not started!");
            return;
        } else if (!preFiltersContainer.isCurrentPageReady())
        {
            Timber.i("FilterWrapper not ready. Can not render it on top of taken picture.");
            return;
        }
        // The picture is requested before changeState stops the camera and hides the shutter.
        PhotoResult photoResult = cameraSwitcher.getCurrentFotoapparat().takePicture();
        changeState(SelfieState.IN_PROGRESS_MODE);
        // The bitmap result is cropped and overlaid by processPhoto, then delivered to
        // onPhotoTaken; a null result from processPhoto returns the screen to taking mode.
        photoResult.toBitmap()
                   .transform(this::processPhoto)
                   .whenAvailable(this::onPhotoTaken);
    }

    /**
     * Required override; this screen does nothing on start.
     */
    @Override
    protected void onStarted()
    {
        // nothing
    }

    //region Private Helpers

    @Nullable
    private Bitmap getFilteredBitmap()
    {
        // With no filter, or the no-filter placeholder, the unfiltered photo is returned (null
        // without a photo). Otherwise a separate GPUImage renders the filter onto photoBitmap at
        // full size instead of reading pixels from the view.
        if (gpuSelfieImageView.getFilter() == null || GPUImageFilterTools.isNoFilter(gpuSelfieImageView.getFilter()))
        {
            return photoBitmap;
        }
        if (photoBitmap == null)
        {
            return null;
        }
        GPUImage gpuImage = new GPUImage(SelfieActivity.this);
        gpuImage.setFilter(gpuSelfieImageView.getFilter());
        return gpuImage.getBitmapWithFilterApplied(photoBitmap);
    }

    /**
     * Turns the raw capture into what the user saw: rotated upright, mirrored for the front
     * camera, scaled down to at most 1920 px, center-cropped to the preview's aspect ratio and
     * topped with the overlay. Returns null when no bitmap arrived.
     */
    @Nullable
    private BitmapPhoto processPhoto(@Nullable BitmapPhoto bitmapPhoto)
    {
        if (bitmapPhoto == null || bitmapPhoto.bitmap == null)
        {
            Timber.i("Did *NOT* get a picture. Aborting flow.");
            return null;
        }
        Matrix matrix = new Matrix();
        // Rotating by the negative of rotationDegrees undoes the sensor rotation reported with the
        // photo.
        matrix.setRotate(-bitmapPhoto.rotationDegrees);

        // Mirror front camera
        if (cameraSwitcher.getCurrentFotoapparat() == frontCamera)
        {
            // The horizontal mirror is applied after the rotation so the front-camera photo
            // matches the mirrored preview.
            matrix.postScale(-1, 1);
        }

        Bitmap original = bitmapPhoto.bitmap;
        float maxSize = getMaxImageDimension();
        Bitmap scaledBitmap;
        // Scaling happens before the matrix is applied so rotating and mirroring work on the
        // smaller bitmap; each intermediate bitmap is recycled as soon as it has been copied.
        if (original.getWidth() > maxSize || original.getHeight() > maxSize)
        {
            float ratio = maxSize / ( original.getWidth() > original.getHeight() ? original.getWidth() : original.getHeight() );
            Bitmap temp = Bitmap.createScaledBitmap(original, (int) ( original.getWidth() * ratio ), (int) ( original.getHeight() * ratio ), false);
            scaledBitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, false);
            temp.recycle();

        } else
        {
            scaledBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, false);
        }
        // The original is recycled here, so nothing may use bitmapPhoto.bitmap after this point.
        original.recycle();

        float photoWidth = scaledBitmap.getWidth();
        float photoHeight = scaledBitmap.getHeight();

        // Example: a 1440x1920 photo (ratio 0.75) with a 1080x2160 preview (0.5) takes the width
        // branch: width 1920*0.5 = 960, x offset (1440-960)/2 = 240, giving a 960x1920 crop. A
        // 1080x1920 photo with a 1080x1440 preview takes the height branch: height 1080/0.75 =
        // 1440, y offset 240.
        float photoRatio = photoWidth / photoHeight;

        float previewWidth = cameraView.getWidth();
        float previewHeight = cameraView.getHeight();
        float previewRatio = previewWidth / previewHeight;

        // Crop the photo centered to the aspect ratio of the preview
        int croppedXOffset;
        int croppedYOffset;
        int croppedWidth;
        int croppedHeight;
        if (photoRatio < previewRatio)
        {
            croppedWidth = scaledBitmap.getWidth();
            croppedYOffset = (int) (( photoHeight - ( photoWidth / previewRatio ) ) / 2.f);
            croppedHeight = (int) ( photoWidth / previewRatio );
            croppedXOffset = 0;
        } else
        {
            croppedXOffset = (int) (( photoWidth - ( photoHeight * previewRatio ) ) / 2.f);
            croppedWidth = (int) ( photoHeight * previewRatio );
            croppedHeight = scaledBitmap.getHeight();
            croppedYOffset = 0;
        }
        // Rotation is already baked into the pixels, so the result carries rotationDegrees 0; the
        // overlay is rendered onto the cropped bitmap that is returned.
        Bitmap cropped = Bitmap.createBitmap(scaledBitmap, croppedXOffset, croppedYOffset, croppedWidth, croppedHeight);
        scaledBitmap.recycle();
        preFiltersContainer.renderOnCurrentFilter(cropped);
        return new BitmapPhoto(cropped, 0);
    }

    private void delayedLocationUpdate()
    {
        // The Handler is created on the thread calling onActivityResult, so the delayed request
        // runs on that thread's looper.
        new Handler().postDelayed(this::requestLastLocation, 1500);
    }

    private void hideBottomContainer()
    {
        // Translation 0 is the hidden position; the animation is skipped when the container is
        // already there.
        if (bottomContainer.getTranslationY() != 0)
        {
            bottomContainer.animate()
                           .setInterpolator(new DecelerateInterpolator())
                           .setDuration(400)
                           .translationY(0);
        }
    }

    private void hideReviewButtons()
    {
        // The review container is set to GONE only when the store button's fade ends; the share
        // button fades in parallel. Setting noFilter at the end means the next photo starts
        // without a filter.
        hideBottomContainer();
        gpuSelfieImageView.setVisibility(GONE);
        storeSelfieBtn.animate()
                      .alpha(0.f)
                      .setListener(new SimpleAnimationListener()
                      {
                          @Override
                          public void onAnimationEnd(Animator animation)
                          {
                              reviewButtonsContainer.setVisibility(GONE);
                          }
                      })
                      .setDuration(150)
                      .setInterpolator(new DecelerateInterpolator(1.1f))
                      .start();
        shareSelfieBtn.animate()
                      .alpha(0.f)
                      .setDuration(150)
                      .setInterpolator(new DecelerateInterpolator(1.1f))
                      .start();
        gpuSelfieImageView.setFilter(GPUImageFilterTools.noFilter);
    }

    private void applyCurrentFlash()
    {
        // Applies the stored flash mode of whichever camera is active once that camera reports its
        // capabilities.
        Fotoapparat camera = cameraSwitcher.getCurrentFotoapparat();
        if (camera == frontCamera)
        {
            applyFlashWhenCapable(frontCamera, frontFlashMode);
        } else
        {
            applyFlashWhenCapable(backCamera, backFlashMode);
        }
    }

    private void applyFlashWhenCapable(Fotoapparat camera, Flash flash)
    {
        camera.getCapabilities()
              .toPendingResult()
              .whenAvailable(capabilities -> applyFlashMode(flash, camera, capabilities));
    }

    private void applyFlashMode(Flash flash, Fotoapparat camera, Capabilities capabilities)
    {
        // Skipped when the camera stopped before its capabilities arrived. An unsupported stored
        // mode falls back to AUTO, and the mode actually selected is stored for that camera and
        // shown on the button.
        if (flash == null || !cameraStarted)
        {
            return;
        }
        Flash newFlash = camera.selectFlash(new Flash[] { flash, Flash.AUTO });
        if (newFlash == null)
        {
            // None of the flash modes is supported
            return;
        }
        if (camera == frontCamera)
        {
            frontFlashMode = newFlash;
        } else
        {
            backFlashMode = newFlash;
        }
        updateFlashIcon(newFlash);
    }

    private void updateFlashIcon(Flash newFlash)
    {
        // A mode outside the known cases, including null from cycleFlash when no candidate is
        // supported, hides the flash button.
        if (newFlash == Flash.AUTO || newFlash == Flash.AUTO_RED_EYE)
        {
            btnSwitchFlashMode.setImageResource(R.drawable.ic_flash_auto_white);
        } else if (newFlash == Flash.ON || newFlash == Flash.TORCH)
        {
            btnSwitchFlashMode.setImageResource(R.drawable.ic_flash_on_white);
        } else if (newFlash == Flash.OFF)
        {
            btnSwitchFlashMode.setImageResource(R.drawable.ic_flash_off_white);
        } else
        {
            // Unknown mode: hide the button
            btnSwitchFlashMode.setVisibility(GONE);
        }
    }

    private void updateFlashCapabilities()
    {
        // Capabilities arrive asynchronously; the button is updated in the callback, which runs
        // after startCamera and after a camera switch.
        cameraSwitcher.getCurrentFotoapparat()
                      .getCapabilities()
                      .toPendingResult()
                      .whenAvailable(this::updateFlashButton);
    }

    private void updateFlashButton(Capabilities capabilities)
    {
        // The flash button is shown only when getSupportedFlashModes() has more than one entry. It
        // animates in only when it was not visible already, so repeated calls do not replay the
        // animation.
        if (capabilities.getSupportedFlashModes().size() > 1)
        {
            if (btnSwitchFlashMode.getVisibility() != VISIBLE)
            {
                btnSwitchFlashMode.setVisibility(VISIBLE);
                // The button slides in from the left by a distance equal to its right edge, for
                // example from -120 to 0 when its right edge is at 120, while scaling and fading
                // to full size.
                btnSwitchFlashMode.setTranslationX(-btnSwitchFlashMode.getRight());
                btnSwitchFlashMode.setScaleX(0.5f);
                btnSwitchFlashMode.setAlpha(0.5f);
                btnSwitchFlashMode.animate()
                                  .alpha(1.f)
                                  .translationX(0)
                                  .translationY(0)
                                  .scaleX(1.f)
                                  .scaleY(1.f)
                                  .rotation(0)
                                  .setDuration(150)
                                  .start();
            }

        } else
        {
            btnSwitchFlashMode.setVisibility(GONE);
        }
    }

    private void showReviewButtons()
    {
        gpuSelfieImageView.setVisibility(VISIBLE);
        // The container is made visible before the fade-in; clearing the listener drops the end
        // callback left by hideReviewButtons, which would otherwise hide the container again when
        // this fade-in ends.
        reviewButtonsContainer.setVisibility(VISIBLE);

        storeSelfieBtn.animate()
                      .alpha(1.f)
                      .setListener(null)
                      .setDuration(200)
                      .setInterpolator(new DecelerateInterpolator(1.1f))
                      .start();
        shareSelfieBtn.animate()
                      .alpha(1.f)
                      .setDuration(200)
                      .setInterpolator(new DecelerateInterpolator(1.1f))
                      .start();
    }

    //endregion

    public void requestLastLocation()
    {
        // Requires a connected client and fine location permission. The result is posted as a
        // sticky event, so subscribers that register later still receive the last value.
        if (googleApiClient.isConnected() && ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED)
        {
            LocationServices.getFusedLocationProviderClient(this)
                            .getLastLocation()
                            .addOnCompleteListener(t -> EventBus.getDefault().postSticky(new LocationChangedEvent(t.getResult())));
        }
    }

    private void setupFilterAdjuster(GPUImageFilter filterWrapper)
    {
        // The adjuster is cleared before the seekbar is reset to 100, so the progress listener
        // does not push that value into the previous filter.
        filterAdjuster = null;
        filterSeekbar.setProgress(100);
        filterAdjuster = new GPUImageFilterTools.FilterAdjuster(filterWrapper);
        // Filters that cannot be adjusted disable the seekbar and dim its thumb; Drawable.setAlpha
        // on the thumb is only called from API 16.
        filterSeekbar.setEnabled(filterAdjuster.canAdjust());
        if( Build.VERSION.SDK_INT >= 16 )
        {
            filterSeekbar.getThumb().setAlpha( filterAdjuster.canAdjust() ? 255 : 126 );
        }
    }

    private void hideSelfiePreview()
    {
        // Called through post, so the preview is hidden only after the view has been laid out.
        gpuSelfieImageView.setVisibility(GONE);
    }

    private void initCameras()
    {
        // The front camera is preferred; when neither reports available, the front camera is still
        // installed as the default.
        frontCamera = createFotoapparat(LensPosition.FRONT);
        backCamera = createFotoapparat(LensPosition.BACK);
        // Prefer the front camera
        if (frontCamera.isAvailable())
        {
            cameraSwitcher = FotoapparatSwitcher.withDefault(frontCamera);
        } else if (backCamera.isAvailable())
        {
            cameraSwitcher = FotoapparatSwitcher.withDefault(backCamera);
        } else
        {
            Timber.d("NO camera available. Shite. Attempting to try the frontCamera anyway.");
            cameraSwitcher = FotoapparatSwitcher.withDefault(frontCamera);
        }
    }

    private void initLocationClient()
    {
        // The connection starts right away; onConnected then fetches the last location, and the
        // failure and suspension callbacks only log.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        googleApiClient.connect();

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


    }

    private void setupFilterList()
    {
        filtersAdapter = new PostFiltersAdapter(this);
        filtersAdapter.setFilterPickedListener(this);
        // setup filter options
        postFiltersRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        postFiltersRecycler.setAdapter(filtersAdapter);
        filtersAdapter.setFilters(GPUImageFilterTools.getFilters());
        gpuSelfieImageView.post(() -> hideSelfiePreview());
        setupFilterSeekbar();
    }

    private void handleLocationSettings(Task<LocationSettingsResponse> task)
    {
        // Satisfied settings lead straight to the last-location request. RESOLUTION_REQUIRED
        // launches the system dialog, whose result returns to onActivityResult with
        // REQUEST_CHECK_SETTINGS. SETTINGS_CHANGE_UNAVAILABLE and any other status code only end
        // the check.
        try
        {
            LocationSettingsResponse response = task.getResult( ApiException.class );
            requestLastLocation();

        } catch( ApiException exception )
        {
            switch( exception.getStatusCode() )
            {
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // Location settings are not satisfied. However, we have
                    // no way to fix the settings so we won't show the dialog.
                    Timber.i("Location settings are inadequate, and cannot be " +
                                            "fixed here. Dialog not created.");
                    break;

                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                    try
                    {
                        // Set before the dialog is launched, so later filter selections do not
                        // start another settings check even if launching fails.
                        resolutionRequested = true;
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        resolvable.startResolutionForResult(this, REQUEST_CHECK_SETTINGS );

                    } catch( IntentSender.SendIntentException e )
                    {
                        // Ignore the error.
                    } catch( ClassCastException e )
                    {
                        // Ignore the error.
                    }
                    break;
            }
        }

    }

    private void loadSelfieFilters()
    {
        // Both requests run on the io scheduler and deliver on the main thread. combineLatest
        // emits once each has produced a value, and again whenever either emits later; an error in
        // either only logs.
        Observable<List<SelfieFilter>> filtersObservable = HsvApiFactory.getInstance(this)
                                                             .getSelfieFilters()
                                                             .subscribeOn(Schedulers.io())
                                                             .observeOn(AndroidSchedulers.mainThread());
        // Matches are loaded too, so that the current match can be attached to the score filters
        Observable<List<Match>> matchesObservable = HsvApiFactory.getInstance(this)
                                                         .getAllSchedules(TournamentUtils.getTournamentIds(this).toArray(new Integer[0]))
                                                         .subscribeOn(Schedulers.io())
                                                         .observeOn(AndroidSchedulers.mainThread());
        Observable.combineLatest(filtersObservable, matchesObservable, SelfieActivity::attachMatchToFilters)
                  .subscribe(
                          // Show the filters
                          this::onFiltersLoaded,
                          // Print error
                          e -> Timber.d("Selfie filters response ERROR")
                  );
        // The selection listener is set immediately and does not wait for the filters to load.
        preFiltersContainer.setOnFilterSelectedListener(this);
    }

    private void onFiltersLoaded(List<SelfieFilter> filters)
    {
        // Replaces the overlay filters with the loaded list that has matches attached.
        preFiltersContainer.setFilters(filters);
        Timber.d("Selfie filters response SUCCESS");
    }

    /**
     * Attaches the match chosen by MatchUtils.findRelevantMatchIndex to every filter whose type
     * has a score. With null matches the list is returned unchanged; filters are changed in place
     * and the same list is returned.
     */
    static List<SelfieFilter> attachMatchToFilters(List<SelfieFilter> filters, List<Match> matches)
    {
        if (matches != null)
        {
            Match match = matches.get(MatchUtils.findRelevantMatchIndex(matches));
            for (SelfieFilter filter : filters)
            {
                if (filter.getType().hasScore())
                {
                    filter.setMatch(match);
                }
            }
        }
        return filters;
    }

    private void requestLocationSettings()
    {
        // setAlwaysShow requests the settings dialog whenever a resolution is required; the result
        // is handled in handleLocationSettings.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        LocationServices.getSettingsClient(this)
                        .checkLocationSettings(builder.build())
                        .addOnCompleteListener(this::handleLocationSettings);
    }

    private void requestCameraPermissions()
    {
        // The order CAMERA, FINE, COARSE is relied on by the index checks in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
                SelfieActivity.this,
                new String[] { permission.CAMERA, permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION },
                CAMERA_PERMISSION_REQUEST
        );
    }

    private void requestStoragePermission()
    {
        // The version check means calling this below API 23 has no effect.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            ActivityCompat.requestPermissions(SelfieActivity.this,
                    new String[]{permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST
            );
        }
    }

    private void onPhotoTaken(@Nullable BitmapPhoto bitmapPhoto)
    {
        // The previous photo is released first. A failed capture returns to taking mode, which
        // restarts the camera. A finishing activity drops the result. photoBitmap must be set
        // before entering review, because that transition shows it.
        clearPhoto();
        if (bitmapPhoto == null || bitmapPhoto.bitmap == null)
        {
            Timber.i("No picture taken. Aborted.");
            changeState(SelfieState.IN_SELFIE_TAKING_MODE);
            return;
        }
        if (isFinishing())
        {
            Timber.i("Selfie result discarded: No longer in an interested state: ");
            return;
        }
        photoBitmap = bitmapPhoto.bitmap;
        changeState(SelfieState.IN_SELFIE_REVIEW_MODE);
    }

    private void setupFilterSeekbar()
    {
        // Tints the bar white; each progress change goes to the current adjuster and forces a GPU
        // re-render, and it is ignored while no adjuster exists.
        filterSeekbar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        filterSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (filterAdjuster != null)
                {
                    filterAdjuster.adjust(progress);
                    gpuSelfieImageView.requestRender();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar){}
        });
    }

    private void shareFile(File file)
    {
        // The authority is the package name plus ".fileprovider", so the file is shared through a
        // content URI instead of a file path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The send intent starts in a new task and carries the image as a stream, with preset
        // hashtag text.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, "#k\u00f6pimoment #nurderhsv");
        intent.setType("image/jpg");

        startActivity(intent);

    }

    private void startCamera()
    {
        try
        {
            // cameraStarted is set only after start succeeds, and flash work follows it because
            // applyFlashMode ignores calls while cameraStarted is false; a start failure is logged
            // and leaves the flag unchanged.
            cameraSwitcher.start();
            cameraStarted = true;
            updateFlashCapabilities();
            applyCurrentFlash();
        } catch (IllegalStateException e)
        {
            Timber.d("Error when trying to start camera:");
            Timber.e(e);
        }
    }

    private void showSelfieButtons()
    {
        // Clearing the listener drops the end callback left by hideSelfieButtons, so the container
        // is not hidden again once the fade-in ends; swiping between overlays is unlocked.
        selfieButtonsContainer.setVisibility(VISIBLE);
        shutterButton.animate()
                     .alpha(1.f)
                     .setDuration(200)
                     .setInterpolator(new DecelerateInterpolator(1.1f))
                     .setListener(null)
                     .start();
        switchCameraBtn.animate()
                       .alpha(1.f)
                       .setDuration(200)
                       .setInterpolator(new DecelerateInterpolator(1.1f))
                       .start();
        selfieFilterPager.setSwipeLocked(false);
    }

    private void stopCamera()
    {
        // Stopping is skipped when the camera is not running; on failure cameraStarted stays true.
        if (cameraStarted)
        {
            try {
                cameraSwitcher.stop();
                cameraStarted = false;
            } catch (IllegalStateException e)
            {
                Timber.d("Error when trying to stop camera:");
                Timber.e(e);
            }
        }
    }

    private void saveSelfieToStorage()
    {
        // Saves the filtered photo as a timestamp-named file in an app-named folder under the
        // public pictures directory. The media scanner is then asked to index it; the success
        // toast and tracking event only follow a completed write.
        Bitmap imageToStore = getFilteredBitmap();

        if (imageToStore == null)
        {
            return;
        }
        File capturedPhotosDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name));
        String name = String.valueOf(System.currentTimeMillis());
        String fileName = getResources().getString(R.string.selfie_file_name, name);

        // The mkdirs result is ignored; when the folder cannot be created, the FileOutputStream
        // constructor fails and the error toast is shown.
        capturedPhotosDir.mkdirs();

        File file = new File(capturedPhotosDir, fileName);

        FileOutputStream outStream;
        try
        {
            outStream = new FileOutputStream(file);
            imageToStore.compress(compressFormat, 80, outStream);
            outStream.flush();
            outStream.close();
            MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() }, null, (path, uri) -> {
                Timber.i("ExternalStorage", "Scanned " + path + ":");
                Timber.i("ExternalStorage", "-> uri=" + uri);
            });
            Toast.makeText(this, R.string.selfie_image_stored, Toast.LENGTH_SHORT).show();
            trackSelfieTaken();
        } catch (IOException exception)
        {
            exception.printStackTrace();
            Toast.makeText(this, R.string.selfie_image_store_error, Toast.LENGTH_SHORT).show();
        }
    }

    private File createShareFile()
    {
        // Writes the filtered photo to a fixed file name in a cache subfolder, deleting any
        // earlier file first so only the latest share exists. Returns null without a photo or when
        // writing fails.
        Bitmap selfieBitmap = getFilteredBitmap();

        if( selfieBitmap != null )
        {
            try
            {
                File shareFilePath = new File(getCacheDir(), getString(R.string.selfie_cache_path));
                File shareFile = new File(shareFilePath, getString(R.string.selfie_share_file_name));
                // Delete oldFile
                if(shareFilePath.exists() == false) { shareFilePath.mkdirs(); }
                if(shareFile.exists() == true) { shareFile.delete(); }

                FileOutputStream outStream = new FileOutputStream(shareFile);
                selfieBitmap.compress(compressFormat, 80, outStream);
                outStream.flush();
                outStream.close();

                return shareFile;

            } catch( IOException error )
            {
                Timber.d(error.getMessage());
            }
        }

        return null;
    }

    private void trackSelfieTaken()
    {
        // Records a completed save as an analytics event with a fixed tab value.
        Bundle bundle = new Bundle();
        bundle.putString("tab", "koepi_moment_did_selfie");
        FirebaseEventTracker.getInstance(this).trackPathWithBundle(EventPath.anker_area, EventName.anker_area, bundle);
    }

    /**
     * Both cameras are built this way into the same cameraView: the largest photo size with a
     * standard aspect ratio, the first available focus mode in the listed order, and a starting
     * flash preference of red-eye auto, auto, on, then off.
     */
    private Fotoapparat createFotoapparat(LensPosition position)
    {
        FotoapparatBuilder builder = Fotoapparat.with(this);
        builder.into(cameraView);
        builder.photoSize(AspectRatioSelectors.standardRatio(SizeSelectors.biggestSize()));
        builder.lensPosition(LensPositionSelectors.lensPosition(position));
        builder.focusMode(Selectors.firstAvailable(
                FocusModeSelectors.continuousFocus(),
                FocusModeSelectors.autoFocus(),
                FocusModeSelectors.fixed(),
                FocusModeSelectors.infinity()
        ));
        builder.flash(Selectors.firstAvailable(
                FlashSelectors.autoRedEye(),
                FlashSelectors.autoFlash(),
                FlashSelectors.on(),
                FlashSelectors.off()
        ));
        builder.logger(Loggers.logcat());
        return builder.build();
    }

    private boolean hasBothCameras()
    {
        // Switching needs both lenses; with only one, the switch button does nothing.
        return frontCamera.isAvailable() && backCamera.isAvailable();
    }

    private void clearPhoto()
    {
        // A null or already recycled bitmap is simply dropped; otherwise the image view and
        // adapter are detached before recycling so neither keeps drawing it.
        if (photoBitmap == null || photoBitmap.isRecycled())
        {
            photoBitmap = null;
            return;
        }
        gpuSelfieImageView.setImage((Bitmap)null);
        filtersAdapter.setPreviewBitmap(null);
        photoBitmap.recycle();
        photoBitmap = null;
    }

    private void collapseBottomContainer()
    {
        // Moves the container to the semi-expanded margin unless it is already there.
        if (bottomContainer.getTranslationY() != selfieBottomContainerMargin)
        {
            bottomContainer.animate()
                           .setInterpolator(new DecelerateInterpolator())
                           .setDuration(400)
                           .translationY(selfieBottomContainerMargin);
        }
    }

    private void expandBottomContainer()
    {
        // Moves the container to the fully expanded margin unless it is already there.
        if (bottomContainer.getTranslationY() != selfieFilterFullExpandedMargin)
        {
            bottomContainer.animate()
                           .setInterpolator(new DecelerateInterpolator())
                           .setDuration(400)
                           .translationY(selfieFilterFullExpandedMargin);
        }
    }

    private void hideSelfieButtons()
    {
        // The selfie button container is set to GONE only when the shutter fade ends, and overlay
        // swiping is locked while a capture is processed or reviewed.
        shutterButton.animate()
                     .alpha(0.f)
                     .setDuration(150)
                     .setInterpolator(new DecelerateInterpolator(1.1f))
                     .setListener(new SimpleAnimationListener()
                     {
                         @Override
                         public void onAnimationEnd(Animator animation)
                         {
                             selfieButtonsContainer.setVisibility(GONE);
                         }
                     })
                     .start();
        switchCameraBtn.animate()
                       .alpha(0.f)
                       .setDuration(150)
                       .setInterpolator(new DecelerateInterpolator(1.1f));
        selfieFilterPager.setSwipeLocked(true);
    }

    private void cycleFlash(Flash[] nextFlashModes)
    {
        // The active camera's stored mode changes only when it supports one of the candidates; a
        // null result keeps the stored mode, and updateFlashIcon then hides the button.
        Fotoapparat camera = cameraSwitcher.getCurrentFotoapparat();
        Flash newFlash;
        if (camera == frontCamera)
        {
            newFlash = frontCamera.selectFlash(nextFlashModes);
            if (newFlash != null)
            {
                frontFlashMode = newFlash;
            }
        } else
        {
            newFlash = backCamera.selectFlash(nextFlashModes);
            if (newFlash != null)
            {
                backFlashMode = newFlash;
            }
        }
        updateFlashIcon(newFlash);
    }

    // ======================= STATE MACHINE =======================

    enum SelfieState
    {
        /**
         * Value before the first onResume; onBackPressed handles it through its default branch,
         * like INITIAL.
         */
        NOT_SELECTED,
        INITIAL,                        // Checks the permissions before taking selfies
        IN_SELFIE_TAKING_MODE,          // Camera is running
        IN_SELFIE_REVIEW_MODE,          // After something is photographed. Hit filters to continue
        IN_FILTER_MODE,                 // Filter list is shown
        IN_FILTER_ADJUST_MODE,          // Filter list is fully expanded for adjusting the filter
        IN_PROGRESS_MODE                // Photo is being taken and processed
    }

}
