/*
 * A RelativeLayout that inflates view_compete into itself from every constructor and shows a
 * bean's text description, parsed as HTML, in the desc view.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MainDyncSwitchBo;

public class CompeteView extends RelativeLayout {
    public TextView descView;

    public CompeteView(Context context) {
        super(context);
        initView();
    }

    public CompeteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompeteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_compete, this, true);
        descView = findViewById(R.id.desc);
        TextView statusView = findViewById(R.id.status);
    }

    /**
     * A null bean leaves the current text alone, and an empty or null description clears it. Any
     * other description is parsed with Html.fromHtml, so its markup shows as formatting rather
     * than raw tags.
     */
    public void setText(MainDyncSwitchBo.DataBean dataBean) {

        if (dataBean != null && descView != null) {
            if (TextUtils.isEmpty(dataBean.getTextDesc())) {
                descView.setText("");
            } else {
                descView.setText(Html.fromHtml(dataBean.getTextDesc()));
            }
        }
    }
}
