/*
 * Base fragment that pushes each lifecycle callback into two BehaviorSubjects, so a new subscriber
 * first gets the latest event. For attach, create, view creation, start and resume, super runs
 * first and then the event is emitted. For pause, stop, view destruction, destroy and detach, the
 * event is emitted before super runs, so subscribers still see the fragment in its earlier state.
 * Subclasses implement onStarted, which is called after START. withActivity runs code only while
 * the fragment has an activity.
 */
package de.rallalor.core.rx;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.trello.rxlifecycle.FragmentEvent;

import rx.Observable;
import rx.android.lifecycle.LifecycleEvent;
import rx.subjects.BehaviorSubject;

public abstract class RxFragment extends Fragment {

    private final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();
    private final BehaviorSubject<FragmentEvent> fragmentLifecycleSubject = BehaviorSubject.create();

    /**
     * Neither read nor assigned in this class.
     */
    protected Unbinder unbinder;

    protected abstract void onStarted();

    /**
     * Runs the function only when getActivity returns an activity, and skips it silently when the
     * fragment is detached.
     */
    protected final void withActivity(@NonNull ActivityFunction function) {
        FragmentActivity activity = getActivity();
        if (activity != null)
            function.onActivityAvailable(activity);
    }

    /**
     * asObservable hides the subject, so callers can only observe.
     */
    public Observable<LifecycleEvent> lifecycle() {
        return this.lifecycleSubject.asObservable();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(LifecycleEvent.ATTACH);
        fragmentLifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
        fragmentLifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        fragmentLifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Emitted before super, so subscribers tied to the view can clean up while it still
        // exists.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY_VIEW);
        fragmentLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(LifecycleEvent.DETACH);
        fragmentLifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        fragmentLifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
        fragmentLifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
        fragmentLifecycleSubject.onNext(FragmentEvent.START);
        // Runs after START is published, so subscriptions made in onStarted see START as the
        // current event.
        onStarted();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        fragmentLifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Emitted after super, so the view passed in exists when subscribers react.
        lifecycleSubject.onNext(LifecycleEvent.CREATE_VIEW);
        fragmentLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    public interface ActivityFunction {
        void onActivityAvailable(@NonNull Activity activity);
    }

}
