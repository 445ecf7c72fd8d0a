/*
 * Describes one entry of CommunityStatV2Data's list; fields default to zero or null when omitted.
 */
package com.ixnolin.heji.entity.bo

data class CommunityStatV2Info(
    //icon资源和名字对应
    var id: Int = 0,
    //跳转外链，可不传
    var jumpUrl: String? = null,
    var name: String? = null,
    var numStr: String? = null,
    var pointId: String? = null,
    var tips: String? = null,
    var open: Int = 0
)
