/*
 * Declares the contract between the deposit screen and its presenter: the presenter loads one page
 * of pre-sale order details, and the view receives either index data or a detail page.
 */
package com.ixnolin.heji.module.deposit;

import com.ixnolin.heji.entity.bo.PreSellOrderBo;
import com.ixnolin.heji.entity.bo.PreSellOrderDetailBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface DepositContract {

    interface IDepositView extends IView {
        void showOrder(PreSellOrderBo bo);

        void showOrderDetail(PreSellOrderDetailBo bo);
    }

    interface IDepositPresenter extends IPresenter {

        /**
         * type "3" selects the community list, which uses uId and oType; any other type selects
         * the item list, which uses itemId.
         */
        void loadDeposit(String type,int pageIndex,String uId,String oType,String itemId);
    }
}
