package com.ixnolin.heji.module.ranking;

import com.ixnolin.heji.entity.bo.TrainRankingBo;
import com.ixnolin.heji.entity.bo.UserBaseInfoBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

/**
 * 排名功能相关接口
 */
public interface RankingContract {
    //训练绩效排名view
    interface ITrainPerformanceRankingVoew extends IView{
        //显示用户详细信息-头像"图像、所属班组、开始训练月份、训练次数
        void showUserInfo(UserBaseInfoBo userBaseInfoBo);
        //显示排名列表
        void showRankingList(TrainRankingBo trainRankingBo);
    }

    //训练绩效排名P
    interface IRankingPresenter extends IPresenter {
        //加载排名讯息
        void loadRankingSummary(int userId,int userType,long startTime,long endTime);
        //加载排名列表
        void loadRankingPage(int page, int limit, long beginTime, long endTime, int count, int userType);
    }
}
