/*
 * Shows one image loaded from a URL with rounded corners, with a cancel icon that closes the
 * dialog, and outside touches do not close it. The window and content view are set in the
 * constructor, so onCreate can find both image views.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;

import io.reactivex.functions.Consumer;

public class HotImageDialog extends Dialog {
    public final String imageUrl;

    public HotImageDialog(@NonNull Context context, String imageUrl) {
        super(context, R.style.loading_dialog);
        this.imageUrl = imageUrl;
        setupWindow();
    }

    public final void setupWindow() {
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        // Removing the decor view's padding keeps the layout from being inset inside the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_hot_image);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView ivContent = findViewById(R.id.iv_middle);
        ImageView ivCancel = findViewById(R.id.iv_cancel);

        // Loads imageUrl into the middle view with a corner value of 8, passing the square
        // placeholder resource to GlideUtils.
        GlideUtils.loadSizedRoundedImage(imageUrl, -1, -1, 8, ivContent, R.mipmap.placeholde_square, null);

        // Closing goes through CommonTools' throttled click listener, with 1 as its interval
        // argument.
        CommonTools.setThrottledClickListener(ivCancel, 1, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                HotImageDialog.this.dismiss();
            }
        });

    }
}
