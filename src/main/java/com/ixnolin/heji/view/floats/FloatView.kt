/*
 * Contract for a floating view that animates, can be shown, hidden and removed from its parent,
 * and reports clicks. getMargin defaults to 20dp converted to pixels with the application context.
 */
package com.ixnolin.heji.view.floats

import android.view.View
import android.view.ViewGroup
import com.prirarix.utils.Cxt
import com.ixnolin.heji.utils.PhoneUtils

interface FloatView :FloatAnimator {
    interface Factory<T> {

    }

    interface OnFloatClickListener {
        fun onFloatClick(view: View?, position: Int): Boolean
    }

    fun setVisible(visible: Boolean)

    fun removeFromParent(parent: ViewGroup)

    fun setFloatClickListener(listener: OnFloatClickListener)
    fun getMargin():Float{
        return PhoneUtils.dp2px(Cxt.getAppContext(),20F).toFloat()
    }
}
