/*
 * Shows a bottom sheet listing the team members of a money plan, ten rows per page, with
 * pull-to-refresh and load-more. The dialog never loads data itself. requestData asks the hosting
 * ActMoneyPlan2's presenter for a page, and the answer comes back through showPlanTeamList. That
 * method merges the rows into the shared items list, switches load-more and the empty view, and on
 * the first page animates the header. The page field is shared by the refresh listeners,
 * requestData and showPlanTeamList, so it must still name the requested page when the answer
 * arrives.
 */
package com.ixnolin.heji.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.entity.bo.MoneyPlanBo;
import com.ixnolin.heji.entity.bo.PlanTeamListBo;
import com.ixnolin.heji.module.moneyplan.ActMoneyPlan2;
import com.ixnolin.heji.module.moneyplan.MoneyPlanCommunityDialogInterface;
import com.ixnolin.heji.module.moneyplan.MoneyPlanContract;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MoneyPlanCommunityDialog extends Dialog implements MoneyPlanCommunityDialogInterface {
    /**
     * Zero-based index of the page last requested: raised before a load-more request, reset to
     * zero on refresh, and rolled back when a response carries no list.
     */
    private int page;
    private CommunityAdapter adapter;
    @BindView(R.id.fl_community_header) FrameLayout flCommunityHeader;
    @BindView(R.id.fl_empty) protected FrameLayout flEmpty;
    private ValueAnimator headerAnimator;
    /**
     * Set on dismiss so that showPlanTeamList ignores any response that arrives afterwards.
     */
    private boolean dismissed;
    private MoneyPlanBo moneyPlan;
    @BindView(R.id.iv_dialog_close) protected ImageView ivClose;
    @BindView(R.id.ll_root) LinearLayout llRoot;
    @BindView(R.id.rv_community_list) protected RecyclerView rvCommunityList;
    @BindView(R.id.srl) protected SmartRefreshLayout srl;
    /**
     * Icons for star levels 1 to 5; the adapter reads them by level minus one.
     */
    private List<Integer> starIcons = new ArrayList<>();
    /**
     * Backing list shared with the adapter; it is only cleared and appended in place, never
     * replaced, so the adapter always sees the same list.
     */
    private List<PlanTeamListBo.PlanTeamListItem> items;
    /**
     * Lowest allowed dialog height (375 dp); the header is pushed down to sit this far above the
     * bottom for short lists.
     */
    private int minContentHeight;
    private int contentHeight;
    private Context context;


    /**
     * Order matters here: items and minContentHeight must exist before initView, which sizes the
     * root against minContentHeight and hands items to the adapter, and initView binds the views
     * that bindListeners then attaches to.
     */
    public MoneyPlanCommunityDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
        this.starIcons.clear();
        this.starIcons.add(R.mipmap.star_level1_small);
        this.starIcons.add(R.mipmap.star_level2_small);
        this.starIcons.add(R.mipmap.star_level3_small);
        this.starIcons.add(R.mipmap.star_level4_small);
        this.starIcons.add(R.mipmap.star_level5_small);
        items = new ArrayList<>();
        minContentHeight = PhoneUtils.dpToPx(Cxt.getAppContext(), 375.0F);
        contentHeight = 0;
        this.context = context;
        initView();
        bindListeners();
    }

    /**
     * setMoneyPlan must be called before the dialog is first shown, because onCreate sends the
     * first request using the plan's frameTime.
     */
    public void setMoneyPlan(MoneyPlanBo moneyPlan) {
        this.moneyPlan = moneyPlan;
    }


    private void initView() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        setContentView(R.layout.dialog_money_plan_my_community);
        ButterKnife.bind(this);
        // Root height is the screen height minus 131 dp and the status bar, never below 375 dp;
        // e.g. a 2340 px screen at density 3 with a 72 px bar gives 2340 - 393 - 72 = 1875 px.
        contentHeight = getContext().getResources().getDisplayMetrics().heightPixels - PhoneUtils.dpToPx(Cxt.getAppContext(), 131.0F) - PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
        if (contentHeight < minContentHeight) {
            contentHeight = minContentHeight;
        }
        ViewGroup.LayoutParams llp = llRoot.getLayoutParams();
        llp.height = contentHeight;
        llRoot.setLayoutParams(llp);
        rvCommunityList.setLayoutManager(new LinearLayoutManager(getContext()));
        items.clear();
        adapter = new CommunityAdapter(getContext(), R.layout.dialog_money_plan_star_community_list_item1, items);
        rvCommunityList.setAdapter(adapter);
    }


    /**
     * Receives the presenter's answer for the current page; a null result or a null list counts as
     * a failed load.
     */
    public void showPlanTeamList(final PlanTeamListBo planTeamList) {
        if (dismissed) {
            return;
        }
        if (planTeamList == null || planTeamList.list == null) {
            // A failed load-more undoes the page increment, so the next attempt asks for the same
            // page again.
            if (this.page > 0) {
                this.page--;
            } else if (!items.isEmpty()) {
                // A failed refresh: back to the last page of the rows still shown.
                this.page = (items.size() - 1) / 10;
            }
        } else {
            // Page 0 replaces the rows, while later pages append to them.
            if (page == 0) {
                items.clear();
            }
            items.addAll(planTeamList.list);
        }
        // With a null result the load-more state is left as it was.
        if (planTeamList != null) {
            updateLoadMore(planTeamList.list == null || planTeamList.list.isEmpty());
        }
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            flEmpty.setVisibility(View.VISIBLE);
        } else {
            flEmpty.setVisibility(View.GONE);
        }
        // Both spinners are stopped whichever request this answered and whether or not it failed.
        srl.finishRefresh(true);
        srl.finishLoadMore(true);
        // The header is animated only after a first-page answer, 300 ms later, and not at all when
        // the result was null.
        if (page == 0) {
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (planTeamList != null) {
                        animateHeader(planTeamList);
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestData();
    }

    private void requestData() {
        // Requests go only through an ActMoneyPlan2 host; with any other context nothing is loaded
        // and the list stays empty. Frame time and page are both sent as strings.
        if (this.context != null && this.context instanceof ActMoneyPlan2) {
            ((MoneyPlanContract.IMoneyPlanPresenter) ((ActMoneyPlan2) this.context).getPresenter()).loadTeamList(this.moneyPlan.frameTime + "", this.page + "");
        }
    }

    // Short lists push the header down to the minimum height area; longer lists move it back to the top.
    private void animateHeader(PlanTeamListBo planTeamList) {
        final LinearLayout.LayoutParams itemPrams = (LinearLayout.LayoutParams) flCommunityHeader.getLayoutParams();
        int from = 0;
        int to = 0;
        boolean change = false;
        // A count under 10 moves the header's top margin to contentHeight minus minContentHeight,
        // e.g. 1875 - 1125 = 750 px at density 3; otherwise the margin goes back to 0. Nothing
        // runs when the margin is already at its target.
        if (planTeamList.count < 10) {
            if (itemPrams.topMargin != (contentHeight - minContentHeight)) {
                from = 0;
                to = contentHeight - minContentHeight;
                change = true;
            }
        } else {
            if (itemPrams.topMargin != 0) {
                from = contentHeight - minContentHeight;
                to = 0;
                change = true;
            }
        }
        if (change) {
            headerAnimator = ValueAnimator.ofInt(from, to);
            headerAnimator.setDuration(600);
            headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The same LayoutParams object is changed and set again on each frame so the
                    // header is laid out anew.
                    itemPrams.topMargin = (int) animation.getAnimatedValue();
                    flCommunityHeader.setLayoutParams(itemPrams);
                }
            });
            headerAnimator.start();
        }
    }

    private void bindListeners() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and showPlanTeamList takes it back if
                // the request fails.
                page++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                requestData();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only a running animator is cancelled; its listeners are removed first so no more
                // margin updates reach the header.
                dismissed = true;
                if (headerAnimator != null && headerAnimator.isRunning()) {
                    headerAnimator.removeAllListeners();
                    headerAnimator.cancel();
                    headerAnimator = null;
                }
            }
        });
    }

    private void updateLoadMore(boolean empty) {
        // Load-more stays on only when the shown rows fill whole pages and the last page was not
        // empty. 20 rows keeps it on, while 23 rows (23 % 10 = 3) or an empty page turns it off
        // and shows the end hint.
        if (items.isEmpty() || (items.size() % 10 > 0) || empty) {
            // Disabling is posted 300 ms later while enabling happens at once; the posted task
            // checks srl for null first.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (srl != null) {
                        srl.setEnableLoadMore(false);
                    }
                }
            }, 300);
            adapter.setShowBottomHint(true);
        } else {
            adapter.setShowBottomHint(false);
            srl.setEnableLoadMore(true);
        }
    }

    /**
     * Binds one member row; showBottomHint is set by updateLoadMore and read only for the last
     * row.
     */
    public class CommunityAdapter extends CommonAdapter<PlanTeamListBo.PlanTeamListItem> {
        public boolean showBottomHint;

        public void setShowBottomHint(boolean showBottomHint) {
            this.showBottomHint = showBottomHint;
        }

        public CommunityAdapter(Context context, int layoutId, List<PlanTeamListBo.PlanTeamListItem> items) {
            super(context, layoutId, items);
        }

        /**
         * Every view is set in both branches on each call, because holders are reused for other
         * rows. A star level of -1 shows "-" in grey with no down arrow. Other levels show the
         * average sale in dark text, with the down arrow when underFlag is 1.
         */
        @Override
        protected void convert(ViewHolder holder, PlanTeamListBo.PlanTeamListItem bean, int position) {
            ((TextView) holder.getView(R.id.tv_sale_avg)).setText(bean.userName + "");
            ((TextView) holder.getView(R.id.tv_star_percent)).setText(bean.starLevel == -1 ? "-" : "¥ " + NumUtils.formatMoneyWan(bean.shopAvgSale.doubleValue()));
            ((TextView) holder.getView(R.id.tv_star_percent)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    bean.underFlag == 1 && bean.starLevel != -1 ? R.mipmap.money_plan_sale_down : 0, 0);
            ImageView ivStar = (ImageView) holder.getView(R.id.iv_star);
            // Only levels 1 to 5 show an icon, so starIcons is read at 0 to 4. Level 0 or -1 hides
            // the icon but keeps its space and turns the level name grey.
            ivStar.setVisibility(bean.starLevel <= 0 || bean.starLevel > 5 ? View.INVISIBLE : View.VISIBLE);
            if (ivStar.getVisibility() == View.VISIBLE) {
                ivStar.setImageResource(MoneyPlanCommunityDialog.this.starIcons.get(bean.starLevel - 1));
                ((TextView) holder.getView(R.id.tv_star)).setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_666666));
            } else {
                ((TextView) holder.getView(R.id.tv_star)).setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_9A9A9A));
            }
            ((TextView) holder.getView(R.id.tv_star_percent)).setTextColor(bean.starLevel != -1 ?
                    ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121) : ContextCompat.getColor(Cxt.getAppContext(), R.color.color_9A9A9A));
            ((TextView) holder.getView(R.id.tv_star)).setText(bean.starLevelName);
            View view = holder.getView(R.id.v_line);
            LinearLayout.LayoutParams itemPrams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // The last row gets a full-width divider. It shows the end hint only when load-more
            // has ended and there are at least 10 rows, so a single short page shows no hint.
            // Other rows get 20 dp side margins.
            if (position == getItemCount() - 1) {
                itemPrams.leftMargin = 0;
                itemPrams.rightMargin = 0;
                if (this.showBottomHint && getItemCount() >= 10) {
                    holder.getView(R.id.tv_bottom).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_bottom).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.tv_bottom).setVisibility(View.GONE);
                itemPrams.leftMargin = PhoneUtils.dpToPx(Cxt.getAppContext(), 20.0F);
                itemPrams.rightMargin = PhoneUtils.dpToPx(Cxt.getAppContext(), 20.0F);
            }
            view.setLayoutParams(itemPrams);
        }
    }
}
