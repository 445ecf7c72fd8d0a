/*
 * Describes a controller that attaches floating content to a RecyclerView and to a container,
 * receives data and click listeners, and also starts and stops animation. As a LifecycleObserver
 * it gets the page's create, resume, pause, stop and destroy events through the annotated methods,
 * which do nothing unless an implementation overrides them.
 */
package com.ixnolin.heji.view.floats

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

interface FloatController<T> : LifecycleObserver,FloatAnimator  {

    fun addFloatClickListener(listener: FloatView.OnFloatClickListener)

    fun setData(data: Any?)

    fun attachToRecyclerView(lifecycleOwner: LifecycleOwner?, view: RecyclerView?)

    fun addToContainer(floatContainer: ViewGroup?, data: T?): Boolean

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onPageCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onPageResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPagePause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onPageStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onPageDestroy() {
    }
}
