/*
 * Pairs a presenter that fetches one page of brand goods by activity or task id with a view that
 * receives the resulting AllBrandGoodsBo.
 */
package com.ixnolin.heji.module.laboratory;

import com.ixnolin.heji.entity.bo.AllBrandGoodsBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface AllBrandGoodsContract {
    interface IAllBrandGoodsPrecenter extends IPresenter {
        void loadGoods(int planActivityId,int taskId, int pagesize, int pageIndex);
    }
    interface ILAllBrandGoodsView extends IView{
        void showGoods(AllBrandGoodsBo goodsBos);
    }
}
