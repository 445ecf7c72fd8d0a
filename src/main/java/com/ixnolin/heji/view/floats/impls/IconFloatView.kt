/*
 * Builds a floating icon from one FloatModel: it loads the image, sizes and places the icon by the
 * model's index, and on click either hands the click to a registered listener or opens a target
 * chosen by jumpType. The setup in onViewCreated binds nothing unless the layout from getLayoutId
 * holds an ImageView with id floatIconView.
 */
package com.ixnolin.heji.view.floats.impls

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ixnolin.heji.R
import com.ixnolin.heji.common.UrlJumpHandler
import com.ixnolin.heji.entity.bo.FloatBo
import com.ixnolin.heji.module.awardtools.LessonToolUtils
import com.ixnolin.heji.utils.CommonTools
import com.ixnolin.heji.utils.Cxt
import com.ixnolin.heji.utils.PhoneUtils
import com.ixnolin.heji.view.floats.AbstractFloatView
import com.ixnolin.heji.view.floats.ViewAdapter

class IconFloatView(var floatModel: FloatBo.FloatModel) : AbstractFloatView() {
    override fun onViewCreated(context: Context, view: View) {
        val imageView = view.findViewById<ImageView?>(R.id.floatIconView)
        imageView?.let { icon ->
            ViewAdapter.setImageSrc(icon, floatModel.buoyImageUrl)
            CommonTools.setClickListener(icon) {
                onIconClick(imageView)
            }
            // The sizes are written into the existing margin params and assigned back, which makes
            // the view request a new layout.
            icon.layoutParams = (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.also { pms ->
                pms.width = PhoneUtils.dp2px(context, selectByIndex(50f, 56f))
                pms.height = PhoneUtils.dp2px(context, selectByIndex(50f, 53f))
                pms.bottomMargin = PhoneUtils.dp2px(context, selectByIndex(155f, 218f))
            }
        }
    }

    /**
     * Index 1 picks the second value and any other index the first: for index 1 the icon is 56 by
     * 53 dp with a 218 dp bottom margin, otherwise 50 by 50 dp with 155 dp.
     */
    private fun selectByIndex(normal: Float, newUser: Float): Float {
        return when (floatModel.index) {
            1 -> {
                newUser
            }
            else -> {
                normal
            }
        }
    }

    /**
     * Does nothing when there is no view or no activity can be found for it.
     */
    private fun jumpToTarget() {
        (view?:return)?.let { view ->
            Cxt.getActivity(view)?.let { act ->
                when (floatModel.jumpType) {
                    // Types 2, 5 and 6 pass customParam through a string template, so a null value
                    // arrives as the text "null"; any type outside 2 to 6 shows a failure toast.
                    2 -> {
                        UrlJumpHandler.openWebUrl(act, "${floatModel.customParam}")
                    }
                    3 -> UrlJumpHandler.openShareableWebView(act, floatModel.jumpUrl)
                    4 -> UrlJumpHandler.openWebByStyle(act, floatModel.style, floatModel.jumpUrl)
                    5 -> LessonToolUtils(act, "${floatModel.customParam}")
                    6 -> UrlJumpHandler.openProductDetail(act, "${floatModel.customParam}")
                    else -> CommonTools.showToast(act, act.getString(R.string.float_jump_fail))
                }
            }
        }
    }

    private fun onIconClick(ivFloat: ImageView) {
        // The default jump runs only when dispatchClick returns false.
        if (!this.dispatchClick(ivFloat, floatModel.id)) {
            //没有注册点击业务,默认应用跳转
            jumpToTarget()
        }
    }

    override fun getMargin(): Float {
        // Gives 36 dp for index 1 and 31 dp otherwise, converted to pixels with the application
        // context.
        return PhoneUtils.dp2px(Cxt.getAppContext(), selectByIndex(31f,36f)).toFloat()
    }

    override fun getLayoutId(): Int {
        return R.layout.view_icon_float
    }

    override fun isDataBindingEnabled(): Boolean {
        return false
    }


}
