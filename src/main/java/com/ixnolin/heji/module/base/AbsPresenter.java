/*
 * Gives a presenter its own Android lifecycle, driven by hand through the onX methods, and uses it
 * to end RxJava streams at a chosen lifecycle event. The bindings only fire if callers invoke
 * these methods as the host's lifecycle advances.
 */
package com.ixnolin.heji.module.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

public abstract class AbsPresenter implements LifecycleOwner {

    public final String tag = getClass().getSimpleName();

    /**
     * Must be declared before lifecycleProvider, because AndroidLifecycle registers itself through
     * getLifecycle() during field initialization, which would otherwise return null.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public final LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

    /**
     * The returned stream ends once the registry reaches the given event, for example ON_DESTROY
     * after onDestroy() is called. If that event is never pushed, the stream is not cut off.
     */
    public <E> Observable<E> bindToLifecycle(Observable<E> observable, Lifecycle.Event event) {
        return observable.compose(lifecycleProvider.bindUntilEvent(event));
    }

    /**
     * Alias of bindToLifecycle, as is bindLifecycle.
     */
    public <E> Observable<E> bindUntilEvent(Observable<E> observable, Lifecycle.Event event) {
        return bindToLifecycle(observable, event);
    }

    public <E> Observable<E> bindLifecycle(Observable<E> observable, Lifecycle.Event event) {
        return bindToLifecycle(observable, event);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Each onX method pushes the matching event into the registry, which triggers any binding
     * waiting for that event.
     */
    public void onCreate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public void onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

}
