/*
 * Shows a small popup with one action label next to a view, and runs that action when the label is
 * tapped: either copying text to the clipboard or asking, by broadcast, for an image to be saved.
 * showCopyPopWindow is the copy shortcut; showPopWindow inflates and measures the layout, places
 * the window by titleID and offset, then sets the click handler. The popupWindow and loadingDialog
 * fields are shared across calls, so a later call replaces the window that the handler dismisses.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.LoadingDialog;

/**
 * 描述： 复制操作
 */
public class CopyPopWindowsUtil {

    /**
     * Created on the first save tap and reused by later ones; nothing in this class hides it, so
     * it stays showing after the broadcast is sent.
     */
    public LoadingDialog loadingDialog;
    public PopupWindow popupWindow;

    /**
     * 显示复制操作弹窗
     */
    public void showCopyPopWindow(Activity activity, View parent, String content) {
        showPopWindow(activity, parent, content, R.string.copy_content, 0);
    }

    /**
     * 显示复制、保存图片操作弹窗
     *
     * @param titleID 弹窗文字，R.string.save_pic 或 R.string.copy_content
     * @param offset  复制弹窗的纵向偏移，为0时显示在parent上方
     */
    public void showPopWindow(final Activity activity, View parent, final String content, final int titleID, int offset) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popwin_contentoper, null);

        // Passing false keeps the popup unfocusable, so the activity underneath keeps key input.
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);

        // 设置透明背景
        ColorDrawable dw = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(dw);

        //计算弹窗的位置
        contentView.measure(0, 0);
        popupWindow.setOutsideTouchable(true);

        // measure(0, 0) passes UNSPECIFIED specs, so these are the layout's natural size, known
        // before the window is shown and needed for the placement below.
        int popupWindowWidth = contentView.getMeasuredWidth();
        int popupWindowHeight = contentView.getMeasuredHeight();

        int[] location = new int[2];
        // 获得parent在屏幕上的位置
        parent.getLocationOnScreen(location);
        // Save centres the popup using only the parent's size, not its screen location: a
        // 1080x1920 parent and a 200x100 popup give (440, 910). A titleID other than save_pic or
        // copy_content shows nothing.
        if (titleID == R.string.save_pic) {
            int offsetWidth = parent.getWidth();
            int offsetHeight = parent.getHeight();
            int originalPositionX = (offsetWidth - popupWindowWidth) / 2;
            int originalPositionY = (offsetHeight - popupWindowHeight) / 2;

            //  这里是位置显示方式,居中显示
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, originalPositionX, originalPositionY);
        } else if (titleID == R.string.copy_content) {
            // Offset 0 puts the popup's bottom edge on the parent's top, centred horizontally: a
            // parent at (100, 500), 300 wide, with a 120x60 popup gives (190, 440). Otherwise the
            // bottom edge sits 15dp above the point that is offset pixels below the parent's top.
            if (offset == 0) {
                //  这里是位置显示方式,在点击的上方
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                        (location[0] + parent.getWidth() / 2) - popupWindowWidth / 2,
                        location[1] - popupWindowHeight);
            } else {
                int newOffset = CommonTools.dpToPx(activity, 15);
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                        location[0] + (parent.getWidth() - popupWindowWidth) / 2,
                        location[1] + offset - popupWindowHeight - newOffset);
            }
        }
        popupWindow.update();
        TextView shouldBuyTV = (TextView) contentView.findViewById(R.id.pop_content_title);
        shouldBuyTV.setText(titleID);

        shouldBuyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // titleID, content and activity come from this call, but popupWindow and
                // loadingDialog are read from the fields at tap time.
                if (titleID == R.string.save_pic) {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(activity);
                    }
                    loadingDialog.setMessage(Cxt.getString(R.string.save_loading));
                    loadingDialog.show();
                    Intent intent = new Intent("savePic");
                    intent.putExtra("imgUrl", content);
                    // This class only sends content under the imgUrl extra with the local action
                    // savePic; the saving is left to whatever receiver listens for it.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                } else if (titleID == R.string.copy_content) {
                    try {
                        StringUtils.copyText(activity, content);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonTools.showToast(activity, "复制失败");
                    }
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }
}
