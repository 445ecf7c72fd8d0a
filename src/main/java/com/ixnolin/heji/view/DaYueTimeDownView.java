/*
 * Shows a countdown to a banner's start time in one text view, driven by tick events from the
 * EventBus. The view listens only while it is attached to a window, and each tick is handled on a
 * background thread. UI work is handed to GoHandler as one of two runnables. While the start time
 * is still ahead, the formatted remaining time is shown; once it has passed, or if no positive
 * start time is set, the banner's taskStatus becomes 1 and the consumer is called with null.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DaYueEntranceBo;
import com.ixnolin.heji.entity.eventbus.DaYueTimeDownEventBus;
import com.ixnolin.heji.module.main.adapter.itemview.Utils;
import com.prirarix.utils.GoHandler;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaYueTimeDownView extends LinearLayout {
    private DaYueEntranceBo.BannerData bannerData;
    private Consumer consumer;
    private TextView tvStartTime;
    /**
     * Written on the EventBus background thread and read by refreshTextTask when GoHandler runs
     * it, so the text shown is whatever value is current at that moment.
     */
    private String countdownText;

    private Runnable refreshTextTask = new Runnable() {
        @Override
        public void run() {
            tvStartTime.setText(countdownText);
        }
    };

    /**
     * Setting taskStatus to 1 makes onTimeTicker skip this banner on every tick after this
     * runnable has run.
     */
    private Runnable markTaskFinished = new Runnable() {
        @Override
        public void run() {
            if (bannerData != null) {
                bannerData.taskStatus = 1;
            }

            if (consumer != null) {
                // Consumer.accept declares Exception, so the call must be wrapped; any failure it
                // raises is discarded here.
                try {
                    consumer.accept(null);
                } catch (Exception e) {
                }
            }
        }
    };

    public DaYueTimeDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_da_yue_time_down_layout, this);
        tvStartTime = findViewById(R.id.tv_da_yue_start_time);

    }

    public void setBannerData(DaYueEntranceBo.BannerData bannerData) {
        this.bannerData = bannerData;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTimeTicker(DaYueTimeDownEventBus eventBus) {
        // Example: startTime 10000 and now 4000 give time -6000, so 6000 ms remain and are
        // formatted; now 12000 gives 2000 and takes the else branch, as does any startTime of 0 or
        // less.
        if (bannerData != null && bannerData.taskStatus != 1) {
            long time = System.currentTimeMillis() - bannerData.startTime;
            if (bannerData.startTime > 0 && time <= 0) {
                countdownText = Utils.formatCountDown(-time);
                GoHandler.getInstance().post(refreshTextTask);
            } else {
                GoHandler.getInstance().post(markTaskFinished);
            }
        }
    }

    public void setConsumer(Consumer consumer) {
        this.consumer = consumer;
    }
}
