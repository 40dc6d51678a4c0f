// Stand-in for Fotoapparat 1.x: a taken photo, as a pending result.
package io.fotoapparat.result;

import io.fotoapparat.photo.BitmapPhoto;

public class PhotoResult {
    private final BitmapPhoto photo;

    public PhotoResult(BitmapPhoto photo) {
        this.photo = photo;
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(photo);
    }
}
