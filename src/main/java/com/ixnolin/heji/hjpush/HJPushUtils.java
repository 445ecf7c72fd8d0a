/*
 * Binds and unbinds this device's push alias and initializes the push SDK. The alias is the
 * literal prefix hjzx followed by the shop id read from HJPreferences at call time, so unbindAlias
 * removes the old alias only if it runs before the stored shop id changes. Every SDK call swallows
 * its exceptions.
 */
package com.ixnolin.heji.hjpush;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.utils.log.KLog;

public class HJPushUtils {
    /**
     * Cid 获取成功
     */
    public static void onCidSuccess(Context context) {
        KLog.log("########## Cid成功  ###########");
        // The tested string is a non-empty literal, so the alias is rebound on every client id
        // callback.
        if (!TextUtils.isEmpty("hjzx")) {
            KLog.log("########## 再次初始化，绑定用户信息 ###########");
            bindAlias(context);
        }
    }

    /**
     * 绑定别名
     *
     * @param context
     */
    public static void bindAlias(Context context) {
        try {
            String shopId = HJPreferences.getInstance().getShopId();
            // A null shop id gives the alias hjzxnull through string concatenation.
            PushManager.getInstance().bindAlias(context, "hjzx" + shopId);

        } catch (Exception e) {
        }
    }

    public static void initPush(Context context) {
        try {
            KLog.log("########## start 初始化个推 ###########");
            // Both registrations take the application context; the intent service registered here
            // is the one that receives cid and message callbacks.
            PushManager.getInstance().initialize(context.getApplicationContext(), HJGTPushService.class);
            PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), HJGTPushIntentService.class);
            KLog.log("########## end 初始化个推 ###########");
        } catch (Exception e) {
        }
    }

    /**
     * 解除别名
     *
     * @param context
     */
    public static void unbindAlias(Context context) {
        try {
            String shopId = HJPreferences.getInstance().getShopId();
            PushManager.getInstance().unBindAlias(context, "hjzx" + shopId, false);

        } catch (Exception e) {
        }
    }

}
