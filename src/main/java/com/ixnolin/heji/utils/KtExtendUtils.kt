package com.ixnolin.heji.utils

import android.os.Build
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * 功能描述：关于kotlin的工具方法放在这个类里面
 */

/**
 * 判断传入的支持类型是否为空 只支持：基础数据 集合 字符串
 */
fun Any?.isNullOrEmptyValue(): Boolean {
    if(this == null) return true
    // Only null or an empty collection, string or map counts as empty; numbers, including zero,
    // and any other non-null object return false.
    return when(this){
        is Collection<*> -> this.isEmpty()
        is String -> this.isEmpty()
        is List<*> -> this.isEmpty()
        is Map<*,*> ->  this.size <= 0
        else -> false
    }
}

/**
 * 区域设置边距
 * @param left 左边距
 * @param top 顶部边距
 * @param right 右边距
 * @param bottom 底部边距
 * @param isProportion 是否按比例设置 【UI设计图按宽度375计算的宽度和高度】
 */
fun View?.setViewMargins(left: Int = Int.MIN_VALUE, top: Int = Int.MIN_VALUE, right: Int = Int.MIN_VALUE, bottom: Int = Int.MIN_VALUE, isProportion : Boolean = true){
    // Int.MIN_VALUE on any side means leave that margin unchanged.
    if(this == null ) return
    if(isProportion){
        ViewModifyUtils.setMarginsScaled(this,left,top,right,bottom)
    }else{
        ViewModifyUtils.applyMargins(this,left,top,right,bottom)
    }
}
/**
 * 区域设置宽高
 * @param width 宽度
 * @param height 宽度
 * @param isProportion 是否按比例设置 【UI设计图按宽度375计算的宽度和高度】
 */
fun View?.setViewSize(width: Int = Int.MIN_VALUE, height: Int = Int.MIN_VALUE, isProportion : Boolean = true){
    if(this == null ) return
    if (isProportion){
        ViewModifyUtils.setSizeScaled(this,width,height)
    }else{
        ViewModifyUtils.applySize(this,width,height)
    }
}
/**
 * 区域设置字号尺寸
 * @param size 字号
 * @param isProportion 是否按比例设置 【UI设计图按宽度375计算的宽度和高度】
 */
fun TextView?.setTextSizeScaled(size: Int, isProportion : Boolean = true){
    if (this == null) return
    // Skips when the requested value, converted to pixels, equals the current pixel size.
    val targetPx = if (isProportion) {
        ViewModifyUtils.scaleValue(size).toFloat()
    } else {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.toFloat(), resources.displayMetrics)
    }
    if (targetPx == textSize) return
    if (isProportion){
        setTextSize(TypedValue.COMPLEX_UNIT_PX,targetPx)
    }else{
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,size.toFloat())
    }
}

/**
 * html识别  对象
 */
fun String?.fromHtml(): CharSequence {
    // A null receiver gives an empty string; if parsing throws, the raw string is returned
    // unchanged.
    var result: CharSequence = this ?: return ""
    return try {
        // API 24 and above take an explicit mode flag; older releases only have the
        // single-argument form.
        result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(this)
        }
        result
    } catch (e: Exception) {
        result
    }
}
