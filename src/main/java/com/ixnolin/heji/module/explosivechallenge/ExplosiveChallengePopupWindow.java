/*
 * Popup in which the user picks challenge goods or sees the goods already entered. showWithData
 * sets the mode, loads the data and builds the list through initAdapters. In pick mode the list
 * has a title, the platform grid, a second title and the shop grid. Taps in the shop grid flow
 * through ChangedStatusCallBack into selectedGoods, and updateConfirmButton then updates the
 * button text and the grid's selectAll state. Once the quota is met, confirm joins the room ids
 * into comma strings, records finishedGoods and passes the strings to OnClickCallBack. In finished
 * mode the popup lists finishedGoods, and closing it reports finished to the callback.
 */
package com.ixnolin.heji.module.explosivechallenge;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.BasePopupWindow;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.view.GenericViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExplosiveChallengePopupWindow extends BasePopupWindow implements View.OnClickListener {

    private final Activity hostActivity;
    private final OnClickCallBack callBack;
    /**
     * Set by each showWithData call; it decides the list layout, the button text and what confirm
     * and dismiss do.
     */
    private boolean finished;//选品是否已经完成
    /**
     * Passed unchanged to DateUtils.formatChineseMonthDayText for both title texts.
     */
    private final String date;

    public ExplosiveChallengePopupWindow(Activity activity, String yyyyMM, OnClickCallBack callBack) {
        super(activity);
        this.hostActivity = activity;
        this.callBack = callBack;
        this.date = yyyyMM;
    }

    @Override
    public void bindViews(GenericViewHolder viewHolder) {
        closeButton = viewHolder.findView(R.id.close_pop);
        titleText = viewHolder.findView(R.id.tv_select_title);
        descText = viewHolder.findView(R.id.tv_select_desc);
        enrollGroup = viewHolder.findView(R.id.group_enroll_top);
        confirmButton = viewHolder.findView(R.id.tv_select);
        ConstraintLayout bottomLayout = viewHolder.findView(R.id.cl_bottom);
        recyclerView = viewHolder.findView(R.id.ry);

        closeButton.setOnClickListener(this);

        // The layout manager is created once and then kept, because initAdapters builds each new
        // DelegateAdapter on top of it.
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(this.hostActivity);
            recyclerView.setLayoutManager(layoutManager);
        }

        //确定按钮
        CommonTools.setClickListener(confirmButton, click -> {
            //选品已完成，点击查看下一波福利
            if (finished) {
                // In finished mode the button only closes the popup, and dismiss then sends the
                // finished callback.
                dismiss();
                return;
            }

            //选品选够，确定选择
            if (selectedGoods.size() < optionalNum) {
                // Fewer picks than optionalNum do nothing here, since the button already shows how
                // many are still missing.
                return;
            }

            if (callBack != null) {
                StringBuilder allRoomIds = new StringBuilder();
                StringBuilder selectRoomIds = new StringBuilder();
                StringBuilder soldOutRoomIds = new StringBuilder();

                // finishedGoods is rebuilt from scratch: all platform items plus the chosen shop
                // items that are not sold out, and this is the list the finished view shows.
                finishedGoods.clear();

                final List<Integer> all = new ArrayList<>();
                final List<Integer> select = new ArrayList<>();
                final List<Integer> soldOut = new ArrayList<>();

                //主推爆款
                for (RoomChoseGoods.RoomGoods item : platformPush) {
                    // Only platform items go into the "all" ids; chosen shop items go into either
                    // the selected ids or the sold-out ids.
                    all.add(item.roomId);
                }
                finishedGoods.addAll(platformPush);

                //自选爆款
                for (RoomChoseGoods.RoomGoods item : explosions) {
                    //是否选中
                    if (item.yourChoice == 1) {
                        //是否卖完
                        if (isSoldOut(item)) {
                            // Chosen items that are now sold out are reported separately and left
                            // out of finishedGoods.
                            soldOut.add(item.roomId);
                        } else {
                            //剩下的是已选择的
                            select.add(item.roomId);
                            finishedGoods.add(item);
                        }
                    }
                }

                //拼接全量id，已选id，售完的id
                joinIds(allRoomIds, all);
                // For example, ids [3, 7, 9] give "3,7,9", and an empty list leaves the builder
                // empty.
                joinIds(selectRoomIds, select);
                joinIds(soldOutRoomIds, soldOut);

                //回调数据给页面
                callBack.onConfirm(finished, allRoomIds.toString(), selectRoomIds.toString(), soldOutRoomIds.toString());
            }
        });
    }

    @Override
    public boolean shouldShowMask() {
        // Tells the base popup to draw a mask behind it.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_explosive_challenge;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_pop) {//关闭
            dismiss();
            return;
        }
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (finished) {//选品已完成后按钮回调
            // Closing in finished mode reports finished again with null id strings, whether it was
            // closed by the button or by the close icon.
            callBack.onConfirm(true, null, null, null);
        }
    }

    /**
     * 更新底部按钮
     */
    private void updateConfirmButton() {
        // Example: with optionalNum 3 and one item picked, the button reads "再选择2款" and selectAll
        // is cleared; at three or more it reads "确定" and selectAll is set. Either way the shop
        // grid is rebound.
        if (finished) {
            confirmButton.setBackgroundResource(R.mipmap.icon_select_finish);
            confirmButton.setText("查看下一波福利");
        } else {
            if (selectedGoods.size() < optionalNum) {
                if (explosionAdapter != null) {
                    explosionAdapter.setSelectAll(false);
                }
                confirmButton.setBackgroundResource(R.mipmap.icon_no_select);
                confirmButton.setText(String.format(Locale.getDefault(), "再选择%d款", (optionalNum - selectedGoods.size())));
            } else {
                confirmButton.setBackgroundResource(R.mipmap.icon_select_finish);
                if (explosionAdapter != null) {
                    explosionAdapter.setSelectAll(true);
                }
                confirmButton.setText("确定");
            }
        }
    }

    /**
     * 页面初始化和选择变化，更新列表展示
     */
    private void initAdapters() {
        // A new DelegateAdapter replaces the previous one on every call, so any earlier grids and
        // titles are dropped.
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        // Finished mode shows a single grid over finishedGoods with the select pills hidden,
        // because hideSelect receives finished.
        if (this.finished) {
            //选品已完成
            GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setAutoExpand(false);

            enrollGroup.setVisibility(View.VISIBLE);
            //推品列表
            selectAdapter = new ExplosiveChallengeGoodsAdapter(this.hostActivity, layoutHelper, finishedGoods, this.finished);
            delegateAdapter.addAdapter(selectAdapter);
        } else {
            //选品未完成
            GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
            layoutHelper.setAutoExpand(false);

            enrollGroup.setVisibility(View.GONE);
            //平台主推表
            platformAdapter = new ExplosiveChallengeGoodsAdapter(this.hostActivity, layoutHelper, platformPush, this.finished);
            //店铺主推表
            GridLayoutHelper explosionLayoutHelper = new GridLayoutHelper(2);
            explosionLayoutHelper.setAutoExpand(false);
            // Only the shop grid gets a status callback; platform cards never report, because
            // their platformChoice of 1 makes them ignore taps.
            explosionAdapter = new ExplosiveChallengeGoodsAdapter(this.hostActivity, explosionLayoutHelper, explosions, this.finished);

            explosionAdapter.setStatusCallBack(new ExplosiveChallengeGoodsAdapter.ChangedStatusCallBack() {
                @Override
                public void onStatusChanged(boolean isSelected, RoomChoseGoods.RoomGoods roomGoods) {
                    //加入或删除已选列表
                    if (isSelected) {
                        // Deselect removes by equals. The list is rebuilt from enrolled items on
                        // each unfinished show.
                        selectedGoods.add(roomGoods);
                    } else {
                        selectedGoods.remove(roomGoods);
                    }
                    //更新底部按钮
                    updateConfirmButton();
                }
            });

            //添加平台主推标题
            ExplosiveChallengeTitleAdapter platTitleAdapter = new ExplosiveChallengeTitleAdapter(this.hostActivity, "平台主推爆款");
            // Adapter order sets the list positions: platform title at 0, platform items next,
            // then the second title, then the shop items.
            delegateAdapter.addAdapter(platTitleAdapter);

            //添加平台主推
            delegateAdapter.addAdapter(platformAdapter);

            //添加自选标题
            ExplosiveChallengeTitleAdapter selectTitleAdapter = new ExplosiveChallengeTitleAdapter(this.hostActivity,
                    String.format(Locale.getDefault(), "请再选择%d款", optionalNum));
            // The title shows how many shop items to pick, e.g. "请再选择3款".
            delegateAdapter.addAdapter(selectTitleAdapter);

            //添加店铺主推
            delegateAdapter.addAdapter(explosionAdapter);
        }

        delegateAdapter.notifyDataSetChanged();

        //滚动到标题
        try {
            if (!this.finished) {
                // The second title's position is the platform item count plus one, e.g. 4 platform
                // items put it at 5.
                int index = platformAdapter != null ? platformAdapter.getItemCount() + 1 : 1;
                layoutManager.scrollToPosition(index);
            }
        } catch (Exception e) {
            // A scroll failure is only logged, and the popup is still shown.
            e.printStackTrace();
        }
    }

    /**
     * 拼接id
     */
    private void joinIds(StringBuilder sb, List<Integer> ids) {
        // A null list or builder leaves the output unchanged.
        if (ids == null) {
            return;
        }
        if (sb == null) {
            return;
        }
        for (int i = 0; i < ids.size(); i++) {
            sb.append(ids.get(i));
            if (i != ids.size() - 1) {
                sb.append(",");
            }
        }
    }

    /**
     * 是否卖完了
     */
    private boolean isSoldOut(RoomChoseGoods.RoomGoods roomGoods) {
        // A null item counts as sold out, so it never goes into the selected ids or finishedGoods.
        if (roomGoods == null) {
            return true;
        }
        return roomGoods.activityStatus == 5;
    }

    /**
     * 显示选品弹窗
     */
    public void showWithData(View parent, RoomChoseGoods bo, boolean finished) {
        // Finished mode ignores bo and uses the finishedGoods built by the last confirm, so its
        // count text reflects that confirm.
        this.finished = finished;

        if (finished) {
            titleText.setText(String.format("%s挑战爆款报名完成", DateUtils.formatChineseMonthDayText(date)));
            descText.setText(String.format(Locale.getDefault(), "以下%d款商品多卖多奖", finishedGoods.size()));
        } else {
            // A missing response or data returns before the adapters are built, and the popup is
            // not shown.
            if (bo == null) {
                return;
            }

            RoomChoseGoods.DataBean data = bo.data;
            if (data == null) {
                return;
            }

            List<RoomChoseGoods.RoomGoods> pushList = data.platformPush;
            if (pushList != null && pushList.size() > 0) {
                // Marking every platform item this way makes its card show "必选" and ignore taps.
                for (int i = 0; i < data.platformPush.size(); i++) {
                    data.platformPush.get(i).platformChoice = 1;
                }
            }

            if (platformAdapter != null) {
                platformAdapter.setData(data.platformPush);
                platformAdapter.notifyDataSetChanged();
            }

            if (explosionAdapter != null) {
                explosionAdapter.setData(data.explosions);
                explosionAdapter.notifyDataSetChanged();
            }

            // These are the same list instances the grids show, so yourChoice changes made by the
            // adapter are visible to the confirm handler.
            platformPush = data.platformPush;
            explosions = data.explosions;
            optionalNum = data.optionalNum;

            titleText.setText(String.format("选择%s挑战爆款", DateUtils.formatChineseMonthDayText(date)));
            // Example: platformNum 2 and optionalNum 3 give "2款指定+3款自选，只有这5款可获得奖励".
            descText.setText(String.format(Locale.getDefault(), "%d款指定+%d款自选，只有这%d款可获得奖励", data.platformNum,
                    optionalNum, (data.platformNum + data.optionalNum)));

            //把报名过的数据，加入到选择列表
            selectedGoods.clear();
            // selectedGoods starts from the items already entered that are not sold out, so the
            // button count accounts for earlier picks.
            for (RoomChoseGoods.RoomGoods item : data.explosions) {
                if (item.yourChoice == 1 && !isSoldOut(item)) {
                    selectedGoods.add(item);
                }
            }
        }

        // initAdapters runs first so that updateConfirmButton can set selectAll on the new shop
        // grid.
        initAdapters();
        updateConfirmButton();

        // The popup is shown only with a parent view and a host activity that is not finishing.
        if (parent != null && hostActivity != null && !hostActivity.isFinishing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    private ImageView closeButton;//关闭按钮
    private TextView titleText;//标题
    private TextView descText;//描述
    private Group enrollGroup;//顶部区域
    private TextView confirmButton;//底部按钮
    private RecyclerView recyclerView;//列表
    private ExplosiveChallengeGoodsAdapter platformAdapter;//平台主推
    private ExplosiveChallengeGoodsAdapter explosionAdapter;//店铺主推
    private ExplosiveChallengeGoodsAdapter selectAdapter;//已选
    private DelegateAdapter delegateAdapter;//类组适配器

    /**
     * Filled only by the confirm handler and read when the popup is next shown in finished mode.
     */
    private final List<RoomChoseGoods.RoomGoods> finishedGoods = new ArrayList<>();//已选-数据

    /**
     * Current picks from the shop grid; its size is compared with optionalNum to unlock confirm.
     */
    private final List<RoomChoseGoods.RoomGoods> selectedGoods = new ArrayList<>();//选择-数据
    private List<RoomChoseGoods.RoomGoods> platformPush;//平台主推-数据
    private List<RoomChoseGoods.RoomGoods> explosions;//店铺主推-数据
    /**
     * Number of shop items that must be picked before confirm is accepted.
     */
    private int optionalNum;//可选数量
    private VirtualLayoutManager layoutManager;

    public interface OnClickCallBack {

        /**
         * The id strings are comma-joined room ids; they are null when called from dismiss in
         * finished mode.
         */
        void onConfirm(boolean finished, String allRoomIds, String selectRoomIds, String soldOutRoomIds);
    }
}
