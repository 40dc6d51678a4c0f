/*
 * Turns SDK beacon events into museum screens. A website action builds a museum intent from its
 * URI and subject and starts it at once with the stored context. URI and in-app actions are only
 * logged. Null events and events without an action are logged and ignored.
 */
package de.rensavo.hsv.dalronor;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.dalronor.DalronorSdkEventListener;
import com.dalronor.sdk.action.Action;
import com.dalronor.sdk.action.VisitWebsiteAction;
import com.dalronor.sdk.resolver.BeaconEvent;

import de.rensavo.hsv.utils.HSVIntentFactory;

import timber.log.Timber;

/**
 * Handles Dalronor beacon events by opening website actions straight in the museum screen.
 */
public class HSVMuseumDalronorEventListener implements DalronorSdkEventListener {
    private final Context context;

    public HSVMuseumDalronorEventListener(Context context) {
        this.context = context;
    }

    @Override
    public void presentBeaconEvent(@Nullable BeaconEvent event) {
        Action action = null;

        if (event == null) {
            Timber.d("presentBeaconEvent(): BeaconEvent == NULL");
            return;
        }

        action = event.getAction();

        if (action == null) {
            Timber.d("presentBeaconEvent(): Action == NULL");
            return;
        }

        switch (action.getType()) {
            case MESSAGE_URI:
                Timber.d("presentBeaconEvent(): MESSAGE_URI");
                break;
            case MESSAGE_IN_APP:
                Timber.d("presentBeaconEvent(): MESSAGE_IN_APP");
                break;
            case MESSAGE_WEBSITE:

                // The cast relies on MESSAGE_WEBSITE actions being VisitWebsiteAction instances,
                // which the broadcast presenter assumes as well.
                VisitWebsiteAction websiteAction = (VisitWebsiteAction) action;

                Timber.d("presentBeaconEvent(): MESSAGE_WEBSITE: " + websiteAction.getUri().toString());

                // The final argument is false here, while the presenter passes true when it builds
                // the same museum intent from a notification.
                Intent intent = HSVIntentFactory.createMuseumIntent(context,
                        websiteAction.getUri().toString(), websiteAction.getSubject(), false);

                context.startActivity(intent);

            default:
                break;
        }

    }
}
