/*
 * Shows a masked, centered popup whose image is loaded from a URL, with a step-specific
 * placeholder. show records the step, and both the image click and the dismissal report that step
 * to the listener. Views and click handlers are set up in bindViews, and show then uses popImage.
 * ApplyImageLayoutTask applies layout parameters to the image later, when it is run.
 */
package com.ixnolin.heji.module.explosivechallenge;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.BasePopupWindow;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.GenericViewHolder;

import io.reactivex.functions.Consumer;

/**
 * 双11活动弹窗
 */
public class Double11PopupWindow extends BasePopupWindow {
    /**
     * May be null; both callbacks check it before use.
     */
    public Double11PopupWindowOnClicikListener listener;
    private Activity activity;
    ImageView popImage;
    private ImageView closeButton;
    /**
     * Holds the value from the last show call; it is 0 until show runs.
     */
    private int step;

    public Double11PopupWindow(Activity activity, Double11PopupWindowOnClicikListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void bindViews(GenericViewHolder holder) {
        // Clicks are wired through CommonTools.setClickListener. The image click forwards the
        // current step; the close button only dismisses.
        popImage = holder.findImageView(R.id.pop_img);
        closeButton = (ImageView) holder.getView(R.id.close_pop);
        CommonTools.setClickListener(popImage, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onStepClick(step);
                }
            }
        });
        CommonTools.setClickListener(closeButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_double_11_layout;
    }

    @Override
    public boolean shouldShowMask() {
        return true;
    }

    public int getStep() {
        return step;
    }

    public void show(View parent, String url,int step) {
        this.step = step;
        // Steps 1, 2 and 3 map to their own placeholder; any other value, such as 5, keeps
        // icon_step1.
        int defultIcon = R.mipmap.icon_step1;
        if(step == 1) {
            defultIcon = R.mipmap.icon_step1;
        }else if(step == 2) {
            defultIcon = R.mipmap.icon_step2;
        } else if (step == 3) {
            defultIcon = R.mipmap.icon_step3;
        }
        // The image load starts even when the window is not shown in the next step.
        GlideUtils.newBuilder().setPlaceholderResId(defultIcon).setUrl(url).build().loadDefaultImage(popImage);
        // Showing is skipped when there is no anchor view or the activity is finishing.
        if (parent != null && activity != null&&!activity.isFinishing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
    @Override
    public void dismiss() {
        // Every dismissal, from the close button or elsewhere, reports the last step to the
        // listener after the window closes.
        super.dismiss();

        if(listener!=null) {
            listener.onDismiss(step);
        }
    }

    public interface Double11PopupWindowOnClicikListener {
        void onStepClick(int step);
        void onDismiss(int step);
    }

    /**
     * 给弹窗图片设置布局参数
     */
    static class ApplyImageLayoutTask implements Runnable {
        /**
         * Both fields must be set before run; popupWindow is read without a null check.
         */
        ViewGroup.LayoutParams layoutParams;
        Double11PopupWindow popupWindow;

        @Override
        public void run() {
            // The parameters are applied only once bindViews has assigned popImage.
            if (popupWindow.popImage != null) {
                popupWindow.popImage.setLayoutParams(layoutParams);
            }
        }
    }
}
