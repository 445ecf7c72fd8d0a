/*
 * Presenter that fetches sales figures through reactive requests and hands each result to one of
 * three sales views. When a request fails, the view gets a default error object of the same type
 * instead. Each constructor fills one view field and leaves the other two null, so every load
 * method except checkBelong first picks the view it serves and does nothing when that view is
 * absent. Requests go through bindToLifecycle with the ON_DESTROY event before subscribing.
 * checkBelong is the one call that notifies every non-null view.
 */
package com.ixnolin.heji.module.sale;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.CurrentMonthProfitBo;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.entity.bo.DayTopListBo;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.entity.bo.MonthSaleDetailListBo;
import com.ixnolin.heji.entity.bo.SalesAboutBo;
import com.ixnolin.heji.entity.bo.TeacherMonthListBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.college.CollegeModelNew;

import io.reactivex.functions.Consumer;

/**
 * CheckResult is suppressed because the Disposable returned by each subscribe call is not kept.
 */
@SuppressLint("CheckResult")
public class SalePresenter extends AbsPresenter implements SaleContract.ISalePresenter {

    /**
     * Set only by the first constructor; used by the main-page loads and preferred over the other
     * views in the shared loads below.
     */
    public SaleContract.ISaleMainView saleMainView;
    /**
     * Set only by the second constructor; receives month lists, month sale details, and the shared
     * top-list and statistics results when no main view is set.
     */
    public SaleContract.ISeeCustomerManagerSaleView seeCustomerManagerView;
    /**
     * Set only by the third constructor; receives the partner month list and is the fallback for
     * the sale detail list.
     */
    public SaleContract.ICustomerManagerSaleDetailView customerManagerDetailView;

    /**
     * Main-page variant: saleMainView is the only view set, so loadPartnerMonthList,
     * loadTeacherMonthList and loadMonthSaleDetail return without requesting anything.
     */
    public SalePresenter(SaleContract.ISaleMainView saleMainView) {
        this.saleMainView = saleMainView;
    }

    public SalePresenter(SaleContract.ISeeCustomerManagerSaleView seeCustomerManagerView) {
        this.seeCustomerManagerView = seeCustomerManagerView;
    }

    public SalePresenter(SaleContract.ICustomerManagerSaleDetailView customerManagerDetailView) {
        this.customerManagerDetailView = customerManagerDetailView;
    }

    /**
     * Serves only the detail view and calls the model's no-argument teacher month list. On failure
     * it delivers a default error object, so the view gets a callback on the error path too.
     */
    @Override
    public void loadPartnerMonthList() {
        if (customerManagerDetailView == null) {
            return;
        }
        bindToLifecycle(SaleModel.getTeacherMonthList(), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<TeacherMonthListBo>() {
            @Override
            public void accept(TeacherMonthListBo teacherMonthListBo) {
                customerManagerDetailView.onTeacherMonthList(teacherMonthListBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                customerManagerDetailView.onTeacherMonthList(ErrorBoCreater.createDefaultErrorBo(TeacherMonthListBo.class));
            }
        });
    }

    /**
     * Like loadPartnerMonthList, but for the see-manager view and keyed by userId. Both deliver
     * TeacherMonthListBo, so one view callback handles success and error objects.
     */
    @Override
    public void loadTeacherMonthList(String userId) {
        if (seeCustomerManagerView == null) {
            return;
        }
        bindToLifecycle(SaleModel.getTeacherMonths(userId), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<TeacherMonthListBo>() {
            @Override
            public void accept(TeacherMonthListBo teacherMonthListBo) {
                seeCustomerManagerView.onTeacherMonthList(teacherMonthListBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                seeCustomerManagerView.onTeacherMonthList(ErrorBoCreater.createDefaultErrorBo(TeacherMonthListBo.class));
            }
        });
    }

    /**
     * Passes userId, frameMonth and isMainPage straight to the model; only the see-manager view
     * receives the result.
     */
    @Override
    public void loadMonthSaleDetail(String userId, String frameMonth, boolean isMainPage) {
        if (seeCustomerManagerView == null) {
            return;
        }
        bindToLifecycle(SaleModel.getMonthSaleDetail(userId, frameMonth,isMainPage), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<MonthSaleDetailListBo>() {
            @Override
            public void accept(MonthSaleDetailListBo monthSaleDetailListBo) {
                seeCustomerManagerView.onMonthSaleDetail(monthSaleDetailListBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                seeCustomerManagerView.onMonthSaleDetail(ErrorBoCreater.createDefaultErrorBo(MonthSaleDetailListBo.class));
            }
        });

    }

    /**
     * The organisation type is read from the stored user info when this method runs, so the
     * channel fetched follows the user stored at that moment.
     */
    @Override
    public void loadCollegeChannel() {
        if (saleMainView == null) {
            return;
        }
        bindToLifecycle(CollegeModelNew.fetchChannel(HJPreferences.getInstance().getUserInfo().getOrgType()), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<CollegeChannelBo>() {
            @Override
            public void accept(CollegeChannelBo collegeChannelBo) {
                saleMainView.onCollegeChannel(collegeChannelBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                saleMainView.onCollegeChannel(ErrorBoCreater.createDefaultErrorBo(CollegeChannelBo.class));
            }
        });
    }

    @Override
    public void loadCurrentMonthProfit() {
        if (saleMainView == null) {
            return;
        }
        bindToLifecycle(SaleModel.getCurrentMonthProfit(), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<CurrentMonthProfitBo>() {
            @Override
            public void accept(CurrentMonthProfitBo currentMonthProfitBo) {
                saleMainView.onCurrentMonthProfit(currentMonthProfitBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                saleMainView.onCurrentMonthProfit(ErrorBoCreater.createDefaultErrorBo(CurrentMonthProfitBo.class));

            }
        });
    }

    /**
     * Has no view guard: the request is made even if no view is set. Results go to every view that
     * is non-null when the response or error arrives.
     */
    @Override
    public void checkBelong(final String userId, final int orgType) {
        bindToLifecycle(SaleModel.getCheckBelong(userId, orgType), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<CheckBelongBo>() {
            @Override
            public void accept(CheckBelongBo checkBelongBo) {
                // The request's userId and orgType are copied into the response data so receivers
                // know which query the answer belongs to. A null response or null data is still
                // forwarded as is.
                if (checkBelongBo != null && checkBelongBo.data != null) {
                    checkBelongBo.data.orgType = orgType;
                    checkBelongBo.data.userId = userId;
                }
                if (saleMainView != null) {
                    saleMainView.onCheckBelong(checkBelongBo);
                }
                if (customerManagerDetailView != null) {
                    customerManagerDetailView.onCheckBelong(checkBelongBo);
                }
                if (seeCustomerManagerView != null) {
                    seeCustomerManagerView.onCheckBelong(checkBelongBo);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Each view gets its own freshly created error object rather than a shared
                // instance.
                if (saleMainView != null) {
                    saleMainView.onCheckBelong(ErrorBoCreater.createDefaultErrorBo(CheckBelongBo.class));
                }
                if (customerManagerDetailView != null) {
                    customerManagerDetailView.onCheckBelong(ErrorBoCreater.createDefaultErrorBo(CheckBelongBo.class));
                }
                if (seeCustomerManagerView != null) {
                    seeCustomerManagerView.onCheckBelong(ErrorBoCreater.createDefaultErrorBo(CheckBelongBo.class));
                }
            }
        });
    }

    @Override
    public void loadMemberTopList(String userId, String orgType, String searchMonth) {
        // The main view wins when set; otherwise the see-manager view is used. The local is
        // assigned exactly once, so the anonymous consumers below can capture it.
        SaleContract.ISaleMainSeeCustomerManagerCommonView tempView;
        if (saleMainView != null) {
            tempView = saleMainView;
        } else if (seeCustomerManagerView != null) {
            tempView = seeCustomerManagerView;
        } else {
            return;
        }
        bindToLifecycle(SaleModel.getMemberTopList(userId, orgType, searchMonth), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<MemberTopListBo>() {
            @Override
            public void accept(MemberTopListBo memberTopListBo) {
                tempView.onMemberTopList(memberTopListBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                tempView.onMemberTopList(ErrorBoCreater.createDefaultErrorBo(MemberTopListBo.class));
            }
        });
    }

    /**
     * Same view selection as loadMemberTopList; competionTimeFlag and the other arguments go to
     * the model unchanged.
     */
    @Override
    public void loadSalesAbout(int competionTimeFlag, String userId, String orgType, String searchMonth) {
        SaleContract.ISaleMainSeeCustomerManagerCommonView tempView;
        if (saleMainView != null) {
            tempView = saleMainView;
        } else if (seeCustomerManagerView != null) {
            tempView = seeCustomerManagerView;
        } else {
            return;
        }
        bindToLifecycle(SaleModel.getSalesAbout(competionTimeFlag, userId, orgType, searchMonth), Lifecycle.Event
                .ON_DESTROY).subscribe(new Consumer<SalesAboutBo>() {
            @Override
            public void accept(SalesAboutBo salesAboutBo) {
                tempView.onSalesAbout(salesAboutBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                tempView.onSalesAbout(ErrorBoCreater.createDefaultErrorBo(SalesAboutBo.class));
            }
        });
    }

    /**
     * Same view selection as loadMemberTopList, with the same success and error callback on the
     * chosen view.
     */
    @Override
    public void loadDayTopList(String userId, String orgType) {
        SaleContract.ISaleMainSeeCustomerManagerCommonView tempView;
        if (saleMainView != null) {
            tempView = saleMainView;
        } else if (seeCustomerManagerView != null) {
            tempView = seeCustomerManagerView;
        } else {
            return;
        }
        bindToLifecycle(SaleModel.getDayTopList(userId, orgType), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<DayTopListBo>() {
            @Override
            public void accept(DayTopListBo dayTopListBo) {
                tempView.onDayTopList(dayTopListBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                DayTopListBo dayTopListBo = ErrorBoCreater.createDefaultErrorBo(DayTopListBo.class);
                tempView.onDayTopList(dayTopListBo);
            }
        });
    }

    /**
     * Prefers the main view, then the detail view; the see-manager view is never served here.
     */
    @Override
    public void loadSaleDetailList(int page, String frameMonth) {

        SaleContract.IGetSaleDetailListView commonView;

        if (saleMainView != null) {
            commonView = saleMainView;
        } else if (customerManagerDetailView != null) {
            commonView = customerManagerDetailView;
        } else {
            return;
        }

        // Page size is fixed at 20, and page is forwarded as given without any range check.
        bindToLifecycle(SaleModel.getCustomerManagerSaleDetail(page, 20, frameMonth), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<CustomerManagerSaleDetailListBo>() {
            @Override
            public void accept(CustomerManagerSaleDetailListBo customerManagerSaleDetailListBo) {
                commonView.onSaleDetailList(customerManagerSaleDetailListBo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                commonView.onSaleDetailList(ErrorBoCreater.createDefaultErrorBo(CustomerManagerSaleDetailListBo.class));
            }
        });
    }

    /**
     * These static accessors return the raw field, which is null whenever the presenter was built
     * through a different constructor.
     */
    public static SaleContract.ISeeCustomerManagerSaleView getSeeCustomerManagerView(SalePresenter salePresenter) {
        return salePresenter.seeCustomerManagerView;
    }

    public static SaleContract.ISaleMainView getSaleMainView(SalePresenter salePresenter) {
        return salePresenter.saleMainView;
    }

    public static SaleContract.ICustomerManagerSaleDetailView getCustomerManagerDetailView(SalePresenter salePresenter) {
        return salePresenter.customerManagerDetailView;
    }
}
