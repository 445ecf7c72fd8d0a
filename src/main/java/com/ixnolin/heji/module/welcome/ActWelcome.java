/*
 * Splash screen that starts a preload service and, after a short delay, routes either to the login
 * choice screen or to the main screen, then closes itself. The routing decision runs as a Handler
 * message on the main thread, and onDestroy drops that message so no navigation happens once the
 * screen is gone.
 */
package com.ixnolin.heji.module.welcome;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.service.PreLoadService;

/*** 欢迎页
 *      1.获取票据判断是否为空
 *      2.进入首页
 * */
public class ActWelcome extends BaseActivityNew {

    public Handler welcomeHandler;

    @Override
    public void initData2() {
        super.initData2();
        PreLoadService.start(this);
        // Bound to the main looper so the routing and finish() run on the UI thread; the 300 ms
        // delay below keeps the splash visible before leaving.
        welcomeHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String ticket = HeJiApp.getInstance().getTicket();
                boolean needNewAgreement = HJPreferences.getInstance().needNewAgreement();
                // An empty ticket or a pending new agreement both lead to login, and the agreement
                // flag is written only in this branch, before navigating.
                if (TextUtils.isEmpty(ticket) || needNewAgreement) {
                    HJPreferences.getInstance().setNewAgreementFlag();
                    //未登录，跳转登录选择页
                    ARouter.getInstance().build("/login/LoginChoose").navigation();
                } else {
                    // Reporting receives the shop id as its token only on the logged-in path, just
                    // before the main screen opens.
                    ReportNewUtils.getInstance().setToken(HJPreferences.getInstance().getShopId());
                    ARouter.getInstance().build("/main/Main").navigation();

                }
                // Finishing after either route takes the splash out of the back stack.
                finish();
            }
        };
        welcomeHandler.sendEmptyMessageDelayed(0, 300);

    }

    @Override
    public void initToolbar() {
        ImmersionBar.with(this)
                .transparentStatusBar() //透明状态栏
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onDestroy() {
        if (welcomeHandler != null) {
            // What-code 0 matches the single message sent in initData2; removing it stops a
            // delayed navigation from firing after the activity is destroyed.
            welcomeHandler.removeMessages(0);
            welcomeHandler = null;
        }
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

}
