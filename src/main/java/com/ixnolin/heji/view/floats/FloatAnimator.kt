/*
 * Contract for starting and stopping a floating view's show/hide animation.
 */
package com.ixnolin.heji.view.floats

interface  FloatAnimator {
    fun start()

    fun stop()
}
