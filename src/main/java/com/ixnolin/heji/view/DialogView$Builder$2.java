package com.ixnolin.heji.view;

import android.view.View;

public class DialogView$Builder$2 implements View.OnClickListener {
	public DialogView dialog;
	public DialogView.Builder builder;

	@Override
	public void onClick(View view) {
		// Passes -2, the value of DialogInterface.BUTTON_NEGATIVE.
		builder.negativeListener.onClick(dialog, -2);
	}
}
