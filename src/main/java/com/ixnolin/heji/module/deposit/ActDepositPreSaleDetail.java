/*
 * Shows pre-sale deposit orders for either a product (type "2") or a person (any other type), read
 * page by page through DepositPresenter. initViews reads the intent extras and builds the matching
 * header, and initData2 sets up the RecyclerView and loads the first page. The presenter answers
 * in showOrderDetail, which replaces or appends orders according to the refreshing flag, decides
 * whether load-more stays enabled, switches between the list, empty and network-error views, and
 * fills the header stats. The refresh listeners move pageNum, and the title icon toggles hiding of
 * the header and the store information.
 */
package com.ixnolin.heji.module.deposit;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.DepositDetailListAdapter;
import com.ixnolin.heji.entity.bo.PreSellOrderBo;
import com.ixnolin.heji.entity.bo.PreSellOrderDetailBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预售详情页面
 */
@Route(path = "/sale/DepositPreSaleDetail")
public class ActDepositPreSaleDetail extends BaseActivityNew implements DepositContract.IDepositView {
    @BindView(R.id.rl_order_list)
    RecyclerView rlOrderList;
    @BindView(R.id.empty_ll)
    EmptyTipPageLayout emptyPageView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.net_out_of_work_layout)
    NetOutOfWorkLayout netOutOfWork;
    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;
    @BindView(R.id.title_view)
    YJTitleView titleView;
    /**
     * Inflated in initViews from one of two layouts depending on type; only that layout's text and
     * image fields below are non-null.
     */
    private View headerView;

    //商品header
    TextView productPayNumText;
    TextView productDescText;
    ImageView productImg;
    //人员header
    ImageView headerImg;
    TextView origTypeText;
    TextView userNameText;
    TextView preSaleNumText;
    TextView shouldPayNumText;


    /**
     * Zero-based page index: raised before a load-more, set to 0 by pull-to-refresh, and lowered
     * again in showOrderDetail when a request fails.
     */
    private int pageNum;
    /**
     * Set in loadData and read in showOrderDetail to decide whether the reply replaces the list
     * and which finish call the refresh layout gets.
     */
    private boolean refreshing;
    private DepositDetailListAdapter orderAdapter;
    //隐藏收益标识
    private boolean profitShown = false;
    /**
     * "2" selects the product header and extras; "3" is also checked by isOwnProfile and
     * showEmptyTip; any other value is treated as a person.
     */
    private String type;
    private String userId;
    private String orgType;
    private String headerUrl;
    private String userName;
    private String itemId;
    private String itemName;
    private String itemImg;
    /**
     * Keeps the last non-null data from the server across pages; updateStats and showEmptyTip read
     * its stat.
     */
    private PreSellOrderDetailBo.PreSellOrderDetailData detailData;

    private List<PreSellOrderDetailBo.PreSellOrderDetailItem> orders = new ArrayList<>();

    @Nullable
    @Override
    public IPresenter getPresenter() {
        // Each call builds a new DepositPresenter bound to this activity.
        return createPresenter();
    }

    @Nullable
    public DepositContract.IDepositPresenter createPresenter() {
        return new DepositPresenter(this);
    }

    @Override
    public void initViews() {
        // The extras are read first because the header branch below depends on type and on the
        // item or user fields.
        readIntentExtras();
        super.initViews();
        // Sets the "all paid" tip as the default empty page; showEmptyTip may swap it once stats
        // arrive.
        showEmptyPage(R.mipmap.deposit_all_had_pay_icon, Gravity.TOP | Gravity.CENTER_HORIZONTAL, PhoneUtils.dp2px(Cxt.getAppContext(), 120.0f), "恭喜你！\n所有订单都已支付～", R.color.color_333333);
        titleView.setRightIcon(R.mipmap.icon_profit_show);
        if ("2".equals(type)) {
            //商品添加header
            headerView = getLayoutInflater().inflate(R.layout.act_deposit_pre_sale_header_product_layout, null, false);
            productImg = headerView.findViewById(R.id.iv_product_img);
            productDescText = headerView.findViewById(R.id.tv_product_desc);
            productPayNumText = headerView.findViewById(R.id.tv_pro_should_pay_num);
            // Concatenating with "" passes the string "null" rather than null when the extra is
            // missing.
            new GlideUtils.Builder()
                    .setPlaceholderResId(R.mipmap.placeholde_square)
                    .setUrl(itemImg + "")
                    .build()
                    .loadRoundedResized(productImg, PhoneUtils.dp2px(Cxt.getAppContext(), 40.0f), PhoneUtils.dp2px(Cxt.getAppContext(), 40.0f), PhoneUtils.dp2px(Cxt.getAppContext(), 2.0f));
            productDescText.setText(itemName + "");
        } else {
            //人员添加header
            headerView = getLayoutInflater().inflate(R.layout.act_deposit_pre_sale_header_person_layout, null, false);
            headerImg = headerView.findViewById(R.id.iv_header_img);
            origTypeText = headerView.findViewById(R.id.tv_orig_type);
            userNameText = headerView.findViewById(R.id.tv_user_name);
            preSaleNumText = headerView.findViewById(R.id.tv_pre_sale_num);
            shouldPayNumText = headerView.findViewById(R.id.tv_should_pay_num);
            new GlideUtils.Builder()
                    .setPlaceholderResId(R.mipmap.defalut_head_icon)
                    .setUrl(headerUrl + "")
                    .build()
                    .loadRoundedResized(headerImg, PhoneUtils.dp2px(Cxt.getAppContext(), 40.0f), PhoneUtils.dp2px(Cxt.getAppContext(), 40.0f), PhoneUtils.dp2px(Cxt.getAppContext(), 20.0f));
            // orgType "1" is labelled as a member, and any other value as a customer manager.
            origTypeText.setText("1".equals(orgType) ? "会员" : "客户经理");
            userNameText.setText(userName + "");
        }
        // For the user's own profile the header is inflated but never attached, so it is hidden
        // from then on.
        flHeaderContainer.removeAllViews();
        if (isOwnProfile()) {
            headerView.setVisibility(View.GONE);
        } else {
            flHeaderContainer.addView(headerView);
        }
    }

    private void showEmptyTip() {
        // Does nothing until a reply carrying both data and stat has arrived.
        if (null == detailData) return;
        if (null == detailData.stat) return;
        // A type "3" view with no orders at all says there are no pre-sale orders. Any other case,
        // such as type "3" with allCount 5 but nothing unpaid in the list, keeps the "all paid"
        // tip.
        if ("3".equals(type) && detailData.stat.allCount <= 0) {
            showEmptyPage(R.mipmap.no_data_icon, Gravity.TOP | Gravity.CENTER_HORIZONTAL, PhoneUtils.dp2px(Cxt.getAppContext(), 120.0f), "暂无预售订单", R.color.color_333333);
        } else {
            showEmptyPage(R.mipmap.deposit_all_had_pay_icon, Gravity.TOP | Gravity.CENTER_HORIZONTAL, PhoneUtils.dp2px(Cxt.getAppContext(), 120.0f), "恭喜你！\n所有订单都已支付～", R.color.color_333333);
        }
    }

    /**
     * Applies the icon, gravity, top margin, text and color to the empty layout; the text size is
     * always 16.
     */
    private void showEmptyPage(int iconId, int gravity, int margin, String text, int textColor) {
        emptyPageView.setEmptyTipTextViewIcon(iconId);
        emptyPageView.setEmptyTipTextViewGravity(gravity);
        emptyPageView.setEmptyTipTextViewMarginTop(margin);
        emptyPageView.setEmptyTipTextViewText(text);
        emptyPageView.setTextColor(textColor);
        emptyPageView.setTextSize(16);
    }

    /**
     * True only for type "3" when userId matches the logged-in user's id. It expects HJPreferences
     * to hold a user, because the result is used without a null check.
     */
    private boolean isOwnProfile() {
        UserInfoBo currentUserProfile = HJPreferences.getInstance().getUserInfo();
        if ("3".equals(type) && ("" + userId).equals(currentUserProfile.getUserId())) {
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_deposit_pre_sale_detail_layout;
    }


    protected void readIntentExtras() {

        // For type "2" only the item extras are read; otherwise only the user extras are read. The
        // other group stays null and is passed to loadDeposit as is.
        type = getIntent().getStringExtra("type");
        if ("2".equals(type)) {
            itemId = getIntent().getStringExtra("itemId");
            itemName = getIntent().getStringExtra("itemName");
            itemImg = getIntent().getStringExtra("itemImg");
        } else {
            userId = getIntent().getStringExtra("userId");
            orgType = getIntent().getStringExtra("orgType");
            headerUrl = getIntent().getStringExtra("headerUrl");
            userName = getIntent().getStringExtra("userName");
        }
    }

    @Override
    public void initData2() {
        super.initData2();
        // The adapter shares the orders list, so showOrderDetail changes it in place.
        orderAdapter = new DepositDetailListAdapter(this, R.layout.act_deposit_pre_sale_detail_list_layout, orders);
        rlOrderList.setLayoutManager(new LinearLayoutManager(this));
        rlOrderList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.color_F5F6F7)).sizeResId(R.dimen.divider_10).build());
        rlOrderList.setAdapter(orderAdapter);
        //加载数据
        loadData(true);

    }

    /**
     * Records whether this request replaces the list before it is sent, since showOrderDetail
     * relies on that flag.
     */
    private void loadData(boolean isRefresh) {
        refreshing = isRefresh;
        ((DepositContract.IDepositPresenter) presenter).loadDeposit(type, pageNum, userId, orgType, itemId);
    }

    private void updateStats() {
        if (null == detailData) return;
        if (null == detailData.stat) return;
        // The hide/show toggle icon is offered only when there are orders.
        if (orders.isEmpty()) {
            titleView.setRightIconVisibility(View.GONE);
        } else {
            titleView.setRightIconVisibility(View.VISIBLE);
        }
        //2:商品类型
        if ("2".equals(type)) {
            productPayNumText.setText("" + NumUtils.formatCountWan(detailData.stat.unPayCount));
        } else {
            //人员类型    //自己的订单不显示
            if (("" + userId).equals(HJPreferences.getInstance().getUserInfo().getUserId())) return;
            preSaleNumText.setText(NumUtils.formatCountWan(detailData.stat.allCount));
            shouldPayNumText.setText(NumUtils.formatCountWan(detailData.stat.unPayCount));
        }
    }

    private void updateLoadMore(boolean noMoreData) {
        // Treats 10 as the page size: load-more stays on only when the list is non-empty, its size
        // is a multiple of 10 and the last page was not empty. For example, 20 orders keep it on,
        // while 23 turn it off.
        if (!orders.isEmpty() && orders.size() % 10 <= 0 && !noMoreData) {
            orderAdapter.setNoMoreData(false);
            srl.setEnableLoadMore(true);
        } else {
            // The adapter is marked as having no more data right away, but load-more on the
            // refresh layout is turned off only after 300 ms. The runnable returns early if the
            // views are already unbound.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rlOrderList == null) return;
                    srl.setEnableLoadMore(false);
                }
            }, 300);
            orderAdapter.setNoMoreData(true);
        }
    }


    /**
     * Hides the list, the empty page and the error view, then shows only v. The error view also
     * hides the refresh layout and header container, and the empty page refreshes its tip before
     * it appears.
     */
    public void showStatusView(View v) {
        rlOrderList.setVisibility(View.GONE);
        emptyPageView.setVisibility(View.GONE);
        netOutOfWork.setVisibility(View.GONE);
        if (v == netOutOfWork) {
            srl.setVisibility(View.GONE);
            flHeaderContainer.setVisibility(View.GONE);
        } else {
            srl.setVisibility(View.VISIBLE);
            flHeaderContainer.setVisibility(View.VISIBLE);
        }
        if (v == emptyPageView) showEmptyTip();
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number is raised before the request; a failed reply lowers it again in
                // showOrderDetail.
                pageNum++;
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 0;
                loadData(true);
            }
        });

        netOutOfWork.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                // Reloads with refresh behaviour at the current pageNum, which a failed reply has
                // already stepped back.
                loadData(true);
            }
        });

        titleView.setRightIconClickListener(new YJTitleView.RightIconClickListener() {
            @Override
            public void onIconClick(View view) {
                profitShown = !profitShown;
                titleView.setRightIcon(profitShown ? R.mipmap.icon_profit_hide : R.mipmap.icon_profit_show);
                if (profitShown) {
                    headerView.setVisibility(View.GONE);
                    orderAdapter.setHideStore(true);
                } else {
                    orderAdapter.setHideStore(false);
                    // The header comes back only when it is not the user's own profile, since in
                    // that case it was never attached.
                    if (!isOwnProfile()) {
                        headerView.setVisibility(View.VISIBLE);
                    }
                }
                orderAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void showOrder(PreSellOrderBo bo) {

    }

    @Override
    public void showOrderDetail(PreSellOrderDetailBo bo) {
        if (bo != null && bo.errorCode == 0) {
            // A reply without data keeps the previous detailData, so the stats still show the
            // earlier values.
            if (bo.data != null) {
                detailData = bo.data;
            }
            if (refreshing) {
                // Only a refresh clears the list; a load-more reply is appended to it.
                orders.clear();
            }
            if (bo.data != null && bo.data.list != null) {
                orders.addAll(bo.data.list);
            }
            if (refreshing) {
                srl.finishRefresh(true);
            } else {
                srl.finishLoadMore(true);
            }

            // A missing or empty page means there is no more data.
            updateLoadMore(bo.data == null || bo.data.list == null || bo.data.list.isEmpty());

            if (orders.isEmpty()) {
                showStatusView(emptyPageView);
            } else {
                showStatusView(rlOrderList);
            }

            orderAdapter.notifyDataSetChanged();
            updateStats();
        } else {
            // Undoes the increment made by a failed load-more; a failed refresh at page 0 stays at
            // 0.
            if (pageNum > 0) pageNum--;
            if (refreshing) {
                srl.finishRefresh(false);
            } else {
                srl.finishLoadMore(false);
            }

            // The network-error view appears only when the first page failed and there is nothing
            // to show; otherwise the orders already loaded stay visible.
            if (pageNum == 0 && orders.isEmpty()) {
                showStatusView(netOutOfWork);
            } else {
                showStatusView(rlOrderList);
            }
        }
    }
}
