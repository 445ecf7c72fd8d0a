/*
 * Shows the user's achievement badges in a list. initData2 connects the adapter to badgeList and
 * calls loadData, which puts up the loading page and asks the presenter for the badge list. The
 * presenter answers through showBadgeList, which refills badgeList, recounts earned badges and
 * shows either the list or the network-error page. A scroll listener turns the distance scrolled
 * into the title bar's opacity and its back icon, and the error page's reload button calls
 * loadData again. initData2, initListeners and initToolbar all use the bound view fields, so they
 * rely on the views being bound first.
 */
package com.ixnolin.heji.module.achievement;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.AchievementListAdapter;
import com.ixnolin.heji.entity.bo.BadgeListBo;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.certificate.CertificateContract;
import com.ixnolin.heji.module.certificate.CertificatePresenter;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的成就
 */
@Route(path = "/user/MyAchievement")
public class ActMyAchievement extends BaseActivityNew<CertificateContract.ICertificatePresenter> implements CertificateContract.IMyAchievementView{

    @BindView(R.id.net_out_of_work_layout)
    public NetOutOfWorkLayout netOutOfWorkLayout;

    @BindView(R.id.loading_page)
    public LoadingPageLayout loadingPageLayout;

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;

    @BindView(R.id.v_bg)
    public View vBg;

    @BindView(R.id.common_back_img)
    public ImageView commonBackImg;

    @BindView(R.id.common_title_tv)
    public TextView commonTitleTv;

    @BindView(R.id.common_right_tv)
    public TextView commonRightTv;

    @BindView(R.id.fl_title_root)
    public FrameLayout flTitleRoot;

    @Override
    public int getLayoutId() {
        return R.layout.act_my_achievement_layout;
    }

    /**
     * Scroll distance in pixels at which the title bar becomes fully opaque; 200dp is 600 px on a
     * 3x-density screen. It is computed once, when the activity object is constructed.
     */
    public final int titleBarHeight = PhoneUtils.dpToPx(Cxt.getAppContext(), 200);

    public AchievementListAdapter adapter;

    /**
     * Passed to the adapter in initData2, so showBadgeList clears and refills this same list
     * instead of assigning a new one, then notifies the adapter.
     */
    public final List<BadgeListBo.BadgeListItem> badgeList = new ArrayList<>();//成就数据

    /**
     * Filled by showChannelList on a successful response; a failed or null response leaves its old
     * contents.
     */
    public final List<CollegeChannelBo.ChannelBo> channelList = new ArrayList<>();

    @Override
    public void initData2() {
        super.initData2();
        adapter = new AchievementListAdapter(this,0,badgeList);
        // getScrollDistance casts the layout manager to LinearLayoutManager, so it must stay one.
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        loadData();
    }

    @Override
    public void initListeners() {
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // fade the title bar in as the list scrolls
                int dis = getScrollDistance();
                // Past titleBarHeight the bar is fully opaque and the back icon is the dark one.
                // Below it, opacity is dis / titleBarHeight: 300 px against a 600 px threshold
                // gives 0.5. The icon switches to the dark one once dis passes a third of the
                // threshold, which is 200 px in that example.
                if (dis > titleBarHeight) {
                    vBg.setAlpha(1);
                    commonTitleTv.setAlpha(1);
                    commonBackImg.setImageResource(R.mipmap.left_black_icon1);
                } else {
                    float alpha = dis * 1.0f / titleBarHeight;
                    vBg.setAlpha(alpha > 1 ? 1 : alpha);
                    commonTitleTv.setAlpha(alpha > 1 ? 1 : alpha);
                    if (dis > titleBarHeight/3){
                        commonBackImg.setImageResource(R.mipmap.left_black_icon1);
                    }else {
                        commonBackImg.setImageResource(R.mipmap.influence_back_icon);
                    }
                }
            }
        });

        commonBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActMyAchievement.this.finish();
            }
        });

        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                loadData();
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        commonTitleTv.setText("我的成就");
        // Starts fully transparent, and the scroll listener fades it in.
        commonTitleTv.setAlpha(0);
        commonTitleTv.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
        commonRightTv.setText("");
        StatusBarUtil.setTranslucentStatus(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flTitleRoot.getLayoutParams();
        // On KitKat and later the bar is made taller by the status-bar height, matching the
        // translucent status bar set just above. The base height is 44dp either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = PhoneUtils.getStatusBarHeight(
                    Cxt.getAppContext());
            params.height = PhoneUtils.dpToPx(Cxt.getAppContext(), 44) + statusBarHeight;
        } else {
            params.height = PhoneUtils.dpToPx(Cxt.getAppContext(), 44);
        }
        // Re-lays out the bar so the height edited in params takes effect.
        flTitleRoot.requestLayout();
    }

    /**
     * Estimates pixels scrolled as the first visible position times that row's height, minus the
     * row's top offset. It matches the true distance only when the rows above have the same
     * height. Example: position 2, row height 300 px and top -50 px give 650. It returns 0 when no
     * row view is found, such as on an empty list.
     */
    public int getScrollDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisableChildView = layoutManager.findViewByPosition(position);
        if (firstVisableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisableChildView.getHeight();
        return position * itemHeight - firstVisableChildView.getTop();
    }

    @Nullable
    @Override
    public CertificateContract.ICertificatePresenter createPresenter() {
        return new CertificatePresenter(this);
    }

    /**
     * Counts, across every group, the badges whose isGain is non-zero, skipping groups whose
     * voList is null, and passes the total to the adapter. Example: groups with isGain values [1,
     * 0] and [1] give 2.
     */
    public final void updateAchievementCount(){
        int achievedCount = 0;
        if (badgeList != null) {
            for (BadgeListBo.BadgeListItem item : badgeList) {
                if (item.voList != null) {
                    for (BadgeListBo.BadgeListItemData achievement : item.voList) {
                        if (achievement.isGain != 0) {
                            achievedCount++;
                        }
                    }
                }
            }
        }
        if (adapter != null) {
            adapter.setBadgeCount(achievedCount);
        }
    }

    /**
     * Hides the loading, error and list views, then shows the one passed in, so only that view of
     * the three is visible afterwards.
     */
    public final void showOnly(View content){
        loadingPageLayout.setVisibility(View.GONE);
        netOutOfWorkLayout.setVisibility(View.GONE);
        rvContent.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    public final void loadData(){
        // The loading page goes up before the request and stays until showBadgeList replaces it;
        // the reload button reuses this path.
        showOnly(loadingPageLayout);
        getPresenter().loadBadgeList();
    }

    @Override
    public void showBadgeList(BadgeListBo data) {
        if (data != null) {
            if (data.errorCode == 0 && data.data != null && data.data.list != null) {
                badgeList.clear();
                badgeList.addAll(data.data.list);
                // The count is set before notifyDataSetChanged so the redraw uses the new total.
                updateAchievementCount();
                adapter.notifyDataSetChanged();
                showOnly(rvContent);
            } else {
                showOnly(netOutOfWorkLayout);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the page reports again.
        ReportNewUtils.getInstance().sendBasicReport("page-40012");
    }

    @Override
    public void showChannelList(CollegeChannelBo data) {
        if (data != null) {
            if (data.errorCode == 0 && data.getData() != null) {
                channelList.clear();
                channelList.addAll(data.getData());
            }
        }
    }
}
