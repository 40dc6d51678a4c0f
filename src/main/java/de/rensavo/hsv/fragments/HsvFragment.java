/*
 * Base fragment that keeps itself registered on the default EventBus between onStart and onStop.
 * It also offers a helper that runs code against the host only when the host is a MainActivity.
 * The catch-all onEvent subscriber gives every subclass at least one subscriber method.
 */
package de.rensavo.hsv.fragments;

import androidx.annotation.NonNull;

import de.rensavo.hsv.activities.MainActivity;
import de.rallalor.core.rx.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HsvFragment extends RxFragment {

    /**
     * Runs through withActivity, and calls fn only when the activity it supplies is a
     * MainActivity; otherwise nothing happens.
     */
    protected final void runOnMainActivity(@NonNull MainActivityFunction fn) {
        withActivity(activity -> {
            if (activity instanceof MainActivity) {
                fn.run((MainActivity) activity);
            }
        });
    }

    @Subscribe
    public void onEvent(Object event) {
        // Intentionally empty. Event bus needs a subscriber.
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids the EventBus error raised when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, so events stop reaching the fragment once it is
        // stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onStarted() {

    }

    public interface MainActivityFunction {
        void run(@NonNull MainActivity activity);
    }

}
