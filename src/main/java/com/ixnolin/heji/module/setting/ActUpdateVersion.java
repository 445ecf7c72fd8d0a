/*
 * Shows the app-version screen by reading cached version JSON from preferences in initToolbar,
 * parsing it into versionInfo and comparing its version number with the installed version code. If
 * the cached version is newer, the update panel is shown; otherwise the up-to-date panel is shown.
 * The update button builds an UpdateVersionView dialog from versionInfo, and cancelling that
 * dialog stores a cancel time in preferences. The two presenter result callbacks are left empty
 * because this screen uses neither result.
 */
package com.ixnolin.heji.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.UpdateVersionView;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.ChangeManagerSwitch;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * 应用更新版本
 */
@Route(path = "/user/UpdateVersion")
public class ActUpdateVersion extends BaseActivityNew<SettingPresenter> implements SettingContract.ISettingView {

    @BindView(R.id.common_back_img)
    public ImageView mCommonBackImg;
    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;
    @BindView(R.id.item_already_update)
    public View mAlreadyUpdateItem;
    @BindView(R.id.iv_already_version_code)
    public TextView mIvAlreadyVersionCode;
    @BindView(R.id.item_need_update)
    public View mNeedUpdateItem;
    @BindView(R.id.tv_need_current_version_code)
    public TextView mTvNeedCurrentVersionCode;
    @BindView(R.id.tv_need_update_now)
    public TextView mTvNeedUpdateNow;
    @BindView(R.id.tv_need_new_version_code)
    public TextView mTvNeedNewVersionCode;
    @BindView(R.id.tv_need_new_version_desc)
    public TextView mTvNeedNewVersionDesc;
    public UpdateVersionView updateVersionView;
    /**
     * Parsed in initToolbar. It stays null when nothing is cached or parsing throws, and a null
     * value selects the up-to-date branch.
     */
    public VersionBo versionInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_setting_layout;
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        // The version data comes only from local preferences. No network request is made on this
        // screen.
        String versionJson = HJPreferences.getInstance().getVersionData();
        if (!TextUtils.isEmpty(versionJson)) {
            try {
                versionInfo = GsonUtils.fromJson(versionJson, VersionBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 与当前安装的版本号比较
        if (versionInfo != null && versionInfo.version > PhoneUtils.getVersionCode(Cxt.getAppContext())) {
            //有新版本
            mNeedUpdateItem.setVisibility(View.VISIBLE);
            mAlreadyUpdateItem.setVisibility(View.GONE);
            // The comparison uses the integer version code, but the text shows the version name.
            mTvNeedCurrentVersionCode.setText("V" + PhoneUtils.getVersionName(Cxt.getAppContext()));
            mTvNeedNewVersionCode.setText("新版本号 V" + versionInfo.name);
            // Semicolons in the release note become line breaks, so "fix A;fix B" shows as two
            // lines. A null or empty note shows blank text.
            mTvNeedNewVersionDesc.setText(TextUtils.isEmpty(versionInfo.releasenote) ? "" : versionInfo.releasenote.replace(";", "\n"));

        } else {
            //最新版本
            mNeedUpdateItem.setVisibility(View.GONE);
            mAlreadyUpdateItem.setVisibility(View.VISIBLE);
            // Shown when there is no cached info, parsing failed, or the cached version is not
            // higher than the installed one.
            mIvAlreadyVersionCode.setText("版本号V" + PhoneUtils.getVersionName(Cxt.getAppContext()));
        }

    }


    /**
     * Both clicks arrive through the debounced listeners that the view binding attaches.
     */
    @OnClick({R.id.common_back_img, R.id.tv_need_update_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back_img:
                finish();
                break;
            case R.id.tv_need_update_now:
                showUpdateDialog();
                break;
            default:
        }
    }


    /**
     * Empty because this screen never asks for logout or manager-switch results.
     */
    @Override
    public void showBoResult(BaseYJBo bo) {
    }

    @Override
    public void showManagerSwitch(ChangeManagerSwitch bo) {
    }

    /**
     * 弹出对话框版本更新
     */
    public final void showUpdateDialog() {
        // Each call builds a new dialog and replaces the previous reference. It reads versionInfo
        // without a null check, so it expects initToolbar to have found newer version info.
        updateVersionView = new UpdateVersionView(this);
        updateVersionView.setVersionInfo(versionInfo);
        updateVersionView.setCancelable(false);
        // isForce 0 gives state 0 and a cancel button. Any other value gives state 1, no cancel
        // button and, with the two no-dismiss settings, no easy way to close the dialog.
        updateVersionView.setState(versionInfo.isForce == 0 ? 0 : 1);
        updateVersionView.setCancelOnTouchOutside(false);
        updateVersionView.setShowCancelButton(versionInfo.isForce == 0);
        // Appending "" turns the url into a String, and a null url becomes the text "null".
        updateVersionView.setDownloadUrl(versionInfo.url + "");
        updateVersionView.setCallBack(new UpdateVersionView.CallBack() {
            // Cancelling after being prompted stores the cancel time in preferences.
            @Override
            public void onCancel() {
                //提示用户更新以后，取消，
                HJPreferences.getInstance().setVersionUpdateCancelTime();
            }
        });

        // Called only after the state, cancel-button and URL options are set, and just before the
        // dialog is shown.
        updateVersionView.setupButtons();
        updateVersionView.show();
    }
}
