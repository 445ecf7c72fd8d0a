/*
 * Shows a share-the-lucky-package guide dialog built from an OpenBo.OpenData. After the base class
 * binds views, initView writes the boost amount and, after a short delay, fills the progress bar
 * toward the denomination. The close button dismisses the dialog. The send button dismisses it and
 * then either calls a JumpListener the caller set, or, with none set, records a tracking point and
 * opens openData.jumpUrl in a title-less web view. show refuses to display when openData is null,
 * which is what lets initView read openData without checking it.
 */
package com.ixnolin.heji.dialog;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ActivityDialogManager;
import com.ixnolin.heji.entity.bo.OpenBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PriceManager;
import com.ixnolin.heji.view.WillGetCurrencyProgress;

import io.reactivex.functions.Consumer;

public class ActivityGuideShaePackageDialog extends ActivityBaseDialog {
    @BindView(R.id.cl_content)
    public ConstraintLayout clContent;
    @BindView(R.id.fl_data_detail)
    public FrameLayout flDataDetail;
    /**
     * Optional. When null, the send button falls back to opening the web view.
     */
    public JumpListener jumpListener;
    @BindView(R.id.iv_explain_close)
    public ImageView ivExplainClose;
    @BindView(R.id.iv_send_luck_package)
    public ImageView ivSendLuckPackage;
    /**
     * Set once in the constructor. A null value only stops the dialog from showing (see show).
     */
    public final OpenBo.OpenData openData;
    @BindView(R.id.tv_congratulation)
    public TextView tvCongratulation;
    @BindView(R.id.tv_will_get)
    public TextView tvWillGet;
    @BindView(R.id.wgcp)
    public WillGetCurrencyProgress wgcp;

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog
    public int getLayoutId() {
        return R.layout.dialog_activity_guide_package_share_layout;
    }

    public ActivityGuideShaePackageDialog(@NonNull Context context, OpenBo.OpenData openData, ActivityDialogManager activityDialogManager) {
        super(context, activityDialogManager);
        this.openData = openData;
    }

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog
    public void initView() {
        // Skips all filling when binding did not populate the views.
        if (this.tvWillGet != null) {
            this.tvWillGet.setText(formatPrice(NumUtils.formatTruncated(this.openData.boostValue)));
            // Runs the progress update 50 ms later on GoHandler rather than immediately. The
            // runnable checks wgcp again because the dialog may have been unbound in the meantime.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    double totalProgress;
                    if (ActivityGuideShaePackageDialog.this.wgcp != null) {
                        WillGetCurrencyProgress willGetCurrencyProgress = ActivityGuideShaePackageDialog.this.wgcp;
                        // Guards the division. A zero or negative denomination shows empty
                        // progress instead of infinity or NaN.
                        if (ActivityGuideShaePackageDialog.this.openData.denomination <= 0.0d) {
                            totalProgress = 0.0d;
                        } else {
                            // Example: boostValue 3 and denomination 10 give progress 0.3, and the
                            // label below reads "仅差¥7可领取", with the exact digits set by
                            // NumUtils.formatRounded.
                            totalProgress = ActivityGuideShaePackageDialog.this.openData.boostValue / ActivityGuideShaePackageDialog.this.openData.denomination;
                        }
                        willGetCurrencyProgress.updateProgress(totalProgress, String.format("仅差¥%s可领取", NumUtils.formatRounded(ActivityGuideShaePackageDialog.this.openData.denomination - ActivityGuideShaePackageDialog.this.openData.boostValue)), NumUtils.formatTruncated(ActivityGuideShaePackageDialog.this.openData.denomination));
                    }
                }
            }, 50);
        }
    }

    @Override // com.ixnolin.heji.dialog.ActivityBaseDialog
    public void initListener() {
        super.initListener();
        CommonTools.setClickListener(this.ivExplainClose, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public void accept(Object o) throws Exception {
                ActivityGuideShaePackageDialog.this.dismiss();
            }
        });
        CommonTools.setClickListener(this.ivSendLuckPackage, new Consumer() {
            @Override // io.reactivex.functions.Consumer
            public void accept(Object o) throws Exception {
                // Any exception in this handler, including a failed cast when context is not a
                // BaseActivityNew, is swallowed, so the click silently does nothing beyond what
                // already ran.
                try {
                    // The dialog is dismissed first, so it closes even if the jump below fails.
                    ActivityGuideShaePackageDialog.this.dismiss();
                    if (ActivityGuideShaePackageDialog.this.jumpListener == null) {
                        YJReportTrack.trackPointEvent("80716", "26908");
                        ACT_NoTitleWebView.launch((BaseActivityNew) ActivityGuideShaePackageDialog.this.context, "" + ActivityGuideShaePackageDialog.this.openData.jumpUrl);
                        return;
                    }
                    ActivityGuideShaePackageDialog.this.jumpListener.onJump();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Builds the amount text as a yuan sign followed by the given string, with a font size applied
     * around each part and bold set last, via PriceManager.PriceBuilder.
     */
    public final CharSequence formatPrice(String str) {
        PriceManager.PriceBuilder priceBuilder = new PriceManager.PriceBuilder();
        priceBuilder.appendYuan();
        priceBuilder.setFontSizeSp(20);
        priceBuilder.appendText(str);
        priceBuilder.setFontSizeSp(34);
        priceBuilder.setBold();
        return priceBuilder.build();
    }

    public void setJumpListener(JumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    @Override
    public void show() {
        // Without openData the dialog never appears, so initView's unchecked use of openData can't
        // run.
        if (this.openData != null) {
            super.show();
        }
    }

    public interface JumpListener {
        void onJump();
    }
}
