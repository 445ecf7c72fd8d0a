/*
 * Runs the tweet requests and hands each result to a view. Every call goes through TweetModelNew
 * and is tied by bindToLifecycle to ON_DESTROY. On error, a default error object from
 * ErrorBoCreater goes to the same callback as a success would. Each constructor sets one of the
 * four view fields and leaves the others null. A method may therefore only be used on a presenter
 * built with the view it reports to, for example loadReceiptDetail with an
 * IMonthReceiptsActivityView.
 */
package com.ixnolin.heji.module.tweet;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.GoodsProfitDetailBo;
import com.ixnolin.heji.entity.bo.GoodsProfitListBoNew;
import com.ixnolin.heji.entity.bo.ItemMarkBo;
import com.ixnolin.heji.entity.bo.SpecialRecommendItemBo;
import com.ixnolin.heji.entity.bo.TeTuiStatisticsBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.tweet.TweetContract.IItemReceiptActivityView;
import com.ixnolin.heji.module.tweet.TweetContract.IMonthReceiptsActivityView;
import com.ixnolin.heji.module.tweet.TweetContract.ISearchGoodsResultView;
import com.ixnolin.heji.module.tweet.TweetContract.ISpecialRecommendFragmentView;
import com.ixnolin.heji.module.tweet.TweetContract.ITweetPresenter;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("CheckResult")
public class TweetPresenter extends AbsPresenter implements ITweetPresenter {

    public IMonthReceiptsActivityView monthReceiptsView;
    public IItemReceiptActivityView   itemReceiptView;
    public ISpecialRecommendFragmentView specialRecommendView;
    public ISearchGoodsResultView searchGoodsView;

    public TweetPresenter(IItemReceiptActivityView view) {
        itemReceiptView = view;
    }

    /**
     * FragmentWeekReceipts uses this constructor. Only monthReceiptsView is set, so only
     * loadReceiptDetail has a view to report to.
     */
    public TweetPresenter(IMonthReceiptsActivityView view) {
        monthReceiptsView = view;
    }

    public TweetPresenter(ISpecialRecommendFragmentView view) {
        specialRecommendView = view;
    }

    public TweetPresenter(ISearchGoodsResultView view) {
        searchGoodsView = view;
    }

    @Override
    public void loadTeTuiStatistics(int type,int pageIndex) {
        bindToLifecycle(TweetModelNew.getTeTuiStatistics(type,pageIndex), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<TeTuiStatisticsBo>() {
                    @Override
                    public void accept(TeTuiStatisticsBo data) {
                        // The requested type is stamped onto the response, and onto the error
                        // object below, so the view gets it back in either case. A null response
                        // is forwarded without it.
                        if (data != null) {
                           data.currentType = type;
                        }
                        itemReceiptView.showTeTuiStatistics(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TeTuiStatisticsBo bo = ErrorBoCreater.createDefaultErrorBo(TeTuiStatisticsBo.class);
                        bo.currentType = type;
                        itemReceiptView.showTeTuiStatistics(bo);
                    }
                });
    }

    @Override
    public void queryGoodsProfitList(int model,int pageIndex, int pageSize, int type,String frameTime,
                                     int profitType,String itemName ,String shopId,String orderId) {
        // Numbers are sent as decimal strings, and frameTime goes in unchanged. Only one search
        // key is added: model 1 adds itemName, model 2 adds shopId and any other model adds
        // orderId. So with model 3 the params are type, frameTime, profitType, pageIndex, pageSize
        // and orderId.
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("frameTime", frameTime);
        params.put("profitType", "" + profitType);
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        //搜索商品
        if(model == 1){
            // 商品名称
            params.put("itemName",itemName);
        //搜索店铺
        }else if(model == 2){
            // 店铺ID
            params.put("shopId",shopId);
        }else{
            // 订单ID
            params.put("orderId",orderId);
        }
        bindToLifecycle(TweetModelNew.getGoodsProfitList(params), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<GoodsProfitListBoNew>() {
                    @Override
                    public void accept(GoodsProfitListBoNew data) {
                        searchGoodsView.showGoodsProfitList(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        searchGoodsView.showGoodsProfitList(ErrorBoCreater.createDefaultErrorBo(GoodsProfitListBoNew.class));
                    }
                });
    }

    @Override
    public void loadReceiptDetail(int model,int type, String time,int profitType,int size, int pageIndex) {
        // Example: the week receipts fragment passes model 1, size 20 and page 0, which gives
        // pageIndex=0, pageSize=20, type and queryTime. Other models send frameTime and profitType
        // instead.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + size);
        params.put("type", "" + type);

        if(model ==1 ){
            // String concatenation turns a null time into the text "null".
            params.put("queryTime", "" + time);
        }else{
            params.put("frameTime", "" + time);
            params.put("profitType", "" + profitType);
        }
        // The same model test then picks the endpoint: the query endpoint for 1 and the detail
        // endpoint otherwise. Both deliver to renderReceipts.
        if(model == 1){
            bindToLifecycle(TweetModelNew.getReceiptDetailByQuery(params), Lifecycle.Event.ON_DESTROY)
                    .subscribe(new Consumer<GoodsProfitDetailBo>() {
                        @Override
                        public void accept(GoodsProfitDetailBo data) {
                            monthReceiptsView.renderReceipts(data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            monthReceiptsView.renderReceipts(ErrorBoCreater.createDefaultErrorBo(GoodsProfitDetailBo.class));
                        }
                    });
        }else{
            bindToLifecycle(TweetModelNew.getReceiptDetail(params), Lifecycle.Event.ON_DESTROY)
                    .subscribe(new Consumer<GoodsProfitDetailBo>() {
                        @Override
                        public void accept(GoodsProfitDetailBo data) {
                            monthReceiptsView.renderReceipts(data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            monthReceiptsView.renderReceipts(ErrorBoCreater.createDefaultErrorBo(GoodsProfitDetailBo.class));
                        }
                    });
        }

    }

    @Override
    public void loadSpecialRecommend(String channelId,String date) {
        // The page size is fixed at "10", and channelId is sent as the item id argument.
        bindToLifecycle(TweetModelNew.getSpecialRecommend(channelId,date,"10"), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<SpecialRecommendItemBo>() {
                    @Override
                    public void accept(SpecialRecommendItemBo data) {
                        specialRecommendView.showSpecialRecommend(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        specialRecommendView.showSpecialRecommend(ErrorBoCreater.createDefaultErrorBo(SpecialRecommendItemBo.class));
                    }
                });
    }

    @Override
    public void loadItemMark(String itemId, SpecialRecommendItemBo item) {
        // The item passed in comes back unchanged with the response or the error object, so the
        // view receives it alongside the mark.
        bindToLifecycle(TweetModelNew.getItemMark(itemId,"1"), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<ItemMarkBo>() {
                    @Override
                    public void accept(ItemMarkBo data) {
                        specialRecommendView.showItemMark(data,item);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        specialRecommendView.showItemMark(ErrorBoCreater.createDefaultErrorBo(ItemMarkBo.class),item);
                    }
                });
    }
}
