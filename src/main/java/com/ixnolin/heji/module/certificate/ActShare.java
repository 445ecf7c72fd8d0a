/*
 * Abstract base for screens that show a certificate image and let the user save it, share it to
 * WeChat or close. Save and share both render flCertificateBg into a bitmap. Save first asks for
 * storage permission with request code 21 and reports its result through saveResultHandler as a
 * toast. Share passes the bitmap to WXUtils and finishes the screen 100 ms later. qrcodeHandler
 * puts a bitmap delivered with what 0 into the QR image view. onDestroy drops all of its pending
 * messages.
 */
package com.ixnolin.heji.module.certificate;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.WXUtils;

import io.reactivex.functions.Consumer;

public abstract class ActShare extends BaseActivityNew {

    @BindView(R.id.sv_container)
    public ScrollView svContainer;

    @BindView(R.id.fl_certificate_bg)
    public FrameLayout flCertificateBg;

    @BindView(R.id.iv_qrcode)
    public ImageView ivQrcode;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;

    @BindView(R.id.iv_close)
    public ImageView ivClose;

    @BindView(R.id.tv_save_img)
    public TextView tvSaveImg;

    @BindView(R.id.tv_share)
    public TextView tvShare;

    @BindView(R.id.fl_content)
    public FrameLayout flContent;


    /**
     * Returns false by default; subclasses may override it.
     */
    public boolean isShareEnabled() {
        return false;
    }



    @Override
    public void initData2() {
        super.initData2();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        CommonTools.setClickListener(tvSaveImg, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                checkPermission(new CheckPermListener() {
                    @Override
                    public void onCheckResult(boolean result) {
                        if (result) {
                            // The bitmap is taken only after permission is granted; a denied
                            // request saves nothing.
                            Bitmap bitmap = BitmapTools.getViewBitmap(flCertificateBg, true);
                            ImageUtils.saveBitmap(Cxt.getAppContext(),bitmap,"", saveResultHandler);
                        }
                    }
                }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
            }
        });

        CommonTools.setClickListener(tvShare, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The same view is rendered here as in the save path, so the saved and shared
                // images match.
                Bitmap bitmap = BitmapTools.getViewBitmap(flCertificateBg, true);
                WXUtils.getInstance().shareImageToWeChat(bitmap);
                GoHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null flContent means the bindings were cleared, so finish is not
                        // called a second time.
                        if (flContent == null) return;
                        finish();
                    }
                }, 100);
            }
        });

        CommonTools.setClickListener(ivClose, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        isShareEnabled();
    }

    /**
     * Only SAVE_SUCCESS and SAVE_FAILED produce a toast. Returning false lets the Handler's own
     * handleMessage also run.
     */
    public Handler saveResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what)
            {
                case ImageUtils.SAVE_SUCCESS:
                    CommonToast.showShortToast("保存成功");
                    break;
                case ImageUtils.SAVE_FAILED:
                    CommonToast.showShortToast("保存失败");
                    break;
            }
            return false;
        }
    });

    public Handler qrcodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // A message without a bitmap is ignored.
                    if (msg.obj != null) {
                        // Bound views are gone after unbind, so a late message must not touch
                        // ivQrcode.
                        if (flContent == null) return;
                        try {
                            // The cast and set are wrapped, so an object of the wrong type is
                            // silently dropped.
                            ivQrcode.setImageBitmap((Bitmap) msg.obj);
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        qrcodeHandler.removeMessages(-1);
        // Clearing every pending message and callback stops late deliveries from reaching this
        // screen after destroy.
        qrcodeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
