/*
 * MVP contracts for the team screens: presenter interfaces list the requests a screen can start,
 * and view interfaces list the callbacks that receive the parsed response objects.
 */
package com.ixnolin.heji.module.team;

import com.ixnolin.heji.entity.bo.AllotOfficialInfo;
import com.ixnolin.heji.entity.bo.Assessment;
import com.ixnolin.heji.entity.bo.BPlanEntrance;
import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.FreeBossInfoBo;
import com.ixnolin.heji.entity.bo.NewBossBo;
import com.ixnolin.heji.entity.bo.TeamDetailBo;
import com.ixnolin.heji.entity.bo.TeamTopDateBo;
import com.ixnolin.heji.entity.bo.TeamTopMemberBo;
import com.ixnolin.heji.entity.bo.VipUserCount;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface TeamContract {

  /**
   * ActTeamTopList gets a TeamTopListPresenter of this type from createPresenter and calls only
   * loadMonthList.
   */
  interface ITeamTopListPresenter extends IPresenter{
     /**
     * 加载信息
     * @param pageIndex
     * @param pageSize
     * @param frameMonth
     * @param userId
     * @param orgType
     */
    void loadMemberList(int pageIndex,int pageSize,String frameMonth,String userId,int orgType);

    /**
     * 加载可查询月
     */
    void loadMonthList();

    /**
     * 查询是否归属
     * @param userId
     * @param orgType
     */
    void checkBelong(String userId,int orgType);
  }

  /**
   * Declares no methods; TeamPresenter's load methods exist only on the class, so callers need the
   * concrete type.
   */
  interface ITeamPresenter extends IPresenter{

  }

  /**
   * ActTeamTopList implements this, and of the three callbacks only onMonthDataLoaded acts on its
   * argument there.
   */
  interface ITeamTopListView extends IView{
    void onMemberLoaded(TeamTopMemberBo bo);

    void onCheckBelong(CheckBelongBo bo);

    void onMonthDataLoaded(TeamTopDateBo bo);
  }

  /**
   * TeamPresenter calls these with either the response or, on failure, a default error object from
   * ErrorBoCreater; onVipCountLoaded is reached through VipCountConsumer and
   * VipCountErrorConsumer.
   */
  interface ITeamMainView extends IView{
    void onEntranceLoaded(BPlanEntrance bo);
    void onAssessmentLoaded(Assessment assessment);

    void onVipCountLoaded(VipUserCount bean);

    void onOfficialInfoLoaded(AllotOfficialInfo allotOfficialInfo);

    void onFreeBossLoaded(FreeBossInfoBo bo);

    void onTeamDetailLoaded(TeamDetailBo bo);

    void onNewBossLoaded(NewBossBo bo);

  }
}
