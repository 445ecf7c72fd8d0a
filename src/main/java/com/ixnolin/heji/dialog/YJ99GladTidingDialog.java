/*
 * Shows a certificate-style announcement dialog for the current user and lets them save it as an
 * image or share it. The constructor stores the chosen certificate data, creates a ShareHandler
 * that reports back to this dialog, and sets up an ImmersionBar for it; onDetachedFromWindow
 * destroys that bar. initView fills the who, what and when text views from stored user info and
 * the certificate data. initListener wires the save and share buttons, and both hand the whole
 * clContent layout to the ShareHandler. A completion callback from the handler dismisses the
 * dialog.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.ShareHandler;

import io.reactivex.functions.Consumer;

public class YJ99GladTidingDialog extends BaseDialog implements ShareHandler.OnShareHandlerResult {
    @BindView(R.id.cl_content)
    public ConstraintLayout clContent;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_share)
    public TextView tvWechat;
    @BindView(R.id.tv_who)
    public TextView tvWho;
    @BindView(R.id.tv_what)
    public TextView tvWhat;
    @BindView(R.id.tv_when)
    public TextView tvWhen;
    public final PopoutBo.ChosenInfo chosenInfo;
    public final ShareHandler shareHandler;

    /**
     * The context is cast to both BaseActivityNew and Activity, so it must be an activity of that
     * type or construction throws ClassCastException.
     */
    public YJ99GladTidingDialog(Context context, PopoutBo.ChosenInfo chosenInfo) {
        super(context);
        this.chosenInfo = chosenInfo;
        this.shareHandler = new ShareHandler((BaseActivityNew) context, this);
        ImmersionBar.with((Activity) context, this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Part of ShareHandler.OnShareHandlerResult; closes the dialog whenever the handler calls it.
     */
    @Override
    public void onComplete() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_yj99_glad_tidings;
    }

    /**
     * Relies on the bound view fields already being set when this hook runs.
     */
    @Override
    public void initView() {
        super.initView();
        UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
        if (userInfoBo != null) {
            // Skipped when no user info is stored, which leaves the layout's default text; the +
            // "" concatenation turns a null name into the text null instead of throwing.
            tvWho.setText(String.format("%s同学", userInfoBo.getName() + ""));
        }
        // certificateMessage is parsed as HTML, so markup in it is rendered as styled text.
        tvWhat.setText(Html.fromHtml(chosenInfo.certificateMessage + ""));
        tvWhen.setText(chosenInfo.certificateTimeStr + "");
    }

    @Override
    public void initListener() {
        super.initListener();
        CommonTools.setClickListener(tvSave, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                shareHandler.saveImage(clContent);
            }
        });
        CommonTools.setClickListener(tvWechat, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                shareHandler.shareImage(clContent);
            }
        });
    }

    @Override
    public void onResult(boolean isSuccess) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ImmersionBar.destroy((Activity) context, this);
    }
}
