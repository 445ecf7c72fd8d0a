package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CertificateDetailBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.WXUtils;

/**
 * Shows a certificate card in a dialog pinned to the bottom of the screen, with options to save
 * the card as an image or share it to WeChat. onCreate inflates the layout, binds the view fields
 * with ButterKnife, then fills them from the certificate detail and the user info stored in
 * preferences. certificateType picks a red or a yellow theme for the card. The nested listeners
 * and the handler callback each act through their own dialog reference, which must be set before
 * they run. Saving and sharing both render the certificate frame to a bitmap. The bindings are
 * released when the dialog detaches from its window.
 */
public class CertificateShareDialog extends Dialog {
    /**
     * Set in onCreate and released in onDetachedFromWindow; it stays null if onCreate never ran.
     */
    Unbinder unbinder;
    private CertificateDetailBo.CertificateDetailData certificateDetail;
    Context context;
    /**
     * A value of 2 selects the red theme; any other value, including the default 0, selects the
     * yellow theme.
     */
    private int certificateType;
    /**
     * Handed to ImageUtils.saveBitmap so the save result can come back as a message.
     */
    Handler handler;
    @BindView(R.id.fl_certificate_bg)
    FrameLayout flCertificateBg;
    @BindView(R.id.fl_photo_bg)
    FrameLayout flPhotoBg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_certificate_title)
    TextView tvCertificateTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_save_img)
    TextView tvSaveImg;
    @BindView(R.id.tv_share)
    TextView tvShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_certificate_share_layout);
        // Binding must come after setContentView, because the views are looked up in the content
        // that call installs.
        unbinder = ButterKnife.bind(this);
        // Any exception while filling the views is swallowed, so the dialog still opens with
        // whatever was filled before the failure.
        try {
            populateViews();
        } catch (Exception ignored) {
        }
    }

    private void populateViews() {
        UserInfoBo bo = HJPreferences.getInstance().getUserInfo();
        // Without certificate detail, the text, QR code and logo keep their layout defaults; only
        // the avatar and the theme are applied.
        if (certificateDetail != null) {
            // The leading spaces indent the first line of the paragraph.
            tvDesc.setText("        " + certificateDetail.content);
            // String concatenation turns a null name into the text "null"; with no stored user the
            // name is empty.
            tvName.setText(bo != null ? "" + bo.getName() : "");
            // The signature and the formatted gain date go on two separate lines.
            tvDate.setText(certificateDetail.sign + "\n" + DateUtils.formatChineseDate(certificateDetail.gainDate));
            new GlideUtils.Builder()
                    .setPlaceholderResId(R.mipmap.placeholde_square)
                    .setUrl("" + certificateDetail.wxQRcode)
                    .centerCrop()
                    .build().loadDefaultImage(ivQrcode);
            new GlideUtils.Builder()
                    .setPlaceholderResId(R.mipmap.placeholde_square)
                    .setUrl("" + certificateDetail.logo)
                    .centerCrop()
                    .build().loadDefaultImage((ivLogo));
        }
        // The avatar loads whether or not there is certificate detail; with no user the URL is an
        // empty string.
        new GlideUtils.Builder()
                .setPlaceholderResId(R.mipmap.defalut_head_icon)
                .setUrl(bo != null ? "" + bo.getHeadUrl() : "")
                .centerCrop()
                .circleCrop().build().loadDefaultImage((ivPhoto));
        // The title colour, card background, photo border and name background all switch together,
        // so the theme stays consistent.
        if (certificateType == 2) {
            tvCertificateTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_8F182F));
            flCertificateBg.setBackgroundResource(R.mipmap.sale_manager_certificate_bg);
            flPhotoBg.setBackgroundResource(R.mipmap.sale_manager_p_border);
            tvName.setBackgroundResource(R.drawable.layerlist_for_certificate_with_red);
        } else {
            tvCertificateTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_BB7F00));
            flCertificateBg.setBackgroundResource(R.mipmap.service_manager_certificate_bg);
            flPhotoBg.setBackgroundResource(R.mipmap.service_manager_p_border);
            tvName.setBackgroundResource(R.drawable.layerlist_for_certificate_with_yellow);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The guard covers a dialog that detaches without onCreate having run.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // Attributes are changed after super.show() so they apply to the window that now exists:
        // full width, wrap-content height, pinned to the bottom.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //去除padding
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * The stored context is later used to ask the hosting activity for the storage permission.
     */
    protected CertificateShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Acts only when the context is a BaseActivityNew. It asks for the storage permission group
     * with request code 21. On grant it renders the certificate frame to a bitmap and saves it,
     * and the result comes back through the dialog's handler. A denial does nothing.
     */
    static class SaveImageClickListener implements View.OnClickListener {
        CertificateShareDialog dialog;

        @Override
        public void onClick(View view) {
            if (dialog.context != null && dialog.context instanceof BaseActivityNew) {
                ((BaseActivityNew) dialog.context)
                        .checkPermission(
                                permit -> {
                                    if (permit) {
                                        Bitmap bitmap = BitmapTools.getViewBitmap(dialog.flCertificateBg, true);
                                        ImageUtils.saveBitmap(Cxt.getAppContext(), bitmap, "", dialog.handler);
                                    }
                                },
                                21,
                                "存储",
                                PermissionConstant.PermissionGroup.storagePermissions);
            }
        }
    }

    /**
     * Shares the same rendered frame, then dismisses at once without waiting for the share to
     * finish.
     */
    static class ShareToWeChatClickListener implements View.OnClickListener {
        CertificateShareDialog dialog;

        @Override
        public void onClick(View view) {
            Bitmap bitmap = BitmapTools.getViewBitmap(dialog.flCertificateBg, true);
            WXUtils.getInstance().shareImageToWeChat(bitmap);
            dialog.dismiss();
        }
    }

    static class DismissClickListener implements View.OnClickListener {
        CertificateShareDialog dialog;

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }

    /**
     * Message codes other than the two save results are ignored.
     */
    static class SaveResultCallback implements Handler.Callback {
        CertificateShareDialog dialog;

        @Override
        public boolean handleMessage(Message msg) {
            // Success closes the dialog; failure leaves it open.
            if (msg.what == ImageUtils.SAVE_SUCCESS) {
                CommonToast.show("图片保存成功");
                dialog.dismiss();
            } else if (msg.what == ImageUtils.SAVE_FAILED) {
                CommonToast.show("图片保存失败");
            }
            // Returning false leaves the message unconsumed, so the Handler's own handleMessage
            // still runs afterwards.
            return false;
        }
    }
}
