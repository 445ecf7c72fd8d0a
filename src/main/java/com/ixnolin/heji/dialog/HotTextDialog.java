/*
 * Shows a title, a body text and one acknowledgement button, and outside touches do not close the
 * dialog. The title and content are fixed at construction and written into the views in onCreate.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;

import io.reactivex.functions.Consumer;

public class HotTextDialog extends Dialog {
    public String content;
    public final String title;

    public HotTextDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.loading_dialog);
        // content must be non-null, because onCreate calls replace on it.
        this.content = content;
        this.title = title;

        setupWindow();
    }

    public final void setupWindow() {
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        // The content view is set in the constructor so that the views exist when onCreate looks
        // them up.
        setContentView(R.layout.dialog_hot_text);

        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvKnow = findViewById(R.id.tv_know);
        TextView tvText = findViewById(R.id.tv_text);
        TextView tvTitle = findViewById(R.id.tv_title);

        tvTitle.setText(title);
        // Replaces each literal backslash followed by n with a real newline, so text that carries
        // those two characters shows as separate lines.
        content = content.replace("\\n", "\n");
        tvText.setText(content);

        CommonTools.setThrottledClickListener(tvKnow, 1, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });

    }


}
