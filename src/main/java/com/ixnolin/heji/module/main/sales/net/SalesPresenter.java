/*
 * Turns the results of sales page requests into calls on an ISalesView, with each nested Consumer
 * taking one kind of bo and passing it to the matching show method. Successes and failures come in
 * pairs. An error consumer drops the Throwable and hands the view a default error bo of the same
 * type built by ErrorBoCreater, so the view gets a bo either way. Each consumer that shows
 * something reaches the view through its own presenter field when accept runs, so that field and
 * presenter.view are shared state that must be set first. Only some pairs skip the call when the
 * view is null.
 */
package com.ixnolin.heji.module.main.sales.net;

import android.annotation.SuppressLint;

import com.ixnolin.heji.entity.bo.BaseYJBo;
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
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;

import io.reactivex.functions.Consumer;

/**
 * Suppresses Android lint's CheckResult warning, which flags ignored return values such as the
 * Disposable returned by an RxJava subscribe call.
 */
@SuppressLint("CheckResult")
public class SalesPresenter extends AbsPresenter implements IPresenter {
    /**
     * Every consumer reads this on each accept rather than keeping its own copy, so replacing or
     * clearing it affects callbacks still pending. The null-checking consumers then do nothing,
     * while the others need it to be non-null.
     */
    public ISalesView view;

    /**
     * Forwards a loaded SalesAboutBo unchanged. The presenter field must be assigned before accept
     * runs, or the field access throws NullPointerException; the same holds for every consumer
     * below that has a presenter field.
     */
    public static class SalesAboutConsumer implements Consumer<SalesAboutBo> {
        public SalesPresenter presenter;
        @Override
        public void accept(SalesAboutBo bo) {
            presenter.view.showSalesAbout(bo);
        }
    }

    public static class SalesAboutErrorConsumer implements Consumer<Throwable> {
        public SalesPresenter presenter;
        @Override
        public void accept(Throwable throwable) {
            // The Throwable is neither inspected nor rethrown. The view learns of the failure only
            // through the default error bo, so the error ends here.
            presenter.view.showSalesAbout(ErrorBoCreater.createDefaultErrorBo(SalesAboutBo.class));
        }
    }

    public static class HighCommissionConsumer implements Consumer<HighCommissionBo> {
        public SalesPresenter presenter;
        @Override
        public void accept(HighCommissionBo bo) {
            presenter.view.showHighCommission(bo);
        }
    }

    public static class HighCommissionErrorConsumer implements Consumer<Throwable> {
        public SalesPresenter presenter;
        @Override
        public void accept(Throwable throwable) {
            presenter.view.showHighCommission(ErrorBoCreater.createDefaultErrorBo(HighCommissionBo.class));
        }
    }

    public static class MoneyTrendConsumer implements Consumer<MoneyTrendBo> {
        public SalesPresenter presenter;
        @Override
        public void accept(MoneyTrendBo bo) {
            // Unlike the SalesAbout, HighCommission and StoreItemShare consumers, this pair skips
            // the view call when no view is attached, so a result that arrives then is dropped.
            if (presenter.view!=null){
                presenter.view.showMoneyTrend(bo);
            }

        }
    }

    public static class MoneyTrendErrorConsumer implements Consumer<Throwable> {
        public SalesPresenter presenter;
        @Override
        public void accept(Throwable throwable) {
            if (presenter.view!=null){
                presenter.view.showMoneyTrend(ErrorBoCreater.createDefaultErrorBo(MoneyTrendBo.class));
            }

        }
    }

    /**
     * Ignores the BaseYJBo entirely and holds no presenter, so it suits requests whose response
     * needs no display. It declares throws Exception but never throws.
     */
    public static class DiscardResultConsumer implements Consumer<BaseYJBo> {
        @Override
        public void accept(BaseYJBo tYJBaseResponse) throws Exception {

        }
    }

    /**
     * Writes the image URL of the shared item into the response before showing it, so the preview
     * carries a picture taken from this consumer's field rather than from the response.
     */
    public static class StoreItemShareConsumer implements Consumer<StoreItemShareBo> {

        public SalesPresenter presenter;
        /**
         * The URL to copy into the response, which must be set before accept runs. A null value
         * overwrites data.itemImgUrl with null.
         */
        public String itemImgUrl;

        @Override
        public void accept(StoreItemShareBo bo) {
            // A null bo or null data skips the copy, but the bo is still passed to the view even
            // when it is null. For example, a bo whose data is set has data.itemImgUrl replaced by
            // this consumer's itemImgUrl before showStoreItemShare runs.
            if (bo != null) {
                StoreItemShareBo.StoreItemShareData data = bo.data;
                if (data != null) {
                    data.itemImgUrl = itemImgUrl;
                }
            }
            presenter.view.showStoreItemShare(bo);
        }
    }

    public static class StoreItemShareErrorConsumer implements Consumer<Throwable> {
        public SalesPresenter presenter;
        @Override
        public void accept(Throwable throwable) {
            // The default error bo gets no itemImgUrl, since this consumer has no URL field and
            // the copy step happens only on success.
            presenter.view.showStoreItemShare(ErrorBoCreater.createDefaultErrorBo(StoreItemShareBo.class));
        }
    }

    public static class HobbyItemListConsumer implements Consumer<HobbyItemListBo> {

        public SalesPresenter presenter;

        @Override
        public void accept(HobbyItemListBo bo) {
            presenter.view.showHobbyItemList(bo);
        }
    }

    public static class HobbyItemListErrorConsumer implements Consumer<Throwable> {

        public SalesPresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            presenter.view.showHobbyItemList(ErrorBoCreater.createDefaultErrorBo(HobbyItemListBo.class));
        }
    }

    public static class SpecialPushItemsConsumer implements Consumer<SpecialPushItemList> {
        public SalesPresenter presenter;

        @Override
        public void accept(SpecialPushItemList bo) {
            presenter.view.showSpecialPushItems(bo);
        }
    }

    public static class SpecialPushItemsErrorConsumer implements Consumer<Throwable> {
        public SalesPresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            presenter.view.showSpecialPushItems(ErrorBoCreater.createDefaultErrorBo(SpecialPushItemList.class));
        }
    }

    public static class MustBuyTitleConsumer implements Consumer<MustBuyTitleBo> {

        public SalesPresenter presenter;

        @Override
        public void accept(MustBuyTitleBo bo) {
            presenter.view.showMustBuyTitle(bo);
        }
    }

    public static class MustBuyTitleErrorConsumer implements Consumer<Throwable> {

        public SalesPresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            presenter.view.showMustBuyTitle(ErrorBoCreater.createDefaultErrorBo(MustBuyTitleBo.class));
        }
    }

    public static class ItemHobbySearchConditionConsumer implements Consumer<ItemHobbySearchCondition> {
        public SalesPresenter presenter;

        @Override
        public void accept(ItemHobbySearchCondition salesItemHobbySearchCondition) {
            presenter.view.showItemHobbySearchCondition(salesItemHobbySearchCondition);
        }
    }

    public static class ItemHobbySearchConditionErrorConsumer implements Consumer<Throwable> {
        public SalesPresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            presenter.view.showItemHobbySearchCondition(ErrorBoCreater.createDefaultErrorBo(ItemHobbySearchCondition.class));
        }
    }

    /**
     * Delivers the config through showActivityConfig, inherited from
     * MainContract.IGetActivityConfigView, and skips it when no view is attached, like the
     * MoneyTrend pair.
     */
    public static class ActivityConfigConsumer implements Consumer<ActivityConfigBo> {
        public SalesPresenter presenter;

        @Override
        public void accept(ActivityConfigBo activityConfigBo) {
            if (presenter.view!=null){
                presenter.view.showActivityConfig(activityConfigBo);
            }
        }
    }

    public static class ActivityConfigErrorConsumer implements Consumer<Throwable> {
        public SalesPresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            if (presenter.view!=null){
                presenter.view.showActivityConfig(ErrorBoCreater.createDefaultErrorBo(ActivityConfigBo.class));
            }
        }
    }

    public static class HotStyleListingHomePageConsumer implements Consumer<HotStyleListingHomePageBo> {
        public SalesPresenter presenter;

        @Override
        public void accept(HotStyleListingHomePageBo bo) {
            if (presenter.view!=null){
                presenter.view.showHotStyleListingHomePage(bo);
            }

        }
    }

    public static class HotStyleListingHomePageErrorConsumer implements Consumer<Throwable> {

        public SalesPresenter presenter;

        @Override
        public void accept(Throwable throwable) {

            if (presenter.view!=null){
                presenter.view.showHotStyleListingHomePage(ErrorBoCreater.createDefaultErrorBo(HotStyleListingHomePageBo.class));
            }
        }
    }

    public static class HomePagePopUpConsumer implements Consumer<GetHomePagePopUpBo> {

        public SalesPresenter presenter;

        @Override
        public void accept(GetHomePagePopUpBo bo) {
            if (presenter.view!=null){
                presenter.view.showHomePagePopUp(bo);
            }

        }
    }

    public static class HomePagePopUpErrorConsumer implements Consumer<Throwable> {
        public SalesPresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            if (presenter.view!=null){
                // A failed pop-up request still calls showHomePagePopUp with the default error bo,
                // so while a view is attached it is called on both success and failure.
                presenter.view.showHomePagePopUp(ErrorBoCreater.createDefaultErrorBo(GetHomePagePopUpBo.class));
            }
        }
    }

    /**
     * This pair, like the HobbyItemList, SpecialPushItems, MustBuyTitle and
     * ItemHobbySearchCondition pairs, has no null check, so presenter.view must be non-null
     * whenever a result arrives.
     */
    public static class DaYueEntranceConsumer implements Consumer<DaYueEntranceBo> {
        public SalesPresenter presenter;

        @Override
        public void accept(DaYueEntranceBo bo) {
            presenter.view.showDaYueEntrance(bo);
        }
    }

    public static class DaYueEntranceErrorConsumer implements Consumer<Throwable> {
        public SalesPresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            // Passes a DaYueEntranceBo made by ErrorBoCreater in place of the error, so what the
            // view shows for a failure depends on what ErrorBoCreater fills in.
            presenter.view.showDaYueEntrance(ErrorBoCreater.createDefaultErrorBo(DaYueEntranceBo.class));
        }
    }

}
