/*
 * A share-target popup with two options. A tap on either one reports a channel key, "wechat" or
 * "friend", to the listener and closes the popup. updateUnitText changes a unit label's text for a
 * single radio type.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.view.View;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.GenericViewHolder;

import io.reactivex.functions.Consumer;

public class ImageTextPopWindow extends  BasePopupWindow implements View.OnClickListener {

    /**
     * Receives the chosen channel key, and when it is null a tap only closes the popup.
     */
    public Consumer<String> listener;


    public ImageTextPopWindow(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwin_imagetext;
    }


    @Override
    public void bindViews(GenericViewHolder viewHolder) {
        viewHolder.setOnClickListener(R.id.ll_weixin_goto, this);
        viewHolder.setOnClickListener(R.id.ll_weixin_friend, this);
    }


    public void setListener(Consumer<String> listener) {
        this.listener = listener;
    }

    /**
     * Only radioType 2 changes the label, to popwin_generalize_04, while 1, 3, 5, 6 and any other
     * value leave it as it is. Nothing happens before the view holder exists.
     */
    public void updateUnitText(int radioType) {
        switch (radioType) {
            case 1:
            case 2:
            case 6:
            case 5:
            case 3:
                if (radioType == 2) {
                    if (getViewHolder() != null)
                        getViewHolder().setTextFromResource(R.id.tv_amount_unit, R.string.popwin_generalize_04);
                }
                break;
        }
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_weixin_goto) {
            if (listener != null) {
                // An exception from the listener is printed and does not stop the popup from
                // closing.
                try {
                    listener.accept("wechat");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dismiss();

        }
        if (id == R.id.ll_weixin_friend) {
            if (listener != null) {
                try {
                    listener.accept("friend");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dismiss();
        }
        dismiss();
    }

}
