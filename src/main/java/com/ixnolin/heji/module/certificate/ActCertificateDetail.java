/*
 * Shows the signed-in user's honour certificate and hands it off to a share screen. initData2
 * reads the certificate type from the launch intent, sets the title from the cached user info, and
 * calls loadData, which shows the loading page and asks the presenter for the detail. The
 * presenter answers through showCertificateDetail, which either fills the certificate views or
 * shows the network-error page, whose reload button calls loadData again. The share button blurs a
 * capture of this activity, stores the bytes and the type on detailData, and routes to
 * /user/CertificateShare with it.
 */
package com.ixnolin.heji.module.certificate;

import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.BlurUtil;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;

import io.reactivex.functions.Consumer;

@Route(path = "/user/CertificateDetail")
public class ActCertificateDetail extends BaseActivityNew<CertificateContract.ICertificatePresenter> implements
        CertificateContract.ICertificateDetailView {


    /**
     * Taken from the NORMAL_KEY extra and defaults to 2. Value 2 picks the getMajorIdent title and
     * the sale_manager artwork; any other value picks getHightMajorIdent and the service_manager
     * artwork. It is also sent to the presenter and copied into detailData.orgType.
     */
    public int certificateType;

    @BindView(R.id.sv_container)
    public ScrollView svContainer;
    @BindView(R.id.net_out_of_work)
    public NetOutOfWorkLayout netOutOfWorkLayout;
    @BindView(R.id.loading_page)
    public LoadingPageLayout loadingPageLayout;
    @BindView(R.id.title_view)
    public YJTitleView titleView;
    @BindView(R.id.iv_photo)
    public ImageView ivPhoto;
    @BindView(R.id.fl_photo_bg)
    public FrameLayout flPhotoBg;
    @BindView(R.id.tv_certificate_title)
    public TextView tvCertificateTitle;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.v_name_bottom_line)
    public View vLine;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_flag)
    public TextView tvFlag;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.fl_certificate_bg)
    public FrameLayout flCertificateBg;
    @BindView(R.id.tv_share)
    public TextView tvShare;


    /**
     * Holds the last successful response data and stays null until showCertificateDetail succeeds,
     * so the share click does nothing before then.
     */
    public CertificateDetailBo.CertificateDetailData detailData;

    @Override
    public int getLayoutId() {
        return R.layout.act_certificate_detail_layout;
    }

    @Override
    public void initData2() {
        super.initData2();
        // If the extra is absent, 2 is used, so the screen falls back to the type-2 certificate.
        certificateType = getIntent().getIntExtra("NORMAL_KEY", 2);
        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
        if (2 == certificateType) {
            titleView.setTitle(userInfo.getMajorIdent() + "荣誉证书");
        } else {
            titleView.setTitle(userInfo.getHightMajorIdent() + "荣誉证书");
        }
        loadData();
    }

    @Override
    public void initListeners() {
        // The error page's reload button goes through the same loading path as the first load.
        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View view) {
                loadData();
            }
        });

        CommonTools.setClickListener(tvShare, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (detailData == null) {
                    return;
                }
                try {
                    // The blurred capture of this screen is serialised into detailData so the
                    // share screen can use it as its background.
                    byte[] bytes = BitmapTools.bitmapToBytes(BlurUtil.blurActivity(ActCertificateDetail.this,true));
                    detailData.bytes = bytes;

                    // unbind sets svContainer to null, so a null here means the views are gone and
                    // navigation is skipped.
                    if (svContainer == null) {
                        return;
                    }

                    // The same object is passed on, so its bytes and its orgType, set in fillData,
                    // reach ActCertificateShare.
                    ARouter.getInstance().build("/user/CertificateShare")
                            .withSerializable("NORMAL_KEY", detailData)
                            .navigation();
                } catch (Exception e) {
                    // Any failure while capturing or routing is logged, and the user stays on this
                    // screen.
                    Log.e("ActCertificateDetail", "share failed", e);

                }

            }
        });

    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        adjustStatusBar();
    }

    @Override
    public void showCertificateDetail(CertificateDetailBo bo) {
        // A null response, a non-zero errorCode or missing data all count as a failure and show
        // the retry page.
        if (bo == null || bo.errorCode != 0 || bo.data == null) {
            showStatusView(netOutOfWorkLayout);
        } else {
            detailData = bo.data;
            fillData();
            showStatusView(svContainer);
        }

    }

    @Nullable
    @Override
    public CertificateContract.ICertificatePresenter createPresenter() {
        return new CertificatePresenter(this);
    }

    /**
     * 调整状态栏
     */
    public void adjustStatusBar() {
        // On API 19 and later, it adds a transparent view the height of the platform
        // status_bar_height dimen to the decor view. It then makes the first child of the content
        // view fit system windows, so the layout is padded below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            // 获取状态栏高度
            int statusBarHeight = getResources()
                    .getDimensionPixelSize(resourceId);
            // 状态栏高度的透明占位视图
            View tintView = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            tintView.setLayoutParams(layoutParams);
            tintView.setBackgroundColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.transparent));
            ((ViewGroup) getWindow().getDecorView()).addView(tintView);

            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            viewGroup.setFitsSystemWindows(true);
            viewGroup.setClipToPadding(true);
        }

    }

    public final void fillData() {
        UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
        if (detailData != null && userInfoBo != null) {
            // Concatenating with an empty string keeps a null content from throwing before trim.
            // The saved, trimmed text is reused by the share screen.
            detailData.content = (detailData.content + "").trim();
            String content = "\t\t\t\t" + detailData.content;
            // Both terms are padded with spaces and four leading tabs are added. For example,
            // "a店长b" becomes "\t\t\t\ta 店长 b", and indexOf then finds 店长 at index 6, so characters
            // 6 to 7 are bolded.
            content = content.replace("服务经理", " 服务经理 ").replace("店长", " 店长 ");
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

            // Only the first occurrence of each term is bolded. The span lengths, 4 and 2, match
            // the term lengths and leave out the padding spaces.
            int start = content.indexOf("服务经理");
            if (start != -1) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 4
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = content.indexOf("店长");
            if (start != -1) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 2
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The type is stored on the data so the share screen, which only receives detailData,
            // can choose the same artwork.
            detailData.orgType = certificateType;
            tvDesc.setText(spannableString);
            tvName.setText(userInfoBo != null ? userInfoBo.getName() + "" : "");
            tvFlag.setText(detailData.sign + "");
            tvDate.setText(DateUtils.formatChineseDate(detailData.gainDate));

            GlideUtils.Builder builder1 = new GlideUtils.Builder();
            builder1.setPlaceholderResId(R.mipmap.defalut_head_icon);
            builder1.setUrl(userInfoBo.getHeadUrl());
            builder1.build().loadCrossFadeImage(ivPhoto);
        }

        // The colours and backgrounds are applied even when data or user info is missing, so the
        // frame always matches the type.
        if (certificateType == 2) {
            tvCertificateTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_8F182F));
            flCertificateBg.setBackgroundResource(R.mipmap.sale_manager_certificate_bg);
            flPhotoBg.setBackgroundResource(R.mipmap.sale_manager_p_border);
            vLine.setBackgroundResource(R.color.color_D02C52);
        } else {
            tvCertificateTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_BB7F00));
            flCertificateBg.setBackgroundResource(R.mipmap.service_manager_certificate_bg);
            flPhotoBg.setBackgroundResource(R.mipmap.service_manager_p_border);
            vLine.setBackgroundResource(R.color.color_D8AF86);
        }

    }

    public final void loadData() {
        // The loading page stays visible until the presenter calls showCertificateDetail.
        showStatusView(loadingPageLayout);

        getPresenter().loadCertificateDetail(certificateType + "");

    }

    @Override
    public void onResume() {
        super.onResume();
        // A page report is sent on every resume, not only on first display.
        ReportNewUtils.getInstance().sendBasicReport("page-40021");
    }

    /**
     * It hides all three state views, then shows the given one, so at most one of them is visible
     * after the call.
     */
    public void showStatusView(View view) {
        loadingPageLayout.setVisibility(View.GONE);
        svContainer.setVisibility(View.GONE);
        netOutOfWorkLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}
