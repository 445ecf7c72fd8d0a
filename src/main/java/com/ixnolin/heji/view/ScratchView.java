/*
 * Shows a task card with an HTML description and a status label, both taken from a
 * MainDyncSwitchBo.DataBean. Every constructor inflates view_scratch and looks up the two text
 * views, which setText then fills.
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

public class ScratchView extends RelativeLayout {

    public ScratchView(Context context) {
        super(context);
        initView();
    }

    public ScratchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScratchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TextView descText;
    public TextView statusText;

    public final void initView() {
        // Inflating with attachToRoot set to true adds the layout's views under this
        // RelativeLayout, so findViewById on this view finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_scratch, ScratchView.this, true);
        descText = findViewById(R.id.desc);
        statusText = findViewById(R.id.status);
    }

    public void setText(MainDyncSwitchBo.DataBean dataBean) {
        if (dataBean == null || descText == null || statusText == null) return;
        // A status of 1 shows "去完成"; any other status shows "去查看".
        if (dataBean.getStatus() == 1) {
            statusText.setText("去完成");
        } else statusText.setText("去查看");
        // A null or empty description clears the text instead of being passed to Html.fromHtml.
        if (!TextUtils.isEmpty(dataBean.getTextDesc())) {
            descText.setText(Html.fromHtml(dataBean.getTextDesc()));
        } else descText.setText("");
    }
}
