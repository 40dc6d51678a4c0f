/*
 * Handles widget update broadcasts by starting WidgetUpdateService as a foreground service. If the
 * start fails, the error is only logged and the widgets stay as they were.
 */
package de.rensavo.hsv.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

public class HsvWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        // There is one start per id in the update, and every start is the same, because the
        // service refreshes every placed widget of this provider itself.
        for (int ignored : appWidgetIds) {
            startUpdateService(context);
        }
    }

    private void startUpdateService(final Context context) {
        final Intent serviceIntent = new Intent(context, WidgetUpdateService.class);

        try {
            // For Oreo+
            ContextCompat.startForegroundService(context, serviceIntent);
        } catch (Exception e) {
            Timber.d("starting service HSV widget failed with error: " + e.getLocalizedMessage());
        }
    }
}
