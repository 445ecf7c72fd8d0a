/*
 * Shows a campaign explanation image in a manager-tracked dialog and lets the user close it or act
 * on it. Glide loads the image at 280 by 380 dp with rounded corners, and once it is ready the
 * view's aspect ratio is reset to the image's own. The action button reports a tracking event,
 * then opens the jump URL, asks the presenter for opening data, or only closes, depending on
 * popVo.from and popVo.activityStage. The presenter answers through showToBeOpened and follows the
 * dialog's start, stop and detach callbacks.
 */
package com.ixnolin.heji.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;

public class ActivityExplainDialog20210516 extends ActivityBaseDialog implements Activity202011Contract.IActivity202011View {

    @BindView(R.id.cl_explain_dialog_root)
    public ConstraintLayout clExplainDialogRoot;
    @BindView(R.id.iv_explain)
    public ImageView ivExplain;
    @BindView(R.id.iv_start_earn_money)
    public ImageView ivStartEarnMoney;
    @BindView(R.id.iv_explain_close)
    public ImageView ivExplainClose;
    public final GetHomePagePopUpBo.ActivityImpoundmentPopVo popVo;
    public final BaseActivityNew activity;
    public final Activity202011Contract.IActivity202011Presenter presenter;

    public ActivityExplainDialog20210516(@NonNull Context context, GetHomePagePopUpBo.ActivityImpoundmentPopVo popVo, ActivityDialogManager dialogManager) {
        super(context, dialogManager);
        // The context must be a BaseActivityNew or this cast throws ClassCastException.
        activity = (BaseActivityNew) context;
        this.popVo = popVo;
        presenter = new Activity202011Presenter(this);
        // initView runs only after popVo and the presenter are assigned, because it reads popVo.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_activity_explain_layout;
    }

    @Override
    public void showMakeMoney(BaseYJBo baseBo) {
    }

    @Override
    public void showToBeOpened(ToBeOpenedBo bo) {
        // A reply counts only with a non-null body, errorCode 0 and data. The dialog closes first;
        // four red packets with opening 1 open the red package dialog, and anything else, e.g.
        // three packets, opens the jump URL.
        if (bo != null && bo.errorCode == 0 && bo.data != null) {
            dismiss();
            if (bo.data.opening == 1 && bo.data.redPackets != null && bo.data.redPackets.size() == 4) {
                new ActivityOpenRedPackageDialog(context, bo.data, dialogManager).show();
            } else {
                ACT_NoTitleWebView.launch(activity, popVo.jumpUrl + "");
            }
        } else {
            // On failure the dialog stays open so the user can tap again.
            CommonToast.showLongToast("数据读取失败，请重新尝试");
        }
    }


    @Override
    public void initView() {
        // With a null popVo nothing is loaded and the button keeps its layout image.
        if (popVo != null) {
            //0=去参加 1=立即关闭弹窗
            if (popVo.from == 0) {
                ivStartEarnMoney.setImageResource(R.mipmap.activity_dialog_start_earn_money);
            } else {
                ivStartEarnMoney.setImageResource(R.mipmap.activity_dialog_516_btn);
            }
            GlideUtils.loadSizedRoundedImage(popVo.imageUrl, PhoneUtils.dip2px(Cxt.getAppContext(), 280.0F),
                    PhoneUtils.dip2px(Cxt.getAppContext(), 380.0F), 12, ivExplain, R.mipmap.placeholde_square, new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Returning false lets Glide still apply its own failure handling to
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            if (resource != null && resource instanceof Drawable) {
                                Drawable drawable = (Drawable) resource;
                                if (ivExplain != null) {
                                    int imgHeight = drawable.getIntrinsicHeight();
                                    int imgWidth = drawable.getIntrinsicWidth();
                                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivExplain.getLayoutParams();
                                    // The "h," prefix makes height follow width; a 560x760 image
                                    // gives "h,560:760", and a missing or non-positive size falls
                                    // back to the requested 280:380.
                                    params.dimensionRatio = imgHeight > 0 && imgWidth > 0 ?
                                            String.format("h,%s:%s", imgWidth, imgHeight) : "h,280:380";
                                    ivExplain.setLayoutParams(params);
                                }
                            }
                            // Returning false lets Glide still place the drawable into ivExplain.
                            return false;
                        }
                    });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Tapping the dark background closes the dialog, just as the close icon does.
        CommonTools.setClickListener(clExplainDialogRoot, o -> ActivityExplainDialog20210516.this.dismiss());
        CommonTools.setClickListener(ivStartEarnMoney, o -> {
            handleStartEarn(ActivityExplainDialog20210516.this);
        });
        CommonTools.setClickListener(ivExplainClose, o -> ActivityExplainDialog20210516.this.dismiss());
    }

    public static void handleStartEarn(ActivityExplainDialog20210516 activityExplainDialog20210516) {
        activityExplainDialog20210516.handleExplainClick();
    }

    public final void handleExplainClick() {
        // Stage 2 reports one event pair and every other stage another, before any navigation.
        if (popVo.activityStage == 2) {
            YJReportTrack.trackPointEvent("80721", "26924");
        } else {
            YJReportTrack.trackPointEvent("80714", "26906");
        }
        // from 0 with stage 2 opens the URL and closes; from 0 with any other stage waits for
        // showToBeOpened, which closes the dialog; any other from only closes.
        if (popVo.from == 0) {
            if (popVo.activityStage == 2) {
                ACT_NoTitleWebView.launch(activity, popVo.jumpUrl + "");
                dismiss();
            } else {
                presenter.loadToBeOpened();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The presenter is destroyed before the window detach finishes, so it is not kept past the
        // dialog.
        presenter.onDestroy();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's start and stop bracket the dialog's visible period, with stop running
        // before super.onStop.
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
