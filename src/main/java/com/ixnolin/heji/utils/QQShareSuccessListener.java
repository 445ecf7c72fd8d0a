/*
 * Listener given to QQ's share call after the share image saved successfully; the constructor
 * keeps nothing and each share outcome is ignored.
 */
package com.ixnolin.heji.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQShareSuccessListener implements IUiListener {
    public QQShareSuccessListener(QQShareFileCallBack qqShareFileCallBack) {

    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
