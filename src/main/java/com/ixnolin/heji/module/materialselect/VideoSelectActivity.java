/*
 * Shows a two-column, paged list of videos for one item, lets the user tick at most one, and
 * returns it to the caller. start() packs the ids and any earlier choice into the intent,
 * initViews reads them back, and initData2 builds the grid and asks the presenter for page 0.
 * Pull-to-refresh and load-more both go through loadData, which sets isRefresh and pageIndex.
 * showVideoText reads those same fields to decide whether to replace or append rows, and to step
 * the page back after a failed load. Confirming sends the ticked item back with RESULT_OK under
 * "videoSelectNew".
 */
package com.ixnolin.heji.module.materialselect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obleto.report.news.FunctionModuleReport;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.VideoTextBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.materialselect.adapter.VideoListAdapter;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.view.loadview.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectActivity extends BaseActivityNew<MaterialPresenter>
    implements MaterilSelectContract.IVideoSelectView {

  @BindView(R.id.tv_back)
  public TextView tvBack;
  @BindView(R.id.common_title_tv)
  public TextView commonTitleTv;
  @BindView(R.id.tv_title_right)
  public TextView tvTitleRight;
  @BindView(R.id.rv_container)
  public RecyclerView rvContainer;
  @BindView(R.id.srl)
  public SmartRefreshLayout srl;

  public VideoTextBo.VideoTextData videoSelect;
  public String itemId;
  public String activityId;
  public final List<VideoTextBo.VideoTextData> videoList = new ArrayList<>();
  public VideoListAdapter listAdapter;
  public LoadViewHelper loadViewHelper;
  public int pageIndex;
  public boolean isRefresh;

  /**
   * Each id is turned into text with + "", so initViews reads them as strings and a null recId
   * arrives as "null". The caller gets its reply under the given requestCode.
   */
  public static void start(Activity activity, int requestCode, int itemId, String recId,
      int activityId, VideoTextBo.VideoTextData videoSelect) {
    Intent intent = new Intent(activity, VideoSelectActivity.class);
    intent.putExtra("itemId", itemId + "");
    intent.putExtra("recId", recId + "");
    intent.putExtra("activityId", activityId + "");
    intent.putExtra("videoSelect", videoSelect);
    activity.startActivityForResult(intent, requestCode);
  }

  @Nullable
  @Override
  public MaterialPresenter createPresenter() {
    return new MaterialPresenter(this);
  }

  @Override
  public void initViews() {
    super.initViews();
    itemId = getIntent().getStringExtra("itemId");
    getIntent().getStringExtra("recId");
    activityId = getIntent().getStringExtra("activityId");
    // The caller's earlier choice, or null; syncSelection uses it to tick the matching row once
    // data arrives.
    videoSelect = (VideoTextBo.VideoTextData) getIntent().getSerializableExtra("videoSelect");
  }

  @Override public void initData2() {
    super.initData2();
    listAdapter = new VideoListAdapter(videoList);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    rvContainer.setLayoutManager(layoutManager);
    rvContainer.setAdapter(listAdapter);
    listAdapter.bindToRecyclerView(rvContainer);
    // Shows the loading view only if loadViewHelper already exists from initToolbar; hideLoading
    // restores it when the first reply comes.
    showLoading();
    loadData(true);
  }

  @Override
  public void initListeners() {
    super.initListeners();
    // Finishes without setResult, so the caller receives RESULT_CANCELED and no data.
    CommonTools.setClickListener(tvBack, o -> {
      FunctionModuleReport.MaterialSelect.recordExposureSimple(
          "21417",
          "80154",
          activityId,
          itemId);
      finish();
    });
    CommonTools.setClickListener(tvTitleRight, o -> {
      //确定操作
      VideoTextBo.VideoTextData select = null;
      // Returns the first ticked row; selectVideo clears every other flag, so at most one is set.
      for (VideoTextBo.VideoTextData videoTextData : videoList) {
        if (videoTextData.isSelect) {
          select = videoTextData;
          break;
        }
      }
      if (select == null) {
        CommonToast.showShortToast("请选择1个视频");
        return;
      }

      Intent intent = new Intent();
      intent.putExtra("videoSelectNew", select);
      setResult(RESULT_OK, intent);
      FunctionModuleReport.MaterialSelect.recordExposureWithContent(
          "21416",
          "80154",
          activityId,
          itemId,
          select.recId
      );
      finish();
    });

    srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
      }
    });
  }

  @Override public void initToolbar() {
    super.initToolbar();
    tvBack.setText("取消");
    tvTitleRight.setText("确定");
    tvTitleRight.setTextColor(ContextCompat.getColor(this, R.color.color_FC5751));
    commonTitleTv.setText("选择视频");

    loadViewHelper = new LoadViewHelper(srl);
  }

  @Override public int getLayoutId() {
    return R.layout.act_video_select_layout;
  }

  /**
   * Records the page-load event each time it is called, and always returns false.
   */
  @Override public boolean isReportEnabled() {
    FunctionModuleReport.MaterialSelect.recordPageLoad(
        "21414",
        "80154",
        activityId, itemId);
    return false;
  }

  @Override public void showVideoText(VideoTextBo bo) {

    hideLoading();
    // Closes whichever indicator the last loadData call started, even when the reply is null.
    if (isRefresh) {
      srl.finishRefresh(true);
    } else {
      srl.finishLoadMore(true);
    }

    if (bo != null && bo.data != null) {
      if (isRefresh) {
        videoList.clear();
      }
      videoList.addAll(bo.data);
      syncSelection();
      // An empty page counts as the end even when the row count is a multiple of 10.
      updateLoadMoreState(bo.data == null || bo.data.isEmpty());
      listAdapter.notifyDataSetChanged();
      if (videoList.isEmpty()) {
        showEmptyView();
      }
    } else {
      // loadData already advanced pageIndex; step back so the next load more asks for the same
      // page again. A failed refresh points at the last page of the rows still shown.
      if (!isRefresh) {  //加载更多失败，重置页码值
        pageIndex--;
      } else if (!videoList.isEmpty()) {
        // Example: a refresh fails with 20 rows shown, so pageIndex becomes (20 - 1) / 10 = 1 and
        // the next load more asks for page 2.
        pageIndex = (videoList.size() - 1) / 10;
      }
      if (videoList.isEmpty()) {
        showErrorView();
      }
    }
  }

  /**
   * Toggles the tapped row. All flags are cleared first, then the tapped row gets the opposite of
   * its old value, so tapping the ticked row leaves none ticked. Only a new tick is reported.
   * videoSelect follows the change, so a later refresh keeps the choice.
   */
  public void selectVideo(VideoTextBo.VideoTextData data) {
    boolean isSelect = !data.isSelect;
    for (VideoTextBo.VideoTextData videoTextData : videoList) {
      videoTextData.isSelect = false;
    }
    data.isSelect = isSelect;
    if(isSelect){
      reportSelect(data.recId,false);
    }
    videoSelect = isSelect ? data : null;
    listAdapter.notifyDataSetChanged();
  }

  /**
   * isCancel picks which click event code is sent; the shown callers pass false.
   */
  public void reportSelect(String recId,boolean isCancel){
    FunctionModuleReport.MaterialSelect.recordClickSimple(
        isCancel? "21418":"21415",
        "80154",
        activityId,
        itemId,
        recId

    );
  }

  /**
   * Relies on VideoTextData.equals to find the chosen row. When videoSelect is null, the flags
   * keep whatever values the data came with.
   */
  public final void syncSelection() {
    if (videoSelect != null) {
      for (VideoTextBo.VideoTextData textData : videoList) {
        textData.isSelect = videoSelect.equals(textData);
      }
    }
  }

  /**
   * Pages are 0-based with 10 rows each. Refresh restarts at page 0. Load more bumps pageIndex
   * before the request, and showVideoText undoes that if the page fails.
   */
  public final void loadData(boolean refresh) {
    isRefresh = refresh;
    if (isRefresh) {
      pageIndex = 0;
    } else {
      pageIndex++;
    }
    getPresenter().loadVideoText(itemId + "", 10, pageIndex);
  }

  public final void hideLoading() {
    if (loadViewHelper != null) {
      loadViewHelper.restore();
    }
  }

  /**
   * Load more stays on only while the list is non-empty, holds whole pages, and the last page had
   * rows. Example: 25 rows gives 25 % 10 = 5, so it turns off; 30 rows with a non-empty last page
   * keeps it on.
   */
  public final void updateLoadMoreState(boolean isEnd) {
    if (videoList.isEmpty() || videoList.size() % 10 > 0 || isEnd) {
      //如果不满一页数据隐藏加载更多
      GoHandler.getInstance().postDelayed(new Runnable() {
        @Override
        public void run() {
          // The disable runs 300 ms later, when the views may already be unbound; rvContainer is
          // null then, and srl is left alone.
          if (rvContainer == null) {
            return;
          }
          srl.setEnableLoadMore(false);
        }
      }, 300);
      listAdapter.removeAllFooterView();
    } else {
      srl.setEnableLoadMore(true);
      listAdapter.removeAllFooterView();
    }
  }

  public final void showEmptyView() {
    if (listAdapter != null) {
      listAdapter.setEmptyText(R.layout.load_empty_new, "");
    }
  }

  /**
   * The retry view restarts loading from page 0.
   */
  public final void showErrorView() {
    if (listAdapter != null) {
      listAdapter.setEmptyViewWithRetry(R.layout.load_error_new, new View.OnClickListener() {
        @Override public void onClick(View v) {
          loadData(true);
        }
      });
    }
  }

  public final void showLoading() {
    if (loadViewHelper != null) {
      loadViewHelper.showLoadingNew();
    }
  }
}
