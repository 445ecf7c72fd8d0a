/*
 * Shows a bottom share panel with three options: share to WeChat, hand off to the caller for a QR
 * code share, or copy a link. Behind it, a translucent full-screen overlay view is added straight
 * to the WindowManager. showPopup refuses to show twice or on a finishing activity. showAtLocation
 * then adds the overlay using the anchor's window token before the popup itself is shown. dismiss
 * always removes the overlay first, and each option's click handler ends in dismiss, so overlay
 * and popup leave together. overlayView is the shared state: it is non-null only while the overlay
 * is attached.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.WXUtils;

import io.reactivex.functions.Consumer;

public class WeChatSharePop extends PopupWindow {
    //设置接口
    public interface ShopQrCodeShareCallBack{
        void showShopQrCodeShare();
    }
    public final Activity activity;
    public ShopQrCodeShareCallBack callback;
    public final ShareBo shareBo;
    public View itemWeChat, itemQrCode, itemLink,cancelView;
    public View overlayView;//内部层
    public final WindowManager windowManager;
    /**
     * Read only by initViews, which runs inside the constructor, so the QR item's visibility comes
     * from this initializer value; setting type after construction does not change it.
     */
    public int type=0;
    public WeChatSharePop(final Activity activity, ShareBo shareBo, ShopQrCodeShareCallBack callback) {
        this.activity = activity;
        this.shareBo = shareBo;
        this.callback = callback;

        init();
        int layoutResId = R.layout.pop_share_panel;
        View contentView = LayoutInflater.from(activity).inflate(layoutResId, null);
        setContentView(contentView);
        // Assigned before initViews and before any show, because addOverlay and removeOverlay both
        // depend on it.
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // 设置基本属性
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.BottomDialogAnimation);
        initViews(contentView);

    }
    // 重写 dismiss 方法，确保移除内部层
    @Override
    public void dismiss() {
        // The overlay goes first so the dimming view never outlives the panel; removeOverlay does
        // nothing when no overlay is attached.
        removeOverlay();
        super.dismiss();
    }

    // 添加内部层方法
    public final void addOverlay(IBinder token) {
        // Failures from addView, such as an invalid window token, are caught and printed, so the
        // popup still shows, only without the overlay.
        try {
            // 配置 overlayView 的层级参数
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.format = PixelFormat.TRANSLUCENT;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL; // 层级：高于 Activity，低于系统状态栏
            // The anchor window's token ties this panel-type overlay to that activity window.
            params.token = token;

            // 初始化 overlayView
            overlayView = new View(activity);
            overlayView.setBackgroundColor(0x7F000000); // 半透明遮罩
            overlayView.setFitsSystemWindows(false);
            overlayView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        removeOverlay(); // 拦截返回键，移除内部层
                        return true; // 消耗事件，避免系统继续分发到 Activity
                    }
                    return false;
                }
            });
            windowManager.addView(overlayView, params); // 添加内层
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void init() {

    }

    public final void initViews(View parentView) {
        itemWeChat = parentView.findViewById(R.id.item1);
        itemQrCode = parentView.findViewById(R.id.item2);
        if (1 == type) {//不显示二维码分享
            itemQrCode.setVisibility(View.GONE);
        }else{
            itemQrCode.setVisibility(View.VISIBLE);
        }
        itemLink = parentView.findViewById(R.id.item3);
        // Without WeChat installed, the WeChat option is hidden and item4 is shown in its place;
        // otherwise item4 keeps whatever visibility the layout gives it.
        if (!WXUtils.getInstance().isWeChatInstalled()) {
            parentView.findViewById(R.id.item4).setVisibility(View.VISIBLE);
            itemWeChat.setVisibility(View.GONE);
        }
        cancelView = parentView.findViewById(R.id.cancel_tv);
        CommonTools.setClickListener(itemWeChat, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // With no shareBo the tap does nothing and the panel stays open.
                if (shareBo != null) {
                    WXUtils.getInstance().shareShopOrItemWebpage(activity, shareBo);
                    dismiss();
                }
            }
        });

        CommonTools.setClickListener(itemQrCode, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Dismissing before the callback lets the caller open its own UI with the panel
                // and overlay already gone.
                dismiss();
                if (callback != null) {
                    callback.showShopQrCodeShare();
                }
            }
        });

        CommonTools.setClickListener(itemLink, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The URL is copied and the panel closed only when the URL is non-empty; otherwise
                // the tap is ignored.
                if (shareBo != null && !TextUtils.isEmpty(shareBo.getUrl())) {
                    StringUtils.copyTextWithMessage(activity, shareBo.getUrl(), null);
                    dismiss();
                }
            }
        });
        CommonTools.setClickListener(cancelView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }

    // 移除内部层方法
    public final void removeOverlay() {
        try {
            // The null check and reset make repeated calls harmless, which matters because every
            // dismiss calls this.
            if (overlayView != null) {
                windowManager.removeViewImmediate(overlayView); // 立即移除，避免残留
                overlayView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void showPopup(View anchorView){
        // The isShowing check keeps a second overlay from being added over an already visible
        // panel; a finishing activity's window is skipped entirely.
        if (!isShowing() && !activity.isFinishing()){
            showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 获取父视图的 windowToken
        IBinder windowToken = parent.getWindowToken();
        // 添加内部层
        addOverlay(windowToken);
        super.showAtLocation(parent, gravity, x, y);
    }

}
