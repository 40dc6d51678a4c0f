/*
 * Base activity that pushes each lifecycle callback into two BehaviorSubjects, so new subscribers
 * first receive the latest event. For create, start and resume, super runs first and then the
 * event is emitted. For pause, stop and destroy, the event is emitted before super runs, so
 * subscribers react while the activity is still in its previous state. Subclasses implement
 * onStarted, which runs after START has been emitted.
 */
package de.rallalor.core.rx;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;
import rx.android.lifecycle.LifecycleEvent;
import rx.subjects.BehaviorSubject;

public abstract class RxAppCompatActivity extends AppCompatActivity {

    private final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();
    private final BehaviorSubject<ActivityEvent> activityLifecycleSubject = BehaviorSubject.create();

    protected abstract void onStarted();

    /**
     * asObservable hides the subject, so callers can observe events but cannot push their own.
     */
    @CheckResult
    @NonNull
    public Observable<LifecycleEvent> lifecycle() {
        return this.lifecycleSubject.asObservable();
    }

    @Override
    @CallSuper
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
        activityLifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        activityLifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        activityLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
        activityLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
        activityLifecycleSubject.onNext(ActivityEvent.START);
        // Runs after START is published, so subscriptions made in onStarted see START as the
        // current event.
        onStarted();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        activityLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

}
