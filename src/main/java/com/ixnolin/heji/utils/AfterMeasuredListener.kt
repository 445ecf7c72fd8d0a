/*
 * One-shot layout listener: on the first global layout it unregisters itself, then runs action on
 * view. Set both lateinit fields before registering it.
 */
package com.ixnolin.heji.utils

import android.view.View
import android.view.ViewTreeObserver

class AfterMeasuredListener : ViewTreeObserver.OnGlobalLayoutListener {
    lateinit var view : View
    lateinit var action : (view:View)->Unit
    override fun onGlobalLayout() {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver?.removeOnGlobalLayoutListener(this)
        action(view)
    }

}
