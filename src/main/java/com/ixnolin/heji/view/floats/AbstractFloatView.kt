/*
 * Provides a base for a floating view that is inflated into a parent container and slid in and out
 * horizontally. attachTo inflates the subclass layout, picks the animation target, adds the layout
 * to the parent, and then either binds it through data binding or passes it to onViewCreated. When
 * nothing was attached, it falls back to a full-size FrameLayout built from createView. start and
 * stop go to the FloatAnimator that createAnimator makes once, and clicks reach the listener only
 * through dispatchClick.
 */
package com.ixnolin.heji.view.floats

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

abstract class AbstractFloatView : FloatView {
    /**
     * Null until attachTo stores a layout or the fallback container; setVisible does nothing while
     * it is null.
     */
    open var view: View? = null
    var animator: FloatAnimator? = null
    private var floatClickListener: FloatView.OnFloatClickListener? = null

    override fun start() {
        this.animator?.start()
    }

    override fun stop() {
        this.animator?.stop()
    }

    /**
     * Only crosses the shown/hidden boundary: hiding turns VISIBLE into GONE, showing turns GONE
     * or INVISIBLE into VISIBLE, and a view already in the requested state is left alone.
     */
    override fun setVisible(visible: Boolean) {
        if (this.view?.visibility==View.VISIBLE && !visible){
            this.view?.visibility = View.GONE
        }else if ((this.view?.visibility==View.GONE || this.view?.visibility==View.INVISIBLE) && visible) {
            this.view?.visibility = View.VISIBLE
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        setVisible(false)
        parent.removeView(view)
    }

    open fun attachTo(context: Context, parent: ViewGroup) {
        try {
            // With the default layout id of -1, inflation throws and the catch below logs it. The
            // FrameLayout fallback is then built if no earlier view exists.
            val inflated = LayoutInflater.from(context).inflate(getLayoutId(), parent, false)
            if (inflated != null) {
                // The animator is made only on the first successful inflate, so later attachTo
                // calls keep animating the first target view.
                if (animator == null) {
                    val fabView = try {
                        // With the default id 0, or any id that is not found, the whole inflated
                        // layout becomes the animation target.
                        inflated.findViewById<View>(getViewId()) ?: inflated
                    } catch (e: Exception) {
                        inflated
                    }
                    animator = createAnimator(fabView)
                }
                getLayoutParams().let {
                    if(it!=null) {
                        parent.addView(inflated,it)
                    }else{
                        parent.addView(inflated)
                    }
                }
                // The layout is view as soon as it is in the parent, so an exception from binding
                // or onViewCreated below leaves it there and no second view is added. An exception
                // before this line leaves view at its previous value. If that value is null, the
                // plain container below is built instead.
                this.view = inflated
                // Binding replaces onViewCreated, and if bind returns null, neither bindViewModel
                // nor onViewCreated runs. A LifecycleOwner context that is not a
                // ViewModelStoreOwner makes the cast throw, which the catch logs.
                if(context is LifecycleOwner && isDataBindingEnabled()){
                    DataBindingUtil.bind<ViewDataBinding>(inflated).let {
                        if (it != null) {
                            bindViewModel((context as ViewModelStoreOwner),it)
                            it.lifecycleOwner = context as LifecycleOwner
                        }
                    }
                } else {
                    onViewCreated(context, inflated)
                }
            }
        } catch (e: Exception) {
                e.printStackTrace()
        }
        if (this.view == null) {
            this.view = FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                createView(context)?.let {
                    addView(it)
                }
                parent.addView(this)
                onViewCreated(context, this)
            }
        }
    }

    /**
     * The slide distance is getMargin, which is 20dp in pixels unless overridden; a null animator
     * makes start and stop do nothing.
     */
    open fun createAnimator(targetView: View): FloatAnimator? {
        return DefaultFloatAnimatorImpl(targetView, distance = getMargin())
    }

    open fun getViewId(): Int = 0

    open fun getLayoutId(): Int = -1

    fun getLayoutParams(): ViewGroup.LayoutParams? = null

    open fun bindViewModel(viewModelStoreOwner: ViewModelStoreOwner, dataBinding: ViewDataBinding){}

    open fun isDataBindingEnabled(): Boolean = true

    open fun onViewCreated(context: Context, targetView: View) {}

    open fun createView(context: Context): View? = null

    fun dispatchClick(targetView: View, position: Int): Boolean {
        return floatClickListener?.onFloatClick(targetView, position) ?: false
    }

    override fun setFloatClickListener(listener: FloatView.OnFloatClickListener) {
        floatClickListener = listener
    }

    /**
     * start posts a show to the handler at once, stop posts a hide after delay milliseconds, and
     * each animator is built on first use.
     */
    class DefaultFloatAnimatorImpl @JvmOverloads constructor(
        var targetView: View,
        private var distance: Float,
        var delay: Long = 600,
        var handler: Handler = Handler(Looper.getMainLooper())
    ) : FloatAnimator {
        private var hideAnimator: ObjectAnimator? = null
        private var showAnimator: ObjectAnimator? = null
        var duration: Long = 400
        /**
         * Set to hide when an animation starts and to !hide when it ends, so it is true after a
         * show finishes and false after a hide finishes. A hide runs only in the first case, and a
         * show only in the second case or initially.
         */
        private var isFabHidden = false
        /**
         * True from start until stop, so a hide posted by stop is skipped when start comes again
         * before the delay ends, e.g. within 600 ms with the default delay.
         */
        private var isScrollH = false

        companion object{
        }

        private fun setFabHidden(hidden: Boolean) {
                isFabHidden = hidden
        }

        private fun runHideAnimation() {
            var animator = hideAnimator
            val running = isFabHidden && !isScrollH
            if (running) {
                // A running animator is not restarted; clearing the local skips the start below.
                if (animator?.isRunning == true) {
                    animator = null
                }
                animator?.start()
            }
        }

        private fun runShowAnimation() {
            var animator = showAnimator
            if (!isFabHidden && isScrollH) {
                if (animator?.isRunning == true) {
                    animator = null
                }
                animator?.start()
            }
        }

        override fun start() {
            if (showAnimator == null) {
                showAnimator = createTranslationAnimator(targetView, false,distance)
            }
            isScrollH = true
            handler.post { runShowAnimation() }
        }

        override fun stop() {
            if (hideAnimator == null) {
                hideAnimator = createTranslationAnimator(targetView, true,distance)
            }
            isScrollH = false
            handler.postDelayed({ runHideAnimation() }, delay)
        }

        fun createTranslationAnimator(
            view: View?,
            hide: Boolean,
            distance: Float
        ): ObjectAnimator? {
            if (view == null) {
                return null
            }
            // Hide keyframes are distance, 0, 0 and show keyframes are 0, distance, distance.
            // duration is read now, so later changes to it leave animators already built
            // unchanged.
            val animator = ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(if (hide) distance else 0F, if(hide) 0F else distance, if(hide) 0F else distance))
            animator.repeatCount = 0
            animator.duration = duration
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    setFabHidden(hide)
                }

                override fun onAnimationEnd(animation: Animator) {
                    setFabHidden(!hide)
                }
            })
            return animator
        }
    }

}
