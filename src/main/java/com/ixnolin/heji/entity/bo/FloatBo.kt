package com.ixnolin.heji.entity.bo

import com.google.gson.annotations.SerializedName

/**
 *  悬浮球
 */
data class FloatBo(
        var data: List<FloatModel>? = null
) : BaseYJBo() {

    /**
     * JSON key "showStyle" fills style; if missing it stays -1, meaning unconfigured, distinct
     * from styles 1 and 2.
     */
    data class FloatModel(
            //：云技接口获取的唯一id
            var id: Int = 0,
            //悬浮球样式  1:代表原悬浮球  2：代表新悬浮球 未配置 取默认值-1
            @SerializedName("showStyle")
            var style: Int = -1,
            //显示层级(暂时不用) 默认1
            var index: Int = 1,
            // 跳转链接
            var jumpUrl: String? = null,
            //跳转类型：0 不可点击  8：H5活动详情  30:虚拟活动 50：h5  60：小程序
            var jumpType: Int = 0,
            //自定义参数（用于上报不同接口标识）
            var customParam: String? = null,
            //悬浮球url
            var buoyImageUrl: String? = null

    )
}
