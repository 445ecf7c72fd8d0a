/*
 * Pairs the home page view with its presenter: seven show callbacks, each taking one response
 * object, and seven load calls whose results feed them. Nothing here fixes the order in which
 * answers arrive.
 */
package com.ixnolin.heji.module.homepage;

import com.ixnolin.heji.entity.bo.BossInviteDetailsBo;
import com.ixnolin.heji.entity.bo.CompetionInfoBo;
import com.ixnolin.heji.entity.bo.ConnectionInfoBo;
import com.ixnolin.heji.entity.bo.PersonBaseInfo;
import com.ixnolin.heji.entity.bo.SalesAndMembersBo;
import com.ixnolin.heji.entity.bo.TurnPositiveInfo;
import com.ixnolin.heji.entity.bo.TurnPositiveRuleDescBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface HomePageContract {
    /**
     * ActHomePage implements this interface, and each of its callbacks accepts a null response and
     * skips it.
     */
    interface IHomePageView extends IView {
        void showPersonBaseInfo(PersonBaseInfo personBaseInfo);

        void showSalesAndMembers(SalesAndMembersBo salesAndMembersBo);

        void showBossInviteDetails(BossInviteDetailsBo bossInviteDetailsBo);

        void showCompetitionInfo(CompetionInfoBo competionInfoBo);

        void showConnectionInfo(ConnectionInfoBo connectionInfoBo);

        void showTurnPositiveInfo(TurnPositiveInfo turnPositiveInfo);

        void showTurnPositiveRuleDesc(TurnPositiveRuleDescBo turnPositiveRuleDescBo);

    }


    /**
     * One loader per section of the home page; each answers through the matching show callback.
     */
    interface IHomePagePresenter extends IPresenter {
        /**
         * ActHomePage passes its orgType as side. loadConnectionInfo takes no side, and
         * loadTurnPositiveRuleDesc takes nothing.
         */
        void loadPersonBaseInfo(String userId, int side);

        void loadSalesAndMembers(String userId, int side);

        void loadBossInviteDetails(String userId, int side);

        void loadCompetitionInfo(String userId, int side);

        void loadConnectionInfo(String userId);

        void loadTurnPositiveInfo(String userId, int side);

        void loadTurnPositiveRuleDesc();
    }

}
