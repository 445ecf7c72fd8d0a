package com.ixnolin.heji.view;

import android.view.View;

public class DialogView$Builder$1 implements View.OnClickListener {
	public DialogView dialog;
	public DialogView.Builder builder;

	@Override
	public void onClick(View view) {
		// Passes -1, the value of DialogInterface.BUTTON_POSITIVE.
		builder.positiveListener.onClick(dialog, -1);
	}
}
