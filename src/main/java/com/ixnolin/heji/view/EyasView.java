/*
 * Relative layout that inflates view_eyas and shows a data item's HTML description. setText
 * renders the description with Html.fromHtml, clears it when the description is empty and does
 * nothing for a null item.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MainDyncSwitchBo;

public class EyasView extends RelativeLayout {
    @BindView(R.id.iv_eyas)
    ImageView mIvEyas;

    @BindView(R.id.desc)
    TextView mDesc;

    @BindView(R.id.status)
    TextView mStatus;

    public EyasView(Context context) {
        super(context);
        initView();
    }

    public EyasView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EyasView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_eyas, this, true);
        ImageView ivEyas = findViewById(R.id.iv_eyas);
        // Of the three lookups, only mDesc is assigned to a field, and setText writes only to
        // mDesc.
        mDesc = findViewById(R.id.desc);
        TextView tvStatus = findViewById(R.id.status);
    }

    public void setText(MainDyncSwitchBo.DataBean eyas) {
        // A null item or missing description view leaves the current text unchanged.
        if (eyas == null || mDesc == null) return;
        if (TextUtils.isEmpty(eyas.getTextDesc())) {
            mDesc.setText("");
            return;
        }
        // Tags in the description become styling, so <b>x</b> shows x in bold.
        mDesc.setText(Html.fromHtml(eyas.getTextDesc()));
    }
}
