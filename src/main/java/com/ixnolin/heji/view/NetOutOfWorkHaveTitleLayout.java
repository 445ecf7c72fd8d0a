package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;

import io.reactivex.functions.Consumer;

/**
 * Offline page with reload and back buttons. It takes every touch, so content behind it gets none.
 */
public class NetOutOfWorkHaveTitleLayout extends FrameLayout {

    @BindView(R.id.ll_root_of_net_out)
    public LinearLayout llRootOfNetOut;
    @BindView(R.id.tv_reload)
    public TextView tvReload;
    @BindView(R.id.img_back)
    public View ivBack;
    public OnErrorClickListener errorClickListener;

    public NetOutOfWorkHaveTitleLayout(@NonNull Context context) {
        this(context, null);
    }

    public NetOutOfWorkHaveTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        bindClicks();
    }

    public final void initView() {
        NetOutOfWorkHaveTitleLayout.inflate(getContext(), R.layout.item_net_out_of_work_page, this);
        // Must follow inflate, because binding looks up the @BindView ids among the inflated
        // children.
        ButterKnife.bind(this);
        this.setBackgroundColor(getResources().getColor(R.color.color_F5F6F7));
    }

    public final void bindClicks() {
        CommonTools.setClickListener(tvReload, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The listener is read at click time. Without one, the tap is ignored.
                if (errorClickListener != null) errorClickListener.onReload(tvReload);
            }
        });

        CommonTools.setClickListener(ivBack, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (errorClickListener != null) errorClickListener.onBackClick(ivBack);
            }
        });
    }


    public OnErrorClickListener getsetOnErrorClickListener() {
        return errorClickListener;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setLlRootOfNetOutMarginTop(int topMargin) {
        // The cast assumes llRootOfNetOut is a direct child of a FrameLayout.
        LayoutParams layoutParams = (LayoutParams) llRootOfNetOut.getLayoutParams();
        layoutParams.topMargin = topMargin;
        llRootOfNetOut.setLayoutParams(layoutParams);
    }

    public void setOnErrorClickListener(OnErrorClickListener listener) {
        this.errorClickListener = listener;
    }

    public interface OnErrorClickListener {
        void onReload(View view);

        void onBackClick(View view);
    }

    /**
     * Always returning true consumes every touch that reaches this view, so taps never fall
     * through to views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
