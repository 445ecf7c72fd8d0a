/*
 * Base screen for a badge detail. It reads the badge id from the intent and asks the presenter to
 * load the detail. While waiting and after the result, it switches between the loading,
 * network-error and content views. On success it stores the data and calls the onDataReady hook,
 * which subclasses override to fill their views. The back icon and the reload button are wired
 * here; subclasses supply the layout and add their own listeners.
 */
package com.ixnolin.heji.module.achievement;

import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.BadgeDetailBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.certificate.CertificateContract;
import com.ixnolin.heji.module.certificate.CertificatePresenter;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;

import io.reactivex.functions.Consumer;

/**
 * <p>
 * des：勋章成就详情页 基类
 */
public abstract class ActAchievementDetial extends BaseActivityNew<CertificatePresenter> implements CertificateContract.IAchievementDetailView {

    @BindView(R.id.net_out_of_work_layout)
    public NetOutOfWorkLayout netOutOfWorkLayout;//网络错误页面
    @BindView(R.id.loading_page)
    public LoadingPageLayout loadingPageLayout;//加载页面
    @BindView(R.id.common_back_img)
    public ImageView commonBackImg;
    @BindView(R.id.common_right_img)
    public ImageView commonRightImg;
    @BindView(R.id.fl_title_root)
    public FrameLayout flTitleRoot;
    /**
     * Null until a successful response arrives; subclasses check it before acting on it.
     */
    public BadgeDetailBo.BadgeDetailData badgeData;

    public int badgeId;

    @Override
    public void initData2() {
        super.initData2();
        // Defaults to 0 when the extra is absent.
        badgeId = getIntent().getIntExtra("NORMAL_KEY", 0);
        // Starts the first load at once; the reload button repeats the same call.
        loadBadgeDetail();
    }

    @Override

    public void initListeners() {
        CommonTools.setClickListener(commonBackImg, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onBackPressed();
            }
        });
        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View view) {
                loadBadgeDetail();
            }
        });

    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        StatusBarUtil.setTranslucentStatus(this);
        //设置后 title view挡住了 statusBar
        FrameLayout.LayoutParams rootParam = (FrameLayout.LayoutParams) flTitleRoot.getLayoutParams();
        //计算root View 的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the status bar height because the translucent status bar lets content draw
            // under it. Example: a 72 px status bar plus 44 dp at density 3.0 (132 px) gives 204
            // px.
            rootParam.height = PhoneUtils.getStatusBarHeight(Cxt.getAppContext()) + PhoneUtils.dip2px(Cxt.getAppContext(), 44.0F);
        } else {
            rootParam.height = PhoneUtils.dip2px(Cxt.getAppContext(), 44.0F);
        }
        // Needed so the changed height takes effect.
        flTitleRoot.requestLayout();
    }

    @Nullable
    @Override
    public CertificatePresenter createPresenter() {
        return new CertificatePresenter(this);
    }

    // 只显示传入的View
    public final void showOnlyView(View view) {

        loadingPageLayout.setVisibility(View.GONE);
        netOutOfWorkLayout.setVisibility(View.GONE);
        // Set last, so passing loadingPageLayout or netOutOfWorkLayout itself still leaves that
        // view visible after both were hidden.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 加载勋章详情
     */
    public final void loadBadgeDetail() {

        // Hides the error page before the request, so a retry shows the loading page instead.
        showOnlyView(loadingPageLayout);
        //加载页面详情
        getPresenter().loadBadgeDetail(badgeId);
    }

    @Override
    public void showBadgeDetail(BadgeDetailBo response) {
        // A null body, a non-zero error code and missing data all count as failure; they show the
        // error page, from which the user can reload.
        if (response == null || response.errorCode != 0 || response.data == null) {
            showOnlyView(netOutOfWorkLayout);
            return;
        }
        badgeData = response.data;
        // The hook runs before the content is shown, so the views are already filled when they
        // appear.
        onDataReady();
        showOnlyView(flTitleRoot);
    }


    /**
     * Empty hook for subclasses; when called from showBadgeDetail, badgeData is non-null.
     */
    public void onDataReady() {

    }
}
