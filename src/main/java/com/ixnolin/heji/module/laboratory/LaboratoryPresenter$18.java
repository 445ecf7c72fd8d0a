package com.ixnolin.heji.module.laboratory;

import com.ixnolin.heji.entity.bo.ExplosiveMoneyDetails;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * On failure the laboratory view gets a default error ExplosiveMoneyDetails, if the view exists.
 * The presenter field must be set before accept runs.
 */
public class LaboratoryPresenter$18 implements Consumer<Throwable> {
    public LaboratoryPresenter presenter;
    @Override
    public void accept(Throwable throwable) throws Exception {
        if (LaboratoryPresenter.getLaboratoryView(presenter) != null){
            LaboratoryPresenter.getLaboratoryView(presenter).showExplosiveMoney(ErrorBoCreater.createDefaultErrorBo(ExplosiveMoneyDetails.class));
        }
    }
}
