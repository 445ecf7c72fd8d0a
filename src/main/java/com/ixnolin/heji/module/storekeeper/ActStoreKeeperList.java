/*
 * Shows one user's free-shop records as a paged list under a header built from intent extras,
 * loading ten rows per page through the presenter. Setup reads the extras and fills the header,
 * registers for item events, attaches the adapter to the shared row list and requests page 0. Each
 * response comes back through showFreeShopList, which reads pageIndex and isRefresh (set by the
 * request that caused it) to decide whether to clear or append rows, which refresh state to
 * finish, and how to roll pageIndex back on failure. Item events posted on the EventBus open a
 * contact dialog or a user detail web page.
 */
package com.ixnolin.heji.module.storekeeper;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.StoreKeeperListAdapter;
import com.ixnolin.heji.dialog.ShopKeepperTopPopupWindow;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.FreeShopListBo;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/team/StoreKeeperList")
public class ActStoreKeeperList extends BaseActivityNew implements StoreKeeperContract.IStoreKeeperListView {
    @BindView(R.id.title_view)
    YJTitleView titleView;

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_full_member_flag)
    ImageView ivFullMemberFlag;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_full_member_status)
    TextView tvFullMemberStatus;
    @BindView(R.id.fl_storekeeper_header)
    FrameLayout flStorekeeperHeader;
    @BindView(R.id.ll_list_header)
    LinearLayout llListHeader;

    @BindView(R.id.rl_order_list)
    RecyclerView rlOrderList;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @BindView(R.id.empty_ll)
    EmptyTipPageLayout emptyPageView;
    @BindView(R.id.net_out_of_work_layout)
    NetOutOfWorkLayout netOutOfWorkLayout;

    @BindView(R.id.tv_header_text1)
    TextView tvNickName;
    @BindView(R.id.tv_header_text2)
    TextView tvInviter;
    @BindView(R.id.fl_shopkeeper_num)
    FrameLayout flShopkeeperNum;
    @BindView(R.id.fl_un_reach)
    FrameLayout flUnReach;
    @BindView(R.id.tv_standardnum)
    TextView tvStandardNum;
    @BindView(R.id.tv_unstandardnum)
    TextView tvUnStandardNUm;

    /**
     * Filled from intent extras in initData2; any extra that is missing stays null.
     */
    private String userId, userName, nickName, headUrl, status, shopStatus;
    /**
     * Counts shown in the header; each is 0 when its extra is missing.
     */
    private int freeShopNum, standardNum;

    /**
     * The adapter holds this same list instance, so rows are changed in place and the adapter must
     * be notified after each change.
     */
    List<FreeShopListBo.FreeShopData> freeShopList = new ArrayList<>();

    /**
     * Zero-based page sent to the server; refresh resets it to 0 and load-more increments it
     * before the request.
     */
    private int pageIndex;

    StoreKeeperListAdapter adapter;

    /**
     * Mode of the request in flight, set in loadData and read when the response arrives to choose
     * between replacing and appending rows.
     */
    private boolean isRefresh;

    @Override
    public void initData2() {
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        nickName = getIntent().getStringExtra("nickName");
        headUrl = getIntent().getStringExtra("headUrl");
        status = getIntent().getStringExtra("status");
        shopStatus = getIntent().getStringExtra("shopStatus");
        freeShopNum = getIntent().getIntExtra("freeShopNum", 0);
        standardNum = getIntent().getIntExtra("standardNum", 0);

        updateHeader();

        super.initData2();
        emptyPageView.setEmptyTipTextViewText("暂无数据");
    }


    private void updateHeader() {
        // Shows the flag only when status is "1" and shopStatus sorts after "1" as a string; for
        // example "2" or "10" shows it, while "1" or "0" hides it.
        ivFullMemberFlag.setVisibility(("" + shopStatus).compareTo("1") > 0 && "1".equals(status) ? View.VISIBLE : View.GONE);
        new GlideUtils.Builder()
                .setPlaceholderResId(R.mipmap.defalut_head_icon)
                .setUrl(headUrl)
                .build()
                .loadDefaultImage(ivHeader);
        tvNickName.setText("昵称：" + nickName);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvInviter.getLayoutParams();
        // With no nickname the nickname line is hidden and the inviter line is centered
        // vertically; otherwise the inviter line sits at the bottom, 13dp up, below the nickname.
        if (TextUtils.isEmpty(nickName) || "null".equals(nickName)) {
            tvNickName.setVisibility(View.GONE);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.bottomMargin = 0;
        } else {
            tvNickName.setVisibility(View.VISIBLE);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.bottomMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 13);
        }
        tvNickName.requestLayout();

        tvInviter.setText("邀请人：" + userName);

        tvStandardNum.setText(NumUtils.formatCountWan(freeShopNum));
        tvUnStandardNUm.setText(NumUtils.formatCountWan(standardNum));

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_storekeeper_list_layout;
    }


    @Nullable
    @Override
    public IPresenter createPresenter() {
        // Builds the presenter through an overridable factory, so a subclass can supply a
        // different one.
        return createStoreKeeperPresenter();
    }

    @Nullable
    protected StoreKeeperContract.IStoreKeeperPresenter createStoreKeeperPresenter() {
        return new StorekeeperPresenter(this);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Needed for contactEventBus to receive item events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        adapter = new StoreKeeperListAdapter(this, R.layout.act_storekeeper_list_item_layout, freeShopList);
        rlOrderList.setLayoutManager(new LinearLayoutManager(this));
        rlOrderList.setAdapter(adapter);

        // Requests the first page, pageIndex 0, in refresh mode.
        loadData(true);
    }


    /**
     * The call returns at once; the result arrives later through showFreeShopList, which reads the
     * mode stored here.
     */
    private void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        ((StoreKeeperContract.IStoreKeeperPresenter) getPresenter()).loadFreeShopList(pageIndex, userId);
    }

    /**
     * Hides both overlays and then shows v; passing the list itself leaves both overlays hidden.
     */
    public void showStatusView(View v) {
        netOutOfWorkLayout.setVisibility(View.GONE);
        emptyPageView.setVisibility(View.GONE);

        v.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the status label by the contact setting and passes that setting to the adapter; an
     * empty list counts as contacts disabled.
     */
    private void updateMemberStatus() {
        boolean contactEnabled = false;

        // only the first item decides whether contacts are shown
        Iterator<FreeShopListBo.FreeShopData> iterator = freeShopList.iterator();
        if (iterator.hasNext() && iterator.next().showContacts == 1) {
            contactEnabled = true;
        }

        // With contacts enabled the label gets 85dp of right padding and a 10dp left margin;
        // otherwise it gets 27dp and 20dp.
        tvFullMemberStatus.setPadding(
                PhoneUtils.dip2px(Cxt.getAppContext(), 3), 0, PhoneUtils.dip2px(Cxt.getAppContext(), contactEnabled ? 85 : 27), 0);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvFullMemberStatus.getLayoutParams();
        layoutParams.leftMargin = PhoneUtils.dip2px(Cxt.getAppContext(), contactEnabled ? 10 : 20);

        tvSales.setVisibility(View.VISIBLE);
        tvFullMemberStatus.setVisibility(View.VISIBLE);
        tvFullMemberStatus.requestLayout();

        adapter.setContactEnabled(contactEnabled);
    }

    private void updateLoadMore(boolean noData) {
        // pages hold 10 items; an empty list or a partial page means there is nothing more to load
        if (freeShopList.isEmpty() || freeShopList.size() % 10 > 0 || noData) {
            // Load-more is switched off after 300ms, and the task returns early once the bound
            // views have been cleared. For example, 23 rows leave a remainder of 3, so load-more
            // is off; 20 rows from a non-empty page keep it on.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rlOrderList == null) return;
                    srl.setEnableLoadMore(false);
                }
            }, 300);
            adapter.setShowNoMore(true);
        } else {
            adapter.setShowNoMore(false);
            srl.setEnableLoadMore(true);
        }
    }

    @Override
    public void initListeners() {
        // Tapping the status label opens a one-button dialog that explains the criteria.
        CommonTools.setClickListener(tvFullMemberStatus, new Consumer() {
            @Override
            public void accept(Object o) {
                YJDialog dialog = new YJDialog(ActStoreKeeperList.this);
                dialog.setStyle(YJDialog.Style.Style5);
                dialog.setTitleString("达标说明");

                dialog.setContentText("满足以下任一条件即可达标，体验期结束后已达标会员若无退款将成统一转正：\n" +
                        "\n" +
                        "1.体验期内成功邀请一名正式会员；\n" +
                        "\n" +
                        "2.体验期内购买指定达标礼包；\n" +
                        "\n" +
                        "3.体验期内店铺累计净销售额满598元。");

                dialog.setConfirmText("我知道了");
                dialog.show();
            }
        });

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request; the error path in showFreeShopList decrements it
                // when the request fails.
                pageIndex++;
                loadData(false);
            }


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 0;
                loadData(true);
            }
        });


        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                // Retries in refresh mode using the pageIndex left by the failed request, which is
                // 0 when the list is empty.
                loadData(true);
            }
        });
    }

    /**
     * Created once, on the first successful response that carries stat data, and dismissed in
     * onDestroy.
     */
    ShopKeepperTopPopupWindow topPopup;

    /**
     * Runs on the main thread. handleType 1 copies the contact fields into an inviter record for
     * the contact dialog, handleType 2 opens the user's detail page, and any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactEventBus(FreeShopListBo.FreeShopData data) {
        if (data == null) return;

        if (data.handleType == 1) {
            TeacherInviterListBo.TeacherInviterData inviterData = new TeacherInviterListBo.TeacherInviterData();
            inviterData.userTel = data.userTel;
            inviterData.wechatCode = data.wechatCode;
            inviterData.allowContacts = data.allowContacts;
            inviterData.shopId = data.shopId;
            inviterData.userId = data.userId;
            inviterData.userName = data.userName;

            CommonTools.showConcatStoreKeeperDialog(ActStoreKeeperList.this, inviterData);
        } else if (data.handleType == 2) {
            ACT_WebView.startUrl(this, CommonUrl.getUserDetailUrl("" + data.userId));
        }
    }

    @Override
    public void onDestroy() {
        if (topPopup != null)
            topPopup.dismiss();

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showFreeShopList(FreeShopListBo bo) {
        // The presenter passes an error object here when a request throws, so failures and server
        // error codes both take this branch. For example, a failed load-more at pageIndex 3 falls
        // back to 2, so the next load-more asks for page 3 again.
        if (bo == null || bo.errorCode != 0) {
            // Never drops below 0. After a failed refresh it points at the last page of the rows
            // still shown.
            if (isRefresh)
                pageIndex = freeShopList.isEmpty() ? 0 : (freeShopList.size() - 1) / 10;
            else if (pageIndex > 0) pageIndex--;
            if (isRefresh)
                srl.finishRefresh(false);
            else
                srl.finishLoadMore(false);

            // The network error view appears only when no rows are on screen; otherwise the
            // existing rows stay visible.
            if (pageIndex == 0 && freeShopList.isEmpty()) {
                netOutOfWorkLayout.setVisibility(View.VISIBLE);
                showStatusView(netOutOfWorkLayout);
            } else {
                showStatusView(rlOrderList);
            }

            return;
        }

        // Clearing happens only after a successful refresh, so a failed refresh keeps the old
        // rows.
        if (isRefresh)
            freeShopList.clear();

        if (bo.data != null && bo.data.list != null)
            freeShopList.addAll(bo.data.list);

        if (isRefresh)
            srl.finishRefresh(true);
        else
            srl.finishLoadMore(true);

        // A missing or empty page counts as no data, which ends load-more even when the row count
        // is a multiple of 10.
        updateLoadMore(bo.data == null || bo.data.list == null || bo.data.list.isEmpty());

        if (freeShopList.isEmpty())
            showStatusView(emptyPageView);
        else
            showStatusView(rlOrderList);

        // Recomputed on every successful response because the first row may have changed.
        updateMemberStatus();
        adapter.notifyDataSetChanged();

        // The topPopup null check ensures the popup is built and shown only once per screen.
        if (topPopup == null && bo.data != null && bo.data.stat != null) {
            topPopup = new ShopKeepperTopPopupWindow(this, bo.data.stat.lastStatTime);
            topPopup.showAt(titleView);
        }
    }
}
