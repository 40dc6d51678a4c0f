package de.rallalor.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Keeps the downloaded splash images in the app's files, one directory per orientation. The
 * directory name is also the file handle the api serves the image under.
 */
public class SplashScreenUtils {

    public static String getImagesDirName(Context context, boolean isLandscape) {
        return isLandscape ? "splash_landscape" : "splash_portrait";
    }

    public static boolean isImageStored(Context context, String type, String fileName) {
        return getImageFile(context, type, fileName).isFile();
    }

    public static Bitmap loadImage(Context context, String type, String fileName) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(getImageFile(context, type, fileName).getPath());
        if (bitmap == null) {
            throw new IOException("Cannot decode splash image " + fileName);
        }
        return bitmap;
    }

    /**
     * Downloads in the background. The file is written under a temporary name and renamed when
     * complete, so isImageStored never sees a partial image; older images of the type are removed.
     */
    public static void downloadImage(Context context, String type, String url, String fileName) {
        Observable.fromCallable(() -> {
            File dir = getImageFile(context, type, fileName).getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File temp = new File(dir, fileName + ".part");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            File[] oldFiles = dir.listFiles();
            if (oldFiles != null) {
                for (File old : oldFiles) {
                    if (!old.equals(temp)) {
                        old.delete();
                    }
                }
            }
            return temp.renameTo(new File(dir, fileName));
        })
                .subscribeOn(Schedulers.io())
                .subscribe(stored -> Timber.d("Splash image %s stored: %s", fileName, stored),
                        e -> Timber.e(e, "downloadImage(): %s", url));
    }

    private static File getImageFile(Context context, String type, String fileName) {
        return new File(new File(context.getFilesDir(), type), fileName);
    }
}
