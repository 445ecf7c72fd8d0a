/*
 * Defines the MVP contract for the challenge screen: IExplosiveView only receives the time line,
 * IExplosiveItemView receives goods, the selected list and submit results, and
 * IExplosivePresenter's load and submit methods feed those two views.
 */
package com.ixnolin.heji.module.explosivechallenge.net;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.TimeLineBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;
import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;

import java.util.Map;

public interface ExplosiveChallengeContract {

    public interface IExplosiveView extends IView {
        void showTimeLine(TimeLineBo bo);
    }

    public interface IExplosivePresenter extends IPresenter {
        void loadChoseGoodsPage(Map<String,String> params);
        void loadGoods(String id);
        void loadHaveChoseList(String roomId);
        /**
         * The type is sent to the server as the timeLineType query value.
         */
        void loadTimeLine(int timeLineType);
        void submitData(Map<String,String> params);
    }

    public interface IExplosiveItemView extends IView {
        void showChoseGoods(RoomChoseGoods data);
        void showGoods(RoomChoseGoods goods);
        void showHaveChoseList(RoomHaveChoseListBo haveChoseListBo);
        void showSubmitResult(BaseYJBo yjBo);
    }

}
