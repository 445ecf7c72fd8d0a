/*
 * Lets the user pick up to maxSize images from a paged four-column grid and reorder the picks in a
 * horizontal strip, then returns them to the calling activity. Callers launch it through start
 * with startActivityForResult; initViews reads the extras and seeds the selection, initData2
 * builds both adapters and asks for the first page, and pages arrive in showImgText from
 * MaterialPresenter. Selection lives in two places, selectedList and the isSelect flag on grid
 * items, and toggleSelect, removeSelected and syncSelectState keep them in step. Confirm returns
 * selectedList as "selectListNew" with RESULT_OK.
 */
package com.ixnolin.heji.module.materialselect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obleto.report.news.FunctionModuleReport;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ImgTextBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.laboratory.LargePictureBrowseActivity;
import com.ixnolin.heji.module.materialselect.adapter.PicListAdapter;
import com.ixnolin.heji.module.materialselect.adapter.PicSelectListAdapter;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.RecyclerViewUtils;
import com.ixnolin.heji.view.loadview.LoadViewHelper;
import com.ixnolin.heji.view.recycleview.SmoothLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicSelectActivity extends BaseActivityNew<MaterialPresenter>
        implements MaterilSelectContract.IPicSelectView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_select_pic)
    TextView tvSelectPic;
    @BindView(R.id.tv_pic_select_num)
    TextView tvPicSelectNum;
    @BindView(R.id.tv_select_confirm)
    TextView tvSelectConfirm;
    @BindView(R.id.rv_select_container)
    RecyclerView rvSelectContainer;
    /**
     * Built in initToolbar over srl; showLoading and hideLoading check it for null.
     */
    LoadViewHelper loadViewHelper;
    /**
     * Last page that came back with data; its recId is the cursor sent with the next load-more
     * request.
     */
    private ImgTextBo.ImgTextData imgTextData;
    private List<ImgTextBo.ImagesForBattleRoom> imagesList = new ArrayList<>();
    private PicListAdapter picAdapter;
    /**
     * imageIndex from the last page, sent as imgIndex when loading more; a refresh sends 0
     * instead.
     */
    private int imageIndex;
    private List<ImgTextBo.ImagesForBattleRoom> selectedList = new ArrayList<>();
    private PicSelectListAdapter selectAdapter;
    /**
     * Set by requestImages and read in showImgText to choose finishRefresh or finishLoadMore and
     * whether to clear the grid first.
     */
    private boolean isRefreshing;
    private String itemId = "0";
    private String activityId = "";
    /**
     * Upper bound on selectedList; replaced by the maxSize extra, which also falls back to 9.
     */
    private int maxSize = 9;

    /**
     * The ids arrive as ints and are stored as strings, so initViews reads them with
     * getStringExtra. list is the current selection, shown again as already picked, and the result
     * returns to the caller under requestCode.
     */
    public static void start(Activity context, int requestCode, int itemId, int recId, int activityId, int maxSize, ArrayList<ImgTextBo.ImagesForBattleRoom> list) {
        Intent intent = new Intent(context, PicSelectActivity.class);
        intent.putExtra("itemId", "" + itemId);
        intent.putExtra("recId", "" + recId);
        intent.putExtra("activityId", "" + activityId);
        intent.putExtra("maxSize", maxSize);
        intent.putExtra("selectList", list);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {
        super.initViews();
        itemId = getIntent().getStringExtra("itemId");
        String recId = getIntent().getStringExtra("recId");
        activityId = getIntent().getStringExtra("activityId");
        maxSize = getIntent().getIntExtra("maxSize", 9);
        // A missing or empty extra leaves selectedList empty; initSelected still updates the
        // counter.
        List<ImgTextBo.ImagesForBattleRoom> selectList = (List<ImgTextBo.ImagesForBattleRoom>) getIntent().getSerializableExtra("selectList");
        initSelected(selectList);
    }

    @Override
    public void initData2() {
        super.initData2();
        picAdapter = new PicListAdapter(imagesList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvContainer.setLayoutManager(gridLayoutManager);
        rvContainer.setAdapter(picAdapter);
        picAdapter.bindToRecyclerView(rvContainer);

        selectAdapter = new PicSelectListAdapter(this, selectedList);
        SmoothLayoutManager layoutManager = new SmoothLayoutManager(this, RecyclerView.HORIZONTAL, false, 200.0F);
        rvSelectContainer.setLayoutManager(layoutManager);
        rvSelectContainer.setAdapter(selectAdapter);
        selectAdapter.bindToRecyclerView(rvSelectContainer);

        // The first request is a refresh, so it sends recId "0" and index 0.
        showLoading();
        requestImages(true);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Confirm refuses an empty selection with a toast; otherwise the picks are returned in
        // strip order, which dragging may have changed.
        CommonTools.setClickListener(tvSelectConfirm, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (selectedList.isEmpty()) {
                    CommonToast.showShortToast("最少选择1张图片");
                    return;
                }
                Intent intent = new Intent();
                // The cast works because selectedList is the ArrayList created in its field
                // initializer.
                intent.putExtra("selectListNew", (ArrayList<ImgTextBo.ImagesForBattleRoom>) selectedList);
                PicSelectActivity.this.setResult(RESULT_OK, intent);
                FunctionModuleReport.MaterialSelect.recordExposureSimple("21423", "80155", activityId, itemId);
                finish();
            }
        });
        CommonTools.setClickListener(tvBack, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                FunctionModuleReport.MaterialSelect.recordExposureSimple("21424", "80155", activityId, itemId);
                finish();
            }
        });
        // Pull-to-refresh restarts paging from the beginning; load-more continues from the cursor
        // of the last page.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestImages(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestImages(true);
            }
        });
        // Drag-to-reorder is attached to the strip of picks only, not to the grid.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(rvSelectContainer);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        tvBack.setText("取消");
        commonTitleTv.setText("选择图片");
        loadViewHelper = new LoadViewHelper(srl);
        RecyclerViewUtils.disableItemAnimations(rvContainer);
    }

    /**
     * Records the page-load event as a side effect of being asked, then returns false.
     */
    @Override
    public boolean isReportEnabled() {
        FunctionModuleReport.MaterialSelect.recordPageLoad("21419", "80155", activityId, itemId);
        return false;
    }

    /**
     * Called for a grid item. An unselected item is added only if it is not already in
     * selectedList and there is room; otherwise the limit toast is shown. A selected item is
     * removed, matched by equals. With maxSize 9 and 9 picks, a tenth tap shows the toast and
     * changes nothing.
     */
    public void toggleSelect(ImgTextBo.ImagesForBattleRoom images) {
        if (!images.isSelect) {
            if (!selectedList.contains(images) && selectedList.size() < maxSize) {
                images.isSelect = true;
                selectedList.add(images);
                reportSelect(images.recId, images.image, false);
            } else {
                CommonToast.showShortToast(String.format("最多选择%s张图片", maxSize));
            }
        } else {
            images.isSelect = false;
            selectedList.remove(images);
        }
        updateSelectNum();
        picAdapter.notifyDataSetChanged();
        selectAdapter.notifyDataSetChanged();
        // Picks are appended, so the last position is the newest one.
        rvSelectContainer.smoothScrollToPosition(selectedList.size() - 1);
    }

    /**
     * Marks grid items equal to a selected item, so picks passed in through the intent or kept
     * across pages show as selected once their page loads. Matching uses equals, not identity, and
     * flags are only set here, never cleared.
     */
    private void syncSelectState() {
        for (ImgTextBo.ImagesForBattleRoom select : selectedList) {
            for (ImgTextBo.ImagesForBattleRoom image : imagesList) {
                if (select.equals(image)) {
                    image.isSelect = true;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pic_select_layout;
    }

    @Nullable

    @Override
    public MaterialPresenter createPresenter() {
        return new MaterialPresenter(this);
    }

    /**
     * Null or empty input keeps the current list; anything else replaces it.
     */
    private void initSelected(List<ImgTextBo.ImagesForBattleRoom> selectList) {
        if (null != selectList && !selectList.isEmpty()) {
            selectedList.clear();
            selectedList.addAll(selectList);
        }
        updateSelectNum();
    }

    public void reportSelect(String recId, String image, boolean isCancel) {
        FunctionModuleReport.MaterialSelect.recordClickWithUrl(isCancel?"21425":"21420", "80155", activityId, itemId, recId, image);
    }

    /**
     * Counter reads count/limit; for example 3 picks with maxSize 9 shows "3/9".
     */
    private void updateSelectNum() {
        tvPicSelectNum.setText(selectedList.size() + "/" + maxSize);
    }

    /**
     * Called when a pick is removed from the strip; it also clears the flag on the equal grid item
     * so grid and strip agree. An exception in that step is swallowed, and the views are still
     * refreshed and the event recorded.
     */
    public void removeSelected(ImgTextBo.ImagesForBattleRoom data) {
        try {
            selectedList.remove(data);
            if (imagesList.contains(data)) {
                int index = imagesList.indexOf(data);
                imagesList.get(index).isSelect = false;
            }
        } catch (Exception e) {

        }
        picAdapter.notifyDataSetChanged();
        selectAdapter.notifyDataSetChanged();
        updateSelectNum();
        FunctionModuleReport.MaterialSelect.recordClickWithUrl("21421", "80155", activityId, itemId, data.recId, data.image);
    }

    /**
     * A refresh sends recId "0" and index 0. Load-more sends the previous page's recId ("0" if
     * none has loaded) and its imageIndex; after a page with recId 7 and imageIndex 40, the next
     * request sends "7" and 40. Each page asks for 40 images.
     */
    private void requestImages(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
        getPresenter().loadImgText("" + itemId, isRefreshing ? "0" : (imgTextData == null ? "0" : "" + imgTextData.recId), 40, isRefreshing ? 0 : imageIndex);
    }

    private void hideLoading() {
        if (loadViewHelper != null) {
            loadViewHelper.restore();
        }
    }

    // b 为 true 表示没有更多数据，延迟关闭加载更多
    private void setLoadMoreEnabled(boolean b) {
        if (b) {
            // srl is nulled by the same unbind as rvContainer, so this check also covers srl if
            // the callback runs after the screen is gone.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rvContainer == null) {
                        return;
                    }
                    srl.setEnableLoadMore(false);
                }
            }, 300);
            // Footers are removed whether load-more is being turned on or off.
            picAdapter.removeAllFooterView();
        } else {
            srl.setEnableLoadMore(true);
            picAdapter.removeAllFooterView();
        }
    }

    private void showEmptyView() {
        if (picAdapter != null) {
            picAdapter.setEmptyText(R.layout.load_empty_new, "");
        }
    }

    private void showErrorView() {
        if (picAdapter != null) {
            picAdapter.setEmptyViewWithRetry(R.layout.load_error_new, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestImages(true);
                }
            });
        }
    }

    private void showLoading() {
        if (loadViewHelper != null) {
            loadViewHelper.showLoadingNew();
        }
    }

    /**
     * Only the image URLs go to the browser, in list order, with index as the starting picture;
     * recIds is passed through unchanged.
     */
    public void previewImages(List<ImgTextBo.ImagesForBattleRoom> imagesBeans, int index, List<String> recIds, boolean isFromViewPager) {
        if (null == imagesBeans) return;
        List<String> imageStr = new ArrayList<>();
        for (ImgTextBo.ImagesForBattleRoom image : imagesBeans) {
            String s = image.image + "";
            imageStr.add(s);
        }
        LargePictureBrowseActivity.queryPictureFromActivity(PicSelectActivity.this, imageStr, index, recIds, null);
    }

    /**
     * Receives both successes and failures from MaterialPresenter. The refresh or load-more
     * spinner is stopped first in every case. A bo with data moves the cursor, replaces (refresh)
     * or extends (load-more) the grid and reapplies selection flags; a bo without data shows the
     * retry view only when the grid is empty, so a failed load-more keeps the pages already shown.
     */
    @Override
    public void showImgText(ImgTextBo bo) {
        hideLoading();
        if (isRefreshing) {
            srl.finishRefresh(true);
        } else {
            srl.finishLoadMore(true);
        }
        if (bo != null && bo.data != null) {
            ImgTextBo.ImgTextData data = bo.data;
            imgTextData = data;
            imageIndex = data.imageIndex;
            if (isRefreshing) {
                imagesList.clear();
                picAdapter.clearPositions();
            }
            List<ImgTextBo.ImagesForBattleRoom> images = data.imagesForBattleRoomDtos;
            if (images != null) {
                imagesList.addAll(images);
                syncSelectState();
            }
            // imageIndex 为 0 且 recId 为 "0" 时表示没有更多数据
            setLoadMoreEnabled(data.imageIndex == 0 && "0".equals(data.recId));
            picAdapter.notifyDataSetChanged();
            // A successful response with no images shows the empty layout rather than the error
            // layout.
            if (imagesList.isEmpty()) {
                showEmptyView();
            }
            return;
        }
        if (imagesList.isEmpty()) {
            showErrorView();
        }
    }

    /**
     * Reorders selectedList live during a long-press drag in the strip and records the final
     * position once the drag ends.
     */
    ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        // Last drop target from onMove, read when the drag ends; it keeps its previous value if a
        // drag ends without moving.
        private int targetPosition;

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag in all four directions; the second argument to makeMovementFlags is the swipe
            // flags, so swiping is off.
            int dragFlag = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int moveFlag = 0;
            return makeMovementFlags(dragFlag, moveFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            if (selectedList == null || selectedList.size() <= 0) {
                return false;
            }
            // Only holders of the same class may trade places.
            if (!source.getClass().getName().equals(target.getClass().getName())) {
                return false;
            }
            int fromPosition = source.getAdapterPosition();//拖拽起始位置
            int toPosition = target.getAdapterPosition();//拖拽目标位置
            // Adjacent swaps move one item and shift the rest: dragging from 0 to 2 swaps (0,1)
            // then (1,2), so [A,B,C] becomes [B,C,A], which matches notifyItemMoved(0, 2).
            if (fromPosition < toPosition) {//向后拖动
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(selectedList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(selectedList, i, i - 1);
                }
            }
            targetPosition = toPosition;
            selectAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
            //滑动时回调
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            //拖拽状态变化时回调，拖拽结束时上报并刷新
            super.onSelectedChanged(viewHolder, actionState);
            // IDLE marks the end of the drag. The report gives the position counted from 1, and a
            // failed read of the item, such as on an empty list, is swallowed.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                try {
                    ImgTextBo.ImagesForBattleRoom images = selectedList.get(targetPosition);
                    if (images != null) {
                        FunctionModuleReport.MaterialSelect.recordClickFull("21422", "80155", activityId, itemId, images.recId, images.image + "", (targetPosition + 1) + "");
                    }
                    // The whole strip is rebound 200 ms later; the null checks cover the screen
                    // having been unbound by then.
                    GoHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (rvSelectContainer != null && selectAdapter != null) {
                                selectAdapter.notifyDataSetChanged();
                            }
                        }
                    }, 200);

                } catch (Exception e) {

                }

            }
        }

    };

}
