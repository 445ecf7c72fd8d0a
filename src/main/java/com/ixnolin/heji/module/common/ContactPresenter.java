/*
 * Fetches connection info through UserModel and sends it to a single view. The request is bound to
 * ON_DESTROY. Both success and failure end in showConnectionInfo, and failure delivers a default
 * ConnectionInfoBo.
 */
package com.ixnolin.heji.module.common;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.ConnectionInfoBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.user.UserModel;

import io.reactivex.functions.Consumer;

public class ContactPresenter extends AbsPresenter implements ContactContract.IContactPresenter {

    public final ContactContract.IContactView view;

    public ContactPresenter(ContactContract.IContactView view) {
        this.view = view;
    }

    /**
     * The three strings are passed unchanged, in this order, to UserModel.getConnectionInfo;
     * nothing is requested when view is null.
     */
    public  void loadConnectionInfo(String familyPhoneNumber, String schoolAddress,String address) {
        if (view == null) {
            return;
        }
        bindToLifecycle(UserModel.getConnectionInfo(familyPhoneNumber,schoolAddress,address), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<ConnectionInfoBo>() {
            @Override
            public void accept(ConnectionInfoBo o) {
                view.showConnectionInfo(o);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors are not passed on; the view gets a default object and must check it to
                // tell failure from success.
                view.showConnectionInfo(ErrorBoCreater.createDefaultErrorBo(ConnectionInfoBo.class));
            }
        });
    }
}
