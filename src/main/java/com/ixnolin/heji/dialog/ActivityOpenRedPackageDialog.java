/*
 * Dialog that offers a to-be-opened red packet and handles the result of opening it. On creation
 * the presenter is started and asked to load the packet data. initView writes the total amount
 * into the description and gives each of the four node views the status and amount of the packet
 * at the same index. Tapping the open area records a tracking event and calls presenter.open(),
 * whose result arrives in showOpen. On success, showOpen closes this dialog and shows a guide
 * dialog that carries the packet's jump URL. When that URL points back at the current page, the
 * guide dialog also gets a jump listener that forwards to refreshListener.
 */
package com.ixnolin.heji.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ActivityDialogManager;
import com.ixnolin.heji.entity.bo.OpenBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.module.common.Activity202011Contract;
import com.ixnolin.heji.module.common.Activity202011Presenter;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.RedPackageNodeView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ActivityOpenRedPackageDialog
  extends ActivityBaseDialog
  implements Activity202011Contract.IActivity202011OpenView
{
  /**
   * Supplies the description total and the four node states in initView, and the jump URL that
   * showOpen hands on to the guide dialog.
   */
  public final ToBeOpenedBo.ToBeOpenedData toBeOpenedData;
  /**
   * Optional. It is called only through the guide dialog's jump listener, and that listener is
   * attached only when the jump URL contains the current page's path.
   */
  public ActivityOpenRedPackageDialog.RefreshListener refreshListener;
  /**
   * Built with this dialog as its view, so this dialog supplies showOpen, the view side of the
   * open contract.
   */
  public final Activity202011Contract.IActivity202011Presenter presenter = new Activity202011Presenter(this);
  @BindView(R.id.iv_explain_close)
  public ImageView ivExplainClose;
  @BindView(R.id.iv_red_package_bg)
  public ImageView ivRedPackage;
  @BindView(R.id.ll_content)
  public LinearLayout llContent;
  /**
   * Rebuilt in initView in node order, so index i lines up with redPackets.get(i).
   */
  public final List<RedPackageNodeView> nodeViews = new ArrayList();
  /**
   * Its path decides in showOpen whether a jump should refresh the page. The three-argument
   * constructor leaves it empty, and then no refresh listener is attached.
   */
  public String pageUrl = "";
  @BindView(R.id.tv_node_1)
  public RedPackageNodeView tvNode1;
  @BindView(R.id.tv_node_2)
  public RedPackageNodeView tvNode2;
  @BindView(R.id.tv_node_3)
  public RedPackageNodeView tvNode3;
  @BindView(R.id.tv_node_4)
  public RedPackageNodeView tvNode4;
  @BindView(R.id.tv_open_desc)
  public TextView tvOpenDesc;
  @BindView(R.id.v_open)
  public View vOpen;
  
  /**
   * Delegates to the shorter constructor, then records the page URL used for the refresh decision.
   */
  public ActivityOpenRedPackageDialog(@NonNull Context context, ToBeOpenedBo.ToBeOpenedData data, ActivityDialogManager manager, String pageUrl)
  {
    this(context, data, manager);
    this.pageUrl = pageUrl;
  }
  
  public ActivityOpenRedPackageDialog(@NonNull Context context, ToBeOpenedBo.ToBeOpenedData data, ActivityDialogManager manager)
  {
    super(context, manager);
    this.toBeOpenedData = data;
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.dialog_activity_open_red_package_layout;
  }
  
  @Override
  public void initContent()
  {
    super.initContent();
    // Keeps the description at a fixed share of the background's height whatever size the image is
    // laid out at. Example: if dip2px(110) gives 330 px and dip2px(395) gives 1185 px, a measured
    // height of 948 px gives 330 × 0.8 = 264 px of top margin.
    this.ivRedPackage.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
    {
      @Override
      public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
      {
        // The binding's unbind nulls these fields, and a layout pass can still arrive after that
        // happens.
        if ((ActivityOpenRedPackageDialog.this.ivRedPackage != null) && (ActivityOpenRedPackageDialog.this.tvOpenDesc != null))
        {
          float px = ActivityOpenRedPackageDialog.this.ivRedPackage.getMeasuredHeight();
          // Before measuring, the height is 0, which would give a zero margin, so that pass is
          // skipped.
          if (px > 0.0F)
          {
            // If the description's layout params are not FrameLayout params, the cast throws. The
            // exception is swallowed and the margin stays as laid out.
            try
            {
              // scale the description's top offset from the 395dp design height of the background
              px = PhoneUtils.dip2px(Cxt.getAppContext(), 110.0F) * (px / PhoneUtils.dip2px(Cxt.getAppContext(), 395.0F));
              FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)ActivityOpenRedPackageDialog.this.tvOpenDesc.getLayoutParams();
              layoutParams.topMargin = ((int)px);
              ActivityOpenRedPackageDialog.this.tvOpenDesc.setLayoutParams(layoutParams);
            }
            catch (Exception e) {}
          }
        }
      }
    });
  }
  
  @Override
  public void initListener()
  {
    super.initListener();
    CommonTools.setClickListener(this.ivExplainClose, new Consumer()
    {
      @Override
      public void accept(Object o) throws Exception
      {
        ActivityOpenRedPackageDialog.this.dismiss();
      }
    });
    CommonTools.setClickListener(this.vOpen, new Consumer()
    {
      @Override
      public void accept(Object o) throws Exception
      {
        YJReportTrack.trackPointEvent("80715", "26907");
        ActivityOpenRedPackageDialog.this.presenter.open();
      }
    });
  }
  
  @Override
  public void initView()
  {
    super.initView();
    // A null view means the layout is not bound, so nothing is filled in.
    if (this.tvOpenDesc == null) {
      return;
    }
    this.nodeViews.clear();
    this.nodeViews.add(this.tvNode1);
    this.nodeViews.add(this.tvNode2);
    this.nodeViews.add(this.tvNode3);
    this.nodeViews.add(this.tvNode4);
    if (this.toBeOpenedData != null)
    {
      this.tvOpenDesc.setText(String.format("累计最高可得%s元", new Object[] { NumUtils.formatTruncated(this.toBeOpenedData.sumDenomination) }));
      // The nodes are filled only when exactly four packets arrive. Any other count leaves all
      // four nodes in their layout state.
      if ((this.toBeOpenedData.redPackets != null) && (this.toBeOpenedData.redPackets.size() == 4)) {
        for (int i = 0; i < 4; i++)
        {
          ToBeOpenedBo.RedPacket redPacket = this.toBeOpenedData.redPackets.get(i);
          RedPackageNodeView nodeView = this.nodeViews.get(i);
          // A null entry is skipped, so a missing node view cannot stop the other nodes from being
          // filled.
          if (nodeView != null) {
            nodeView.setState(redPacket.openStatus, NumUtils.formatTruncated(redPacket.denomination));
          }
        }
      }
    }
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // The presenter starts before the base dialog's own onCreate, and the data load is requested
    // only after it.
    this.presenter.onCreate();
    super.onCreate(bundle);
    this.presenter.loadToBeOpened();
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    // Ends the presenter's lifetime when the dialog leaves the window, pairing the onCreate call
    // above.
    this.presenter.onDestroy();
    super.onDetachedFromWindow();
  }
  
  public void setRefreshListener(ActivityOpenRedPackageDialog.RefreshListener refreshListener)
  {
    this.refreshListener = refreshListener;
  }
  
  @Override
  public void showOpen(OpenBo openBo)
  {
    // Success needs all three: a non-null response, errorCode 0, and non-null data.
    if ((openBo != null) && (openBo.errorCode == 0) && (openBo.data != null))
    {
      dismiss();
      String path = Uri.parse(this.pageUrl).getPath();
      String jumpUrl = this.toBeOpenedData.jumpUrl;
      // refresh afterwards only when the jump leads back to the current page
      int refreshOnJump;
      // Example: if the page path is P and the jump URL contains P anywhere, refreshOnJump becomes
      // 1. A null or empty path, or a null jump URL, gives 0.
      if ((jumpUrl != null) && (path != null) && (!path.isEmpty()) && (jumpUrl.contains(path))) {
        refreshOnJump = 1;
      } else {
        refreshOnJump = 0;
      }
      OpenBo.OpenData openData = openBo.data;
      // The open response carries no jump URL of its own, so the one from the loaded packet data
      // is copied in before the guide dialog reads it.
      openData.jumpUrl = jumpUrl;
      ActivityGuideShaePackageDialog guideDialog = new ActivityGuideShaePackageDialog(this.context, openData, this.dialogManager);
      if (refreshOnJump != 0) {
        guideDialog.setJumpListener(new ActivityGuideShaePackageDialog.JumpListener()
        {
          @Override
          public void onJump()
          {
            if (ActivityOpenRedPackageDialog.this.refreshListener != null) {
              ActivityOpenRedPackageDialog.this.refreshListener.onRefresh();
            }
          }
        });
      }
      guideDialog.show();
      return;
    }
    // With a null response the fixed retry text is shown. Otherwise the server's errorMessage is
    // shown, and string concatenation turns a null message into the text "null".
    String message = "数据读取失败，请重新尝试";
    if (openBo != null) {
      message = "" + openBo.errorMessage;
    }
    CommonToast.showLongToast(message);
  }
  
  /**
   * Implemented by the host to reload its page after the user jumps from the guide dialog back to
   * the same page.
   */
  public abstract interface RefreshListener
  {
    public abstract void onRefresh();
  }
}
