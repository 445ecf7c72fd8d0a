/*
 * Shows up to two floating icon buttons in a container and starts or stops them as lists scroll.
 * addToContainer compares the new FloatBo with the one last shown, tears down the old
 * IconFloatViews through detachFloatViews and builds new ones. The list behind floatViews, the
 * stored container and the current FloatBo are the state every method shares. Each RecyclerView
 * given to attachToRecyclerView gets one PageScrollListenerImpl, which drives start and stop for
 * all views and removes itself on the owner's ON_DESTROY.
 */
package com.ixnolin.heji.view.floats.impls

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.ixnolin.heji.entity.bo.FloatBo
import com.ixnolin.heji.view.floats.FloatController
import com.ixnolin.heji.view.floats.FloatView

class FloatControllerImpl : FloatController<FloatBo> {
    private val mCacheFloatViews by lazy {
        ArrayList<FloatView>()
    }
    private val mCacheScrollListeners by lazy {
        ArrayList<PageScrollListenerImpl>()
    }
    private var parentView: ViewGroup? = null
    private var floatBo: FloatBo? = null


    /**
     * Walks a copy of the list because views are removed from it inside the loop. A view is taken
     * off the screen only when a container is stored, but it leaves the list either way. Clearing
     * floatBo lets the same data be shown again by the next addToContainer.
     */
    private fun detachFloatViews() {
        floatViews.toList().forEach { floatView ->
            parentView?.let {
                floatView.removeFromParent(it)
            }
            floatViews.remove(floatView)
        }
        floatBo = null

    }

    /**
     * Returns how many views it added, 0 or 1, so the caller can sum them; a model without an
     * image URL adds nothing.
     */
    private fun addFloatView(container: ViewGroup, floatModel: FloatBo.FloatModel): Int {
        if (floatModel.buoyImageUrl.isNullOrEmpty()) {
            return 0
        }
        val floatView = IconFloatView(floatModel)
        floatView.attachTo(container.context, container)
        floatViews.add(floatView)
        return 1
    }


    override fun addToContainer(container: ViewGroup?, data: FloatBo?): Boolean {
        parentView = container
        if (container == null) {
            return false
        }
        // Uses FloatBo's equals; when data and the current floatBo are both null, this returns
        // false without touching any view.
        if (floatBo == data) {
            //界面数据没改变,不需要处理
            return false
        }
        val floatData = data?.data
        if (floatData.isNullOrEmpty()) {
            //此次需要去掉的悬浮按钮
            detachFloatViews()
            return false
        }
        var changes = 0
        if (floatBo != null) {
            //删除老的悬浮按钮
            detachFloatViews()
        }
        // At most two models are shown: the first with index 1 and the first with any other index.
        // For models indexed 1, 2 and 3, views come from 1 and 2, and 3 is skipped.
        floatData.firstOrNull { it.index == 1 }?.also {
            changes += addFloatView(container, it)
        }
        floatData.firstOrNull { it.index != 1 }?.also {
            changes += addFloatView(container, it)
        }
        floatBo = data

        // True only when at least one chosen model had an image URL; floatBo is stored even when
        // nothing was added.
        return changes > 0
    }

    override fun start() {
        floatViews.forEach {
            it.start()
        }
    }

    /**
     * Only views present now get the listener. Views added by a later addToContainer do not.
     */
    override fun addFloatClickListener(listener: FloatView.OnFloatClickListener) {
        floatViews.forEach { it.setFloatClickListener(listener) }
    }

    override fun stop() {
        floatViews.forEach {
            it.stop()
        }
    }

    private val floatViews: ArrayList<FloatView>
        get() = mCacheFloatViews

    /**
     * Each view is visible only when data equals the Int 0; any other value, including null, hides
     * it.
     */
    override fun setData(data: Any?) {
        floatViews.forEach {
            it.setVisible(data == 0)
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onPageCreate() {
        super.onPageCreate()
    }

    override fun onPageDestroy() {
        detachFloatViews()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPagePause() {
        super.onPagePause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onPageResume() {
        super.onPageResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onPageStop() {
        super.onPageStop()
    }

    private val scrollListeners: ArrayList<PageScrollListenerImpl>
        get() = mCacheScrollListeners

    override fun attachToRecyclerView(lifecycleOwner: LifecycleOwner?, rv: RecyclerView?) {
        // Keeps one listener per RecyclerView, so a second call with the same list adds nothing.
        if (scrollListeners.filter { it.recyclerView == rv }.isNullOrEmpty()) {
            PageScrollListenerImpl(rv).apply {
                lifecycleOwner?.lifecycle?.addObserver(this)
                rv?.addOnScrollListener(this)
                scrollListeners.add(this)
            }

        }

    }

    inner class PageScrollListenerImpl constructor(
        var recyclerView: RecyclerView?
    ) : RecyclerView.OnScrollListener(),
        LifecycleObserver {
        /**
         * Starts outside every RecyclerView scroll state so the first reported change always goes
         * through.
         */
        private var lastScrollState = Int.MIN_VALUE

        /**
         * Runs on the owner's ON_DESTROY and unregisters from both the RecyclerView and
         * scrollListeners; with a null recyclerView the listener stays in the list.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onPageDestroy() {
            recyclerView?.let {
                it.removeOnScrollListener(this)
                scrollListeners.remove(this)
            }
            recyclerView = null
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Repeated reports of one state are ignored, so start and stop run once per change:
            // idle stops every view, dragging or settling starts them.
            if (lastScrollState == newState) {
                return
            }
            lastScrollState = newState
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                stop()
            } else {
                start()
            }
        }

    }

}
