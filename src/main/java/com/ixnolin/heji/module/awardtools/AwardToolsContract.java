/*
 * Declares the award-tool presenter and views. The views receive a fast-task card, a fast-task
 * result or a received reward, and the presenter adds nothing beyond IPresenter.
 */
package com.ixnolin.heji.module.awardtools;

import com.ixnolin.heji.entity.bo.FastTaskCardBo;
import com.ixnolin.heji.entity.bo.FastTaskResultBo;
import com.ixnolin.heji.entity.bo.ReceivedRewardBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface AwardToolsContract {

    interface IAwardToolsPresenter extends IPresenter {
    }

    interface IAwardToolsView extends IView {
        void onFastTaskCard(FastTaskCardBo data);

        void onFastTaskResult(FastTaskResultBo data);

    }

    interface IAwardToolsReceivedView extends IView{
        void onReceivedReward(ReceivedRewardBo data);
    }

}
