/*
 * A dialog offered before sharing to the WeChat timeline, shown by ShareVideoDownloadListener
 * while the "share_timeline" preference is not 1. Its checkbox writes that preference at once, so
 * checking it skips the dialog on later shares; the go button calls the WeChat check with true,
 * and the close icon dismisses. Views are bound when the dialog is built and unbound when its
 * window is detached.
 */
package com.ixnolin.heji.module.share;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.MultipleShareUtilsNew;

import io.reactivex.functions.Consumer;

public class TimelineShareDialog extends Dialog {


    @BindView(R.id.tv_go_wechat)
    TextView goWechatTv;
    @BindView(R.id.iv_close_dialog)
    ImageView mIvCloseDialog;
    @BindView(R.id.cb_share)
    CheckBox mCbShare;
    private Unbinder unbinder;

    private final Context context;
    /**
     * All setup runs in the constructor, so the views and listeners are ready before show is
     * called.
     */
    public TimelineShareDialog(@NonNull Context context) {
        super(context, R.style.yj_dialog);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        setCanceledOnTouchOutside(true);
        // The layout must be set before binding, since binding looks the views up in the dialog's
        // content.
        setContentView(R.layout.dialog_share_timeline);
        unbinder = ButterKnife.bind(TimelineShareDialog.this);
        mIvCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the dialog is showing.
                if (isShowing()) {
                    dismiss();
                }

            }
        });

        mCbShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes 1 or 0 as soon as the box changes; unchecking it brings the dialog back
                // on the next timeline share.
                HJPreferences.getInstance().setInt("share_timeline", isChecked ? 1 : 0);
            }
        });
        CommonTools.setClickListener(goWechatTv, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Only the WeChat check runs here; the dialog stays open until closed.
                MultipleShareUtilsNew.checkWeChatInstalled(context,true);

            }
        });


    }

    @Override
    public void onDetachedFromWindow() {
        // The unbinder is nulled after use because unbinding twice throws IllegalStateException,
        // so a repeated detach is a no-op.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDetachedFromWindow();
    }
}
