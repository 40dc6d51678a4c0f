package de.rensavo.hsv.utils;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.NonNull;

import com.galvimex.andhambourg.R;

public class HSVMuseumDialogFactory
{
    /**
     * The method argument identifies the dialog: 1 for beacon detection, 2 for pending content.
     */
    public interface DialogFactoryResultCallback
    {
        /**
         * Called once the dialog was accepted.
         */
        void onAccepted(int method, String show);

        /**
         * Called once the dialog was denied.
         */
        void onDenied(int method);
    }

    /**
     *
     * @param context the current context.
     * @param callback the result callback that will be invoked based on users selection.
     * @param show pending content that can be shown later.
     */
    public static void showBeaconDetectionDialog(@NonNull final Activity context, @NonNull final DialogFactoryResultCallback callback, @NonNull final String show)
    {
        // Accepting passes show through unchanged; denying reports only the method number, 1.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.hsv_museum_dialog_title)
                .setMessage(R.string.pending_beacon_detection_dialog_body)
                .setPositiveButton(R.string.pending_beacon_detection_dialog_accept, (dialog1, i) -> callback.onAccepted(1, show))
                .setNegativeButton(R.string.pending_beacon_detection_dialog_deny, (dialog1, i) -> callback.onDenied(1))
                .create();

        dialog.show();
    }

    /**
     *
     * @param context the current context.
     * @param callback the result callback that will be invoked based on users selection.
     * @param show the pending content.
     */
    public static void showPendingContentDialog(@NonNull Activity context, @NonNull final DialogFactoryResultCallback callback, @NonNull final String show)
    {
        // Same contract as the beacon dialog, with method number 2.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.hsv_museum_dialog_title)
                .setMessage(R.string.show_pending_content_dialog_body)
                .setPositiveButton(R.string.show_pending_content_dialog_accept, (dialog1, i) -> callback.onAccepted(2, show))
                .setNegativeButton(R.string.show_pending_content_dialog_deny, (dialog1, i) -> callback.onDenied(2))
                .create();

        dialog.show();
    }
}
