/*
 * Shows one promotional image from a PopoutData, loaded with Glide, in a dialog built on
 * BaseDialog's layout, view and listener hooks. When the image arrives, the view's
 * ConstraintLayout dimension ratio is reset to the image's own proportions. Tapping the image
 * dismisses the dialog and opens the popout's link through UrlJumpHandler. Tapping the close icon
 * only dismisses.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

public class LuckDrawDialog extends BaseDialog {

    @BindView(R.id.iv_luck_draw_guide)
    public ImageView ivLuckDrawGuide;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    /**
     * May be null; initView then loads nothing, and tapping the image only dismisses the dialog.
     */
    public final PopoutBo.PopoutData popout;

    public LuckDrawDialog(@NonNull Context context, PopoutBo.PopoutData popout) {
        super(context);
        this.popout = popout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_luck_draw_layout;
    }

    @Override
    public void initView() {
        if (popout == null) return;
        // Requests a 303×392 dp image with corner radius 0, showing the square placeholder until
        // the load finishes.
        GlideUtils.loadSizedRoundedImage(popout.messageImg, PhoneUtils.dp2px(Cxt.getAppContext(), 303f),
                    PhoneUtils.dp2px(Cxt.getAppContext(),392f), 0, ivLuckDrawGuide, R.mipmap.placeholde_square, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                        // Returning false lets Glide carry out its default failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object o, Target target, DataSource dataSource, boolean b) {
                        // Resources that are not Drawables, or a view already cleared, leave the
                        // layout unchanged.
                        if (resource == null || !(resource instanceof Drawable) || ivLuckDrawGuide == null) return false;
                        Drawable drawable = (Drawable) resource;
                        int drawableHeight = drawable.getIntrinsicHeight();
                        int drawableWidth = drawable.getIntrinsicWidth();
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivLuckDrawGuide.getLayoutParams();
                        // The "h," prefix makes height follow width. A 606×784 image gives
                        // "h,606:784", so a view 303 dp wide becomes about 392 dp tall. An unknown
                        // intrinsic size (zero or -1) falls back to the requested 303:392.
                        layoutParams.dimensionRatio = drawableHeight > 0 && drawableWidth > 0 ? String.format("h,%s:%s", drawableWidth, drawableHeight) : "h,303:392";
                        ivLuckDrawGuide.setLayoutParams(layoutParams);
                        // False, so Glide still sets the drawable into the view after the ratio
                        // change.
                        return false;
                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
        CommonTools.setClickListener(ivLuckDrawGuide, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog is closed before navigation, and the link is opened only when the
                // context is an Activity.
                dismiss();
                if (popout == null) return;
                if (context != null && context instanceof Activity) {
                    UrlJumpHandler.openWebByStyle((Activity) context, popout.style, popout.linkValue);
                }
            }
        });
        CommonTools.setClickListener(ivClose, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }
}
