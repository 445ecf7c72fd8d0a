/*
 * Declares the sale module's view callbacks and presenter requests; each presenter load has a view
 * callback that receives its response object. The view interfaces are layered, and every one of
 * them inherits onCheckBelong through ICheckBelongResult, so any sale page built on them can run a
 * belonging check and hand the result to CheckBelongHandler.
 */
package com.ixnolin.heji.module.sale;

import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.CurrentMonthProfitBo;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.entity.bo.DayTopListBo;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.entity.bo.MonthSaleDetailListBo;
import com.ixnolin.heji.entity.bo.SalesAboutBo;
import com.ixnolin.heji.entity.bo.TeacherMonthListBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

/**
 * 功能描述：销售模块相关的接口（承载发送接受接口）
 */
public interface SaleContract {

    interface ISaleMainView extends ISaleMainSeeCustomerManagerCommonView, IGetSaleDetailListView {
        void onCurrentMonthProfit(CurrentMonthProfitBo bo);
        void onCollegeChannel(CollegeChannelBo bo);
    }

    interface ISaleMainSeeCustomerManagerCommonView extends IView, ICheckBelongResult {
        void onDayTopList(DayTopListBo bo);
        void onMemberTopList(MemberTopListBo bo);

        void onSalesAbout(SalesAboutBo bo);
    }

    interface ICustomerManagerSaleDetailView extends IGetSaleDetailListView {
        void onTeacherMonthList(TeacherMonthListBo bo);
    }

    interface IGetSaleDetailListView extends IView, ICheckBelongResult{
        void onSaleDetailList(CustomerManagerSaleDetailListBo bo);
    }

    /**
     * Contract of ActSeeCustomerManagerSale; onTeacherMonthList has the same signature as in
     * ICustomerManagerSaleDetailView, so one method satisfies both.
     */
    interface ISeeCustomerManagerSaleView extends ISaleMainSeeCustomerManagerCommonView {
        void onMonthSaleDetail(MonthSaleDetailListBo bo);

        void onTeacherMonthList(TeacherMonthListBo bo);

    }

    interface ISalePresenter extends IPresenter {
        void loadPartnerMonthList();

        void loadTeacherMonthList(String userId);

        /**
         * ActSeeCustomerManagerSale sets isMainPage to true for the current month and passes a key
         * such as 202303 as frameMonth.
         */
        void loadMonthSaleDetail(String userId, String frameMonth, boolean isMainPage);

        void loadCollegeChannel();

        void loadCurrentMonthProfit();

        void checkBelong(String userId, int orgType);

        void loadMemberTopList(String userId, String orgType, String searchMonth);

        /**
         * ActSeeCustomerManagerSale passes 1 as the time flag, 2 as orgType and its monthKey as
         * searchMonth.
         */
        void loadSalesAbout(int competionTimeFlag, String userId, String orgType, String searchMonth);

        void loadDayTopList(String userId, String orgType);

        void loadSaleDetailList(int page, String frameMonth);
    }

    interface ICheckBelongResult {
        void onCheckBelong(CheckBelongBo bo);
    }
}
