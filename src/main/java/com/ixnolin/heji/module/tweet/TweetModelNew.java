/*
 * Static request builders for the tweet screens. Each one creates the TweetService API, calls one
 * endpoint and passes the Observable through applySchedulers from BaseModel. All of them use the
 * default API base except getItemMark, which targets HeJiApp.YUNJIGLOBAL_URL.
 */
package com.ixnolin.heji.module.tweet;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.entity.bo.GoodsProfitDetailBo;
import com.ixnolin.heji.entity.bo.GoodsProfitListBoNew;
import com.ixnolin.heji.entity.bo.ItemMarkBo;
import com.ixnolin.heji.entity.bo.SpecialRecommendItemBo;
import com.ixnolin.heji.entity.bo.TeTuiStatisticsBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class TweetModelNew extends BaseModel {

    public static Observable<TeTuiStatisticsBo> getTeTuiStatistics(int type,int pageIndex){
        return applySchedulers(createDefaultApi(TweetService.class)
                .getTeTuiStatisticsList(type,pageIndex));
    }

    /**
     * Takes the search parameters already built by queryGoodsProfitList.
     */
    public static Observable<GoodsProfitListBoNew> getGoodsProfitList(Map<String,String> params) {
        return applySchedulers(createDefaultApi(TweetService.class).getTeTuiDetailListBoNew(params));
    }

    public static Observable<GoodsProfitDetailBo> getReceiptDetail(Map<String,String> params) {
        return applySchedulers(createDefaultApi(TweetService.class).getTeTuiDetailList(params));
    }

    /**
     * TweetPresenter picks this endpoint for model 1 and getReceiptDetail otherwise. Both return
     * GoodsProfitDetailBo.
     */
    public static Observable<GoodsProfitDetailBo> getReceiptDetailByQuery(Map<String,String> params) {
        return applySchedulers(createDefaultApi(TweetService.class).getTeTuiSevenDayDetailList(params));
    }

    public static Observable<SpecialRecommendItemBo> getSpecialRecommend(String itemId,String date,String pageSize) {
        return applySchedulers(createDefaultApi(TweetService.class).getSpecialPushItems(itemId, date, pageSize));
    }

    /**
     * type is sent as a string, and the presenter always passes "1".
     */
    public static Observable<ItemMarkBo> getItemMark(String itemId,String type) {
        return applySchedulers(createApi(TweetService.class, HeJiApp.YUNJIGLOBAL_URL).getItemMark(itemId, type));
    }
}
