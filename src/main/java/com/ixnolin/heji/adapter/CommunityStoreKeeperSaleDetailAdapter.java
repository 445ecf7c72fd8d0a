/*
 * Binds each row of the storekeeper sales list: the avatar, the name, a flag for people no longer
 * in the user's community, and three numeric columns whose meaning depends on displayMode. Tapping
 * a row opens an informational dialog when isBelong is "0", and otherwise opens that person's
 * detail page in a web view; both paths record a click event. The view fields hold only the row
 * being bound at that moment, so each listener captures its own data and position.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店长销量
 */
public class CommunityStoreKeeperSaleDetailAdapter
    extends CommonAdapter<CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData> {

  /**
   * The fields from here to monthSalesText are overwritten by each convert and point to the row
   * bound most recently.
   */
  public LinearLayout itemLayout;
  public ImageView headImage;
  public ImageView changeFlagImage;
  public TextView nameText;
  public TextView billRateText;
  public TextView todaySalesText;
  public TextView monthSalesText;
  public YJDialog confirmDialog;

  /**
   * Mode 1 shows bill rate, today's sales and month sales and opens detail pages without org info;
   * any other value shows team size, bill rate and month sales and sends extraCode and extraName.
   */
  public int displayMode = 1;
  public String extraCode = "";
  public String extraName = "";

  public CommunityStoreKeeperSaleDetailAdapter(Context context, int layoutId,
      List datas) {
    super(context, layoutId, datas);
  }

  @Override public void convert(ViewHolder holder,
      CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData data, int position) {
    // bindViews must run first, because bindData and the listener setup use the fields it sets.
    bindViews(holder);
    bindData(position, data);
    setItemClickListener(data, position);
  }

  public final void bindData(long position,
      final CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData data) {
    // With null data the method returns early, and the row keeps whatever its views already
    // showed.
    if (data == null) {
      return;
    }
    GlideUtils.Builder imgBuilder = new GlideUtils.Builder();
    imgBuilder.setPlaceholderResId(R.mipmap.defalut_head_icon);
    imgBuilder.setUrl(data.headUrl);
    GlideUtils glideUtils = imgBuilder.build();
    glideUtils.loadCrossFadeImage(this.headImage);

    this.nameText.setText(data.userName + "");
    // The flag shows only when isBelong equals "0"; null or any other value hides it.
    this.changeFlagImage.setVisibility("0".equals(data.isBelong) ? View.VISIBLE : View.GONE);

    if (this.displayMode == 1) {
      // For example, a billRate of 12.5 is shown as "12.5%".
      this.billRateText.setText(data.billRate + "%");
      this.todaySalesText.setText(NumUtils.formatMoneyWan(data.todaySales) + "");
    } else {
      this.billRateText.setText(data.teamSize + "");
      this.todaySalesText.setText(data.billRate + "%");
    }
    this.monthSalesText.setText(NumUtils.formatMoneyWan(data.monthSales) + "");
  }

  public final void bindViews(ViewHolder holder) {
    FrameLayout holder_centent = (FrameLayout) holder.getView(R.id.fl_customer_manager_info);
    this.itemLayout = (LinearLayout) holder.getView(R.id.ll_member_sale_item);
    this.headImage = (ImageView) holder.getView(R.id.iv_customer_manager_header);
    this.changeFlagImage = (ImageView) holder.getView(R.id.iv_relative_change_flag);
    this.nameText = (TextView) holder.getView(R.id.tv_customer_manager_name);
    this.billRateText = (TextView) holder.getView(R.id.tv_bill_all_count_rate);
    this.todaySalesText = (TextView) holder.getView(R.id.tv_today_sales);
    this.monthSalesText = (TextView) holder.getView(R.id.tv_month_sales);
    ImageView toCommunityView = (ImageView) holder.getView(R.id.iv_jump_to_community);
  }

  public final void handleItemClick(CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData data, int position) {
    // Rows that no longer belong show the notice and record a different operation name, and no
    // detail page opens for them.
    if ("0".equals(data.isBelong)) {
      showNotBelongDialog();
      final Map<String, String> m = new HashMap<>();
      m.put("list_index", position + "");
      m.put("operation_name", "btn_特殊提示");
      YJReportTrack.trackClick(m);
      return;
    }

    final Map<String, String> m = new HashMap<>();
    m.put("list_index", position + "");
    m.put("operation_name", "btn_点击客户经理列表详情");
    YJReportTrack.trackClick(m);

    // In mode 1 the org type and community name are sent as empty strings; otherwise extraCode and
    // extraName are sent.
    boolean isShouldJumpToCommunity = displayMode == 1;
    final String userId = data.userId + "";
    final String userName = data.userName + "";
    final String headImage = data.headUrl + "";
    final String orgType = isShouldJumpToCommunity ? "" : extraCode;
    final String communityName = isShouldJumpToCommunity ? "" : extraName;
    final String detailUrl =
        CommonUrl.getAdminDetailUrl(userId, userName, headImage, orgType, communityName);
    // The context is cast to Activity, so this adapter must be created with an Activity.
    ACT_NoTitleWebView.launch((Activity) context, detailUrl);
  }

  public final void setItemClickListener(final CustomerManagerSaleDetailListBo.CustomerManagerSaleDetailData data, final int position) {
    this.itemLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        handleItemClick(data, position);
      }
    });
  }

  public final void showNotBelongDialog() {
    // A dialog that is still showing is dismissed before a new one is built, so at most one notice
    // is visible.
    if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
      this.confirmDialog.dismiss();
    }

    this.confirmDialog = new YJDialog(context);
    this.confirmDialog.setStyle(YJDialog.Style.Style10);
    this.confirmDialog.setConfirmText("我知道了");

    // The confirm button is looked up after the style is applied, and its text is coloured red.
    final TextView tv_confirm = (TextView) this.confirmDialog.findViewById(R.id.tv_confirm);
    tv_confirm.setTextColor(ContextCompat.getColor(this.context, R.color.color_FC5751));

    TextView mTvHint = new TextView(context);
    mTvHint.setMaxLines(10);
    mTvHint.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
    mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    mTvHint.setText("此经理已不属于您的社群，仅记录在您社群产生的销售额");
    // The hint fills the width and sits 20 dp below the top of the dialog's custom area.
    LinearLayout.LayoutParams params_d =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    params_d.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20.0F);
    mTvHint.setGravity(Gravity.CENTER);
    mTvHint.setLayoutParams(params_d);

    this.confirmDialog.setCustomView(mTvHint);
    // Clicks do not close the dialog on their own, so onConfirm dismisses it explicitly.
    this.confirmDialog.setDismissOnClick(false);

    this.confirmDialog.setClickListener(new YJDialog.OnDialagClickListener() {
      @Override public void onConfirm() {
        confirmDialog.dismiss();
      }

      // The second cancel action does nothing, so the dialog stays open.
      @Override public void onCancel2() {

      }
    });
    this.confirmDialog.show();
  }
}
