/*
 * Asks for confirmation with a tick icon, a confirm button and a cancel button. When the user
 * confirms with the tick on, it stores 4G_hint as 1 in HJPreferences. The views are looked up in
 * onCreate, and all three clicks go through CommonTools' throttled listener. The selected flag is
 * the only state shared between the tick handler and the confirm handler.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;

import io.reactivex.functions.Consumer;

public class Net4GDialog extends Dialog {

    /**
     * Starts false, so the tick must be tapped once before confirming saves anything.
     */
    private boolean selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView ivSelect = (ImageView) findViewById(R.id.iv_select);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) findViewById(R.id.tv_sure);
        // Taps are throttled through CommonTools. The icon is picked from the flag's value before
        // it flips, so it shows the state the tap turns on.
        CommonTools.setThrottledClickListener(ivSelect, 1, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (selected) {
                    ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_select);
                } else {
                    ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_selected);
                }
                selected = !selected;
            }
        });
        CommonTools.setThrottledClickListener(tvSure, 1, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // With the tick off, confirm only closes the dialog and leaves the stored
                // preference unchanged.
                if (selected) {
                    HJPreferences.getInstance().putInt("4G_hint",1);
                }
                dismiss();
            }
        });
        CommonTools.setThrottledClickListener(tvCancel, 1, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                dismiss();
            }
        });
    }

    protected Net4GDialog(Context context) {
        super(context);
    }
}
