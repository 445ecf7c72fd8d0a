/*
 * Holds the content of the operating-fund popup: a required popType, optional texts and jump
 * target, two people counts and an optional reward list. All fields are mutable.
 */
package com.ixnolin.heji.entity.bo

//运营基金弹窗
data class OperatingFoundsPopInfo(var popType: Int,
                                  var title:String? = null,
                                  var content:String? = null,
                                  var buttonText:String? = null,
                                  var jumpUrl:String? = null,
                                  var totalThreadPeople:Int = 0,
                                  var hasAchievePeople:Int = 0,
                                  var diffAchieveThreadText:String? = null,
                                  var rewardList:MutableList<RewardInfo>? = null,
) {
    /**
     * One entry of rewardList. Every field is nullable and defaults to null.
     */
    data class RewardInfo(var rewardVal:String? = null,
                          var rewardName:String? = null,
                          var validityTime:String? = null,
                          var rewardType:Int? = null)
}
