/*
 * Defines the roles for the activity screen. The presenter loads the pending item and opens it.
 * Separate view interfaces receive the pending, open and make-money results, and
 * IActivity202011View combines the make-money and pending views.
 */
package com.ixnolin.heji.module.common;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.OpenBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.module.base.IPresenter;

public interface Activity202011Contract {

    interface IActivity202011Presenter extends IPresenter{
        void loadToBeOpened();

        void open();
    }

    interface IActivity202011ToBeOpenedView {
        void showToBeOpened(ToBeOpenedBo toBeOpenedBo);
    }

    interface IActivity202011OpenView{
        void showOpen(OpenBo openBo);
    }

    interface IActivity202011MakeMoneyView{
        void showMakeMoney(BaseYJBo openBo);
    }

    /**
     * Open results go to the separate IActivity202011OpenView, so a view that implements only this
     * combined type never receives showOpen.
     */
    interface IActivity202011View extends IActivity202011MakeMoneyView,IActivity202011ToBeOpenedView{

    }
}
