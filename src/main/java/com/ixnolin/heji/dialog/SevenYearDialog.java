/*
 * Shows a popup with an unlit and a lit state, driven by the lightUp flag and popInfo. initView
 * finds the views, records a page-load event with the user's organization name and renders the
 * unlit state. The button asks the MainActivity presenter to light up. The first successful
 * response flips lightUp, records a second event and rerenders, which starts a countdown whose
 * finish opens popInfo.jumpUrl. A later successful response while lit jumps at once, a failed one
 * shows its message, and request errors are ignored.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.entity.bo.LightWarZoneBo;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.KtExtendUtilsKt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;

import java.util.HashMap;

public class SevenYearDialog extends BaseDialog {
    public ImageView titleImage, logoImage;
    public TextView buttonText, limitTimeText;
    public final PopoutBo.LightWarZonePopInfo popInfo;

    public boolean lightUp = false;

    public float screenHeight = PhoneUtils.getScreenHeight(context);

    public String orgName = "";

    public SevenYearDialog(Context context, PopoutBo.LightWarZonePopInfo popInfo) {
        super(context);
        this.popInfo = popInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_seven_year;
    }

    @Override
    public void initView() {
        titleImage = findViewById(R.id.tvTitle);
        logoImage = findViewById(R.id.ivLogo);
        buttonText = findViewById(R.id.tvButton);
        limitTimeText = findViewById(R.id.tvLimitTime);

        // Read once here; both tracking events send it as the identity type.
        orgName = HJPreferences.getInstance().getUserInfo().getOrgName();

        //手动埋点
        YJReportTrack.trackPageLoad(new HashMap<String, String>() {{
            put("page_id", "80878");
            put("point_id", "29430");
            put("identity_type", orgName);
        }});

        // With lightUp at its initial false, this first render shows the unlit state.
        updateView();

        buttonText.setOnClickListener(this::onButtonClick);

        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
    }

    private void onButtonClick(View view) {
        requestLightUp();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * With 2200 ms in 1000 ms steps, the ticks show 2 and then 1 (2199/1000 = 2, 1199/1000 = 1)
     * before onFinish jumps. The text changes only once lightUp is set.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(2200, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (lightUp) {
                buttonText.setText(Cxt.getFormattedString(R.string.format_light_seven_year_countdown, millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            //全部点亮后的回调
            jumpToUrl();
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing detaches the window, so a closed dialog never opens the URL. The dismiss
        // listener stays the caller's (the home popout queue moves on with it).
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulling the field keeps a later updateView from restarting the timer.
            countDownTimer = null;
        }
    }

    public final void updateView() {
        if (lightUp) {
            // Shows 2 immediately so the label matches the first tick before the timer starts.
            buttonText.setText(Cxt.getFormattedString(R.string.format_light_seven_year_countdown, 2));
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        } else {
            if (popInfo != null) {
                // Empty popInfo texts leave whatever the layout already shows.
                if (!StringUtils.isEmpty(popInfo.unLightButtonText)) {
                    buttonText.setText(popInfo.unLightButtonText);
                }

                if (!StringUtils.isEmpty(popInfo.unLightContent)) {
                    limitTimeText.setText(popInfo.unLightContent);
                }
            }
        }

        if (lightUp) {
            titleImage.setImageResource(R.mipmap.icon_sevenyear_lightup_ed_title);
            logoImage.setImageResource(R.mipmap.icon_sevenyear_lightup_ed);
            // The limit-time line is hidden in the lit state. Nothing in this class sets lightUp
            // back to false, so the line is not shown again.
            limitTimeText.setVisibility(View.GONE);
            KtExtendUtilsKt.setViewSize(logoImage, 375, 470, true);
            setTopMargin(titleImage, 90);
            setTopMargin(logoImage, 15);

        } else {
            titleImage.setImageResource(R.mipmap.icon_sevenyear_lightup_befor_title);
            logoImage.setImageResource(R.mipmap.icon_sevenyear_lightup_befor);

            KtExtendUtilsKt.setViewSize(logoImage, 375, 360, true);
            setTopMargin(titleImage, 100);
            setTopMargin(logoImage, 120);
        }
    }

    // Scales the margin relative to an 812-high design
    public final void setTopMargin(View view, int top) {
        // This is float division because screenHeight is a float. A 1624-pixel screen gives a
        // ratio of 2, so a top of 90 becomes 180 pixels.
        float ratio = screenHeight / 812;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = (int) (top * ratio);
    }

    public final void requestLightUp() {
        if (context != null && context instanceof MainActivity) {
            // Falls back to activity ID 0 when there is no popInfo; with a context that is not a
            // MainActivity, the click sends nothing.
            int activityId = 0;

            if (popInfo != null) {
                activityId = popInfo.activityId;
            }

            ((MainActivity) context).getPresenter()
                    .loadLightWarZone(activityId,
                            this::handleLightResponse,
                            (Throwable throwable) -> {
                            });
        }
    }

    private void handleLightResponse(LightWarZoneBo bo) throws Exception {
        // Success on the first request lights up and starts the countdown. Success while already
        // lit skips the wait and jumps directly.
        if (bo.getSuccess()) {
            if (!lightUp) {
                lightUp = true;
                //手动埋点
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    put("page_id", "80878");
                    put("point_id", "29429");
                    put("identity_type", orgName);
                }});
                updateView();
            } else {
                jumpToUrl();
            }
        } else {
            // A failed result leaves lightUp unchanged, so the button can be tapped again.
            CommonTools.showToast(context, bo.getMsg());
        }
    }

    /**
     * The jump needs the lit state, a non-empty jumpUrl and an Activity context. Dismissing first
     * also cancels the countdown as the window detaches.
     */
    public final void jumpToUrl() {
        if (lightUp && popInfo != null && !StringUtils.isEmpty(popInfo.jumpUrl)) {
            if (context instanceof Activity) {
                dismiss();
                UrlJumpHandler.openWebByStyle((Activity) context, 2, popInfo.jumpUrl);
            }
        }
    }
}
