/*
 * Shows a full-screen dialog over a blurred snapshot of the activity, where the user swipes
 * through image pages and either saves the current page to the gallery or shares it to WeChat. The
 * constructor builds the views and pager at once, but the Dialog itself only exists after
 * showDialog runs createDialog, so the blur reflects the activity as it was at construction. Save
 * results come back asynchronously through resultHandler. Every exit path (cancel button, tapping
 * the mask, back/outside cancel, successful save, share) goes through close, which also clears
 * pending messages and releases the adapter.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.QrCodeSharePagerAdapter;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.BlurUtil;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.WXUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 图片分享弹窗
 */
public class SharePicDialog implements View.OnClickListener {

    public Dialog dialog;
    public FrameLayout rootLayout;
    public ImageView maskImage;
    public Window dialogWindow;
    public android.view.WindowManager.LayoutParams lp;
    public Activity activity;
    public ViewPager contentPager;
    public final List<String> imagePaths;
    public final String label;
    public  View cancelButton;
    public View saveButton;
    public View shareButton;
    public QrCodeSharePagerAdapter pagerAdapter;
    /**
     * SAVE_SUCCESS means the save succeeded and closes the dialog. SAVE_FAILED means it failed and
     * leaves the dialog open so the user can retry. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    public final Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case ImageUtils.SAVE_SUCCESS:
                    CommonToast.showShortToast("图片保存成功");
                    close();
                    break;
                case ImageUtils.SAVE_FAILED:
                    CommonToast.showShortToast("图片保存失败");
                    break;
            }
            return false;
        }
    });

    /**
     * initView must run here, before createDialog, because createDialog installs rootLayout as the
     * dialog's content.
     */
    public SharePicDialog(Activity activity, List<String> imagePaths, String label) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.label = label;
        initView();
    }

    /**
     * Each step is null-guarded, so close can be called before showDialog or called twice.
     */
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (resultHandler != null) {
            // A null token removes every pending message, so a save result that arrives after
            // closing shows no toast.
            resultHandler.removeCallbacksAndMessages(null);
        }
        if (pagerAdapter != null) {
            pagerAdapter.onDestoryView();
        }
    }

    /**
     * Notch screens get a different style and keep the default status bar handling in
     * configureWindow. configureWindow needs the Dialog to exist, so it runs right after
     * construction.
     */
    public final void createDialog() {
        int style = PhoneUtils.isNotchScreen(activity) ?
                R.style.qr_code_dialog : R.style.imagetext_qr_code_dialog;
        dialog = new Dialog(activity, style);
        configureWindow();
        dialog.setContentView(rootLayout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                close();
            }
        });
        // No animation, no dimming, zero padding, a transparent background and MATCH_PARENT size
        // make the blurred mask image the whole visible backdrop.
        dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(0);
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER_VERTICAL;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Any exception is printed and swallowed, so construction still completes even if inflation or
     * blurring fails.
     */
    public final void initView() {
        try {
            rootLayout = (FrameLayout) LayoutInflater.from(activity).
                    inflate(R.layout.dialog_share_pic, null);
            maskImage = rootLayout.findViewById(R.id.share_mask_background_iv);
            Bitmap bitmap = BlurUtil.blurActivity(activity, false);
            maskImage.setBackground(new BitmapDrawable(bitmap));
            bindViews(rootLayout);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void bindViews(View rootView) {
        cancelButton = rootView.findViewById(R.id.share_cancel_btn);
        saveButton = rootView.findViewById(R.id.save_img);
        shareButton = rootView.findViewById(R.id.share_img);
        // The share button is hidden, not disabled, when WeChat is absent.
        if (!WXUtils.getInstance().isWeChatInstalled()) {
            shareButton.setVisibility(View.GONE);
        }
        CommonTools.setClickListener(saveButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                savePicture();
            }
        });
        CommonTools.setClickListener(shareButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                shareCurrentPage();
            }
        });

        contentPager = rootView.findViewById(R.id.share_content_vp);
        // Tapping the blurred background outside the pages closes the dialog just like the cancel
        // button.
        cancelButton.setOnClickListener(this);
        maskImage.setOnClickListener(this);
        contentPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                /**
                 * @param position float 值为 -1 1之前变化，从  -1变到1 page 属于滑出状态
                 * -1  刚好变为不可见
                 * 0 当前page
                 * 大于0时 由  0-1 page 属于可见状态 1时代表刚好不可见
                 */
                View coverView = page.findViewById(R.id.cover_v);
                if (coverView != null) {
                    //因为 position 存在负值 所以此处使用绝对值
                    float absPos = Math.abs(position);
                    // Pages a full step or more away are shrunk to 0.9 with an opaque cover.
                    if (absPos >= 1) {
                        coverView.setAlpha(1);
                        page.setScaleX(0.9f);
                        page.setScaleY(0.9f);
                    } else if (absPos >= 0.5f) {
                        //设置中间图片画幅
                        coverView.setAlpha(absPos * 2 - 1);
                        // Between 0.5 and 1 both values are linear and join the neighbouring
                        // branches: at 0.5 the alpha is 0 and the scale 1.0; at 0.75 they are 0.5
                        // and 0.95; at 1 they are 1 and 0.9.
                        page.setScaleX(1.1f - absPos * 0.2f);
                        page.setScaleY(1.1f - absPos * 0.2f);
                    } else {
                        //设置中间图片画幅
                        coverView.setAlpha(0);
                        page.setScaleX(1.0f);
                        page.setScaleY(1.0f);
                    }
                }
            }
        });
        contentPager.setPageMargin(PhoneUtils.dip2px(activity, 10));
        // Asks the pager to keep every page alive, one per image path.
        contentPager.setOffscreenPageLimit(imagePaths != null ? imagePaths.size() : 0);
        // This must run after contentPager is found, because it may resize the pager, and before
        // the adapter is created, because the adapter receives its scale.
        float piexl = adjustPagerWidth();
        pagerAdapter = new QrCodeSharePagerAdapter(imagePaths, label);
        pagerAdapter.setPiexl(piexl);
        contentPager.setAdapter(pagerAdapter);
    }

    /**
     * Returns 0 when the 475dp design height fits. Otherwise it narrows the pager so its 270:475
     * width-to-height ratio fills the leftover height, and returns the new width over 270dp.
     * Example at density 2 with a 50px status bar: rootMargin is 146, bottomMargin 152 and
     * needMargin 1394. On a 1280px screen the pager height is 836, the width is 475.2px and the
     * result is 475.2/540, about 0.88.
     */
    public final float adjustPagerWidth() {
        //margin = (状态栏高度 + rootMargin) * 2 + bottomMargin + pagerHeight
        //正常页面需要显示的图片高度475 现在计算以下如果页面显示不全 那么需要获取调整比例
        int rootMargin = PhoneUtils.dip2px(activity, 48) + PhoneUtils.getStatusBarHeight(activity);
        int bottomMargin = PhoneUtils.dip2px(activity, 76);
        int needMargin = rootMargin * 2 + bottomMargin + PhoneUtils.dip2px(activity, 475);
        int showScreenHeight = PhoneUtils.getScreenHeight(activity);
        if (showScreenHeight < needMargin) {
            //如果屏幕高度不足以显示完整高度 那么根据比例调整pager容器宽高比例 保证底部按钮显示完整
            //pager的高度 475 对应的容器宽度 270
            int pagerHeightPiexl = showScreenHeight - rootMargin * 2 - bottomMargin;
            //需要容器宽度为
            float needPagerWidthPx = pagerHeightPiexl / 475f * 270;
            ViewGroup.LayoutParams layoutParams = this.contentPager.getLayoutParams();
            layoutParams.width = (int) needPagerWidthPx;
            contentPager.setLayoutParams(layoutParams);
            //按照正常比例放大后的 对应dpl的关系
            float piexl = needPagerWidthPx / PhoneUtils.dip2px(activity, 270);
            return piexl;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        close();
    }

    /**
     * createDialog runs on every call, so each show builds a new Dialog around the same
     * rootLayout.
     */
    public void showDialog() {
        createDialog();
        showDialogSafely();
    }

    /**
     * 保存到相册
     */
    public final void savePicture() {
        ((BaseActivityNew) activity).checkPermission(new BaseActivityNew.CheckPermListener() {
            @Override
            public void onCheckResult(boolean has) {
                if (has) {
                   // Renders the pager child at the index equal to getCurrentItem into a bitmap.
                   Bitmap bitmap =  BitmapTools.getViewBitmap(contentPager.getChildAt(contentPager.getCurrentItem()),true);
                    // The outcome arrives later as SAVE_SUCCESS or SAVE_FAILED on resultHandler.
                    ImageUtils.saveBitmap(Cxt.getAppContext(), bitmap, "", resultHandler);
                }
            }
        }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);

    }

    public final void configureWindow() {
        Window window = dialog.getWindow();
        if (window != null && activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!PhoneUtils.isNotchScreen(activity)) {
                    // Lets the dialog content extend under the status bar, which is made
                    // transparent.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }


    /**
     * 把当前页的图片分享到微信
     */
    public final void shareCurrentPage() {
        Bitmap bitmap = BitmapTools.getViewBitmap(contentPager.getChildAt(contentPager.getCurrentItem()),true);
        WXUtils.getInstance().shareImageToWeChat(bitmap);
        // The dialog closes right after handing the bitmap over, without waiting for any share
        // result.
        close();
    }

    public final void showDialogSafely() {
        // If the activity is gone, the reference is dropped and the dialog is not shown.
        if (activity == null || activity.isFinishing()) {
            activity = null;
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            activity = null;
            return;
        }
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
