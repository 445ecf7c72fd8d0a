/*
 * Builds and shows a shared confirm dialog that opens the app store page when the user confirms.
 * The Context passed to the constructor is kept for both the dialog and the startActivity call
 * made on confirm.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixnolin.heji.dialog.YJDialog;

/**
 * 几处共用的对话框
 */
public class CommonDialogManager {

    private final Context context;

    public CommonDialogManager(Context context) {
        this.context = context;
    }

    /**
     * Confirm opens the app store URL through a chooser and ignores any failure to start it.
     * Cancel does nothing here.
     */
    public void showInstallDialog(){
        YJDialog dialog = new YJDialog(context);
        dialog.setStyle(YJDialog.Style.Style2);
        dialog.setCancelText("取消");
        dialog.setConfirmText("去安装");
        dialog.setContentText("您未安装悦享app，安装后才可查看商品及素材");
        dialog.setClickListener(new YJDialog.OnDialagClickListener() {
            @Override
            public void onCancel2() {

            }

            @Override
            public void onConfirm() {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The store address is read from CommonUrl when the user taps confirm, not
                    // when the dialog is built.
                    intent.setData(Uri.parse(CommonUrl.getAppStoreUrl()));
                    context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                }catch (Exception ignore){

                }

            }
        });
        dialog.show();
    }
}
