package com.ixnolin.heji.entity.bo

/**
 * 社区点位上报回参(新)
 */
data class CommunityStatV2Res(var data: CommunityStatV2Data? = null) : BaseYJBo()
