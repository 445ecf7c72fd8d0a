/*
 * Routes a push payload to a screen: parsePushMessage parses the JSON into HJPushMsgBo and
 * branches on msgType, calling NFClickLaunch or ACTLaunch for the matching target.
 * HJGTPushIntentService calls it with the service as context, and NFReceiveActivity calls it with
 * an Activity context; the branches that need an Activity do nothing in the first case. Every
 * failure is printed and swallowed, including parse errors, so an unknown or broken message opens
 * nothing.
 */
package com.ixnolin.heji.hjpush;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.HJPushMsgBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.log.KLog;

public class PushParseUtils {

    public static void parsePushMessage(Context context, int from, String pushMessage) {
        KLog.log("PushParseUtils", "push 收到消息:" + pushMessage);
        HJPushMsgBo hjPushMsgBo;
        try {
            hjPushMsgBo = new Gson().fromJson(pushMessage, HJPushMsgBo.class);
            // The null checks run after parsing; Gson returns null for null input, so a null
            // message reaches this empty branch instead of failing. A message without msgType
            // passes the first test but throws at the liveClassMsg test and ends in the catch.
            if (pushMessage == null) {

            } else if (context == null) {

            } else if ("heji_problemFeedback".equals(hjPushMsgBo.getMsgType())) {
                //反馈
                NFClickLaunch.openFeedbackList(context);

            } else if (hjPushMsgBo.getMsgType().equals("liveClassMsg")) {
                //直播地址
                NFClickLaunch.openLiveAddress(context, hjPushMsgBo.getBody());
            } else if ("HEJI_COMPETE_PARTNER".equals(hjPushMsgBo.getMsgType())) {
                // Only an Activity context opens the community page; when called from the push
                // service, this type does nothing.
                if (context != null && context instanceof Activity) {
                    ACTLaunch.openCommunityPage((Activity) context);
                }
            } else if ("heji_managerBadge".equals(hjPushMsgBo.getMsgType())) {
                //徽章
                NFClickLaunch.openMain(context);
            } else if ("heji_msgtype_jump_h5".equals(hjPushMsgBo.getMsgType())) {
                // A missing body or an empty address falls back to the main screen; otherwise
                // style 1 opens the sale PK page, style 2 the untitled page, and any other style
                // the generic web view, all only for an Activity context.
                if (hjPushMsgBo.getBody() == null || TextUtils.isEmpty(hjPushMsgBo.getBody().getLiveAddress())) {
                    NFClickLaunch.openMain(context);
                } else if (context instanceof Activity) {
                    if (hjPushMsgBo.getBody().getStyle() == 1) {
                        NFClickLaunch.openSalePkWebView(context, hjPushMsgBo.getBody().getLiveAddress() + "");
                    } else if (hjPushMsgBo.getBody().getStyle() == 2) {
                        NFClickLaunch.openNoTitleWebView(context, hjPushMsgBo.getBody().getLiveAddress() + "");
                    } else {
                        ACTLaunch.getInstance().openWebView(hjPushMsgBo.getBody().getLiveAddress() + "");
                    }
                }
            } else if ("award_task_new_awrad".equals(hjPushMsgBo.getMsgType())) {
                if (hjPushMsgBo.getBody() == null) {
                    NFClickLaunch.openMain(context);
                } else {
                    try {
                        HJPushMsgBo.Bodys bodys = hjPushMsgBo.getBody();
                        // Launches on the top Activity instead of the given context, so this
                        // branch does not need the caller's context to be an Activity; the hot URL
                        // is built from the body's room id and item id with 1 as the third
                        // argument.
                        ACT_NoTitleWebView.launch(ActivityManagers.getInstance().getTopActivity(), CommonUrl.getHotUrl(bodys.getRoomId(), bodys.getItemId(), 1));
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
