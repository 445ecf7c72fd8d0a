/*
 * Login entry screen. When initData2 runs, it wipes the stored session (ticket, user info, shop
 * id, report token) and closes every other activity. It then offers account, phone and WX login,
 * each allowed only once the agreement checkbox is ticked. Clicks reach onViewClicked through the
 * generated binding. Account and phone open their routes, while WX hands off to WXUtils. Storage
 * permission is requested at start, and both result callbacks can fall back to a dialog that sends
 * the user to app settings. onResume jumps to the main page whenever HeJiApp holds a ticket.
 */
package com.ixnolin.heji.module.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.news.YJReportTrack;
import com.obleto.report.news.YJReportUtils;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.WXUtils;

@Route(path = "/login/LoginChoose")
public class ACT_LoginChoose extends BaseActivityNew{


    @BindView(R.id.version_code_tv)
    public TextView versionCodeTv;
    @BindView(R.id.account_login_tv)
    public TextView accountLoginTv;
    @BindView(R.id.wx_login_layout)
    public LinearLayout wxLoginLayout;
    @BindView(R.id.phone_login_layout)
    public LinearLayout phoneLoginLayout;
    @BindView(R.id.agreement_selected)
    public CheckBox agreementCheckBox;

    /**
     * The settings dialog last shown. It is kept so onActivityResult can dismiss it once
     * permission is granted.
     */
    public AlertDialog storagePermissionDialog;

    /**
     * Set to this in initData2; the dialog's positive button passes it when opening app settings.
     */
    public Activity activity;




    @Override
    public void initData2() {
        super.initData2();
        activity = this;
        // The ticket is cleared both in preferences and on HeJiApp; onResume checks the HeJiApp
        // copy to decide whether to leave this screen.
        HJPreferences.getInstance().clearTicket();
        HJPreferences.getInstance().setUserInfo(null);
        HeJiApp.getInstance().clearTicket();
        HJPreferences.getInstance().clearShopId();
        // Resets reporting state for the logged-out user: empty token, then analytics logout.
        ReportNewUtils.getInstance().setToken("");
        YJReportUtils.logoutAnalytics();
        //关闭其他Activity
        ActivityManagers.getInstance().finishOtherActivities(ACT_LoginChoose.class);
        showVersion();
        // The permission callbacks below only act when the request code is
        // PhoneUtils.REQUEST_CODE_PERMISSION.
        PhoneUtils.requestPermissions(this);
    }

    @Override
    public String getPageName(){
        return "和技新登陆页";
    }

    @Override
    public String getPageId(){
        return "40069";
    }

    /**
     * 检查是否同意协议,不同意则吐司提示
     */
    public final boolean checkAgreement(){
        // Returns the checkbox state as is; the toast is only a side effect when it is false.
        boolean b = agreementCheckBox.isChecked();
        if (!b){
            CommonTools.showToast(ACT_LoginChoose.this, "请先阅读并同意服务商行为规范管理办法");
        }
        return b;
    }

    public final void showVersion() {
        String versionName = PhoneUtils.getVersionName(Cxt.getAppContext());
        // A null or empty version name leaves the label as laid out; a name of 2.3.1 shows as
        // V2.3.1.
        if(!TextUtils.isEmpty(versionName)){
            versionCodeTv.setText("V" + versionName);
        }
    }


    @OnClick({R.id.account_login_tv, R.id.wx_login_layout, R.id.phone_login_layout, R.id.agreement_link, R.id.layout_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_login_tv:
                // Each login path checks the agreement first. When it is unchecked, only the toast
                // appears: no navigation and no tracking event.
                if (checkAgreement()) {
                    ARouter.getInstance()
                            .build("/login/AccountLogin")
                            .navigation();
                    YJReportTrack.trackOperation("btn_账号登陆");
                }
                break;
            case R.id.wx_login_layout:
                if (checkAgreement()) {
                    WXUtils.getInstance().requestWeChatLogin();
                    // The authorization flag is set to 1 as soon as the WX request is sent, before
                    // any login result is known.
                    HJPreferences.getInstance().setAuthorization(1);
                    YJReportTrack.trackOperation("btn_微信登陆");
                }
                break;
            case R.id.phone_login_layout:
                if (checkAgreement()) {
                    ARouter.getInstance()
                            .build("/login/PhoneLogin")
                            .navigation();
                    YJReportTrack.trackOperation("btn_手机登陆");
                }
                break;
            case R.id.agreement_link:
                // The current time in milliseconds is appended as a query value, so each tap
                // builds a distinct URL.
                String url = "https://static.app.example/html/docs/agreement.html?t=" + System.currentTimeMillis();
                ACTLaunch.getInstance().openWebView(url);
                break;
            case R.id.layout_agreement:
                // Tapping the agreement row toggles the checkbox, so the row and the box act as
                // one control.
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
                break;
        }
    }

    public final void showStoragePermissionDialog() {
        // The dialog is not cancelable, so the user must pick a button. Positive opens app
        // settings, negative only dismisses, and neither asks for the permission again.
        storagePermissionDialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许使用存储权限来保存用户数据")
                .setPositiveButton(R.string.save_permission_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PhoneUtils.openAppSettings(ACT_LoginChoose.this.activity);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * 授权弹框回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs when an activity started with REQUEST_CODE_PERMISSION returns, on Android M and up
        // where runtime permissions apply. Only PERMISSIONS[0] is checked: still denied shows the
        // dialog again, while granted closes any open dialog and shows a success toast.
        if (requestCode == PhoneUtils.REQUEST_CODE_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, PhoneUtils.PERMISSIONS[0])
                    != PackageManager.PERMISSION_GRANTED) {
                showStoragePermissionDialog();
            } else {
                if (storagePermissionDialog != null && storagePermissionDialog.isShowing()) {
                    storagePermissionDialog.dismiss();
                }
                CommonToast.showShortToast(getString(R.string.save_permisson_success));
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PhoneUtils.REQUEST_CODE_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the first permission's result is read, and an empty result array does
                // nothing. A plain denial, where the rationale may still be shown, leaves the
                // screen without a dialog.
                if (grantResults != null && grantResults.length > 0) {
                    // denied with "don't ask again": point the user to the settings
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[0])) {
                        showStoragePermissionDialog();
                    }
                }
            }
        }
    }

    @Override
    public void onResume(){
       super.onResume();
        // already logged in: go straight to the main page
        if (!TextUtils.isEmpty(HeJiApp.getInstance().getTicket())){
            // This screen is not finished here, and the navigation repeats on every resume while a
            // ticket exists.
            ARouter.getInstance().build("/main/Main").navigation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_loginchoose;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
