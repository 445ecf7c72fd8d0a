/*
 * Dialog that shows a service-charge doubling value and offers sharing or a web page for more
 * rewards. initView sets the value's typeface and text. When bottomNum is 1, it hides the reward
 * button, swaps in a background with a 288:415 ratio, and centres the share button near the
 * bottom. A layout listener pads the value down from the top by an amount in proportion to the
 * background's measured height. The share button closes this dialog and opens
 * ActivityServiceChargeShareDialog with the same data and dialog manager. The reward button closes
 * it and opens a web view at the data's jump URL.
 */
package com.ixnolin.heji.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ActivityDialogManager;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.TypeFaceUtils;

import io.reactivex.functions.Consumer;

public class ActivityServiceChargeDialog20210516
  extends ActivityBaseDialog
{
  /**
   * When this is null, show() returns without displaying anything.
   */
  public final GetHomePagePopUpBo.ActivityServiceChargeVo serviceChargeVo;
  /**
   * Stored so that the same DIN bold face is applied to the doubling value.
   */
  public Typeface typeface;
  @BindView(R.id.iv_explain_close)
  public ImageView ivExplainClose;
  @BindView(R.id.iv_fold)
  public ImageView ivFold;
  @BindView(R.id.iv_get_more_reward)
  public ImageView ivGetMoreReward;
  @BindView(R.id.iv_service_charge)
  public ImageView ivServiceCharge;
  @BindView(R.id.iv_share_time)
  public ImageView ivShareTime;
  @BindView(R.id.ll_fold)
  public LinearLayout llFold;
  @BindView(R.id.tv_doubling_value)
  public TextView tvDoublingValue;
  
  public ActivityServiceChargeDialog20210516(@NonNull Context context, GetHomePagePopUpBo.ActivityServiceChargeVo serviceChargeVo, ActivityDialogManager manager)
  {
    super(context, manager);
    this.serviceChargeVo = serviceChargeVo;
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.dialog_activity_service_charge_layout210516;
  }
  
  @Override
  public void initListener()
  {
    super.initListener();
    // Keeps the value's top padding at a fixed share of the background's height. Example: with
    // bottomNum not 1, if dip2px(110) gives 330 px and dip2px(465) gives 1395 px, a measured
    // height of 1116 px gives 330 × 0.8 = 264 px.
    this.ivServiceCharge.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
    {
      @Override
      public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
      {
        if (ActivityServiceChargeDialog20210516.this.ivServiceCharge == null) {
          return;
        }
        float px = ActivityServiceChargeDialog20210516.this.ivServiceCharge.getMeasuredHeight();
        // A zero height before measuring would give zero padding, so that pass is skipped.
        if (px <= 0.0F) {
          return;
        }
        try
        {
          // the design height of the background depends on whether the bottom button is shown
          int designHeight = 465;
          if (ActivityServiceChargeDialog20210516.this.serviceChargeVo.bottomNum == 1) {
            // 415 matches the 288:415 ratio that initView sets when bottomNum is 1. Any other
            // value uses 465.
            designHeight = 415;
          }
          float scaledHeight = PhoneUtils.dip2px(Cxt.getAppContext(), designHeight);
          px = PhoneUtils.dip2px(Cxt.getAppContext(), 110.0F) * (px / scaledHeight);
          ActivityServiceChargeDialog20210516.this.tvDoublingValue.setPadding(0, (int)px, 0, 0);
          return;
        }
        catch (Exception e) {}
      }
    });
    CommonTools.setClickListener(this.ivShareTime, new Consumer()
    {
      @Override
      public void accept(Object o) throws Exception
      {
        // The dialog closes first, and the share dialog then opens with the same dialogManager.
        ActivityServiceChargeDialog20210516.this.dismiss();
        YJReportTrack.trackPointEvent("80723", "26937");
        new ActivityServiceChargeShareDialog(ActivityServiceChargeDialog20210516.this.context, ActivityServiceChargeDialog20210516.this.serviceChargeVo, ActivityServiceChargeDialog20210516.this.dialogManager).show();
      }
    });
    CommonTools.setClickListener(this.ivGetMoreReward, new Consumer()
    {
      @Override
      public void accept(Object o) throws Exception
      {
        // The cast throws if the dialog's context is not a BaseActivityNew. Because dismiss has
        // already run, the dialog then closes without opening any page.
        try
        {
          ActivityServiceChargeDialog20210516.this.dismiss();
          YJReportTrack.trackPointEvent("80723", "26938");
          // Concatenation turns a null jumpUrl into the text "null" rather than passing null on.
          ACT_NoTitleWebView.launch((BaseActivityNew)ActivityServiceChargeDialog20210516.this.context, "" + ActivityServiceChargeDialog20210516.this.serviceChargeVo.jumpUrl);
        }
        catch (Exception e) {}
      }
    });
    CommonTools.setClickListener(this.ivExplainClose, new Consumer()
    {
      @Override
      public void accept(Object o) throws Exception
      {
        ActivityServiceChargeDialog20210516.this.dismiss();
      }
    });
  }
  
  @Override
  public void initView()
  {
    super.initView();
    // A null view means the layout is not bound, so no text or layout changes are made.
    if (this.tvDoublingValue == null) {
      return;
    }
    this.typeface = TypeFaceUtils.getDinBoldTypeface();
    this.tvDoublingValue.setTypeface(this.typeface);
    // bottomNum 1 selects the one-button layout. Every other value keeps the layout as inflated.
    if (this.serviceChargeVo.bottomNum == 1)
    {
      this.ivGetMoreReward.setVisibility(View.GONE);
      this.ivServiceCharge.setImageResource(R.mipmap.bg_service_charge);
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.ivServiceCharge.getLayoutParams();
      // ConstraintLayout computes the height from the width at 288 wide to 415 high.
      layoutParams.dimensionRatio = "h,288:415";
      this.ivServiceCharge.setLayoutParams(layoutParams);
      layoutParams = (ConstraintLayout.LayoutParams)this.ivShareTime.getLayoutParams();
      // The share button centres horizontally and sits 50dp above the background's bottom.
      layoutParams.bottomToBottom = R.id.iv_service_charge;
      layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      layoutParams.bottomMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 50.0F);
      this.ivShareTime.setLayoutParams(layoutParams);
    }
    // The value text is set on both branches, after any layout change.
    this.tvDoublingValue.setText(NumUtils.formatTruncated(this.serviceChargeVo.multiple));
  }
  
  @Override
  public void show()
  {
    // Guards every later use of serviceChargeVo. Without data, the dialog is never shown.
    if (this.serviceChargeVo == null) {
      return;
    }
    super.show();
  }
}
