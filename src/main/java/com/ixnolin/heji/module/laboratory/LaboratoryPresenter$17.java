package com.ixnolin.heji.module.laboratory;

import com.ixnolin.heji.entity.bo.ExplosiveMoneyDetails;

import io.reactivex.functions.Consumer;

/**
 * The presenter field must be assigned before accept runs, because getLaboratoryView reads it
 * directly.
 */
public class LaboratoryPresenter$17 implements Consumer<ExplosiveMoneyDetails> {
    public LaboratoryPresenter presenter;
    @Override
    public void accept(ExplosiveMoneyDetails bo) throws Exception {
        if (LaboratoryPresenter.getLaboratoryView(presenter) != null){
            LaboratoryPresenter.getLaboratoryView(presenter).showExplosiveMoney(bo);
        }
    }
}
