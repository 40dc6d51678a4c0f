/*
 * Drives the splash screen: scheduleFinish emits on finishedSubject two seconds later, and
 * startCountdown publishes the time left until a start date on remainingTime twice a second.
 * Finishing also stops the running countdown, so both paths share the countdownSubscription field.
 */
package de.rensavo.hsv.viewmodels.splashscreen;

import android.content.Context;
import android.os.Bundle;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rallalor.core.utils.DateUtils;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Period;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class SplashScreenViewModel extends AbstractContextViewModel {
    // Outputs
    public final BehaviorSubject<Void> finishedSubject = BehaviorSubject.create();
    public final BehaviorSubject<Period> remainingTime = BehaviorSubject.create();

    /**
     * Volatile because startCountdown writes it on the caller's thread while notifyFinished reads
     * it on the RxJava scheduler thread that the delay delivers on.
     */
    private volatile Subscription countdownSubscription;

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    public SplashScreenViewModel(Context context) {
        super(context);
    }

    private void notifyFinished(Object x) {
        Subscription countdown = countdownSubscription;
        if (countdown != null) {
            countdown.unsubscribe();
        }
        finishedSubject.onNext(null);
    }

    public void scheduleFinish() {
        Observable.just(null).delay(2, TimeUnit.SECONDS).subscribe(this::notifyFinished);
    }

    public void startCountdown(boolean showLiveTracker, DateTime startDate) {
        if (showLiveTracker) {
            if (countdownSubscription != null) {
                countdownSubscription.unsubscribe();
            }
            // Ticks at once and then every 500 ms. Any earlier countdown is unsubscribed first, so
            // only one timer feeds remainingTime; when showLiveTracker is false nothing changes
            // and a running countdown keeps going.
            countdownSubscription = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                    .retry().map(x -> DateUtils.getPeriodUntilBerlin(startDate))
                    .subscribe(remainingTime::onNext);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void saveState(Bundle outState) {
    }
}
