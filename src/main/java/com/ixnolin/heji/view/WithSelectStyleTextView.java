/*
 * Inflates a fixed layout into this RelativeLayout from every constructor and keeps its title
 * TextView, whose text setTextContent replaces.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixnolin.heji.R;

public class WithSelectStyleTextView extends RelativeLayout {

    public TextView titleView;

    public WithSelectStyleTextView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        // attachToRoot true makes the inflated views children of this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_text_with_select_layout, this, true);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.v_select);
    }

    public void setTextContent(String textContent) {
        // If tv_title was not found, setTextContent does nothing.
        if (null != titleView) {
            titleView.setText(textContent);
        }
    }

    public WithSelectStyleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WithSelectStyleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
