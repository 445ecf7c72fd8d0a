/*
 * Shows a lucky-package result dialog for one ActivityStepReachVo and acts as the view for an
 * Activity202011 presenter. initView fills the description, coin count and tips, falling back to
 * fixed texts when the step leaves them empty. When buttonNum is 1, the other-button is hidden and
 * the continue button is relabelled; its click then opens the share dialog. Otherwise, continue
 * asks the presenter to load pending red packets. showToBeOpened routes that result either to
 * ActivityOpenRedPackageDialog or to the step's web page. The presenter's lifetime is tied to
 * onCreate and onDetachedFromWindow.
 */
package com.ixnolin.heji.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ActivityDialogManager;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.common.Activity202011Contract;
import com.ixnolin.heji.module.common.Activity202011Presenter;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PriceManager;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ActivityLuckPackageDialog extends ActivityBaseDialog implements Activity202011Contract.IActivity202011View {
    @BindView(R.id.iv_explain_close)
    public ImageView ivExplainClose;
    @BindView(R.id.iv_luck_package)
    public ImageView ivLuckPackage;
    /**
     * Supplies all displayed text and the fallback jumpUrl. It is also passed on to the share
     * dialog.
     */
    public final GetHomePagePopUpBo.ActivityStepReachVo activityStep;
    /**
     * Created in the constructor with this dialog as its view, so results come back through the
     * IActivity202011View methods below.
     */
    public final Activity202011Contract.IActivity202011Presenter presenter;
    @BindView(R.id.tv_continue)
    public TextView tvContinue;
    @BindView(R.id.tv_currency_include)
    public TextView tvCurrencyInclude;
    @BindView(R.id.tv_currency_num)
    public TextView tvCurrencyNum;
    @BindView(R.id.tv_currency_pick_tip)
    public TextView tvCurrencyPickTip;
    @BindView(R.id.tv_luck_package_desc)
    public TextView tvLuckPackageDesc;
    @BindView(R.id.tv_show_other)
    public TextView tvShowOther;

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog
    public int getLayoutId() {
        return R.layout.dialog_activity_luck_package_layout;
    }

    public ActivityLuckPackageDialog(@NonNull Context context, GetHomePagePopUpBo.ActivityStepReachVo activityStepReachVo, ActivityDialogManager activityDialogManager) {
        super(context, activityDialogManager);
        this.activityStep = activityStepReachVo;
        this.presenter = new Activity202011Presenter(this);
    }

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog
    public void initView() {
        // Skips filling when views were not bound.
        if (this.tvLuckPackageDesc != null) {
            this.tvLuckPackageDesc.setText(this.activityStep.content);
            // The coin description line is hidden when the description is empty.
            this.tvCurrencyInclude.setVisibility(TextUtils.isEmpty(this.activityStep.coinDescribe) ? View.GONE : View.VISIBLE);
            this.tvCurrencyInclude.setText("" + this.activityStep.coinDescribe);
            this.tvCurrencyPickTip.setText(TextUtils.isEmpty(this.activityStep.bottomContent) ? "领取成功，云币已放入您的演示账号" : this.activityStep.bottomContent);
            this.tvCurrencyNum.setText(formatPrice(NumUtils.formatTruncated(this.activityStep.coinNum)));
            // Any buttonNum other than 1, including 0, shows both buttons. Only exactly 1 hides
            // the second one.
            this.tvShowOther.setVisibility(this.activityStep.buttonNum != 1 ? View.VISIBLE : View.GONE);
            // With a single button, continue takes over the share role, which the click handler
            // detects through this same visibility.
            if (this.tvShowOther.getVisibility() == View.GONE) {
                this.tvContinue.setText("炫耀一下");
            }
        }
    }

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog
    public void initListener() {
        super.initListener();
        CommonTools.setClickListener(this.ivExplainClose, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public void accept(Object o) throws Exception {
                ActivityLuckPackageDialog.this.dismiss();
            }
        });
        CommonTools.setClickListener(this.tvContinue, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public void accept(Object o) throws Exception {
                // Visibility is the only state deciding the branch. GONE means single-button mode,
                // so continue behaves like tvShowOther.
                if (ActivityLuckPackageDialog.this.tvShowOther.getVisibility() == View.GONE) {
                    ActivityLuckPackageDialog.this.dismiss();
                    YJReportTrack.trackPointEvent("80718", "26909");
                    new ActivityLuckPackageShareDialog(ActivityLuckPackageDialog.this.context, ActivityLuckPackageDialog.this.activityStep, ActivityLuckPackageDialog.this.dialogManager).show();
                    return;
                }
                YJReportTrack.trackPointEvent("80718", "26910");
                // The dialog stays open here. It is dismissed only when a successful response
                // reaches showToBeOpened.
                ActivityLuckPackageDialog.this.presenter.loadToBeOpened();
            }
        });
        CommonTools.setClickListener(this.tvShowOther, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public void accept(Object o) throws Exception {
                ActivityLuckPackageDialog.this.dismiss();
                YJReportTrack.trackPointEvent("80718", "26909");
                new ActivityLuckPackageShareDialog(ActivityLuckPackageDialog.this.context, ActivityLuckPackageDialog.this.activityStep, ActivityLuckPackageDialog.this.dialogManager).show();
            }
        });
    }

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog
    public void onCreate(Bundle savedInstanceState) {
        // Starts the presenter before the base dialog setup, and onDetachedFromWindow stops it,
        // pairing its lifetime with the window.
        this.presenter.onCreate();
        super.onCreate(savedInstanceState);
    }

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog, android.app.Dialog
    public void onDetachedFromWindow() {
        this.presenter.onDestroy();
        super.onDetachedFromWindow();
    }

    @Override // com.ixnolin.heji.module.common.Activity202011Contract.IActivity202011View
    public void showToBeOpened(ToBeOpenedBo bo) {
        List<ToBeOpenedBo.RedPacket> redPackets;
        // On a null response, a non-zero errorCode or missing data, it shows a toast and keeps the
        // dialog open so the user can tap again.
        if (bo == null || bo.errorCode != 0 || bo.data == null) {
            CommonToast.showLongToast("数据读取失败，请重新尝试");
            return;
        }
        dismiss();
        // The red-packet dialog is used only when opening is 1 and exactly four packets arrive.
        // For example, opening 1 with three packets, or opening 0, opens activityStep.jumpUrl in
        // the web view instead.
        if (bo.data.opening != 1 || (redPackets = bo.data.redPackets) == null || redPackets.size() != 4) {
            // The "" + prefix turns a null jumpUrl into the text "null" rather than a null
            // argument.
            ACT_NoTitleWebView.launch((BaseActivityNew) this.context, "" + this.activityStep.jumpUrl);
            return;
        }
        new ActivityOpenRedPackageDialog(this.context, bo.data, this.dialogManager).show();
    }

    @Override // com.ixnolin.heji.module.common.Activity202011Contract.IActivity202011View
    public void showMakeMoney(BaseYJBo bo) {
    }

    /**
     * Builds the coin amount in a large bold size followed by a "云币" unit line in a smaller size,
     * via PriceManager.PriceBuilder.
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
