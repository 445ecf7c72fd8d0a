/*
 * Shows up to three top sellers from a member ranking, or an empty-state tip when there are none.
 * setListData copies the incoming list into starList and refreshes. Each convert then looks up the
 * views again, fills the three slots and attaches the click handlers. Tapping a filled slot
 * records a click, blurs a screenshot and queues one task that opens a share dialog when the blur
 * is ready or after two seconds, whichever comes first. The showDialogTask field tells the later
 * trigger that the dialog has already opened, and detaching from the RecyclerView cancels a task
 * that is still waiting.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.CommunitySaleStarShareDialog;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.BlurUtil;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.CommunitySaleTopItemView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 社交-销售达人
 */

public class CommunitySaleStarAdapter extends BaseLinearAdapter {

  /**
   * Holds the share-dialog task that is still waiting; it is null once the task has run or been
   * cancelled, so any later trigger sees null and does nothing.
   */
  public Runnable showDialogTask;
  public CommunitySaleStarShareDialog shareDialog;
  /**
   * Set only by the blur callback and never reset, so a timeout dialog may get null or the blur
   * from an earlier tap.
   */
  public Drawable blurredBackground;
  public TextView generateRankingView;
  public ConstraintLayout starListLayout;
  public CommunitySaleTopItemView firstItemView;
  public CommunitySaleTopItemView secondItemView;
  public CommunitySaleTopItemView thirdItemView;
  public FrameLayout emptyTipLayout;

  /**
   * Last value passed to setListData, possibly null; its currentTime becomes the dialog's refresh
   * time.
   */
  public MemberTopListBo.MemberTopListData listData;
  /**
   * Copy of listData.list that the slots and click guards read; it keeps its old contents when the
   * new data or its list is null.
   */
  public final List<MemberTopListBo.MemberTopData> starList = new ArrayList<>();

  /**
   * A SingleLayoutHelper gives this section one block that uses the star layout.
   */
  public CommunitySaleStarAdapter(Activity activity, List datas) {
    super(activity, new SingleLayoutHelper(), datas, R.layout.fragment_community_sale_star_layout);
  }

  @Override
  public void convert(ViewHolder holder, Object object, int position) {
    // The views must be looked up first, because updateStarItems and the listeners read the fields
    // set here.
    bindViews(holder);
    updateStarItems();
    bindClickListeners();
  }

  public final void bindViews(ViewHolder holder) {
    this.generateRankingView = (TextView) holder.getView(R.id.tv_generate_ranking);
    this.starListLayout = (ConstraintLayout) holder.getView(R.id.cl_star_list);
    this.firstItemView = (CommunitySaleTopItemView) holder.getView(R.id.rl_star_item1);
    this.secondItemView = (CommunitySaleTopItemView) holder.getView(R.id.rl_star_item2);
    this.thirdItemView = (CommunitySaleTopItemView) holder.getView(R.id.rl_star_item3);
    this.emptyTipLayout = (FrameLayout) holder.getView(R.id.fl_star_empty_tip);
  }

  public final void bindClickListeners() {
    // Opens the ranking web page for the stored user and does nothing when no user info is saved;
    // the org type is sent plus one, so org type 0 is sent as "1".
    CommonTools.setClickListener(this.generateRankingView, new Consumer() {
      @Override public void accept(Object obj) throws Exception {
        trackPoint("26363");
        UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
        if (userInfoBo != null) {
          ACT_WebView.startWithRightType(activity, CommonUrl.getMemberSaleRankingUrl(userInfoBo.getUserId(),
              (userInfoBo.getOrgType() + 1) + "", ""), 13);
        }
      }
    });

    // Each slot checks the list size before reading its index; for example, with two entries a tap
    // on the third slot returns because 2 <= 2. The second argument is the 1-based rank.
    this.firstItemView.setItemOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (starList.isEmpty()) {
          return;
        }
        scheduleShareDialog(starList.get(0), 1);
      }
    });

    this.secondItemView.setItemOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (starList.size() <= 1) {
          return;
        }
        scheduleShareDialog(starList.get(1), 2);
      }
    });

    this.thirdItemView.setItemOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (starList.size() <= 2) {
          return;
        }
        scheduleShareDialog(starList.get(2), 3);
      }
    });
  }

  @Override public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    // Removes the waiting task from the handler and clears the field, so no dialog opens after the
    // list is gone.
    if (this.showDialogTask != null) {
      GoHandler.getInstance().removeCallbacks(this.showDialogTask);
      this.showDialogTask = null;
    }
    super.onDetachedFromRecyclerView(recyclerView);
  }

  public void setListData(MemberTopListBo.MemberTopListData listData) {
    this.listData = listData;
    // Null data or a null list leaves starList as it was, but listData is still replaced and the
    // view still refreshes.
    if (this.listData != null && this.listData.list != null) {
      this.starList.clear();
      this.starList.addAll(this.listData.list);
    }
    refresh();
  }

  public final void updateStarItems() {
    if (null == starList || this.starList.isEmpty()) {
      starListLayout.setVisibility(View.GONE);
      emptyTipLayout.setVisibility(View.VISIBLE);
    } else {
      starListLayout.setVisibility(View.VISIBLE);
      emptyTipLayout.setVisibility(View.GONE);

      // The list is not empty here, so index 0 always exists; the second and third slots get null
      // when the list is shorter.
      bindItem(this.starList.get(0), this.firstItemView);
      bindItem(this.starList.size() >= 2 ? this.starList.get(1) : null, this.secondItemView);
      bindItem(this.starList.size() >= 3 ? this.starList.get(2) : null, this.thirdItemView);
    }
  }

  public final void bindItem(MemberTopListBo.MemberTopData memberTopData,
      CommunitySaleTopItemView topItemView) {
    if (memberTopData != null) {
      topItemView.bindStar(memberTopData.headUrl, memberTopData.userName, memberTopData.sales + "");
      topItemView.setVisibility(View.VISIBLE);
    } else {
      // An absent entry gets placeholder text and INVISIBLE rather than GONE, so the three slots
      // keep their places in the layout.
      topItemView.bindStar("", "", "0");
      topItemView.setVisibility(View.INVISIBLE);
    }
  }

  public final void scheduleShareDialog(final MemberTopListBo.MemberTopData data, final int position) {
    // The click is tracked before the screenshot and the scheduling.
    trackPoint("26362");
    // Runs once: either when the blurred background is ready or after the delay, whichever comes first
    this.showDialogTask = new Runnable() {
      @Override public void run() {
        // Clearing the field before showing makes the second of the two triggers return here.
        if (showDialogTask == null) {
          return;
        }
        showDialogTask = null;
        // A null firstItemView means the views were never bound.
        if (firstItemView == null) {
          return;
        }
        shareDialog = new CommunitySaleStarShareDialog(activity);
        // Stores the 1-based rank on the data object itself before the dialog gets it.
        data.itemPosition = position;
        if (listData != null) {
          shareDialog.setRefreshTime(DateUtils.formatDotDateTimeSeconds(listData.currentTime));
        }
        shareDialog.setMemberData(data);
        shareDialog.setBlurDrawable(blurredBackground);
        shareDialog.show();
      }
    };
    blurBackground();
    // Timeout of 2 * 1000 = 2000 ms; whichever trigger comes first opens the dialog.
    GoHandler.getInstance().postDelayed(this.showDialogTask, 2 * 1000);
  }

  public final void blurBackground() {
    // Any failure in the screenshot or the blur is swallowed, and the dialog then opens on the
    // timeout without a new blurred background.
    try {
      Bitmap bitmap = BitmapTools.takeScreenshot(activity, false);
      // The blur fills the screen width and the screen height minus the status bar; for example,
      // 1080 by 2340 with an 80 px status bar gives 1080 by 2260.
      BlurUtil.blurWithGlide(bitmap, PhoneUtils.getScreenWidth(Cxt.getAppContext()),
          PhoneUtils.getScreenHeight(activity) - PhoneUtils.getStatusBarHeight(Cxt.getAppContext()),
          new BlurUtil.GlideBitmapBlurListener() {
            @Override public void onBitmapBlur(Drawable blurredBitmap) {
              if (firstItemView == null) {
                return;
              }
              blurredBackground = blurredBitmap;

              // Runs the waiting task through GoHandler, the same handler the timeout uses, and
              // only if the task has not already run.
              GoHandler.getInstance().post(new Runnable() {
                @Override public void run() {
                  if (showDialogTask != null) {
                    showDialogTask.run();
                  }
                }
              });
            }
          });
    } catch (Exception ignored) {

    }
  }

  /**
   * Sends a click event with a fixed page id and the point id given.
   */
  public final void trackPoint(final String pointId) {
    YJReportTrack.trackClick(new HashMap<String, String>() {
      {
        put("page_id", "80653");
        put("point_id", pointId);
      }
    });
  }
}
