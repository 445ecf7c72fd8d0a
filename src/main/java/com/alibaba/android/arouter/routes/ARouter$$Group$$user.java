/*
 * Puts the user group's activity routes into the atlas when that group is first resolved. Three
 * routes declare parameter maps, each an anonymous HashMap subclass filled in an instance
 * initializer; the rest pass null. Every entry uses -1 priority and Integer.MIN_VALUE extra flags,
 * and each meta path is its key lowercased. Keys drop the Act prefix of their destination class
 * names; for example, "/user/Profile" maps to ActProfile.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixnolin.heji.module.achievement.ActAchievementGainDetail;
import com.ixnolin.heji.module.achievement.ActAchievementShare;
import com.ixnolin.heji.module.achievement.ActAchievementUnGainDetail;
import com.ixnolin.heji.module.achievement.ActMyAchievement;
import com.ixnolin.heji.module.certificate.ActCertificateDetail;
import com.ixnolin.heji.module.certificate.ActCertificateShare;
import com.ixnolin.heji.module.certificate.ActFirstShowCertificateDetail;
import com.ixnolin.heji.module.certificate.ActMyCertificate;
import com.ixnolin.heji.module.homepage.ActHomePage;
import com.ixnolin.heji.module.influence.ActInfluence;
import com.ixnolin.heji.module.setting.ActSetting;
import com.ixnolin.heji.module.setting.ActUpdateVersion;
import com.ixnolin.heji.module.suggestion.ActMySuggestionFeedbackList;
import com.ixnolin.heji.module.suggestion.ActSuggestionEdit;
import com.ixnolin.heji.module.user.ActCommunityName;
import com.ixnolin.heji.module.user.ActProfile;
import com.ixnolin.heji.module.user.ActWeChatHelp;
import com.ixnolin.heji.module.user.ActWeChatQRCode;

import java.util.Map;

/**
 * This group holds eighteen routes from the achievement, certificate, homepage, influence, setting,
 * suggestion and user packages. The whole group loads on the first navigation to any "/user/..."
 * path.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are put in alphabetical order. The order has no effect on lookup, since entries are
    // found by key.
    atlas.put("/user/AchievementGainDetail", RouteMeta.build(RouteType.ACTIVITY, ActAchievementGainDetail.class, "/user/achievementgaindetail", "user", null, -1, -2147483648));
    atlas.put("/user/AchievementShare", RouteMeta.build(RouteType.ACTIVITY, ActAchievementShare.class, "/user/achievementshare", "user", null, -1, -2147483648));
    atlas.put("/user/AchievementUnGainDetail", RouteMeta.build(RouteType.ACTIVITY, ActAchievementUnGainDetail.class, "/user/achievementungaindetail", "user", null, -1, -2147483648));
    atlas.put("/user/CertificateDetail", RouteMeta.build(RouteType.ACTIVITY, ActCertificateDetail.class, "/user/certificatedetail", "user", null, -1, -2147483648));
    atlas.put("/user/CertificateShare", RouteMeta.build(RouteType.ACTIVITY, ActCertificateShare.class, "/user/certificateshare", "user", null, -1, -2147483648));
    // isFromAchievement is declared int (code 3), so a URI query value for it becomes an int extra
    // rather than a string.
    atlas.put("/user/CommunityName", RouteMeta.build(RouteType.ACTIVITY, ActCommunityName.class, "/user/communityname", "user", new java.util.HashMap<String, Integer>() {{put("isFromAchievement", 3); }}, -1, -2147483648));
    atlas.put("/user/FirstShowCertificateDetail", RouteMeta.build(RouteType.ACTIVITY, ActFirstShowCertificateDetail.class, "/user/firstshowcertificatedetail", "user", null, -1, -2147483648));
    // userId is code 8, a String, while orgType is code 3, an int. An ID arriving in a URI
    // therefore stays text instead of being parsed as a number.
    atlas.put("/user/HomePage", RouteMeta.build(RouteType.ACTIVITY, ActHomePage.class, "/user/homepage", "user", new java.util.HashMap<String, Integer>() {{put("userId", 8); put("orgType", 3); }}, -1, -2147483648));
    atlas.put("/user/Influence", RouteMeta.build(RouteType.ACTIVITY, ActInfluence.class, "/user/influence", "user", null, -1, -2147483648));
    atlas.put("/user/MyAchievement", RouteMeta.build(RouteType.ACTIVITY, ActMyAchievement.class, "/user/myachievement", "user", null, -1, -2147483648));
    atlas.put("/user/MyCertificate", RouteMeta.build(RouteType.ACTIVITY, ActMyCertificate.class, "/user/mycertificate", "user", null, -1, -2147483648));
    // MySuggestionFeedbackList and SuggestionEdit come from the suggestion package but are reached
    // under "/user", so their lookup depends on this group's root entry.
    atlas.put("/user/MySuggestionFeedbackList", RouteMeta.build(RouteType.ACTIVITY, ActMySuggestionFeedbackList.class, "/user/mysuggestionfeedbacklist", "user", null, -1, -2147483648));
    // isShowLucky is likewise int. Only this route, CommunityName and HomePage copy named URI query
    // values into extras; the other fifteen copy none.
    atlas.put("/user/Profile", RouteMeta.build(RouteType.ACTIVITY, ActProfile.class, "/user/profile", "user", new java.util.HashMap<String, Integer>() {{put("isShowLucky", 3); }}, -1, -2147483648));
    atlas.put("/user/Setting", RouteMeta.build(RouteType.ACTIVITY, ActSetting.class, "/user/setting", "user", null, -1, -2147483648));
    atlas.put("/user/SuggestionEdit", RouteMeta.build(RouteType.ACTIVITY, ActSuggestionEdit.class, "/user/suggestionedit", "user", null, -1, -2147483648));
    atlas.put("/user/UpdateVersion", RouteMeta.build(RouteType.ACTIVITY, ActUpdateVersion.class, "/user/updateversion", "user", null, -1, -2147483648));
    // WeChatHelp and WeChatQRCode differ only in key, class and path; both use the group's default
    // priority and extra flags.
    atlas.put("/user/WeChatHelp", RouteMeta.build(RouteType.ACTIVITY, ActWeChatHelp.class, "/user/wechathelp", "user", null, -1, -2147483648));
    atlas.put("/user/WeChatQRCode", RouteMeta.build(RouteType.ACTIVITY, ActWeChatQRCode.class, "/user/wechatqrcode", "user", null, -1, -2147483648));
  }
}
