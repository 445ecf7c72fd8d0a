/*
 * Shows the rooms chosen for one date in a list and lets the user review and change the goods
 * chosen for them. The date in time gates every load: lazyLoad and a retry click fetch the chosen
 * list through the presenter, and showHaveChoseList switches between the list, the empty view and
 * the network-error view. Selecting rooms builds comma-separated room ids from each item's chose
 * tag, stores them in platformIds and optionalIds, and requests goods. The goods result opens a
 * popup whose confirm compares its ids against the stored ones, submits only when they differ, and
 * reloads the list once the submit succeeds.
 */
package com.ixnolin.heji.module.explosivechallenge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.hotstyle.adapter.HotStyleHomeAdapter;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.explosivechallenge.net.ExplosiveChallengeContract;
import com.ixnolin.heji.module.explosivechallenge.net.ExplosiveChallengePresenter;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;
import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.view.LoadingPageLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * @描述 点款竞挑
 */
public class FmExplosiveChallenge extends BaseFragmentNew<ExplosiveChallengeContract.IExplosivePresenter> implements ExplosiveChallengeContract.IExplosiveItemView {
    /**
     * Bundle keys written by newInstance and read back in handleArguments, so the two must stay
     * equal.
     */
    private static final String ARG_PARAM1 = "time";
    private static final String ARG_PARAM2 = "today";
    @BindView(R.id.ry)
    public RecyclerView mRy;
    @BindView(R.id.tv_select)
    public TextView mTvSelect;
    @BindView(R.id.bottom_line)
    public View mBottomLine;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout mClBottom;
    @BindView(R.id.net_out_of_work)
    public View mNetOutOfWork;
    @BindView(R.id.loading_again)
    public View mLoadingAgain;
    @BindView(R.id.loading_page)
    public LoadingPageLayout mLoadingPage;
    @BindView(R.id.view_empty)
    public View mEmptyView;
    @BindView(R.id.iv_empty_tip)
    public ImageView mIvEmptyTip;
    @BindView(R.id.tv_empty_tip)
    public TextView mTvEmptyTip;
    @BindView(R.id.tv_enroll)
    public TextView mTvEnroll;
    /**
     * Stays null until a response carries at least one room; showHaveChoseList treats null as
     * nothing shown yet, so a failed reload keeps an earlier list on screen instead of the error
     * view.
     */
    public List<ScheduleIndexBo> scheduleList;
    public HotStyleHomeAdapter adapter;
    public String time;
    public String today;// 今日日期
    /**
     * Kept so a later goods result is ignored while this popup is showing, and so a successful
     * submit can close it.
     */
    public ExplosiveChallengePopupWindow popupWindow;
    public LoadingDialog loadingDialog;
    // 选中标记为1的房间Id，逗号分隔
    public String platformIds;
    // 选中标记为2的房间Id，逗号分隔
    public String optionalIds;

    /**
     * 返回fragment实例
     * @param time 时间
     * @param today 今日日期
     * @return 返回fragment实例
     */
    public static FmExplosiveChallenge newInstance(String time, String today) {
        FmExplosiveChallenge fragment = new FmExplosiveChallenge();
        Bundle args = new Bundle();
        // time is the date sent as dateTime with every request; today is only compared against it
        // through DateUtils.
        args.putString(ARG_PARAM1, time);
        args.putString(ARG_PARAM2, today);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取已选房间列表
     */
    public final void loadRoomList() {
        // Short-circuits so trim is never called on null; a null, empty or all-blank time skips
        // the request and leaves the views as they are.
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(time.trim()))
            getPresenter().loadHaveChoseList(time);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_explosive_challenge;
    }

    @Override
    public void initViews() {
        super.initViews();
        mRy.setLayoutManager(new LinearLayoutManager(attachedActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new HotStyleHomeAdapter(attachedActivity, scheduleList);
        mRy.setAdapter(adapter);
        // Both branches set the same state: the bottom edit area, its divider and the enroll
        // button start hidden, and only showHaveChoseList with modifyButton 1 shows the bottom
        // area again.
        if (DateUtils.isSameYearAndNotPast(time, today)) {
            mClBottom.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
            mTvEnroll.setVisibility(View.GONE);
            mTvEmptyTip.setText("商品还未上架，请耐心等待哦~");
        } else {
            mClBottom.setVisibility(View.GONE);
            mBottomLine.setVisibility(View.GONE);
            mTvEnroll.setVisibility(View.GONE);
            mTvEmptyTip.setText("商品还未上架，请耐心等待哦~");
        }
    }

    @Override
    public void showChoseGoods(RoomChoseGoods bo) {
        // This callback and showGoods both end in handleGoodsResult, so the popup logic lives in
        // one place.
        handleGoodsResult(bo);
    }

    @Override
    public void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        if (bundle != null) {
            time = bundle.getString(ARG_PARAM1);
            today = bundle.getString(ARG_PARAM2);
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        loadRoomList();
    }

    /**
     * 显示加载中...
     */
    public final void showLoadingDialog() {
        // The dialog is built once and reused; it is shown only when not already showing and the
        // activity is still alive, so repeated calls do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(attachedActivity);
        }
        if (!loadingDialog.isShowing()) {
            if (attachedActivity != null && !attachedActivity.isFinishing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * 关闭加载dialog
     */
    public final void dismissLoadingDialog() {
        // Does nothing if no dialog was ever created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showGoods(RoomChoseGoods bo) {
        handleGoodsResult(bo);
    }

    @Override
    public void showHaveChoseList(RoomHaveChoseListBo bo) {
        // All three state views are hidden first, so at most one of them is visible after the
        // response is handled.
        mLoadingPage.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mNetOutOfWork.setVisibility(View.GONE);
        // A null body or a non-zero errorCode shows the network-error view only when no list was
        // ever loaded; otherwise the current list stays on screen.
        if (bo == null || bo.errorCode != 0) {
            if (scheduleList == null) {
                mNetOutOfWork.setVisibility(View.VISIBLE);
            }
        } else {
            // 有已选数据
            if (bo.data != null && bo.data.roomList != null && bo.data.roomList.size() > 0) {
                // When roomList is empty, a previously loaded list is replaced by an empty one
                // while the empty view is shown.
                scheduleList = bo.data.roomList;
                adapter.setNewData(scheduleList);
            } else {// 无数据--空视图
                // A null scheduleList is left null here, so a later failure still shows the
                // network-error view.
                if (scheduleList != null) {
                    scheduleList = new ArrayList<>();
                    adapter.setNewData(scheduleList);
                }
                mEmptyView.setVisibility(View.VISIBLE);
                // Every branch hides the enroll button and sets the same tip text.
                if (DateUtils.isSameYearAndNotPast(time, today)) {
                    if (bo.data != null && bo.data.status == 2) {
                        mTvEnroll.setVisibility(View.GONE);
                        mTvEmptyTip.setText("商品还未上架，请耐心等待哦~");
                    } else {
                        mTvEnroll.setVisibility(View.GONE);
                        mTvEmptyTip.setText("商品还未上架，请耐心等待哦~");
                    }
                } else {
                    mTvEnroll.setVisibility(View.GONE);
                    mTvEmptyTip.setText("商品还未上架，请耐心等待哦~");
                }
            }
            // 是否显示底部修改区域
            if (bo.data != null) {
                // When data is null the bottom area keeps whatever visibility it had; modifyButton
                // 1 shows it with its divider, and any other value hides both.
                if (bo.data.modifyButton == 1) {
                    mClBottom.setVisibility(View.VISIBLE);
                    mBottomLine.setVisibility(View.VISIBLE);
                } else {
                    mClBottom.setVisibility(View.GONE);
                    mBottomLine.setVisibility(View.GONE);
                }
            }
        }
    }

    @Nullable
    @Override
    public ExplosiveChallengeContract.IExplosivePresenter createPresenter() {
        return new ExplosiveChallengePresenter(this);
    }

    /**
     * 判断两个逗号分隔的key串：长度相同，且前者的每个key都包含在后者内
     * @param optionId 待比较的key串
     * @param ids 已选key串
     *
     * @return true 完全包含  false 部分不包含
     */
    public final boolean containsAllIds(String optionId, String ids) {
        // Keys are matched as whole comma-separated keys of ids, so "3,12" against "12,3" gives
        // true, while "1" is not found in "12,3". The equal-length check rejects a shorter or
        // longer selection.
        try {
            if (TextUtils.isEmpty(optionId) || TextUtils.isEmpty(ids))
                return false;
            // A length mismatch returns false before splitting, but equal length alone is not
            // enough: "2,10" and "10,3" both have length 4 yet give the sets {2,10} and {10,3},
            // which differ.
            if (optionId.length() != ids.length())
                return false;
            String[] id = optionId.split(",");
            // Order and repeated keys are ignored because both sides become sets before comparing.
            return new HashSet<>(Arrays.asList(id)).equals(new HashSet<>(Arrays.asList(ids.split(","))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 汇总选中的房间并请求选品数据
     */
    public final void submitSelectedRooms() {
        try {
            List<Integer> platform = new ArrayList<>();
            List<Integer> optional = new ArrayList<>();
            // A null scheduleList throws here and is caught below, so no request is sent before
            // the list has loaded. Items tagged other than 1 or 2 are left out of both groups.
            for (ScheduleIndexBo bo : scheduleList) {
                if (bo.getChoseTag() == 1)
                    platform.add(bo.getRoomId());
                else if (bo.getChoseTag() == 2)
                    optional.add(bo.getRoomId());
            }
            StringBuilder pSb = new StringBuilder();
            StringBuilder oSb = new StringBuilder();
            // Joins without a trailing comma: rooms 5, 7 and 9 tagged 1, 2, 1 give platform "5,9"
            // and optional "7", and an empty group gives an empty string.
            for (int i = 0; i < platform.size(); i++) {
                pSb.append(platform.get(i));
                if (i != platform.size() - 1)
                    pSb.append(",");
            }
            for (int i = 0; i < optional.size(); i++) {
                oSb.append(optional.get(i));
                if (i != optional.size() - 1)
                    oSb.append(",");
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("dateTime", time);
            // Stored before the request so the popup's confirm callback can compare its ids with
            // what was sent.
            platformIds = pSb.toString();
            optionalIds = oSb.toString();
            map.put("platform", platformIds);
            map.put("optional", optionalIds);
            showLoadingDialog();
            getPresenter().loadChoseGoodsPage(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理选品的结果
     * @param bo 选品的结果
     */
    public final void handleGoodsResult(RoomChoseGoods bo) {
        // The loading dialog is closed first, even when the result is null and nothing else
        // happens.
        dismissLoadingDialog();
        if (bo != null) {
            if (bo.errorCode == 0 && bo.data != null) {
                // 仅在页面可见且弹窗未显示时弹出
                if (!getUserVisibleHint())
                    return;
                if (popupWindow != null && popupWindow.isShowing())
                    return;
                // A new popup replaces the reference each time; its title is the date in time
                // formatted by DateUtils.
                popupWindow = new ExplosiveChallengePopupWindow(attachedActivity, DateUtils.formatChineseMonthDayText(time),
                        new ExplosiveChallengePopupWindow.OnClickCallBack() {
                            @Override
                            public void onConfirm(boolean refresh, String platformIds, String optionalIds, String removeIds) {
                                // The callback's parameters shadow the fields, so the stored ids
                                // are reached through FmExplosiveChallenge.this. A confirm with
                                // refresh true does nothing here.
                                if (!refresh) {
                                    // 两组选择均未变化时直接关闭弹窗
                                    boolean isChangeP = TextUtils.isEmpty(FmExplosiveChallenge.this.platformIds) && TextUtils.isEmpty(platformIds);
                                    // isChangeP ends true when both platform strings are empty or
                                    // containsAllIds finds the same set of ids; isChangeO does the
                                    // same for the optional ids.
                                    if (!isChangeP)
                                        isChangeP = !containsAllIds(platformIds, FmExplosiveChallenge.this.platformIds) ? false : true;
                                    boolean isChangeO = TextUtils.isEmpty(FmExplosiveChallenge.this.optionalIds) && TextUtils.isEmpty(optionalIds);
                                    if (!isChangeO)
                                        isChangeO = !containsAllIds(optionalIds, FmExplosiveChallenge.this.optionalIds) ? false : true;
                                    // Both true means neither group differs, so the popup closes
                                    // without a request; stored "3,12" and confirmed "12,3" close
                                    // it this way.
                                    if (isChangeP && isChangeO) {
                                        if (popupWindow != null)
                                            popupWindow.dismiss();
                                        return;
                                    }
                                    // Sends the popup's ids rather than the stored ones, along
                                    // with removeIds under saleOutIds; showSubmitResult then
                                    // closes the popup and reloads.
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("platform", platformIds);
                                    map.put("dateTime", time);
                                    map.put("optional", optionalIds);
                                    map.put("saleOutIds", removeIds);// 售罄商品Id
                                    showLoadingDialog();
                                    getPresenter().submitData(map);
                                }
                            }
                        });
                // The popup is anchored on the list view.
                popupWindow.showWithData(mRy, bo, false);
            } else {
                // Reached for a non-zero errorCode and also for errorCode 0 with no data; the
                // toast shows the server's errorMessage.
                CommonTools.showToast(attachedActivity, bo.errorMessage);
            }
        }
    }

    @Override
    public void showSubmitResult(BaseYJBo result) {
        // A null result only closes the dialog and leaves the popup open.
        dismissLoadingDialog();
        if (result != null) {
            if (result.errorCode == 0) {
                // On success the popup closes and loadRoomList refetches, so showHaveChoseList can
                // redraw the list with the saved choices.
                if (popupWindow != null)
                    popupWindow.dismiss();
                // 刷新列表
                loadRoomList();
            } else {
                CommonTools.showToast(attachedActivity, result.errorMessage);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Loads goods for the date; the loading dialog opened here is closed when a goods result
        // reaches handleGoodsResult.
        CommonTools.setClickListener(mTvEnroll, o -> {
            showLoadingDialog();
            // 加载商品
            getPresenter().loadGoods(time);
        });
        CommonTools.setClickListener(mTvSelect, o -> {
            submitSelectedRooms();
        });
        // 刷新
        CommonTools.setClickListener(mLoadingAgain, o -> {
            // Retry shows the loading page and hides both state views before refetching;
            // showHaveChoseList hides the loading page again.
            mLoadingPage.setVisibility(View.VISIBLE);
            mNetOutOfWork.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            loadRoomList();
        });
    }
}
