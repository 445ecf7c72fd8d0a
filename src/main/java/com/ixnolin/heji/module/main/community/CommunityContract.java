/*
 * Pairs the presenter's load requests for the community screen with the view callbacks that
 * receive each response object. Load calls take their filters as arguments, and results come back
 * through the view's show methods.
 */
package com.ixnolin.heji.module.main.community;

import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.CommunityStatV2Res;
import com.ixnolin.heji.entity.bo.CustomerManagerSaleDetailListBo;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.entity.bo.NewBossBo;
import com.ixnolin.heji.entity.bo.RankListBo;
import com.ixnolin.heji.entity.bo.TeamDetailBo;
import com.ixnolin.heji.entity.bo.WechatGroupDataBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface CommunityContract {
    interface ICommunityPresenter extends IPresenter {
        /**
         * CommunityFragment passes its user id, the org type plus one as a string for roleType,
         * and an empty name; loadMemberSales gets its orgLevel the same way.
         */
        void loadWeChatGroup(String userId, String roleType, String userName);

        void loadStoreKeeperSales(int m, int n, String keyword);

        void loadStats(String orgId, int orgType);

        void loadTeamDetail();

        void loadNewBoss();


        void loadMemberTop(String orgId, int orgType);

        void loadRankList(String userId, int orgType);

        void loadMemberSales(String orgId, String orgLevel);
    }

    interface ICommunityView extends IView {
        void showWeChatGroup(WechatGroupDataBo bo);

        void showTeamDetail(TeamDetailBo bo);

        void showMemberTop(MemberTopListBo bo);

        void showStoreKeeperSales(CustomerManagerSaleDetailListBo bo);

        void showNewBoss(NewBossBo bo);

        void showStats(CommunityStatV2Res bo);

        void showRankList(RankListBo bo);

        void showCheckBelong(CheckBelongBo bo);
    }
}
