/*
 * Pairs a contact presenter with a view that receives the connection info result.
 */
package com.ixnolin.heji.module.common;

import com.ixnolin.heji.entity.bo.ConnectionInfoBo;
import com.ixnolin.heji.module.base.IPresenter;

public interface ContactContract {

    interface IContactPresenter extends IPresenter {

    }

    interface IContactView {

        void showConnectionInfo(ConnectionInfoBo connectionInfoBo);

    }

}
