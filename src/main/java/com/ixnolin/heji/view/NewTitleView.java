/*
 * Binds a top navigation bar that is already in an activity's layout and routes taps on it to
 * listener callbacks. The constructor stores the activity and back listener, then initView looks
 * up each bar view by id, sets the title and hides the right-side views. Taps on back, the
 * right-side layout and close all reach onClick, which picks the callback by view id. Callers
 * assign the action and close callbacks through the public fields.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixnolin.heji.R;

public class NewTitleView implements View.OnClickListener {
    public BackInterface backListener;
    public ActionInterface actionListener;
    public ITitleCloseInterface closeListener;
    public AppCompatImageView backIv;
    public TextView titleTv;
    public AppCompatImageView rightIv;
    public ImageView closeIv;
    public TextView rightTv;
    public LinearLayout rightLayout;
    public final Activity activity;

    public NewTitleView(Activity activity, String title, BackInterface listener) {
        this.activity = activity;
        this.backListener = listener;
        initView(title);
    }

    /**
     * Runs from the constructor, so the activity's content view must already be set. Back, title,
     * right image, right text and right layout are used without null checks, so the layout must
     * contain those ids. Close is optional and is wired only when found.
     */
    public final void initView(String title) {
        backIv = activity.findViewById(R.id.new_topnav_back);
        backIv.setOnClickListener(this);
        titleTv = activity.findViewById(R.id.new_topnav_title);
        ImageView titleIv = activity.findViewById(R.id.new_topnav_iv_title);
        titleTv.setText(title);
        rightIv = activity.findViewById(R.id.new_topnav_ivright);
        rightIv.setVisibility(View.GONE);
        View temCloseIv = activity.findViewById(R.id.new_topnav_close);
        rightTv = activity.findViewById(R.id.new_topnav_ivright_tv);
        // INVISIBLE keeps the text's space in the layout, unlike GONE on the right image.
        rightTv.setVisibility(View.INVISIBLE);
        rightLayout = activity.findViewById(R.id.new_topnav_ivright_layout);
        RelativeLayout topnavLayout = activity.findViewById(R.id.new_topnav_layout);
        rightLayout.setVisibility(View.INVISIBLE);
        rightLayout.setOnClickListener(this);
        if (temCloseIv != null) {
            this.closeIv = (ImageView) temCloseIv;
        }
        if (closeIv != null)
            closeIv.setOnClickListener(this);

        View belowCutLine = activity.findViewById(R.id.below_cutline);


    }

    public NewTitleView setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public interface BackInterface {
        void onBack();
    }

    public interface ActionInterface {
        void onAction(View v);
    }

    public interface ITitleCloseInterface {
        void onClose();
    }

    /**
     * Each callback is skipped while its listener is null, so a tap before a listener is assigned
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.new_topnav_back) {
            if (backListener != null) {
                backListener.onBack();
            }
        } else if (id == R.id.new_topnav_ivright_layout) {
            if (actionListener != null) {
                actionListener.onAction(v);
            }
        } else if (id == R.id.new_topnav_close) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
    }
}
