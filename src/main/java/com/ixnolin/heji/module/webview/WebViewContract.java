/*
 * Declares what the web view screen and its presenter exchange: the presenter loads the ranking
 * switch type and invite share info, and the view receives each result, plus the to-be-opened
 * result through the inherited Activity202011 view contract.
 */
package com.ixnolin.heji.module.webview;

import com.ixnolin.heji.entity.bo.InviteShareInfo;
import com.ixnolin.heji.entity.bo.RankingSwithTypeBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;
import com.ixnolin.heji.module.common.Activity202011Contract;

public interface WebViewContract {
    interface IWebView extends IView, Activity202011Contract.IActivity202011ToBeOpenedView{
        void showRankingSwitch(RankingSwithTypeBo bo);
        /**
         * 刷新数据
         * @param type 邀请类型
         * @param bo 邀请分享信息
         */
        void showInviteShare(int type, InviteShareInfo bo);
    }

    interface IWebViewPresenter extends IPresenter{
        void loadRankingSwitch();
        void loadInviteShare(int type);
    }
}
