/*
 * Paged list of inviters for the user passed in the launching intent, with a header showing that
 * user's name, avatar and two counts. initViews reads the extras and fills the header, and
 * initData2 registers for EventBus, builds the adapter over inviterList and loads page 0.
 * Pull-to-refresh and load-more change pageIndex and call loadInviters. The presenter answers
 * through showInviterList, which appends or replaces rows, rolls pageIndex back on failure and
 * picks which status view to show. Row taps open the storekeeper list for that row, and EventBus
 * events from rows open a contact dialog or a user detail page.
 */
package com.ixnolin.heji.module.storekeeper;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.InviterListAdapter;
import com.ixnolin.heji.dialog.ShopKeepperTopPopupWindow;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;
import com.ixnolin.heji.view.recycleview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/team/InviterList")
public class ActInviterList extends BaseActivityNew implements StoreKeeperContract.IInviterListView {
    @BindView(R.id.title_view)
    YJTitleView titleView;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_full_member_flag)
    ImageView ivFullMemberFlag;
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
    TextView tvType;
    @BindView(R.id.tv_header_text2)
    TextView tvUserName;
    @BindView(R.id.fl_shopkeeper_num)
    FrameLayout flShopkeeperNum;
    @BindView(R.id.fl_un_reach)
    FrameLayout flUnReach;
    @BindView(R.id.tv_standardnum)
    TextView tvStandardNum;
    @BindView(R.id.tv_unstandardnum)
    TextView tvUnStandardNUm;


    /**
     * Zero-based page requested next; load-more raises it before the request and a failed response
     * lowers it again.
     */
    private int pageIndex;

    /**
     * Set by loadInviters and read in showInviterList to choose between replacing and appending
     * rows, and between finishRefresh and finishLoadMore.
     */
    private boolean refreshing;
    InviterListAdapter adapter;
    /**
     * Backing list handed to the adapter; after each change showInviterList calls
     * notifyDataSetChanged.
     */
    List<TeacherInviterListBo.TeacherInviterData> inviterList = new ArrayList<>();
    /**
     * Created once, on the first successful response carrying stat, and dismissed in onDestroy.
     */
    ShopKeepperTopPopupWindow topPopupWindow;

    private String storeUserId;
    private String userName ;
    private String headUrl;
    private int freeShopNum;
    private int standardNum;

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return createStoreKeeperPresenter();
    }

    @Nullable
    protected StoreKeeperContract.IStoreKeeperPresenter createStoreKeeperPresenter() {
        return new StorekeeperPresenter(this);
    }

    @Override
    public void initViews() {

        storeUserId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        headUrl = getIntent().getStringExtra("headUrl");
        // Missing count extras default to 0.
        freeShopNum = getIntent().getIntExtra("freeShopNum",0);
        standardNum = getIntent().getIntExtra("standardNum",0);
        bindHeader();
        super.initViews();
        emptyPageView.setEmptyTipTextViewText("暂无数据");
    }

    @Override
    public void initData2() {
        super.initData2();
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        adapter = new InviterListAdapter(this, R.layout.act_inviter_list_item_layout, inviterList);
        rlOrderList.setLayoutManager(new LinearLayoutManager(this));
        rlOrderList.setAdapter(adapter);
        // The first load uses pageIndex as left at its default 0.
        loadInviters(true);
    }

    /**
     * The two counts go through NumUtils.formatCountWan; the user name is concatenated with an
     * empty string, so a missing name shows as "null".
     */
    private void bindHeader() {
        ivFullMemberFlag.setVisibility(View.GONE);
        new GlideUtils.Builder().setPlaceholderResId(R.mipmap.defalut_head_icon).setUrl(headUrl).build().loadDefaultImage(ivHeader);
        tvUserName.setText(""+userName);
        tvStandardNum.setText(NumUtils.formatCountWan(freeShopNum));
        tvUnStandardNUm.setText(NumUtils.formatCountWan(standardNum));
    }

    private void loadInviters(boolean refresh) {
        // Remembers the mode for showInviterList, which handles the response; the page sent is
        // whatever pageIndex the caller left.
        refreshing = refresh;
        ((StoreKeeperContract.IStoreKeeperPresenter) getPresenter()).loadInviterList(pageIndex, storeUserId);
    }

    /**
     * Only the network-error and empty layouts are hidden first, so passing rlOrderList just makes
     * the list visible with both status layouts gone.
     */
    public void showStatusView(View view) {
        netOutOfWorkLayout.setVisibility(View.GONE);
        emptyPageView.setVisibility(View.GONE);

        view.setVisibility(View.VISIBLE);
    }

    // only the first entry decides whether contacts are shown
    private void updateFullMemberStatus() {
        // With an empty list the loop does not run and contacts stay hidden.
        boolean showContact = false;
        for (TeacherInviterListBo.TeacherInviterData inviterData : inviterList) {
            if (inviterData.showContacts == 1) showContact = true;
            break;
        }
        // Alpha 0 keeps the status text's space in the layout, unlike GONE; the same flag tells
        // the adapter whether to show contacts.
        tvFullMemberStatus.setAlpha(showContact ? 1f : 0f);
        adapter.setShowContact(showContact);
    }

    private void updateLoadMoreState(boolean noMore) {
        // Rows are counted in pages of 10: an empty list, a total that is not a multiple of 10, or
        // an empty last page ends paging. For example, 23 rows gives 23 % 10 = 3 and disables
        // load-more, while 20 rows after a non-empty page keeps it on.
        if (inviterList.isEmpty() || inviterList.size() % 10 > 0 || noMore) {
            // The disable is posted 300 ms later, and the runnable does nothing once rlOrderList
            // has been nulled by unbind.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rlOrderList == null) return;
                    srl.setEnableLoadMore(false);
                }
            }, 300);
            // The adapter's no-more flag is set at once, while the refresh layout change waits for
            // the posted runnable.
            adapter.setNoMoreData(true);
        } else {
            adapter.setNoMoreData(false);
            srl.setEnableLoadMore(true);
        }
    }

    @Override
    public void initListeners() {
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; showInviterList undoes it if the page fails.
                pageIndex += 1;
                loadInviters(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadInviters(true);
            }
        });
        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View view) {
                // Reloads as a refresh but with pageIndex as it stands, not reset to 0.
                loadInviters(true);
            }
        });
        // adapter is created in initData2, so this relies on initData2 having run first.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                // Any item that is not an inviter row, including null, is ignored.
                TeacherInviterListBo.TeacherInviterData data = (item != null && item instanceof TeacherInviterListBo.TeacherInviterData) ? (TeacherInviterListBo.TeacherInviterData) item : null;
                if (data != null) {
                    // The texts are passed as Strings (null fields arrive as "null"); the two counts
                    // as ints, as ActStoreKeeperList reads them.
                    ARouter.getInstance().build("/team/StoreKeeperList")
                            .withString("userId", "" + data.userId)
                            .withString("userName", "" + data.userName)
                            .withString("nickName", "" + data.nickName)
                            .withString("headUrl", "" + data.headUrl)
                            .withString("status", "" + data.freeShop)
                            .withString("shopStatus", "" + data.shopStatus)
                            .withInt("freeShopNum", data.freeShopNum)
                            .withInt("standardNum", data.standardNum)
                            .navigation();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                return false;
            }
        });
    }

    /**
     * Rows post their TeacherInviterData on EventBus, and delivery on the main thread lets this
     * open dialogs and activities directly. handleType 1 opens the contact dialog, 2 opens the
     * user detail web page, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactEventBus(TeacherInviterListBo.TeacherInviterData teacherOrderData) {
        if (teacherOrderData == null) return;
        if (teacherOrderData.handleType == 1) {
            CommonTools.showConcatStoreKeeperDialog(this, teacherOrderData);
        } else if (teacherOrderData.handleType == 2) {
            ACT_WebView.startUrl(this, CommonUrl.getUserDetailUrl("" + teacherOrderData.userId));
        }
    }


    @Override
    public void onDestroy() {
        // Dismissing the popup and unregistering before super.onDestroy stops EventBus from
        // delivering to this activity once it is destroyed.
        if (topPopupWindow != null) topPopupWindow.dismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showInviterList(TeacherInviterListBo data) {
        if (data == null || data.errorCode != 0) {
            // For example, a failed load-more for page 2 returns pageIndex to 1, so the next
            // load-more requests page 2 again. After a failed refresh it points at the last page of
            // the rows still shown.
            if (refreshing) pageIndex = inviterList.isEmpty() ? 0 : (inviterList.size() - 1) / 10;
            else if (pageIndex > 0) pageIndex -= 1;
            // The failure is reported to the refresh layout in the same mode the request was made.
            if (refreshing) srl.finishRefresh(false);
            else srl.finishLoadMore(false);
            // The network-error page appears only when no rows are loaded; otherwise the rows
            // already loaded stay visible.
            if (pageIndex == 0 && inviterList.isEmpty()) {
                netOutOfWorkLayout.setVisibility(View.VISIBLE);
                showStatusView(netOutOfWorkLayout);
            } else showStatusView(rlOrderList);
            return;
        }
        // A refresh replaces the rows, while load-more appends; a null data or list adds nothing
        // but still counts as an empty last page below.
        if (refreshing) inviterList.clear();
        if (data.data != null && data.data.list != null) inviterList.addAll(data.data.list);
        if (refreshing) srl.finishRefresh(true);
        else srl.finishLoadMore(true);
        updateLoadMoreState(data.data == null || data.data.list == null || data.data.list.isEmpty());

        if (inviterList.isEmpty()) showStatusView(emptyPageView);
        else showStatusView(rlOrderList);
        updateFullMemberStatus();
        adapter.notifyDataSetChanged();

        // The null check limits the popup to the first response that carries stat; it is shown at
        // the title view with that stat's lastStatTime.
        if (topPopupWindow == null && data.data != null && data.data.stat != null) {
            topPopupWindow = new ShopKeepperTopPopupWindow(this, data.data.stat.lastStatTime);
            topPopupWindow.showAt(titleView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_inviter_list_layout;
    }

}
