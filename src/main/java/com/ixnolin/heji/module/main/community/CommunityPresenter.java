/*
 * Fetches data for the community screen from several models and hands each result to the matching
 * show method of the view. Every load method returns at once if the view is null, passes its
 * observable to bindToLifecycle with ON_DESTROY, and subscribes with two consumers. On error it
 * calls the same show method with a default error object built for the result class, so each
 * request gives the view exactly one object. The methods share no state beyond the view and can be
 * called in any order.
 */
package com.ixnolin.heji.module.main.community;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.CommunityStatV2Res;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.entity.bo.NewBossBo;
import com.ixnolin.heji.entity.bo.RankListBo;
import com.ixnolin.heji.entity.bo.TeamDetailBo;
import com.ixnolin.heji.entity.bo.WechatGroupDataBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.main.MainModel;
import com.ixnolin.heji.module.sale.SaleModel;
import com.ixnolin.heji.module.team.TeamMainModel;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CommunityPresenter extends AbsPresenter implements CommunityContract.ICommunityPresenter {

    /**
     * View that receives every result. It is fixed at construction, and each load method checks it
     * for null before making any request.
     */
    public final CommunityContract.ICommunityView view;

    public CommunityPresenter(CommunityContract.ICommunityView view) {
        this.view = view;
    }

    @Override
    public void loadRankList(String userId, int orgType) {
        if (view == null) {
            return;
        }
        bindToLifecycle(TeamMainModel.getTeamDetail(userId, orgType), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<TeamDetailBo>() {
                    @Override
                    public void accept(TeamDetailBo res) throws Exception {
                        view.showTeamDetail(res);
                    }
                }, new Consumer<Throwable>() {
                    // The throwable is dropped and the view gets a default TeamDetailBo error
                    // object instead, so its handler must accept that form as well as real data.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showTeamDetail(
                                ErrorBoCreater.createDefaultErrorBo(
                                        TeamDetailBo.class));
                    }
                });
    }

    @Override
    public void loadTeamDetail() {
        if (view == null) {
            return;
        }
        bindToLifecycle(MainModel.fetchWechatGroupData(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<WechatGroupDataBo>() {
                    @Override
                    public void accept(WechatGroupDataBo res) throws Exception {
                        view.showWeChatGroup(res);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showWeChatGroup(
                                ErrorBoCreater.createDefaultErrorBo(
                                        WechatGroupDataBo.class));
                    }
                });
    }

    @Override
    public void loadWeChatGroup(String userId, String orgCode, String groupKeyword) {
        if (view == null) {
            return;
        }
        bindToLifecycle(SaleModel.getMemberTopList(userId,orgCode, groupKeyword), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<MemberTopListBo>() {
                    @Override
                    public void accept(MemberTopListBo res) throws Exception {
                        view.showMemberTop(res);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showMemberTop(
                                ErrorBoCreater.createDefaultErrorBo(
                                        MemberTopListBo.class));

                    }
                });
    }

    @Override
    public void loadMemberTop(String userId, int orgType) {
        if (view == null) {
            return;
        }
        bindToLifecycle(SaleModel.getCheckBelong(userId, orgType), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<CheckBelongBo>() {
                    @Override
                    public void accept(CheckBelongBo res) throws Exception {
                        // Both the response and its data may be null. A null response still
                        // reaches showCheckBelong unchanged, and a null data object is simply left
                        // alone.
                        if(res != null){
                            if(res.data != null){
                                res.data.orgType = orgType;
                                res.data.userId = userId;
                            }
                        }
                        view.showCheckBelong(res);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showCheckBelong(
                                ErrorBoCreater.createDefaultErrorBo(
                                        CheckBelongBo.class));
                    }
                });
    }

    @Override
    public void loadNewBoss() {
        if (view == null) {
            return;
        }
        bindToLifecycle(CommunityModel.getCommunityStat(1), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<CommunityStatV2Res>() {
                    @Override
                    public void accept(CommunityStatV2Res res) throws Exception {
                        view.showStats(res);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showStats(
                                ErrorBoCreater.createDefaultErrorBo(
                                        CommunityStatV2Res.class));
                    }
                });
    }

    @Override
    public void loadMemberSales(String userId, String orgType) {
        if (view == null) {
            return;
        }
        // Every value is a string because the service sends the map as query parameters. pageIndex
        // is "0", pageSize is "5", frameMonth is sent empty and queryBill is fixed at "1".
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", "0");
        map.put("pageSize", "5");
        map.put("userId", userId);
        map.put("orgType", orgType);
        map.put("frameMonth", "");
        map.put("queryBill", "1");
        bindToLifecycle(CommunityModel.getRankList(map), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<RankListBo>() {
                    @Override
                    public void accept(RankListBo res) throws Exception {
                        view.showRankList(res);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showRankList(
                                ErrorBoCreater.createDefaultErrorBo(
                                        RankListBo.class));
                    }
                });
    }

    @Override
    public void loadStoreKeeperSales(int length, int page, String shopId) {
        if (view == null) {
            return;
        }
        bindToLifecycle(SaleModel.getCustomerManagerSaleDetail(length, page, shopId), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<CustomerManagerSaleDetailListBo>() {
                    @Override
                    public void accept(CustomerManagerSaleDetailListBo listBo) throws Exception {
                        view.showStoreKeeperSales(listBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showStoreKeeperSales(
                                ErrorBoCreater.createDefaultErrorBo(
                                        CustomerManagerSaleDetailListBo.class));
                    }
                });
    }

    @Override
    public void loadStats(String userId, int orgType) {
        if (view == null) {
            return;
        }
        bindToLifecycle(TeamMainModel.getNewBossInfo(userId, orgType), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<NewBossBo>() {
                    @Override
                    public void accept(NewBossBo res) throws Exception {
                        view.showNewBoss(res);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showNewBoss(
                                ErrorBoCreater.createDefaultErrorBo(
                                        NewBossBo.class));
                    }
                });
    }
}
