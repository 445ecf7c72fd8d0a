/*
 * Shows a QR code image from a URL in a dialog that sits at the top of the screen. The user can
 * close it or, after storage permission is granted, download the image to the device. setImageUrl
 * and setContentHeight must be called before the first show: the image loads in onCreate, which
 * runs during the first show, and show uses contentHeight to pad the window down. Download results
 * travel from the callback into saveHandler, which shows a toast unless the dialog has been
 * detached.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

public class StoreKeeperQrCodeDialog extends Dialog {
    public ImageView closeButton;
    public ImageView qrImage;
    public TextView saveText;
    public final Context context;
    public int contentHeight;
    public String imageUrl;

    public StoreKeeperQrCodeDialog(@NonNull Context context) {
        super(context, R.style.yj_dialog);
        this.context = context;
        // Field initializers run before this body, so saveHandler already exists when
        // setupListeners wires the callbacks.
        initViews();
        setupListeners();
    }

    public final void initViews() {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_teacher_qrcode_layout);
        closeButton = findViewById(R.id.iv_close);
        qrImage= findViewById(R.id.iv_qr_code);
        saveText = findViewById(R.id.tv_save_pic);
        // Caps the QR image width at the screen width minus 124dp.
        qrImage.setMaxWidth(PhoneUtils.getScreenWidth(Cxt.getAppContext()) -
                PhoneUtils.dip2px(Cxt.getAppContext(),124));

    }

    public final void loadQrCode() {
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setUrl(imageUrl);
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        builder.build().loadDefaultImage(qrImage);
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public final void setupListeners() {
        CommonTools.setClickListener(closeButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        // The save tap is throttled by 2 (units set by CommonTools). It does nothing unless the
        // context is a BaseActivityNew, which supplies the permission check.
        CommonTools.setThrottledClickListener(saveText, 2, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (context != null && context instanceof BaseActivityNew) {
                    ((BaseActivityNew) context).checkPermission(new BaseActivityNew.CheckPermListener() {
                        @Override
                        public void onCheckResult(boolean has) {
                            if (has) {
                                // String concatenation turns a null imageUrl into the text "null"
                                // rather than throwing.
                                ImageUtils.getInstance().downloadImagesWithCallback(Cxt.getAppContext(),
                                        "" + imageUrl,
                                        new ImageUtils.ImageDownloadCallback() {
                                            @Override
                                            public void onResult(boolean success) {
                                                if (success) {
                                                    // 2 signals success and 1 failure. Posting to the
                                                    // handler moves the toast onto the thread that
                                                    // created the dialog.
                                                    saveHandler.sendEmptyMessage(2);
                                                } else {
                                                    saveHandler.sendEmptyMessage(1);
                                                }
                                            }
                                        });
                            }
                        }
                    }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
                }
            }
        });
    }

    public final Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // qrImage is null only between detach and the next attach, so results arriving after
            // dismissal are silently dropped.
            if (qrImage == null) {
                return;
            }
            switch (msg.what) {
                case 2:
                    CommonToast.showShortToast("已保存");
                    break;
                // Any code other than 2, including 1, is reported as a failure.
                default:
                    CommonToast.showShortToast("保存二维码失败");
                    break;
            }
        }
    };

    public void setContentHeight(int dimensionPixelSize) {
        this.contentHeight = dimensionPixelSize;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed image load is ignored and the placeholder or empty view stays.
        try {
            loadQrCode();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the reference cleared on detach, so a reshown dialog reports save results
        // again.
        qrImage = findViewById(R.id.iv_qr_code);
    }

    @Override
    public void onDetachedFromWindow() {
        qrImage = null;
        saveHandler.removeCallbacks(null);
        saveHandler.removeMessages(-1);
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // Attributes are changed after super.show(), and setAttributes updates the already visible
        // window.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        int contentOfSugHeight = PhoneUtils.dip2px(Cxt.getAppContext(), 465);
        int distanceTop = 0;
        //内容高度超过465dp时 向下偏移 让弹窗大致居中
        if (contentHeight > contentOfSugHeight) {
            // Integer arithmetic throughout. Example at density 2 with a 50px status bar and
            // contentHeight 1200: (1200 - 930 - 50)/2 - 25 - 13 = 72px of top padding. When
            // contentHeight is 930 or less, the padding stays 0.
            distanceTop = (contentHeight - contentOfSugHeight - PhoneUtils.getStatusBarHeight(Cxt.getAppContext()))
                    / 2 - PhoneUtils.getStatusBarHeight(Cxt.getAppContext()) / 2 -
                    (PhoneUtils.dip2px(Cxt.getAppContext(), 13) / 2);
        }
        getWindow().getDecorView().setPadding(0, distanceTop, 0, 0);
        getWindow().setAttributes(layoutParams);
    }
}
