/*
 * Forwards the team top list view's requests to the models and returns each result through the
 * matching view callback. Every method returns early when view is null, subscribes to the model
 * Observable bound to the ON_DESTROY lifecycle event, and on error sends a default error object
 * from ErrorBoCreater instead. The view thus receives either outcome through one callback rather
 * than an exception.
 */
package com.ixnolin.heji.module.team;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.TeamTopDateBo;
import com.ixnolin.heji.entity.bo.TeamTopMemberBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.sale.SaleModel;

@SuppressLint("CheckResult")
public class TeamTopListPresenter extends AbsPresenter implements TeamContract.ITeamTopListPresenter {

    public final TeamContract.ITeamTopListView view;

    public TeamTopListPresenter(TeamContract.ITeamTopListView view) {
        this.view = view;
    }

    @Override
    public void loadMonthList() {
        if (view == null) {
            return;
        }
        // Binding to ON_DESTROY ties the subscription to that lifecycle event.
        bindToLifecycle(TeamTopListModel.getTopDate(), Lifecycle.Event.ON_DESTROY)
                .subscribe(bo -> {
                            view.onMonthDataLoaded(bo);
                        },
                        e -> {
                            view.onMonthDataLoaded(ErrorBoCreater.createDefaultErrorBo(TeamTopDateBo.class));
                        });
    }

    @Override
    public void checkBelong(String toBindInviteUserId, int toBindOrgType) {
        if (view == null) {
            return;
        }
        bindToLifecycle(SaleModel.getCheckBelong(toBindInviteUserId, toBindOrgType), Lifecycle.Event.ON_DESTROY)
                .subscribe(bo -> {
                    if (bo != null && bo.data != null) {
                        // Copies the request's orgType and userId onto the response data so the
                        // view gets them with the result; skipped when bo or its data is null.
                        bo.data.orgType = toBindOrgType;
                        bo.data.userId = toBindInviteUserId;
                    }
                    view.onCheckBelong(bo);
                }, e -> view.onCheckBelong(ErrorBoCreater.createDefaultErrorBo(CheckBelongBo.class)));
    }


    @Override
    public void loadMemberList(int page, int pageSize, String month, String userId, int orgType) {
        if (view == null) {
            return;
        }
        // Both the response and the error fallback go to onMemberLoaded, which tells them apart.
        bindToLifecycle(TeamTopListModel.getTopMembers(page, pageSize, month, userId, orgType), Lifecycle.Event.ON_DESTROY)
                .subscribe(bo -> view.onMemberLoaded(bo), e -> view.onMemberLoaded(ErrorBoCreater.createDefaultErrorBo(TeamTopMemberBo.class)));
    }
}
