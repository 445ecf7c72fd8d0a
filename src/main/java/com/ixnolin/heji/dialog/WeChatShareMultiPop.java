/*
 * Bottom sheet popup for sharing a ShareBo to a WeChat chat or the WeChat timeline, with a
 * half-transparent black layer covering the rest of the screen. Showing adds that layer as its own
 * window under the parent's token first and then shows the popup; the overridden dismiss removes
 * the layer before closing, so every path through dismiss clears it. When a room with a business
 * state is set through setRoomInfo, each share tap also reports a click event carrying the room's
 * name, id and state.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.WXUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class WeChatShareMultiPop extends PopupWindow {
    private final Activity activity;
    private final ShareBo shareBo;
    private WindowManager windowManager;
    private View overlayView;
    private ScheduleIndexBo roomInfo;

    public WeChatShareMultiPop(Activity activity, ShareBo shareBo) {
        super();
        this.activity = activity;
        this.shareBo = shareBo;
        init();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_share_panel_multi, null);
        setContentView(contentView);
        windowManager = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key events, including back, and a soft keyboard resizes it
        // rather than covering it.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        // A transparent ColorDrawable background; outside taps still do not close it because
        // outside touch is off.
        this.setBackgroundDrawable(new ColorDrawable());

        this.setAnimationStyle(R.style.BottomDialogAnimation);

        bindShareButtons(contentView);
    }

    @Override
    public void dismiss() {
        removeOverlay();
        super.dismiss();
    }

    /**
     * Adds a full-screen panel window tied to the parent's token; a panel type needs an
     * application window token, and the exception is caught if the token is not valid.
     */
    private void addOverlay(IBinder token) {
        try {
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.format = PixelFormat.TRANSLUCENT;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.token = token;

            overlayView = new View(activity);
            // ARGB colour with alpha 0x7f, about half-opaque black.
            overlayView.setBackgroundColor(0x7f000000);
            overlayView.setFitsSystemWindows(false);
            overlayView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back pressed while the layer has focus removes only the layer; the popup
                    // stays open.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        removeOverlay();
                        return true;
                    }
                    return false;
                }
            });
            windowManager.addView(overlayView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindShareButtons(View rootView) {
        // This share button closes the popup only when shareBo is set; with a null shareBo the tap
        // does nothing.
        CommonTools.setClickListener(rootView.findViewById(R.id.item1), new Consumer() {
            @Override
            public void accept(Object o) {
                if (shareBo != null) {
                    //分享到wx好友
                    WXUtils.getInstance().shareWebpageToSessionDefault(activity, shareBo);
                    if (roomInfo != null && !StringUtils.isEmpty(roomInfo.getBusinessState())) {
                        // An anonymous HashMap subclass filled by its initializer block; the room
                        // id is turned into text by string concatenation.
                        YJReportTrack.trackClick(new HashMap<String, String>() {
                            {
                                put("page_id", "80125");
                                put("point_id", "22530");
                                put("content_name", roomInfo.getRoomName());
                                put("item_id", "-1");
                                put("activity_id", roomInfo.getRoomId() + "");
                                put("point_name", "分享品牌状态-微信点击");
                                put("business_state", roomInfo.getBusinessState());
                            }
                        });
                    }
                    dismiss();
                }
            }
        });
        CommonTools.setClickListener(rootView.findViewById(R.id.item3), new Consumer() {
            @Override
            public void accept(Object o) {
                if (shareBo != null) {
                    WXUtils.getInstance().shareWebpageToTimeline(activity, shareBo);
                    if (roomInfo != null && !StringUtils.isEmpty(roomInfo.getBusinessState())) {
                        YJReportTrack.trackClick(new HashMap<String, String>() {
                            {
                                put("page_id", "80125");
                                put("point_id", "22531");
                                put("content_name", roomInfo.getRoomName());
                                put("item_id", "-1");
                                put("activity_id", roomInfo.getRoomId() + "");
                                put("point_name", "分享品牌状态-朋友圈点击");
                                put("business_state", roomInfo.getBusinessState());
                            }
                        });
                    }
                }
                // Unlike the chat button, this one closes the popup even when shareBo is null.
                dismiss();
            }
        });
        CommonTools.setClickListener(rootView.findViewById(R.id.cancel_tv), new Consumer() {
            @Override
            public void accept(Object o) {
                dismiss();
            }
        });
    }

    private void removeOverlay() {
        try {
            if (overlayView != null) {
                windowManager.removeViewImmediate(overlayView);
                // Clearing the field makes later calls, such as a second dismiss, do nothing.
                overlayView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional; while it is null or its business state is empty, shares are not tracked.
     */
    public void setRoomInfo(ScheduleIndexBo item) {
        this.roomInfo = item;
    }

    public void show(View v) {
        // Skips a popup that is already open, which would otherwise add a second layer, and a
        // finishing activity, which can no longer take new windows.
        if (!isShowing() && !activity.isFinishing()) {
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The layer is added before the popup's own window, so the popup is stacked above it.
        addOverlay(parent.getWindowToken());
        super.showAtLocation(parent, gravity, x, y);
    }

    private void init() {

    }
}
