/*
 * Shows a shareable card for a lucky-package step, with the user's name and avatar, the coin
 * amount, and the source and bottom texts. Each text falls back to a fixed string when the step's
 * value is empty. The share and save buttons record tracking points and hand the clContent view to
 * a ShareHandler. The dialog also implements the handler's result callback, closing on completion
 * or on a successful result. The ShareHandler needs a BaseActivityNew context; with any other
 * context it stays null and both buttons only record tracking.
 */
package com.ixnolin.heji.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ActivityDialogManager;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PriceManager;
import com.ixnolin.heji.utils.ShareHandler;

import io.reactivex.functions.Consumer;

public class ActivityLuckPackageShareDialog extends ActivityBaseDialog implements ShareHandler.OnShareHandlerResult {
    @BindView(R.id.cl_content)
    public ConstraintLayout clContent;
    @BindView(R.id.iv_explain_close)
    public ImageView ivExplainClose;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    /**
     * Source of the coin count and optional viceContent and viceBottomContent texts. It is read in
     * initView without a null check.
     */
    public GetHomePagePopUpBo.ActivityStepReachVo activityStep;
    /**
     * Stays null when the context cast in the constructor fails, which is why the click handlers
     * check it.
     */
    public ShareHandler shareHandler;
    @BindView(R.id.tv_bottom_tip)
    public TextView tvBottomTip;
    @BindView(R.id.tv_currency_num)
    public TextView tvCurrencyNum;
    @BindView(R.id.tv_got_from)
    public TextView tvGotFrom;
    @BindView(R.id.tv_save_img)
    public TextView tvSaveImg;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    /**
     * Read fresh from HJPreferences each time initView fills the views.
     */
    public UserInfoBo userInfo;

    @Override // com.ixnolin.heji.utils.ShareHandler.OnShareHandlerResult
    public void onComplete() {
        dismiss();
    }

    @Override // com.ixnolin.heji.utils.ShareHandler.OnShareHandlerResult
    public void onResult(boolean result) {
        // A false result leaves the dialog open, so the user can retry sharing or saving.
        if (result) {
            dismiss();
        }
    }

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog
    public int getLayoutId() {
        return R.layout.dialog_activity_luck_package_share_layout;
    }

    public ActivityLuckPackageShareDialog(@NonNull Context context, GetHomePagePopUpBo.ActivityStepReachVo activityStepReachVo, ActivityDialogManager activityDialogManager) {
        super(context, activityDialogManager);
        // A failed cast to BaseActivityNew is swallowed here. activityStep is assigned first, so
        // it is still set even then.
        try {
            this.activityStep = activityStepReachVo;
            this.shareHandler = new ShareHandler((BaseActivityNew) context, this);
        } catch (Exception e) {
        }
    }

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog
    public void initView() {
        super.initView();
        // Skips filling when binding did not populate the views.
        if (this.tvUsername != null) {
            this.userInfo = HJPreferences.getInstance().getUserInfo();
            // The "" + prefix shows "null" rather than failing when the name is null.
            this.tvUsername.setText("" + this.userInfo.getName());
            GlideUtils.Builder builder = new GlideUtils.Builder();
            builder.setUrl(this.userInfo.getHeadUrl());
            builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
            // Loads the avatar as a circle with a 2-pixel white border, falling back to the
            // default head icon while loading or when the URL yields nothing.
            builder.build().loadCircleImage(this.ivHeader, 2.0f, Color.WHITE);
            this.tvCurrencyNum.setText(formatPrice(NumUtils.formatTruncated(this.activityStep.coinNum)));
            this.tvGotFrom.setText(TextUtils.isEmpty(this.activityStep.viceContent) ? "在“发福袋 赚云币”活动中获得" : this.activityStep.viceContent);
            this.tvBottomTip.setText(TextUtils.isEmpty(this.activityStep.viceBottomContent) ? "登录示例App即可参与活动" : this.activityStep.viceBottomContent);
        }
    }

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog
    public void initListener() {
        super.initListener();
        CommonTools.setClickListener(this.ivExplainClose, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public void accept(Object o) throws Exception {
                ActivityLuckPackageShareDialog.this.dismiss();
            }
        });
        CommonTools.setClickListener(this.tvShare, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public void accept(Object o) throws Exception {
                YJReportTrack.trackPointEvent("80719", "26912");
                if (ActivityLuckPackageShareDialog.this.shareHandler != null) {
                    // Shares clContent, the card container, so the shared image matches what the
                    // dialog shows.
                    ActivityLuckPackageShareDialog.this.shareHandler.shareImage(ActivityLuckPackageShareDialog.this.clContent);
                }
            }
        });
        CommonTools.setClickListener(this.tvSaveImg, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public void accept(Object o) throws Exception {
                YJReportTrack.trackPointEvent("80719", "26911");
                if (ActivityLuckPackageShareDialog.this.shareHandler != null) {
                    // Saves the same clContent card as an image instead of sharing it.
                    ActivityLuckPackageShareDialog.this.shareHandler.saveImage(ActivityLuckPackageShareDialog.this.clContent);
                }
            }
        });
    }

    /**
     * Builds the coin amount in a large bold size with a smaller "云币" unit on a second line. It
     * matches the layout ActivityLuckPackageDialog uses.
     */
    public final CharSequence formatPrice(String str) {
        PriceManager.PriceBuilder priceBuilder = new PriceManager.PriceBuilder();
        priceBuilder.appendText(str);
        priceBuilder.setFontSizeSp(38);
        priceBuilder.setBold();
        priceBuilder.appendText("\n云币");
        priceBuilder.setFontSizeSp(16);
        return priceBuilder.build();
    }
}
