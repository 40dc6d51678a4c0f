/*
 * Builds and shows a confirmation dialog asking the user for storage access, and reports the
 * choice through a two-method callback interface.
 */
package de.rensavo.hsv.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.galvimex.andhambourg.R;

public class PermissionDialogFactory
{
    public interface DialogFactoryResultCallback
    {
        /**
         * Called once the permission was accepted.
         */
        void onAccepted();

        /**
         * Called once the permission was denied.
         */
        void onDenied();
    }

    /**
     *
     * @param context the current context.
     * @param callback the result callback that will be invoked based on users selection.
     */
    public static void showStoragePermissionDialog(@NonNull Activity context, @NonNull final DialogFactoryResultCallback callback)
    {
        // The dialog is not cancelable, so back or a touch outside it does not close it and the
        // user has to pick one of the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.permission_request_dialog_title)
                .setMessage(R.string.permission_request_dialog_body_storage)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_request_dialog_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        callback.onAccepted();
                        // The callback runs before the dialog is cancelled; the deny button
                        // follows the same order.
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.permission_request_dialog_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        callback.onDenied();
                        dialog.cancel();
                    }
                })
                .create();

        // show returns at once; the user's choice arrives later through the callback on the UI
        // thread.
        dialog.show();
    }
}
