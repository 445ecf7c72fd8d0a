package com.ixnolin.heji.view;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogView extends Dialog {

    protected DialogView() {
        super(null);
    }

    /**
     * Listeners that the button click handlers forward to.
     */
    public static class Builder {
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
    }
}
