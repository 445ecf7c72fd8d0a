/*
 * Shows a user's certificate after the screen is routed to, and lets the user share it or go back
 * to the main screen. initData2 reads the certificate detail from the "NORMAL_KEY" intent extra
 * and the stored user info, derives certificateType, then calls renderCertificate to fill the
 * texts, bold the role words, load the avatar and apply one of two colour themes. The share button
 * attaches a bitmap to the same detail object and forwards it to the share route. The close button
 * and the back key both route to the main screen and finish this one. Each resume sends a page
 * report.
 */
package com.ixnolin.heji.module.certificate;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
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
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.BlurUtil;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;

import io.reactivex.functions.Consumer;

@Route(path = "/user/FirstShowCertificateDetail")
public class ActFirstShowCertificateDetail extends BaseActivityNew  {

    @BindView(R.id.ll_certificate_bg)
    public LinearLayout llCertificateBg;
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

    @BindView(R.id.tv_share)
    public TextView tvShare;

    @BindView(R.id.sv_container)
    public ScrollView svContainer;
    @BindView(R.id.tv_close)
    public TextView tvClose;


    /**
     * Detail read from the intent; renderCertificate rewrites its content and orgType, and sharing
     * stores bytes on it, so the share route receives the changed object.
     */
    public CertificateDetailBo.CertificateDetailData certificateDetail;

    /**
     * Either 2 or 3, set in initData2; renderCertificate uses it to choose the theme and copies it
     * into certificateDetail.orgType.
     */
    public int certificateType;

    public UserInfoBo userInfo;

    @Override
    public void initData2() {
        super.initData2();
        certificateDetail = (CertificateDetailBo.CertificateDetailData) getIntent().getSerializableExtra("NORMAL_KEY");
        userInfo = HJPreferences.getInstance().getUserInfo();
        // An org type of 1 gives 2. Any other org type, or no stored user, gives 3 (for example,
        // org type 2 gives 3).
        certificateType = userInfo != null && userInfo.getOrgType() == 1 ? 2 : 3;
        renderCertificate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_first_show_certificate_detail_layout;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        //分享
        CommonTools.setClickListener(tvShare, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Without a detail there is nothing to carry to the share screen, so the click
                // does nothing.
                if (certificateDetail == null) return;
                try {
                    Bitmap screenShotsBitmap = BlurUtil.blurActivity(ActFirstShowCertificateDetail.this, true);
                    byte[] bytes = BitmapTools.bitmapToBytes(screenShotsBitmap);
                    // The image travels inside the serialized detail, so the share screen needs no
                    // second extra.
                    certificateDetail.bytes = bytes;
                    // A null bound view means the bindings were cleared, so navigation is skipped.
                    if (llCertificateBg == null) return;
                    ARouter.getInstance().build("/user/CertificateShare")
                           .withSerializable("NORMAL_KEY", certificateDetail)
                           .navigation();
                } catch (Exception e) {
                    // Any failure in capture, conversion or routing is only logged, and the screen
                    // stays as it is.
                    Log.e("ActFirstShowCertificate", "share failed", e);
                }
            }
        });

        CommonTools.setClickListener(tvClose, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                returnToMain();
            }
        });

    }

    /**
     * The route opens the main screen first; finish then removes this screen from the back stack.
     */
    public final void returnToMain() {
        ARouter.getInstance().build("/main/Main").navigation();
        finish();
    }

    public final void renderCertificate() {
        if (certificateDetail != null && userInfo != null) {

            // The trimmed text is written back to the detail, so the share screen gets the same
            // text.
            certificateDetail.content = (certificateDetail.content + "").trim();
            // The four tabs indent the first line. Every occurrence of each role word is padded
            // with spaces so it stands apart from the text around it.
            String content = ("\t\t\t\t" + certificateDetail.content).replace("服务经理", " 服务经理 ").replace("店长", " 店长 ");
            SpannableStringBuilder span = new SpannableStringBuilder(content);
            int start = content.indexOf("服务经理");
            if (start != -1) {
                // Only the first occurrence is bolded, because indexOf finds the first match; the
                // span is 4 characters, the length of the role word.
                span.setSpan(new StyleSpan(Typeface.BOLD), start, start + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // This search runs on the same padded string, so both spans use offsets into the text
            // shown.
            start = content.indexOf("店长");
            if (start != -1) {
                span.setSpan(new StyleSpan(Typeface.BOLD), start, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The derived type overrides whatever the intent carried, so the share screen themes
            // itself the same way.
            certificateDetail.orgType = certificateType;
            tvDesc.setText(span);
            tvName.setText(userInfo != null ? userInfo.getName() + "" : "");
            tvFlag.setText(certificateDetail.sign + "");
            // gainDate is passed unchanged to DateUtils for formatting.
            tvDate.setText(DateUtils.formatChineseDate(certificateDetail.gainDate));

            // The placeholder icon shows while the avatar URL loads.
            GlideUtils.Builder builder = new GlideUtils.Builder();
            builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
            builder.setUrl(userInfo.getHeadUrl() + "");
            builder.build().loadCrossFadeImage(ivPhoto);
        }

        // The theme is applied even when the detail or user is missing, so the layout always gets
        // one of the two colour sets.
        if (certificateType == 2) {
            //营销经理
            tvCertificateTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_8F182F));
            llCertificateBg.setBackgroundResource(R.mipmap.first_show_sale_manager_bg);
            flPhotoBg.setBackgroundResource(R.mipmap.sale_manager_p_border);
            vLine.setBackgroundResource(R.color.color_D02C52);
        } else {
            tvCertificateTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_BB7F00));
            llCertificateBg.setBackgroundResource(R.mipmap.first_show_service_manager_bg);
            flPhotoBg.setBackgroundResource(R.mipmap.service_manager_p_border);
            vLine.setBackgroundResource(R.color.color_D8AF86);
        }
    }


    /**
     * The back key takes the same path as the close button and does not return to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        //返回键直接回到主页
        returnToMain();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The report is sent on every resume, not only on the first display.
        ReportNewUtils.getInstance().sendBasicReport("page-40021");
    }
}
