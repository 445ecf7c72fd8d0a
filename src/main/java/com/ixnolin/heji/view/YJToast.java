/*
 * Wraps an Android Toast in a custom layout with an icon and a message, configured through the
 * nested Build class. Build collects the message, icon type, duration and gravity. build() creates
 * a YJToast, whose updateView inflates the layout, applies those settings and attaches the view to
 * a new Toast. show and cancel do nothing until that toast exists.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.heji.R;

public class YJToast {

    public ImageView iconView;
    public TextView messageView;
    public Toast toast;
    public View toastView;

    public YJToast(Build builder) {
        updateView(builder);
    }

    public void cancel() {
        if (toast != null)
            toast.cancel();
    }

    public final void updateView(Build builder) {
        // Inflation happens once per instance; later updateView calls reuse the same views.
        if (toastView == null || messageView == null || iconView == null) {
            toastView = LayoutInflater.from(builder.context).inflate(R.layout.custom_msg_toast,null);
            messageView = toastView.findViewById(R.id.custom_msg_tv);
            iconView = toastView.findViewById(R.id.custom_error_img);
        }
        // An empty or null message keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(Build.getMessage(builder))) {
            messageView.setText(Build.getMessage(builder));
        }
        // Type 0 and type 1 each pick their own icon; any other value, including the default -1,
        // hides the icon.
        if (Build.getIconType(builder) == 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.mipmap.common_toast_get_icon);
        } else if (Build.getIconType(builder) == 1) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.mipmap.common_toast_warning_icon);
        } else {
            iconView.setVisibility(View.GONE);
        }

        if (toast == null) {
            toast = new Toast(builder.context);
        }

        // gravityCenter defaults to true; when it is false the Toast keeps its default position.
        if (Build.isGravityCenter(builder)){
            toast.setGravity(Gravity.CENTER,0,0);
        }
        // Any non-zero duration maps to LENGTH_LONG. Toast.LENGTH_SHORT is 0, so the default stays
        // short.
        toast.setDuration(Build.getDuration(builder) == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setView(toastView);
    }

    public void show() {
        if (toast != null)
            toast.show();
    }

    public static class Build {

        public String message;

        public int duration = Toast.LENGTH_SHORT;
        public int iconType = -1;//0表示正确，1表示警告

        public boolean gravityCenter = true;

        public Context context;

        public Build(Context context) {
            this.context = context;
        }

        /**
         * These static accessors take the builder explicitly and are the values updateView reads.
         */
        public static int getIconType(Build builder) {
            return builder.iconType;
        }

        public static String getMessage(Build builder) {
            return builder.message;
        }

        public static boolean isGravityCenter(Build builder) {
            return builder.gravityCenter;
        }

        public static int getDuration(Build builder) {
            return builder.duration;
        }

        public YJToast build() {
            return new YJToast(this);
        }

        public Build setMessage(String message) {
            this.message = message;
            return this;
        }

    }
}
