/*
 * Shows a centered loading dialog with an optional message line. Its show and dismiss print any
 * exception instead of throwing it. The constructor builds the view through initViews, and
 * setMessage and setMessageVisibility depend on the messageView it finds. dismissDelayed queues
 * dismissTask on the handler. dismiss then removes everything queued on that handler, so a pending
 * show or dismiss does not run later.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnolin.heji.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends Dialog {

    public Context context;
    /**
     * Created with the plain Handler constructor, which binds to the Looper of the thread that
     * builds the dialog, so delayed tasks run on that thread.
     */
    public WeakHandler handler;

    public static class WeakHandler extends Handler {

        public WeakHandler(Context context) {
            new WeakReference<>(context);
        }

    }

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);

        this.context = context;
        handler = new WeakHandler(context);

        // The layout is built here so messageView is set before any caller can reach setMessage.
        initViews();
    }

    public final Dialog initViews() {
        setContentView(LayoutInflater.from(context)
                .inflate(R.layout.loading_dialog, null, false));


        Window window = getWindow();
        if (window != null) {

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
        }

        // The back key can close the dialog, but a touch outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        messageView = (TextView) findViewById(R.id.loading_msg);

        return this;
    }

    public TextView messageView;

    public void setMessageVisibility(int visible) {
        messageView.setVisibility(visible);
    }

    public void setMessage(String msg) {

        messageView.setText(msg);

    }

    /**
     * The delay is in milliseconds: dismissDelayed(1500) closes the dialog after 1.5 s unless
     * dismiss is called earlier, which removes the pending task.
     */
    public void dismissDelayed(long delay) {
        handler.postDelayed(dismissTask, delay);
    }

    /**
     * dismiss removes this task, so a show posted to the handler does not run once the dialog has
     * been dismissed.
     */
    public final Runnable showTask = new Runnable() {

        @Override
        public void run() {
            show();
        }
    };

    public final Runnable dismissTask = new Runnable() {

        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    public void dismiss() {
        try{
            super.dismiss();
            handler.removeCallbacks(showTask);
            handler.removeCallbacks(dismissTask);
            // Passing null removes every callback and message on this handler, covering tasks
            // other than the two named above.
            handler.removeCallbacksAndMessages(null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try{
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens when context is null or there is no window. dimAmount 0 leaves the area
     * behind undimmed, and the attributes are written back before show so they take effect.
     */
    public void showNoDim() {
        if (context != null) {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.dimAmount = 0f;
                // 这行代码将明亮对话框外部的区域显示为完全透明（不变暗）
                window.setAttributes(attributes);
                show();
            }
        }
    }
}
