/*
 * Shows a shareable copy of the certificate from the serialised detail data passed by the detail
 * screen, so it does not load anything itself. initData2 makes the status bar transparent, reads
 * detailData from the NORMAL_KEY extra, and uses its blurred screen bytes as the scroll
 * background. It then takes the type from orgType, fills the views, and downloads the QR code
 * image through the inherited qrcodeHandler. svContainer, flCertificateBg, ivLogo and the share
 * behaviour come from ActShare.
 */
package com.ixnolin.heji.module.certificate;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.log.KLog;

@Route(path = "/user/CertificateShare")
public class ActCertificateShare extends ActShare {

    /**
     * Copied from detailData.orgType before fillData runs. 2 picks the sale_manager artwork and
     * any other value the service_manager artwork, as on the detail screen.
     */
    public int certificateType;
    public CertificateDetailBo.CertificateDetailData detailData;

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

    @Override
    public int getLayoutId() {
        return R.layout.act_certificate_share_layout;
    }

    @Override
    public boolean isShareEnabled() {
        return true;
    }

    @Override
    public void initData2() {
        super.initData2();

        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true, 1f)//设置深色状态栏
                .init();

        // This is the same object the detail screen filled, so its content text is already
        // trimmed, and it carries the bytes and orgType set there.
        detailData = (CertificateDetailBo.CertificateDetailData) getIntent().getSerializableExtra(
                "NORMAL_KEY");
        // If the bytes are missing or cannot be decoded, the catch falls back to a solid colour
        // background.
        try {
            KLog.log("certificateDetailData:" + detailData);
            svContainer.setBackgroundDrawable(new BitmapDrawable(BitmapTools.bytesToBitmap(detailData.bytes)));
        } catch (Exception e) {
            svContainer.setBackgroundResource(R.color.color_F2F5F7);
        }
        // This must be set before fillData, because fillData chooses the artwork from
        // certificateType.
        certificateType = detailData.orgType;

        fillData();

        // Uses the application context for the download, and the result is delivered to the
        // handler inherited from ActShare.
        BitmapTools.downloadBitmap(Cxt.getAppContext(), detailData.wxQRcode, qrcodeHandler);

    }

    public final void fillData() {
        UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
        if (detailData != null) {
            // Trimming again leaves already-trimmed text unchanged. The tab prefix and the padding
            // of the two terms are applied the same way as on the detail screen.
            detailData.content = (detailData.content + "").trim();
            String content = "\t\t\t\t" + detailData.content;
            content = content.replace("服务经理", " 服务经理 ").replace("店长", " 店长 ");
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

            // Only the first occurrence of each term is bolded, and the spans cover only the term,
            // not the added spaces.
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

            tvDesc.setText(spannableString);
            // Unlike the detail screen, the views are still filled when the cached user info is
            // missing, with an empty name and an empty avatar URL.
            tvName.setText(userInfoBo != null ? userInfoBo.getName() + "" : "");
            tvFlag.setText(detailData.sign + "");
            tvDate.setText(DateUtils.formatChineseDate(detailData.gainDate));

            GlideUtils.Builder builder = new GlideUtils.Builder();
            builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
            builder.setUrl(userInfoBo != null ? userInfoBo.getHeadUrl() + "" : "");
            builder.build().loadCrossFadeImage(ivPhoto);

            // The logo is loaded into the inherited ivLogo with a square placeholder.
            GlideUtils.Builder builder4 = new GlideUtils.Builder();
            builder4.setPlaceholderResId(R.mipmap.placeholde_square);
            builder4.setUrl(detailData.logo + "");
            builder4.build().loadDefaultImage(ivLogo);
        }

        // Applied outside the null check, so the frame colours follow certificateType even when
        // detailData is null.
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


}
