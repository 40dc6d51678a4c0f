// Stand-in for Fotoapparat 1.x: collects the preview view, logger and the selectors a camera is opened with (all
// are given by the caller).
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Size;
import io.fotoapparat.parameter.selector.SelectorFunction;
import io.fotoapparat.view.CameraView;

public class FotoapparatBuilder {
    final Context context;
    CameraView view;
    SelectorFunction<Size> photoSize;
    SelectorFunction<LensPosition> lensPosition;
    SelectorFunction<FocusMode> focusMode;
    SelectorFunction<Flash> flash;
    Logger logger;

    FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder into(CameraView view) {
        this.view = view;
        return this;
    }

    public FotoapparatBuilder photoSize(SelectorFunction<Size> selector) {
        photoSize = selector;
        return this;
    }

    public FotoapparatBuilder lensPosition(SelectorFunction<LensPosition> selector) {
        lensPosition = selector;
        return this;
    }

    public FotoapparatBuilder focusMode(SelectorFunction<FocusMode> selector) {
        focusMode = selector;
        return this;
    }

    public FotoapparatBuilder flash(SelectorFunction<Flash> selector) {
        flash = selector;
        return this;
    }

    public FotoapparatBuilder logger(Logger logger) {
        this.logger = logger;
        return this;
    }

    /**
     * Unset selectors and logger get no defaults here, so the camera constructor throws
     * NullPointerException, unlike Fotoapparat, which fills them in.
     */
    public Fotoapparat build() {
        return new Fotoapparat(this);
    }
}
