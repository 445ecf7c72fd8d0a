/*
 * Shows the signed-in user's influence score and a paged, filterable ranking list, with a name
 * search on top. initData2 reads the stored user, sets up the adapter and asks the presenter for
 * page 0. The presenter answers through showInfluenceList, which appends pages to influenceItems,
 * or through showSearchResult, which swaps in a single page of searchItems. The fields page and
 * isRefresh carry the state of a request from loadList to its callback, so a response is read
 * according to the last call made. While the activity is started, it receives tapped list items
 * through EventBus and opens that user's personal page in a web view.
 */
package com.ixnolin.heji.module.influence;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.InfluenceAdapter;
import com.ixnolin.heji.dialog.WhatOfInfluenceDialog;
import com.ixnolin.heji.entity.bo.InfluenceListBoNew;
import com.ixnolin.heji.entity.bo.TodayInfluenceBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.prirarix.utils.IMEUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.utils.StatusBarUtil4Color;
import com.ixnolin.heji.view.InfluenceEditTextLayout;
import com.ixnolin.heji.view.InfluenceFilterLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.RiseNumberTextView.RiseNumberTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through the router at "/user/Influence"; the activity is also the view that
 * InfluencePresenter calls back.
 */
@Route(path = "/user/Influence")
public class ActInfluence extends BaseActivityNew implements InfluenceContract.IInfluenceView {
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_influence)
    TextView tvInfluence;
    @BindView(R.id.tv_influence_percent)
    TextView tvInfluencePercent;
    @BindView(R.id.iel_search)
    InfluenceEditTextLayout influenceEditTextLayout;
    @BindView(R.id.ifl_filter)
    InfluenceFilterLayout influenceFilterLayout;
    @BindView(R.id.rl_user_list)
    RecyclerView rlUserList;
    /**
     * The empty-state layout. Inside the delayed runnable in checkLoadMore, ActInfluence.this.view
     * names this field, not the View parameter of onReload.
     */
    @BindView(R.id.il_empty)
    View view;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmpty;
    @BindView(R.id.net_out_of_work)
    NetOutOfWorkLayout netOutOfWorkLayout;
    @BindView(R.id.tv_influence_score)
    RiseNumberTextView tvInfluenceScore;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_what_of_influence)
    TextView tvWhatOfInfluence;

    /**
     * Set by loadList so that showInfluenceList knows whether to clear the list and whether to
     * finish a refresh or a load-more.
     */
    private boolean isRefresh;
    /**
     * Zero-based page index sent as a string. Load-more raises it before the request, refresh and
     * filter changes reset it to 0, and a failed response moves it back.
     */
    private int page;

    /**
     * The count-up animation plays only for the first successful response; later responses set the
     * text directly.
     */
    private boolean scoreAnimated;

    private UserInfoBo userInfo;
    /**
     * Given to the adapter when it is built; later, replaceData shows influenceItems or
     * searchItems instead.
     */
    private List<InfluenceListBoNew.InfluenceListItem> items = new ArrayList<>();
    private InfluenceAdapter adapter;
    /**
     * The data from the last successful list response that had a list; it supplies the score and
     * the percentile.
     */
    private InfluenceListBoNew.InfluenceListData influenceData;
    /**
     * Every page loaded since the last refresh, in the order received; checkLoadMore reads its
     * size.
     */
    private List<InfluenceListBoNew.InfluenceListItem> influenceItems = new ArrayList<>();
    /**
     * Holds one search response at a time; it is cleared before each new result.
     */
    private List<InfluenceListBoNew.InfluenceListItem> searchItems = new ArrayList<>();
    private WhatOfInfluenceDialog whatOfInfluenceDialog;

    @Nullable
    @Override
    public IPresenter createPresenter() {
        // Goes through newPresenter, so a subclass can supply a different presenter by overriding
        // that one method.
        return newPresenter();
    }

    @Nullable
    protected InfluenceContract.IInfluencePrecenter newPresenter() {
        return new InfluencePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_influence;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentStatus(this);
        // The status bar is made translucent and then coloured; the padding below keeps the root
        // layout's content from sitting under it.
        StatusBarUtil4Color.setStatusBarColor(this, R.color.color_FC5751);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            llRoot.setPadding(0, PhoneUtils.getStatusBarHeight(getApplicationContext()), 0, 0);
        }
    }

    @Override
    public void showTodayInfluence(TodayInfluenceBo bo) {
    }

    /**
     * Returns early until a list response has arrived. The percentile label picks one role name
     * when orgType is 1 and the other for any other value.
     */
    private void updateInfluenceScore() {
        if (influenceData == null) return;
        final int score = influenceData.ownTodayInfluence;
        if (!scoreAnimated) {
            scoreAnimated = true;
            // Only the count-up range is capped at 9999. The end listener then shows the real
            // score. For example, 12345 counts 0→9999, then displays formatCountWan(12345), "1.2万".
            tvInfluenceScore.setNumberRange(0, score > 9999 ? 9999 : score);
            tvInfluenceScore.setDuration(1000);
            tvInfluenceScore.start();
            tvInfluenceScore.setOnEndListener(new RiseNumberTextView.EndListener() {
                @Override
                public void onEnd() {
                    tvInfluenceScore.setText(NumUtils.formatCountWan(score));
                }
            });
        } else {
            // Once the score has been animated, later responses replace the number at once,
            // formatted the same way as at the animation's end.
            tvInfluenceScore.setText(NumUtils.formatCountWan(score));
        }
        // userInfo is always set here, because initData2 assigns it before the first request is
        // made.
        tvInfluencePercent.setText("你已超过了" + influenceData.perScore + "%的" + (1 == userInfo.getOrgType() ? "客户经理" : "服务经理"));
    }

    @Override
    public void initData2() {
        super.initData2();
        // Every request and label reads this user; the name, the placeholder percentile and the
        // avatar are filled in before any data arrives.
        userInfo = HJPreferences.getInstance().getUserInfo();
        tvInfluence.setText(userInfo.getName() + "的影响力");
        tvInfluencePercent.setText("你已超过了0%的" + (1 == userInfo.getOrgType() ? "客户经理" : "服务经理"));
        new GlideUtils.Builder().setUrl(userInfo.getHeadUrl()).build().loadDefaultImage(ivHeader);

        adapter = new InfluenceAdapter(this, R.layout.act_influence_user_list_item, items);
        adapter.setRecyclerView(rlUserList);
        rlUserList.setLayoutManager(new LinearLayoutManager(this));
        rlUserList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.color_EEEEEE))
                .sizeResId(R.dimen.divider).build());
        rlUserList.setAdapter(adapter);

        // Fetches page 0 as a refresh; the header score stays empty until showInfluenceList calls
        // updateInfluenceScore.
        loadList(true);
    }

    @Override
    public void onStart() {
        // Registering in onStart and unregistering in onStop means item taps posted through
        // EventBus are handled only while the activity is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void initListeners() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the current search while one is active, and otherwise
                // reloads the ranking from page 0.
                if (influenceEditTextLayout.isSearching()) {
                    searchInfluence(influenceEditTextLayout.getEditContent());
                } else {
                    loadList(true);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, showInfluenceList
                // lowers it again.
                page += 1;
                loadList(false);
                adapter.setLoadingMore(true);
            }
        });
        influenceFilterLayout.setClickInfluenceListener(new InfluenceFilterLayout.ClickInfluenceListener() {
            @Override
            public void onInfluenceClick(String influenceSort, String shopkeeperType) {
                // A new sort or member type starts from page 0. The search hint follows the type,
                // and the active search or list is fetched again with the new filter.
                page = 0;
                if ("SHOW_SHOPKEEPER".equals(shopkeeperType)) {
                    influenceEditTextLayout.setHitStr("会员姓名");
                } else {
                    influenceEditTextLayout.setHitStr("客户经理姓名");
                }
                if (influenceEditTextLayout.isSearching()) {
                    searchInfluence(influenceEditTextLayout.getEditContent());
                } else {
                    loadList(true);
                }
            }
        });

        influenceEditTextLayout.setClickSearchListener(new InfluenceEditTextLayout.ClickSearchListener() {

            @Override
            public void onSearch(String inputStr) {
                searchInfluence(inputStr);
                // Search always asks for page "0" with 10 rows, so load-more is turned off while
                // its results are shown.
                smartRefreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void onClear() {
                adapter.setRefreshing(influenceEditTextLayout.isSearching());
                // Clearing the search returns to the ranking list from page 0. checkLoadMore then
                // turns load-more back on if the result has full pages.
                loadList(true);
            }
        });

        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View view) {
                loadList(true);
            }
        });
        CommonTools.setClickListener(tvBack, new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    // Touching outside the search box drops its focus and hides the keyboard
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int[] location = new int[2];
        etContent.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + etContent.getHeight();
        int right = left + etContent.getWidth();
        if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)) {
            llRoot.requestFocus();
            findViewById(R.id.et_content).clearFocus();

            IMEUtils.hideSoftInput(etContent);
        }
        // The event always goes on to super, so the tap still reaches its target after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.tv_what_of_influence})
    public void readWhatOfInfluence(View view) {
        // A dialog that is still showing is dismissed before a fresh one is created, so only one
        // is open at a time.
        if (whatOfInfluenceDialog != null && whatOfInfluenceDialog.isShowing()) {
            whatOfInfluenceDialog.dismiss();
        }
        whatOfInfluenceDialog = new WhatOfInfluenceDialog(this);
        whatOfInfluenceDialog.show();
    }

    // Pages hold 10 items; only a non-empty list of full pages may have more to load
    private void checkLoadMore(boolean isEmpty) {
        // For example, 20 rows gives 20 % 10 = 0, so load-more stays on; 23 rows gives 3, so it
        // stops. With exactly 10 rows on the last page, one more request is made, and its empty
        // list passes isEmpty true, which stops it.
        if (influenceItems.isEmpty() || ((influenceItems.size() % 10) > 0) || isEmpty) {
            adapter.setNoMoreData(true);
            // Here load-more is switched off after a 300 ms delay rather than at once. The
            // runnable does nothing if the empty-state field is null.
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActInfluence.this.view == null) return;
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }, 300);
        } else {
            adapter.setNoMoreData(false);
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * All arguments go as strings: the member type as "0" for SHOW_SHOPKEEPER and "1" for any
     * other, then the sort, the page, a page size of "10", and the user's orgType.
     */
    private void loadList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) page = 0;
        ((InfluenceContract.IInfluencePrecenter) getPresenter()).loadInfluenceList(
                "SHOW_SHOPKEEPER".equals(influenceFilterLayout.getCurrentShopkeeperType()) ? "0" : "1",
                "" + influenceFilterLayout.getCurrentInfluenceSort(),
                "" + page, "10", "" + userInfo.getOrgType());
    }

    /**
     * Uses the same type, sort and orgType mapping as loadList, but always asks for page "0" with
     * 10 rows.
     */
    private void searchInfluence(String queryKey) {
        ((InfluenceContract.IInfluencePrecenter) getPresenter()).searchUserInfluence(
                "SHOW_SHOPKEEPER".equals(influenceFilterLayout.getCurrentShopkeeperType()) ? "0" : "1",
                "" + influenceFilterLayout.getCurrentInfluenceSort(),
                "0", "10", "" + userInfo.getOrgType(), queryKey);
    }

    /**
     * Runs on the main thread for each item posted. It opens the web view on that user's personal
     * page, using the viewer's orgType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMsg(InfluenceListBoNew.InfluenceListItem item) {
        ACT_WebView.startUrl(ActInfluence.this, CommonUrl.getPersonalPageUrl(item.userId + "", userInfo.getOrgType()));
    }

    @Override
    public void showInfluenceList(InfluenceListBoNew ilbn) {
        if (ilbn == null || ilbn.errorCode != 0) {
            // Undo the early increment from load-more. For example, if loading page 2 fails, page
            // returns to 1 and the next load-more requests 2 again. After a failed refresh it points
            // at the last page of the rows still shown.
            if (isRefresh) page = influenceItems.isEmpty() ? 0 : (influenceItems.size() - 1) / 10;
            else if (page > 0) page--;
            if (isRefresh) {
                smartRefreshLayout.finishRefresh(false);
            } else {
                smartRefreshLayout.finishLoadMore(false);
                adapter.setLoadingMore(false);
            }
            // The network-error layout appears only when nothing has loaded yet; otherwise the
            // rows already shown stay visible.
            if (page == 0 && influenceItems.isEmpty()) {
                netOutOfWorkLayout.setVisibility(View.VISIBLE);
                tvWhatOfInfluence.setVisibility(View.GONE);
            } else {
                netOutOfWorkLayout.setVisibility(View.GONE);
                tvWhatOfInfluence.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Reached only for a response with errorCode 0, so a failed load never marks the influence
        // page as viewed.
        HJPreferences.getInstance().markInfluenceViewed();
        netOutOfWorkLayout.setVisibility(View.GONE);
        tvWhatOfInfluence.setVisibility(View.VISIBLE);
        // Tells the adapter whether a search is active, the same way showSearchResult and onClear
        // do.
        adapter.setRefreshing(influenceEditTextLayout.isSearching());

        if (isRefresh) {
            // A refresh drops the old rows before adding the new page; a load-more appends to
            // them.
            influenceItems.clear();
        }
        // A response without data or list leaves the score alone and adds nothing. After a refresh
        // that means an empty list and the empty-state message.
        if (ilbn != null && ilbn.data != null && ilbn.data.list != null) {
            influenceData = ilbn.data;
            updateInfluenceScore();
            influenceItems.addAll(ilbn.data.list);
        }
        adapter.replaceData(influenceItems);
        // True when the response had no list or an empty one, which tells checkLoadMore that
        // nothing more will come.
        checkLoadMore(ilbn == null || ilbn.data == null || ilbn.data.list == null ||
                ilbn.data.list.isEmpty());
        adapter.notifyDataSetChanged();
        if (influenceItems.isEmpty()) {
            view.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂无查询结果");
        } else {
            view.setVisibility(View.GONE);
        }
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(true);
        } else {
            smartRefreshLayout.finishLoadMore(true);
            adapter.setLoadingMore(false);
        }
    }

    @Override
    public void showSearchResult(InfluenceListBoNew ilbn) {
        // On failure the refresh is ended as failed and a toast is shown; the rows already
        // displayed stay as they were.
        if (ilbn == null || ilbn.errorCode != 0) {
            smartRefreshLayout.finishRefresh(false);
            CommonToast.show("搜索失败");
            return;
        }
        // Each search replaces the previous results instead of adding to them, because only the
        // first page is ever requested.
        searchItems.clear();
        if (ilbn != null && ilbn.data != null && ilbn.data.list != null) {
            searchItems.addAll(ilbn.data.list);
        }
        adapter.setRefreshing(influenceEditTextLayout.isSearching());
        adapter.replaceData(searchItems);
        adapter.notifyDataSetChanged();
        if (searchItems.isEmpty()) {
            view.setVisibility(View.VISIBLE);
            tvEmpty.setText("暂无搜索结果");
        } else {
            view.setVisibility(View.GONE);
        }
        // Search results always finish as a refresh, never as a load-more, since load-more is off
        // during a search.
        smartRefreshLayout.finishRefresh(true);
    }
}
