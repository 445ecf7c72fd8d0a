/*
 * Holds two click-listener adapters that forward a view click to the matching DialogInterface
 * listener stored on a Builder. Both read their dialog and builder fields at click time, so those
 * fields and the builder's listener must be set before the view can be clicked.
 */
package com.ixnolin.heji.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class DialogView extends Dialog {

    protected DialogView() {
        super(null);
    }

    public static class Builder {
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public static class PositiveClickListener implements View.OnClickListener {
            public DialogView dialog;
            public DialogView.Builder builder;

            @Override
            public void onClick(View view) {
                // BUTTON_POSITIVE lets one DialogInterface listener tell which button fired.
                builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }

        public static class NegativeClickListener implements View.OnClickListener {
            public DialogView dialog;
            public DialogView.Builder builder;

            @Override
            public void onClick(View view) {
                builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }
}
