// Stand-in for Fotoapparat 1.x: a camera is a device, so this one is virtual. Its lenses and flash are the ones the
// system reports (PackageManager camera features); it offers a few picture sizes, shows a plain grey scene in its
// view while started and takes pictures of that scene at the selected size.
package io.fotoapparat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import io.fotoapparat.hardware.Capabilities;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Size;
import io.fotoapparat.photo.BitmapPhoto;
import io.fotoapparat.result.CapabilitiesResult;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class Fotoapparat {
    private static final int SCENE = Color.GRAY;
    private static final List<Size> PICTURE_SIZES = Arrays.asList(
            new Size(640, 480), new Size(1280, 720), new Size(1600, 1200), new Size(1920, 1080));

    private final CameraView view;
    private final Logger logger;
    private final LensPosition lens;
    private final Size photoSize;
    private final Set<Flash> flashModes;
    private Flash flash;
    private boolean started;

    Fotoapparat(FotoapparatBuilder builder) {
        PackageManager packageManager = builder.context.getPackageManager();
        List<LensPosition> lenses = new ArrayList<>();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            lenses.add(LensPosition.FRONT);
        }
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            lenses.add(LensPosition.BACK);
        }
        view = builder.view;
        logger = builder.logger;
        lens = builder.lensPosition.select(lenses);
        photoSize = builder.photoSize.select(PICTURE_SIZES);
        flashModes = lens == LensPosition.BACK && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                ? EnumSet.allOf(Flash.class) : EnumSet.of(Flash.OFF);
        flash = builder.flash.select(flashModes);
        FocusMode focusMode = builder.focusMode.select(Collections.singletonList(FocusMode.FIXED));
        logger.log("Camera " + lens + ": photo size " + photoSize + ", focus " + focusMode + ", flash " + flash);
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    /** Whether the device has the selected lens. */
    public boolean isAvailable() {
        return lens != null;
    }

    public void start() {
        if (started) {
            throw new IllegalStateException("Camera has already started");
        }
        if (lens == null) {
            throw new IllegalStateException("The device has no camera for the selected lens");
        }
        started = true;
        view.setBackgroundColor(SCENE);
        logger.log("Camera " + lens + " started");
    }

    public void stop() {
        if (!started) {
            throw new IllegalStateException("Camera is not started");
        }
        started = false;
        view.setBackgroundColor(Color.BLACK);
        logger.log("Camera " + lens + " stopped");
    }

    public CapabilitiesResult getCapabilities() {
        return new CapabilitiesResult(new Capabilities(flashModes));
    }

    /**
     * Switches to the first of the modes the camera supports and returns it; null (flash unchanged) when it supports
     * none of them.
     */
    public Flash selectFlash(Flash... modes) {
        for (Flash mode : modes) {
            if (flashModes.contains(mode)) {
                flash = mode;
                logger.log("Camera " + lens + ": flash " + flash);
                return mode;
            }
        }
        return null;
    }

    /** A picture of the scene at the selected photo size, upright. */
    public PhotoResult takePicture() {
        Bitmap picture = Bitmap.createBitmap(photoSize.width, photoSize.height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(SCENE);
        logger.log("Camera " + lens + ": picture " + photoSize + " with flash " + flash);
        return new PhotoResult(new BitmapPhoto(picture, 0));
    }
}
