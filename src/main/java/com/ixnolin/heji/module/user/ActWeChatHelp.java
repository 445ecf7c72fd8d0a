/*
 * Shows one of two help screens, chosen by the int extra "NORMAL_KEY", which defaults to 1.
 * initData2 stores the choice in type, sets the matching title, then asks the presenter for help
 * content keyed by that type. The presenter's answer comes back through showWeChatHelpInfo, which
 * either loads the returned image into ivHelp or toasts the server's error message.
 */
package com.ixnolin.heji.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.WeChatInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.GlideUtils;

/**
 * 功能：如何获取微信号或微信二维码的帮助界面
 */

@Route(path = "/user/WeChatHelp")
public class ActWeChatHelp extends BaseActivityNew<UserContract.IUserPresenter> implements UserContract.IWechatHelpView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_help)
    public ImageView ivHelp;

    // 1: 微信号帮助，2: 微信二维码帮助
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.act_wechat_help;
    }

    @Override
    public void initData2() {
        super.initData2();
        // A missing extra gives 1, the WeChat ID help; setTitleText treats every value other than
        // 1 as the QR-code help.
        type = getIntent().getIntExtra("NORMAL_KEY", 1);
        setTitleText();
        loadWeChatInfo();
    }

    @Override
    @Nullable
    public UserContract.IUserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    public final void loadWeChatInfo() {
        // The type is sent as text, so 2 becomes "2".
        getPresenter().loadWeChatHelpInfo(type + "");
    }

    public final void setTitleText() {
        tvTitle.setText(type == 1 ? "如何获取微信号?" : "如何获取微信二维码?");
    }

    @OnClick(R.id.iv_left)
    public void ivBackPressed(View v) {
        onBackPressed();
    }

    @Override
    public void showWeChatHelpInfo(WeChatInfoBo bo) {
        // A null response or null data is dropped silently, even when errorCode is nonzero, so no
        // toast appears in that case.
        if (bo != null && bo.data != null) {
            if (bo.errorCode == 0) {
                GlideUtils.Builder builder = new GlideUtils.Builder();
                // String concatenation turns a null img into the literal text "null" rather than
                // passing null to the loader.
                builder.setUrl("" + bo.data.img);
                builder.build().loadDefaultImage(ivHelp);
            } else {
                CommonToast.showShortToast("" + bo.errorMessage);
            }
        }
    }
}
