/*
 * Holds the nullable entry list nested inside CommunityStatV2Res's data field.
 */
package com.ixnolin.heji.entity.bo

data class CommunityStatV2Data(var enterList: List<CommunityStatV2Info>? = null)
