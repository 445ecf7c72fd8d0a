/*
 * Shows a full-screen, transparent check-in prompt over a blurred screenshot of the activity.
 * setCheckData stores the data, starts the screenshot blur and schedules showRunnable 2000 ms
 * later. When the blur finishes it posts the same runnable, so whichever comes first shows the
 * dialog. showRunnable clears itself on its first run, so the dialog is shown once. show fills in
 * the text and applies whatever blur is ready. Tapping the check button opens a web page, reports
 * a tracking event and dismisses the dialog.
 */
package com.ixnolin.heji.module.taskcenter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CheckEntranceBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.BlurUtil;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class CheckStartDialog extends Dialog {


    public final Window window;
    public WindowManager.LayoutParams layoutParams;
    public final Activity activity;
    @BindView(R.id.iv_blur)
    public ImageView ivBlur;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_check)
    public TextView tvCheck;
    @BindView(R.id.tv_check_community)
    public TextView tvCheckCommunity;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    public Unbinder unbinder;
    public Drawable blurDrawable;
    public CheckEntranceBo.DataBean checkData;
    public boolean isChecked;
    public Runnable showRunnable;

    public CheckStartDialog(@NonNull Activity context) {
        // activity is assigned before applyWindowStyle because that method returns early when it
        // is null.
        super(context, R.style.qr_code_dialog);
        this.activity = context;
        applyWindowStyle();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window = getWindow();
        if (window != null) {
            // No open or close animation is used.
            window.setWindowAnimations(0);
            // No dim layer is drawn, so the backdrop is only the transparent window plus ivBlur.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams = window.getAttributes();

            // The window fills the screen in both directions.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            window.setAttributes(layoutParams);
        }
        // Binding happens in initViews, so the view fields exist before bindClickListeners
        // attaches to ivClose and tvCheck.
        initViews();
        bindClickListeners();
    }

    /**
     * 模糊背景
     */
    public void blurBackground(Activity activity) {
        Bitmap bmp;
        // Tries takeScreenshot first and falls back to captureScreenCompat. If both throw, no blur
        // is made and only the 2000 ms delayed show will display the dialog.
        try {
            bmp = BitmapTools.takeScreenshot(activity, false);
        } catch (Exception e) {
            try {
                bmp = BitmapTools.captureScreenCompat(activity, false);
            } catch (Exception e1) {
                return;
            }
        }
        try {
            // The blur is sized to the screen width by the screen height minus the status bar. For
            // example, a 1080x2340 screen with a 63 px status bar gives 1080x2277.
            BlurUtil.blurWithGlide(bmp, PhoneUtils.getScreenWidth(Cxt.getAppContext()), PhoneUtils.getScreenHeight(activity) - PhoneUtils.getStatusBarHeight(Cxt.getAppContext())
                    , new BlurUtil.GlideBitmapBlurListener() {
                        @Override
                        public void onBitmapBlur(Drawable drawable) {
                            setBlurDrawable(drawable);
                            // Posted through GoHandler, like the delayed show, so both paths run
                            // showRunnable from the same handler. A blur that finishes after the
                            // dialog is already shown is stored but not put on ivBlur until show
                            // runs again.
                            GoHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (showRunnable != null) {
                                        showRunnable.run();
                                    }
                                }
                            });

                        }
                    });
        } catch (Exception e) {
            // ignored; the delayed show still runs without a blurred background
        }
    }

    public final void initViews() {
        // This runs after the constructor's setCanceledOnTouchOutside(true), so outside taps do
        // not close the dialog. Back still cancels because setCancelable(true) is kept.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.pop_check_layout);
        unbinder = ButterKnife.bind(this);
        showRunnable = new Runnable() {
            @Override
            public void run() {
                // This is a once-only guard: the blur callback and the delayed post can both fire,
                // and only the first one shows the dialog.
                if (showRunnable == null) {
                    return;
                }
                showRunnable = null;
                // The show is dropped when the activity is gone or finishing.
                if (activity != null && !activity.isFinishing()) {
                    show();
                }
            }
        };
    }

    /**
     * Does nothing until setCheckData supplies data. It runs both from onCreate and from every
     * show.
     */
    public final void updateContent() {
        if (checkData != null) {
            tvContent.setText(checkData.checkTip);
            tvCheckCommunity.setText(checkData.checkCountStr);

        }


    }

    public void setBlurDrawable(Drawable blurDrawable) {
        this.blurDrawable = blurDrawable;


    }

    public void setCheckData(CheckEntranceBo.DataBean checkData) {
        this.checkData = checkData;
        // Null data counts as checked. Otherwise only isCheck == 1 is checked, so isCheck 0 gives
        // false and selects the second point_id when the check button is tapped.
        isChecked = checkData == null || this.checkData.isCheck == 1;
        if (activity != null) {
            blurBackground(activity);
        }
        // Once the dialog has been shown, showRunnable is null. Later calls then update the data
        // and redo the blur but schedule no show.
        if (showRunnable != null) {
            GoHandler.getInstance().postDelayed(showRunnable, 2000);
        }
    }


    public final void bindClickListeners() {
        CommonTools.setClickListener(ivClose, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        CommonTools.setClickListener(tvCheck, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ACT_NoTitleWebView.launch(activity, CommonUrl.getGroupTypeAnimateUrl());
                // With no stored user info, the event is sent with an empty participate_user_id.
                final UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                final String userId = userInfoBo != null ? userInfoBo.getUserId() : "";
                // The anonymous HashMap fills itself in its initializer and reads isChecked at
                // click time, not when the listener was attached.
                YJReportTrack.trackOthers(new HashMap<String, String>() {
                    {
                        put("page_id", "80645");
                        if (isChecked) {
                            put("point_id", "26386");
                        } else {
                            put("point_id", "26387");
                        }
                        put("participate_user_id", userId);
                    }
                });


                dismiss();
            }
        });
    }


    /**
     * On Lollipop and above, the content is laid out behind a transparent status bar unless
     * PhoneUtils.skipImmersiveStatusBar says otherwise. On KitKat the status bar is made
     * translucent, and older releases are left unchanged.
     */
    public final void applyWindowStyle() {
        Window window = getWindow();
        if (window == null || activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!PhoneUtils.skipImmersiveStatusBar(activity)) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateContent();


    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the ButterKnife bindings, after which the bound view fields are null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void show() {
        // super.show comes first so the first show creates the dialog through onCreate before the
        // text and blur are applied.
        super.show();
        updateContent();
        if (blurDrawable != null) {
            ivBlur.setBackground(blurDrawable);

        }

    }
}
