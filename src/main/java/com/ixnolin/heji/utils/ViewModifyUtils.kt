/*
 * Scales and applies layout sizes and margins for views. The scaled entry points turn design
 * values into pixels through scaleValue and computeScaled, then pass those pixels to applyMargins
 * or applySize with toDp off. Those two compare each target with the current layout param through
 * scaleWithFlag and write only the values that differ. Int.MIN_VALUE means "leave this side
 * unchanged" and passes through every step untouched.
 */
package com.ixnolin.heji.utils

import android.view.View
import android.view.ViewGroup
import com.prirarix.utils.Cxt
import com.prirarix.utils.DpUtil

/**
 * 功能描述：视图边距与宽高修改工具类
 */
class ViewModifyUtils private constructor() {

    companion object {
        private const val REFERENCE_WIDTH_DP = 375
        /**
         * Converts through DpUtil.dp2px only when toDp is true. Otherwise the value is already in
         * pixels and is returned as is.
         */
        fun toDp(value: Int, toDp: Boolean) = if (toDp) {
            DpUtil.dp2px(value.toFloat())
        } else {
            value
        }

        /**
         * Returns whether the converted target differs from current, paired with that converted
         * value, so callers can skip writes that change nothing.
         */
        fun scaleWithFlag(current: Int, target: Int, toDp: Boolean): Pair<Boolean, Int> {
            val result = toDp(target, toDp)
            return (current != result) to result
        }

        fun computeScaled(value: Int, referenceWidth: Int, referenceHeight: Int): Int {
            // Keeps the unchanged-side sentinel intact, so the apply methods still skip that side.
            if (value == Int.MIN_VALUE) {
                return Int.MIN_VALUE
            }
            val width = Cxt.getDisplayMetrics().widthPixels
            val height = Cxt.getDisplayMetrics().heightPixels
            val result = when {
                // The width reference wins when both are set. Example: value 10 with reference 375
                // on a 1080x1920 screen gives rint(28.8)=29, and a 1920x1080 landscape screen also
                // uses 1080.
                referenceWidth != Int.MIN_VALUE -> {
                    //宽度在小屏幕上进行计算,预防横屏计算异常
                    val targetWidth = if (width > height) height else width
                    Math.rint((targetWidth.toFloat() * value / referenceWidth).toDouble())
                }
                // The height reference uses the full screen height with no orientation check. When
                // neither reference is set, the value is only dp-converted, a case scaleValue
                // never produces.
                referenceHeight != Int.MIN_VALUE -> {
                    Math.rint((height.toFloat() * value / referenceHeight).toDouble())
                }
                else -> return toDp(value, true)
            }
            return result.toFloat().toInt()
        }

        @JvmOverloads
        @JvmStatic
        fun scaleValue(value: Int, referenceWidth: Int = REFERENCE_WIDTH_DP, referenceHeight: Int = Int.MIN_VALUE): Int {
            // Picks one reference and blanks the other. If both are Int.MIN_VALUE it falls back to
            // the 375 width.
            return if (referenceWidth != Int.MIN_VALUE) {
                computeScaled(value, referenceWidth, Int.MIN_VALUE)
            } else if (referenceHeight != Int.MIN_VALUE) {
                computeScaled(value, Int.MIN_VALUE, referenceHeight)
            } else {
                computeScaled(value, REFERENCE_WIDTH_DP, Int.MIN_VALUE)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun setMarginsScaled(view: View?,
                             left: Int,
                             top: Int,
                             right: Int,
                             bottom: Int,
                             apply: Boolean = true,
                             referenceWidth: Int = REFERENCE_WIDTH_DP,
                             referenceHeight: Int = Int.MIN_VALUE) {
            // The margins are already scaled to pixels here, so toDp=false keeps them from being
            // converted twice.
            applyMargins(view,
                    scaleValue(left, referenceWidth, referenceHeight),
                    scaleValue(top, referenceWidth, referenceHeight),
                    scaleValue(right, referenceWidth, referenceHeight),
                    scaleValue(bottom, referenceWidth, referenceHeight), false,
                    apply)
        }

        @JvmStatic
        @JvmOverloads
        fun setSizeScaled(view: View?,
                          width: Int = Int.MIN_VALUE,
                          height: Int = Int.MIN_VALUE,
                          apply: Boolean = true,
                          referenceWidth: Int = REFERENCE_WIDTH_DP,
                          referenceHeight: Int = 667) {
            // scaleValue prefers the width reference, so the 667 default only takes effect when
            // referenceWidth is passed as Int.MIN_VALUE.
            applySize(view,
                    scaleValue(width, referenceWidth, referenceHeight),
                    scaleValue(height, referenceWidth, referenceHeight), false,
                    apply)
        }

        @JvmStatic
        @JvmOverloads
        fun applyMargins(view: View?,
                         left: Int,
                         top: Int,
                         right: Int,
                         bottom: Int,
                         toDp: Boolean = true,
                         apply: Boolean = true) {

            // A null view, or layout params that are not MarginLayoutParams, make this a silent
            // no-op.
            val layoutParams = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return

            var updated = false
            if (left != Int.MIN_VALUE) {
                val (flag, value) = scaleWithFlag(layoutParams.leftMargin, left, toDp)
                if (flag) {
                    updated = flag
                    layoutParams.leftMargin = value
                }
            }
            if (top != Int.MIN_VALUE) {
                val (flag, value) = scaleWithFlag(layoutParams.topMargin, top, toDp)
                if (flag) {
                    updated = flag
                    layoutParams.topMargin = value
                }
            }
            if (right != Int.MIN_VALUE) {
                val (flag, value) = scaleWithFlag(layoutParams.rightMargin, right, toDp)
                if (flag) {
                    updated = flag
                    layoutParams.rightMargin = value
                }
            }
            if (bottom != Int.MIN_VALUE) {
                val (flag, value) = scaleWithFlag(layoutParams.bottomMargin, bottom, toDp)
                if (flag) {
                    updated = flag
                    layoutParams.bottomMargin = value
                }
            }
            // Reassigning layoutParams makes the view lay out again. With apply false the params
            // object is still changed in place, but it is not reassigned.
            if (apply && updated) {
                view?.layoutParams = layoutParams
            }
        }

        @JvmStatic
        @JvmOverloads
        fun applySize(view: View?,
                      width: Int,
                      height: Int,
                      toDp: Boolean = true,
                      apply: Boolean = true) {

            // Any LayoutParams type works, since width and height exist on the base class.
            val layoutParams = view?.layoutParams ?: return


            var updated = false
            if (width != Int.MIN_VALUE) {
                val (flag, value) = scaleWithFlag(layoutParams.width, width, toDp)
                if (flag) {
                    updated = flag
                    layoutParams.width = value
                }
            }
            if (height != Int.MIN_VALUE) {
                val (flag, value) = scaleWithFlag(layoutParams.height, height, toDp)
                if (flag) {
                    updated = flag
                    layoutParams.height = value
                }
            }
            // Same rule as applyMargins: the params are reassigned only when a dimension actually
            // changed.
            if (apply && updated) {
                view?.layoutParams = layoutParams
            }
        }
    }

}
