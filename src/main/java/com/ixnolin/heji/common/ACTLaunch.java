/*
 * Wraps in-app navigation. Each instance method builds an ARouter request for a fixed route path,
 * attaches its arguments as extras under the key names the target screen reads, and calls
 * navigation(). The static openCommunityPage works differently: it reads the stored user info and
 * launches a no-title web view directly. The singleton holds no state, so getInstance only
 * supplies a shared receiver for the instance methods.
 */
package com.ixnolin.heji.common;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonUrl;

/**
 * 项目中页面跳转
 *
 */
public class ACTLaunch {

    /**
     * Private so that instances come only from getInstance.
     */
    private ACTLaunch() {
    }

    public static ACTLaunch instance;

    public static ACTLaunch getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops a second thread that also passed the outer check from creating
        // another instance.
        if (instance == null) {
            synchronized (ACTLaunch.class) {
                if (instance == null) {
                    instance = new ACTLaunch();
                }
            }
        }
        return instance;
    }

    /**
     * 打开网页页面
     * @param path 网页地址
     */
    public void openWebView(String path) {
        // The path is passed under the "url" extra exactly as given, with no null or format check.
        ARouter.getInstance()
                .build("/webview/ACT_WebView")
                .withString("url", path)
                .navigation();
    }

    public void openNoviceHomePage(){
        ARouter.getInstance()
                .build("/noviceClass/HomePage")
                .navigation();
    }

    public void openActivityList(int activityClassify, int activityId){
        // activityClassify travels under the key "pushSource", so the target screen reads it by
        // that name and not by the parameter name.
        ARouter.getInstance()
                .build("/noviceClass/ActivityList")
                .withInt("pushSource",activityClassify)
                .withInt("activityId",activityId)
                .navigation();
    }

    public void openCourseDetails(String courseUrl,boolean isImmediately,int  detailUrlType){
        // isImmediately is sent under the key "LeGao". Renaming a key here without changing the
        // target screen means the value would not be found there.
        ARouter.getInstance()
                .build("/lukschcollege/CourseDetails")
                .withString("detail_url",courseUrl)
                .withBoolean("LeGao", isImmediately)
                .withInt("detailUrlType",detailUrlType)
                .navigation();
    }

    public void openCourseList(int classifyId,int pushSource,int activityId,String  groupName){
        // The parameter names differ from the extra keys: classifyId goes to "roleClassify",
        // activityId to "courseId" and groupName to "courseTitle".
        ARouter.getInstance()
                .build("/noviceClass/CourseList")
                .withInt("roleClassify",classifyId)
                .withInt("pushSource", pushSource)
                .withInt("courseId", activityId )
                .withString("courseTitle", groupName )
                .navigation();
    }

    public void openMainTab(int type){
        // The tab selector is passed as the int extra "NORMAL_KEY".
        ARouter.getInstance()
                .build("/main/Main")
                .withInt("NORMAL_KEY",type)
                .navigation();
    }
    
    public static void openCommunityPage(Activity activity) {
        UserInfoBo mUserInfoBo = HJPreferences.getInstance().getUserInfo();
        // If no user info is stored, the method returns without opening anything.
        if (mUserInfoBo != null) {
            // The org type is shifted up by one before the URL is built, so an orgType of 0 is
            // sent as 1. The page title is the user's name followed by "社群".
            ACT_NoTitleWebView.launch(activity, CommonUrl.getCompetitionIndexUrl((mUserInfoBo.getOrgType()+1), mUserInfoBo.getUserId(), mUserInfoBo.getName() + "社群"));
        }
    }
}
