/*
 * Shows a full-height dialog that previews a share image over a blurred background and lets the
 * user save the image to the gallery or share a link to a WeChat session. Views are bound in the
 * constructor, then click listeners are attached to them. The caller sets the bitmap, blur
 * drawable and share data before the first show, because onCreate sizes the preview from the
 * bitmap. Saving goes through a storage permission check and reports back through the handler. On
 * detach the views are unbound, and from then on the handler ignores results.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.entity.bo.ShareInfoVO;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.WXUtils;

import io.reactivex.functions.Consumer;

public class HotCakeShareDialog extends Dialog {
    @BindView(R.id.ll_operator_p)
    public LinearLayout llOperatorP;
    @BindView(R.id.fl_hot_cake_share)
    public FrameLayout flHotCakeShare;
    @BindView(R.id.iv_share_img)
    public ImageView ivShareImg;

    public final Context context;

    public Drawable blurDrawable;
    public Bitmap shareBitmap;
    @BindView(R.id.sv_hot_cake_share)
    public ScrollView svHotCakeShare;
    @BindView(R.id.iv_blur)
    public ImageView ivBlur;
    @BindView(R.id.tv_save_img)
    public TextView tvSaveImg;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    /**
     * Supplies the link, title, text and image for sharing, and must be set with setShareInfo
     * before the share button is tapped.
     */
    public ShareInfoVO.ShareInfoData shareInfo;
    /**
     * Handles the save result from ImageUtils: SAVE_SUCCESS shows the saved toast and closes the
     * dialog, and SAVE_FAILED shows the failure toast. Messages are ignored once the views are
     * unbound.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (ivShareImg == null)
                return false;
            switch (msg.what) {
                case ImageUtils.SAVE_SUCCESS:
                    CommonToast.showToast("已保存图片到相册");
                    HotCakeShareDialog.this.dismiss();
                    break;
                case ImageUtils.SAVE_FAILED:
                    CommonToast.showToast("图片保存失败");
                    break;
            }
            return false;
        }
    });

    public Unbinder unbinder;

    public HotCakeShareDialog(@NonNull Context context) {
        super(context, R.style.qr_code_dialog);
        this.context = context;
        // bindViews must come first, because setClickListeners reads tvSaveImg, tvShare and
        // ivClose, which stay null until ButterKnife binds them.
        bindViews();
        setClickListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unbinding nulls every bound view field, which is what the handler and updateImageLayout
        // check to tell that the dialog is gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        handler.removeMessages(-1);
        handler.removeCallbacks(null);
        super.onDetachedFromWindow();
    }

    public final void bindViews() {
        setCanceledOnTouchOutside(true);
        // The layout must be in place before ButterKnife.bind, which looks the views up in the
        // dialog's content.
        setContentView(R.layout.dialog_hot_cake_share_layout);
        // Kept so onDetachedFromWindow can release the bindings exactly once.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * The scroll view is as tall as the bitmap up to 460 dp, and the frame around it is 26 dp
     * taller. At density 3 the cap is 1380 px, so a 2000 px bitmap gives a 1380 px scroll view in
     * a 1458 px frame, and a 900 px bitmap gives 900 px in 978 px. Requires shareBitmap to be set.
     */
    public final void updateImageLayout() {
        if (ivShareImg != null) {
            ivShareImg.setImageBitmap(shareBitmap);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flHotCakeShare.getLayoutParams();
            int maxHeight = PhoneUtils.dip2px(Cxt.getAppContext(), 460.0F);
            if (shareBitmap.getHeight() > maxHeight) {
                maxHeight = maxHeight;
            } else {
                maxHeight = shareBitmap.getHeight();
            }
            layoutParams.height = maxHeight + PhoneUtils.dip2px(Cxt.getAppContext(), 26.0F);
            flHotCakeShare.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams svParams = (FrameLayout.LayoutParams) svHotCakeShare.getLayoutParams();
            int svHeight;
            if (shareBitmap.getHeight() > maxHeight) {
                svHeight = maxHeight;
            } else {
                svHeight = shareBitmap.getHeight();
            }
            svParams.height = svHeight;
            svHotCakeShare.setLayoutParams(svParams);
        }

        // The blur drawable is optional, and without it ivBlur keeps what the layout gives it.
        if (blurDrawable != null) {
            ivBlur.setImageDrawable(blurDrawable);
        }

    }

    public void setBlurDrawable(Drawable blurDrawable) {
        this.blurDrawable = blurDrawable;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public final void setClickListeners() {
        CommonTools.setClickListener(tvSaveImg, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Saving needs a bitmap and a BaseActivityNew to run the permission request, and
                // without either the tap does nothing.
                if (shareBitmap == null || context == null || !(context instanceof BaseActivityNew)) {
                    return;
                }
                ((BaseActivityNew) context).checkPermission(new BaseActivityNew.CheckPermListener() {
                    @Override
                    public void onCheckResult(boolean grantResult) {
                        if (grantResult) {
                            // ImageUtils reports the outcome to handler as SAVE_SUCCESS or
                            // SAVE_FAILED; if permission is denied nothing is saved and no message
                            // is sent.
                            ImageUtils.saveBitmap(Cxt.getAppContext(), shareBitmap, "", handler);
                        }
                    }
                },
                        21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
            }
        });

        CommonTools.setClickListener(tvShare, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Each field is concatenated with "" so a String is passed, and the dialog closes
                // right after handing the share to WXUtils.
                ShareBo shareBo = new ShareBo();
                shareBo.setMainTitle(shareInfo.weChatTitle + "");
                shareBo.setDesc(shareInfo.weChatMsg + "");
                shareBo.setImgUrl(shareInfo.weChatImg + "");
                shareBo.setUrl(shareInfo.link + "");
                WXUtils.getInstance().shareWebpageToSessionDefault(context, shareBo);
                HotCakeShareDialog.this.dismiss();

            }
        });

        CommonTools.setClickListener(ivClose, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                HotCakeShareDialog.this.dismiss();
            }
        });
    }


    public void setShareInfo(ShareInfoVO.ShareInfoData shareData) {
        shareInfo = shareData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first created, so setShareBitmap and setBlurDrawable must be
        // called before the first show.
        updateImageLayout();
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() so the window already exists. The height is the full screen
        // height.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = PhoneUtils.getScreenHeight(context);
        getWindow().setAttributes(params);
    }
}
