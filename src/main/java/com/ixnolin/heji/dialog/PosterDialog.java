/*
 * Shows a poster popup with a close button over the activity that created it. The caller must set
 * popoutData before show, because show does nothing without it. onCreate then loads
 * popoutData.messageImg into the poster, registers for EventBus events and offsets the content
 * vertically using windowHeight. Tapping the poster notifies MainActivity, opens the target chosen
 * by linkType and dismisses the dialog. Detaching from the window unregisters from EventBus and
 * clears the view bindings.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.entity.bo.GlobalPathResponse;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.entity.eventbus.GlobalPathEvent;
import com.ixnolin.heji.module.awardtools.LessonToolUtils;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PosterDialog extends Dialog {

    @BindView(R.id.iv_poster)
    public ImageView ivPoster;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;

    public final BaseActivityNew activity;
    public PopoutBo.PopoutData popoutData;
    public Unbinder unbinder;
    /**
     * Set by the caller before the first show, because onCreate uses it to place the content; left
     * at 0, it makes the top margin negative.
     */
    public int windowHeight;

    public PosterDialog(@NonNull Context context) {
        super(context, R.style.yi_dialog_star_up);
        // The context must be a BaseActivityNew, otherwise this cast throws ClassCastException.
        this.activity = (BaseActivityNew) context;
        initView();
        bindClickListeners();
    }

    public final void initView() {
        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        setContentView(R.layout.dialog_poster_layout);
        unbinder = ButterKnife.bind(this);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ivPoster.getLayoutParams();
        lp.width = PhoneUtils.getScreenWidth(Cxt.getAppContext()) - PhoneUtils.dip2px(Cxt.getAppContext(),94);
        lp.height = PhoneUtils.dip2px(Cxt.getAppContext(),422);
        ivPoster.requestLayout();

    }

    public final void bindClickListeners() {
        CommonTools.setClickListener(ivClose, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        CommonTools.setClickListener(ivPoster, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // With no link value the tap does nothing and the dialog stays open.
                if (TextUtils.isEmpty(popoutData.linkValue)) return;
                // A MainActivity host is told the message id with state 2 before the jump.
                if (activity != null && activity instanceof MainActivity){
                    ((MainActivity)activity).updateMainState(popoutData.messageId+"",2);
                }
                // Types 2, 3, 4 and 6 open linkValue through UrlJumpHandler, type 5 starts
                // LessonToolUtils with classTypeValue, and any other type only dismisses the
                // dialog.
                if (popoutData.linkType == 2) {
                    UrlJumpHandler.openWebUrl(activity,popoutData.linkValue);
                } else if (popoutData.linkType == 3) {
                    UrlJumpHandler.openShareableWebView(activity, popoutData.linkValue);
                } else if (popoutData.linkType == 4) {
                    UrlJumpHandler.openWebByStyle(activity,popoutData.style,popoutData.linkValue);
                }else if(popoutData.linkType == 5){
                    new LessonToolUtils(activity,popoutData.classTypeValue);
                }else if(popoutData.linkType == 6){
                    UrlJumpHandler.openProductDetail(activity,popoutData.linkValue);
                }
                dismiss();
            }
        });
    }

    public void setPopoutData(PopoutBo.PopoutData popoutData) {
        this.popoutData = popoutData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(popoutData != null && activity != null){
            // Registration happens only when both popoutData and activity are set.
            EventBus.getDefault().register(this);
            GlideUtils.Builder builder = new GlideUtils.Builder();
            builder.setPlaceholderResId(R.mipmap.placeholde_square);
            builder.setUrl(popoutData.messageImg);
            builder.build()
                    .loadRoundedResized(ivPoster,PhoneUtils.getScreenWidth(Cxt.getAppContext()) - PhoneUtils.dip2px(Cxt.getAppContext(),95),PhoneUtils.dip2px(Cxt.getAppContext(),422),PhoneUtils.dip2px(Cxt.getAppContext(),4));

            // Example: windowHeight 2000, 439dp converted to 1317 pixels and a status bar of 72
            // give a space of 611, so topMargin is 611/2 - 72 = 233 with integer division.
            int space = windowHeight - PhoneUtils.dip2px(Cxt.getAppContext(),439) - PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)flContent.getLayoutParams();
            layoutParams.topMargin = space / 2 - PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            flContent.requestLayout();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // unbinder is set to null after use because a second unbind would throw.
        EventBus.getDefault().unregister(this);
        if (unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReqGlobalPathUrlResult(GlobalPathEvent event) {
        if (event != null) {
            GlobalPathResponse.GlobalPath data = event.data;
        }
    }

    @Override
    public void show() {
        // Without popoutData the dialog never shows, so onCreate never loads an image.
        if (popoutData != null) {
            super.show();
        }
    }
}
