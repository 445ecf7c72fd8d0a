/*
 * Declares the view and presenter interfaces of the tweet screens. One presenter interface serves
 * all four views, and each view interface has a callback that receives the matching response
 * object. TweetPresenter implements the presenter side and calls exactly one of these callbacks
 * per request.
 */
package com.ixnolin.heji.module.tweet;

import com.ixnolin.heji.entity.bo.GoodsProfitDetailBo;
import com.ixnolin.heji.entity.bo.GoodsProfitListBoNew;
import com.ixnolin.heji.entity.bo.ItemMarkBo;
import com.ixnolin.heji.entity.bo.SpecialRecommendItemBo;
import com.ixnolin.heji.entity.bo.TeTuiStatisticsBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface TweetContract {

    interface IItemReceiptActivityView extends IView {
        void showTeTuiStatistics(TeTuiStatisticsBo data);
    }

    interface ITweetPresenter extends IPresenter {
        void loadTeTuiStatistics(int type,int pageIndex);
        /**
         * Model 1 sends time as queryTime to a separate endpoint and drops profitType. Any other
         * model sends frameTime and profitType.
         */
        void loadReceiptDetail(int model,int type, String time,int profitType,int size ,int page);
        void loadSpecialRecommend(String itemId,String date);
        void loadItemMark(String itemId,SpecialRecommendItemBo item);
        void queryGoodsProfitList(int model,int pageIndex,int pageSize,int type,String frameTime,
                                  int profitType,String itemName ,String shopId,String orderId);
    }

    interface IMonthReceiptsActivityView extends IView {
        void renderReceipts(GoodsProfitDetailBo data);
    }

    interface ISpecialRecommendFragmentView  extends IView {
        void showSpecialRecommend(SpecialRecommendItemBo data);
        void showItemMark(ItemMarkBo data,SpecialRecommendItemBo item);
    }

    interface ISearchGoodsResultView extends IView {
        void showGoodsProfitList(GoodsProfitListBoNew bo);
    }
}
