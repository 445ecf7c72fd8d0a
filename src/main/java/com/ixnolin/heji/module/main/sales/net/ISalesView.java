/*
 * Declares the display callbacks that the sales page presenter calls on its view, one per kind of
 * sales data. Each callback receives either a loaded bo or, when the request failed, a default
 * error bo of the same type. SalesPresenter's consumers call these methods. The view also inherits
 * the base IView contract and the activity configuration callback.
 */
package com.ixnolin.heji.module.main.sales.net;

import com.ixnolin.heji.entity.bo.DaYueEntranceBo;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.entity.bo.HighCommissionBo;
import com.ixnolin.heji.entity.bo.HobbyItemListBo;
import com.ixnolin.heji.entity.bo.HotStyleListingHomePageBo;
import com.ixnolin.heji.entity.bo.ItemHobbySearchCondition;
import com.ixnolin.heji.entity.bo.MoneyTrendBo;
import com.ixnolin.heji.entity.bo.MustBuyTitleBo;
import com.ixnolin.heji.entity.bo.SalesAboutBo;
import com.ixnolin.heji.entity.bo.SpecialPushItemList;
import com.ixnolin.heji.entity.bo.StoreItemShareBo;
import com.ixnolin.heji.module.base.IView;
import com.ixnolin.heji.module.main.MainContract;

/**
 * Through MainContract.IGetActivityConfigView this view also receives showActivityConfig, which
 * SalesPresenter's ActivityConfig consumers call on both success and failure.
 */
public interface ISalesView extends IView,MainContract.IGetActivityConfigView {

    /**
     * 收益趋势
     * @param moneyTrendBo
     */
    void showMoneyTrend(MoneyTrendBo moneyTrendBo);

    /**
     * 大月计划入口
     * @param bo
     */
    void showDaYueEntrance(DaYueEntranceBo bo);

    /**
     * 高佣品牌
     * @param bo
     */
    void showHighCommission(HighCommissionBo bo);

    /**
     * 分享成本价的商品预览图
     * @param bo
     */
    void showStoreItemShare(StoreItemShareBo bo);

    /**
     * 限时好货爆款
     * @param bo
     */
    void showSpecialPushItems(SpecialPushItemList bo);

    /**
     * 你的爆款
     * @param bo
     */
    void showHotStyleListingHomePage(HotStyleListingHomePageBo bo);

    /**
     * 本季必抢
     * @param bo
     */
    void showMustBuyTitle(MustBuyTitleBo bo);

    /**
     * 爱好搜索条件
     * @param bo
     */
    void showItemHobbySearchCondition(ItemHobbySearchCondition bo);

    /**
     * 弹窗
     * @param bo
     */
    void showHomePagePopUp(GetHomePagePopUpBo bo);

    /**
     * 关于我的
     * @param bo
     */
    void showSalesAbout(SalesAboutBo bo);


    /** 爱好
     * @param bo
     */
    void showHobbyItemList(HobbyItemListBo bo);
}
