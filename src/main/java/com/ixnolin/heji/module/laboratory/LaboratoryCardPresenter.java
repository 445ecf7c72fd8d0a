/*
 * Loads card information for a store and card type and passes it to a card view.
 */
package com.ixnolin.heji.module.laboratory;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.CardInfoBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

/**
 * 实验室 卡片信息 presenter
 */
public class LaboratoryCardPresenter extends AbsPresenter {

    public final LaboratoryContract.ILaboratoryCardView view;

    public LaboratoryCardPresenter(LaboratoryContract.ILaboratoryCardView view) {
        this.view = view;
    }


    public void loadCardInfo(int storeId,int cardTypeId) {
        // Both outcomes reach showCardInfo: a failure becomes a default error CardInfoBo. The
        // request is bound to the ON_DESTROY lifecycle event through bindLifecycle.
        bindLifecycle(LaboratoryModel.getCardInfo(storeId,cardTypeId), Lifecycle.Event.ON_DESTROY)
                .subscribe(view::showCardInfo, e -> view.showCardInfo(ErrorBoCreater.createDefaultErrorBo(CardInfoBo.class)));
    }
}
