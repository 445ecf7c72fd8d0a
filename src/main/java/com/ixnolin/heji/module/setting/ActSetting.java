/*
 * Settings screen: it wires click handlers for back, logout, the update-version page and the
 * adviser-change web page, then asks the presenter for the manager switch, whose answer comes back
 * through showManagerSwitch to show or hide the adviser row. It also parses the version info
 * cached in HJPreferences and labels the version row either with the installed version name or
 * with a red new-version label. Logout calls the presenter, opens the login-choice route and
 * unbinds the push alias.
 */
package com.ixnolin.heji.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.ChangeManagerSwitch;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.hjpush.HJPushUtils;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

/**
 * @function 设置
 */

@Route(path = "/user/Setting")
public class ActSetting extends BaseActivityNew implements SettingContract.ISettingView {

    @BindView(R.id.rl_modify_adviser)
    RelativeLayout mRlModifyAdviser;
    @BindView(R.id.common_back_img)
    ImageView mBackImg;
    @BindView(R.id.tv_setting_info)
    TextView mTvSettingInfo;
    @BindView(R.id.setting_layout)
    RelativeLayout mSettingLayout;
    @BindView(R.id.login_out)
    TextView mLoginOut;

    /**
     * Parsed from the cached version JSON in initViews; it stays null when nothing is cached or
     * parsing fails.
     */
    private VersionBo versionBo;


    @Override
    public IPresenter createPresenter() {
        return createSettingPresenter();
    }

    /**
     * Split out from createPresenter so a subclass can supply another SettingPresenter; initViews
     * and logout cast getPresenter() to SettingPresenter, so the presenter must be one.
     */
    protected SettingPresenter createSettingPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        CommonTools.setClickListener(mBackImg, (Consumer<Object>) obj -> finish());
        CommonTools.setClickListener(mLoginOut, (Consumer<Object>) obj -> logout());
        CommonTools.setClickListener(mSettingLayout, (Consumer<Object>) obj -> {
            ARouter.getInstance().build("/user/UpdateVersion").navigation();
        });
        CommonTools.setClickListener(mRlModifyAdviser, (Consumer<Object>) obj -> {
            ACT_NoTitleWebView.launch(this, CommonUrl.getServiceGuideChangeCounselorUrl());
        });
        ((SettingPresenter) getPresenter()).requestManagerSwitch();
        // An empty or missing string skips parsing, and a parse exception is only printed, so both
        // leave versionBo null and fall into the current-version branch below.
        String versionString = HJPreferences.getInstance().getVersionInfo();
        if (!TextUtils.isEmpty(versionString)) {
            try {
                versionBo = GsonUtils.fromJson(versionString, VersionBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // a stored version newer than this build means an update is available
        if (versionBo == null || versionBo.version <= PhoneUtils.getVersionCode(Cxt.getAppContext())) {
            // For example, a cached version of 120 against an installed code of 118 takes the else
            // branch; an installed code of 118 or more, or a null versionBo, shows grey "V" plus
            // the version name.
            mTvSettingInfo.setTextColor(ContextCompat.getColor(this, R.color.color_808080));
            mTvSettingInfo.setText("V" + PhoneUtils.getVersionName(Cxt.getAppContext()));
        } else if (mTvSettingInfo != null) {
            mTvSettingInfo.setTextColor(ContextCompat.getColor(this, R.color.color_FC5751));
            mTvSettingInfo.setText("新版本");
        }
    }

    /**
     * Left empty; this screen reacts to presenter results only through showManagerSwitch.
     */
    @Override
    public void showBoResult(BaseYJBo base) {

    }

    /**
     * 退出登录
     */
    private void logout() {
        ((SettingPresenter) getPresenter()).logout();
        // Navigation starts right after the presenter's logout call, without waiting for any
        // result from it.
        ARouter.getInstance().build("/login/LoginChoose").navigation();
        HJPushUtils.unbindAlias(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setting;
    }


    @Override
    public void showManagerSwitch(ChangeManagerSwitch data) {
        // An error code, a null response or a null payload leaves the row's visibility unchanged;
        // otherwise isOpen 1 shows the row and any other value hides it.
        if (data == null || data.errorCode != 0 || data.data == null) {
            return;
        }
        if (data.data.isOpen == 1) {
            if (mRlModifyAdviser != null) {
                mRlModifyAdviser.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRlModifyAdviser != null) {
                mRlModifyAdviser.setVisibility(View.GONE);
            }
        }
    }
}
