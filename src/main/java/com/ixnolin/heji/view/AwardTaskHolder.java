/*
 * Binds one award-task card in a banner: createView wraps the item_award layout in a full-size
 * FrameLayout and keeps a ViewHolder over it, and updateUI fills that card from the DailyTaskBo's
 * awardTaskBo. Tapping the card opens a web page for the stored user, the switch icon asks the
 * shared presenter to reload the card for another org type, and a hint icon is hidden and its
 * preference cleared when tapped. bindSaleProgress turns the task's rule list into progress
 * levels, and taskStatus picks the badge and whether the card is drawn disabled.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.laboratory.LaboratoryCardPresenter;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.convenientbanner.holder.Holder;
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.widget.SaleProgressView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AwardTaskHolder implements Holder<DailyTaskBo> {
  /**
   * Set by createView; updateUI returns early while it is still null.
   */
  public ViewHolder viewHolder;
  /**
   * Receives the reload request when the switch icon is tapped.
   */
  public final LaboratoryCardPresenter presenter;

  // ============================ 构造方法 Constructor ============================

  public AwardTaskHolder(LaboratoryCardPresenter presenter) {
    this.presenter = presenter;
  }


  // ============================ Holder 方法 Method ============================

  @Override
  public View createView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    FrameLayout rootView = new FrameLayout(context);
    rootView.setLayoutParams(
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    // updateUI later finds the card's child views through this ViewHolder by id.
    viewHolder = new ViewHolder(context, rootView);
    // With attachToRoot false, inflate returns the item view itself, which is then added at full
    // width and wrap-content height.
    rootView.addView(inflater.inflate(R.layout.item_award, rootView, false),
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT));
    return rootView;
  }

  public final void bindSaleProgress(SaleProgressView saleProgressView, DailyTaskBo.AwardTaskBo mTaskBo){
    List<DailyTaskBo.AwardTaskBo.Rule> ruleList = mTaskBo.ruleList;
    // With no rules the progress view is given empty data.
    if(ruleList == null || ruleList.isEmpty()){
      saleProgressView.setSaleProgressData(new SaleProgressView.SaleProgressData(0,mTaskBo.taskType,new ArrayList<SaleProgressView.SaleProgressData.Level>()));
      return;
    }

    // One Level per rule, in the rule list's order.
    List<SaleProgressView.SaleProgressData.Level> levelList = new ArrayList<>();
    for(DailyTaskBo.AwardTaskBo.Rule data: ruleList){
      double taskTarget = 0,taskAward = 0;
      // A value that fails to parse stays 0. For example, a bad taskAward keeps the parsed target
      // with award 0, and a null string counts as failing too.
      try{
        taskTarget = Double.parseDouble(data.taskTarget);
        taskAward = Double.parseDouble(data.taskAward);
      }catch (NumberFormatException | NullPointerException e){
        e.printStackTrace();
      }
      levelList.add(new SaleProgressView.SaleProgressData.Level(taskTarget,taskAward));
    }

    double sales;
    //个人完成金额或数量
    if(mTaskBo.aimType == 1){
      // taskType 1 picks the sales field and any other value the item count; the per-round branch
      // below makes the same choice.
      sales = mTaskBo.taskType == 1 ? mTaskBo.sales : mTaskBo.itemCount;
    }else {
      //处理好每次满额后当前额度
      sales = mTaskBo.taskType == 1? mTaskBo.everyFullCurrentLevelSales: mTaskBo.everyFullCurrentLevelItemCount;
    }

    // The view gets the completed value, the taskType and the levels together in one data object.
    SaleProgressView.SaleProgressData saleProgressData = new SaleProgressView.SaleProgressData(sales,mTaskBo.taskType,levelList);
    saleProgressView.setSaleProgressData(saleProgressData);
  }

  @Override
  public void updateUI(Context context, int i, final DailyTaskBo mDailyTaskBo) {
    //初始化控件
    ViewHolder viewHolder = this.viewHolder;
    final DailyTaskBo.AwardTaskBo awardTaskBo = mDailyTaskBo.awardTaskBo;
    // Without a created view or award data the card keeps whatever it showed before.
    if(viewHolder == null || awardTaskBo == null) return;

    final View cardCl = viewHolder.getView(R.id.cardCl);
    // The page opens only when the view's context is an Activity and a user is stored; otherwise
    // the tap does nothing. The org type sent is the stored one plus one.
    CommonTools.setClickListener(cardCl, new Consumer<Object>() {
      @Override
      public void accept(Object o) throws Exception {
        if (cardCl.getContext() instanceof Activity) {
          UserInfoBo mUserInfoBo = HJPreferences.getInstance().getUserInfo();
          if (mUserInfoBo != null) {
            ACT_NoTitleWebView.launch((Activity) cardCl.getContext(),
                CommonUrl.getDaYueSaleAward2021Url(awardTaskBo.id, mUserInfoBo.getUserId(), mUserInfoBo.getOrgType() + 1));
          }
        }
      }
    });

    final TextView taskNameTv = (TextView) viewHolder.getView(R.id.taskNameTv);
    TextPaint textPaint = taskNameTv.getPaint();
    // Fake bold is set on the paint rather than through a typeface.
    textPaint.setFakeBoldText(true);
    taskNameTv.setText(awardTaskBo.taskName);

    String nextLevelText = awardTaskBo.nextLevelText;
    // Empty or null text clears the field so a previous card's text does not remain; other text is
    // parsed as HTML.
    if(TextUtils.isEmpty(nextLevelText)){
      viewHolder.setText(R.id.nextLevelTextTv,"");
    }else {
      viewHolder.setText(R.id.nextLevelTextTv, Html.fromHtml(nextLevelText));
    }
    final SaleProgressView saleProgressView = (SaleProgressView) viewHolder.getView(R.id.saleProgressView);
    bindSaleProgress(saleProgressView, awardTaskBo);
    final ImageView switchIv = (ImageView) viewHolder.getView(R.id.switchIv);
    boolean isShowTab = awardTaskBo.isShowTab();
    switchIv.setVisibility(isShowTab ? View.VISIBLE : View.GONE);
    // Partner tasks show the partner icon; all others show the teacher icon.
    switchIv.setImageResource((awardTaskBo.isPartner()) ? R.mipmap.ic_switch_partner: R.mipmap.ic_switch_tearcher);
    CommonTools.setClickListener(switchIv, new Consumer<Object>() {
      @Override
      public void accept(Object o) throws Exception {
        // The target org type comes from the task, and the presenter does the reload.
        presenter.loadCardInfo(awardTaskBo.id,awardTaskBo.getToSwitchOrgType());
      }
    });
    final ImageView switchHintIv = (ImageView) viewHolder.getView(R.id.switchHintIv);
    // The hint can only appear while the switch icon is visible.
    if(isShowTab && awardTaskBo.isNeedShowHint()){
      switchHintIv.setVisibility(View.VISIBLE);
      CommonTools.setClickListener(switchHintIv, new Consumer<Object>() {
        @Override
        public void accept(Object o) throws Exception {
          // The tap hides the icon and clears both this task's flag and the stored preference.
          switchHintIv.setVisibility(View.GONE);
          awardTaskBo.setNeedShowHint(false);
          HJPreferences.getInstance().setNeedShowSwitchOrgTypeHint(false);
        }
      });
    }else {
      switchHintIv.setVisibility(View.GONE);
    }

    // The text status is always hidden; the image badge below carries the status.
    viewHolder.setVisibility(R.id.stateTv,View.GONE);
    final ImageView stateIv = (ImageView) viewHolder.getView(R.id.stateIv);
    // Stays false only for statuses 1, 2 and 5; it then greys the icon and the name and disables
    // the progress view.
    boolean isDisable = false;
    // Status 1 shows no badge. Statuses 2 and 5 show the not-begun badge. Statuses 3 and 4 show
    // the ended badge and disable the card. Any other value hides the badge and disables the card.
    switch (awardTaskBo.taskStatus) {
      case 1:
        stateIv.setVisibility(View.GONE);
        break;
      case 2:
        stateIv.setVisibility(View.VISIBLE);
        stateIv.setImageResource(R.mipmap.ic_activity_not_begin);
        break;
      case 3:
      case 4:
        stateIv.setVisibility(View.VISIBLE);
        stateIv.setImageResource(R.mipmap.ic_activity_end);
        isDisable = true;
        break;
      case 5:
        stateIv.setVisibility(View.VISIBLE);
        stateIv.setImageResource(R.mipmap.ic_activity_not_begin);
        break;
      default:
        stateIv.setVisibility(View.GONE);
        isDisable = true;
        break;
    }
    ((ImageView) viewHolder.getView(R.id.awardTypeIv)).setImageResource(isDisable ? R.mipmap.ic_award_task_disabled : R.mipmap.ic_award_task_full);

    taskNameTv.setTextColor(taskNameTv.getResources().getColor(isDisable ? R.color.color_AAAAAA : R.color.color_333333));
    // The progress view is disabled whenever the card is.
    saleProgressView.setEnabled(!isDisable);
  }
}
