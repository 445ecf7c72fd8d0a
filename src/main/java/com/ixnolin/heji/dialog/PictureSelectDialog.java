/*
 * Presents a bottom sheet with three actions: pick, take photo and cancel. Any tap dismisses the
 * dialog first and then forwards the choice to the listener, when one is set.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolin.heji.R;

public class PictureSelectDialog extends Dialog {

    @BindView(R.id.tv_pick)
    public TextView tvPick;
    @BindView(R.id.tv_take_photo)
    public TextView tvTakePhoto;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    public PictureSelectListener listener;

    public PictureSelectDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
        initWindow();
    }

    /**
     * Called from the constructor, so the window is full width and bottom-anchored and the views
     * are bound before the dialog can be shown.
     */
    public final void initWindow() {
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        setContentView(R.layout.dialog_picture_select);
        ButterKnife.bind(this);
    }

    public void setListener(PictureSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog closes even when there is no listener. Only three ids are routed here, so any id
     * other than cancel and pick is tv_take_photo.
     */
    @OnClick({R.id.tv_pick, R.id.tv_take_photo, R.id.tv_cancel})
    public void buttonClick(View view){
        dismiss();
        if (listener !=null){
            if (view.getId() == R.id.tv_cancel){
                listener.onCancel();
            }else if (view.getId() == R.id.tv_pick){
                listener.onPick();
            }else {
                listener.onTakePhoto();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Exactly one of these methods is called per tap, after the dialog has been dismissed.
     */
    public interface PictureSelectListener{
        void onCancel();
        void onPick();
        void onTakePhoto();
    }
}
