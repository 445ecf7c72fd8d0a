/*
 * Base for the app's dialogs: subclasses supply a layout id and may override initListener and
 * initView. The constructor sets the content view, binds annotated views with ButterKnife and
 * installs listeners. initView waits for onCreate, that is, the first show, and every show then
 * resizes the window.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.PhoneUtils;

public abstract class BaseDialog extends Dialog{

    protected Context context;
    protected Unbinder binder;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.yj_dialog);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){

        }
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        initContent();
        // Runs inside the base constructor, before any subclass constructor body. Subclass fields
        // assigned there are still unset at this point, so listeners should read them only when
        // they fire.
        initListener();
    }

    void initContent(){
        setContentView(getLayoutId());
        binder = ButterKnife.bind(this);
    }

    public abstract int getLayoutId();

    public void initListener(){}

    public void initView(){}

    protected void setDialogLayout() {
        Window window = BaseDialog.this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window becomes full width and as tall as the screen, centered.
        lp.height = PhoneUtils.getScreenHeight(context);
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        if (binder!=null) {
            binder.unbind();
            // Nulling the binder stops a second detach from unbinding again, which would throw.
            binder = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        super.show();
        setDialogLayout();
    }

}
