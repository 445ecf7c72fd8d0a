/*
 * Defines the settings view–presenter contract: the presenter issues logout and manager-switch
 * requests, and the view receives the results through showBoResult and showManagerSwitch.
 */
package com.ixnolin.heji.module.setting;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.ChangeManagerSwitch;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface SettingContract {
    interface ISettingView extends IView {
        void showBoResult(BaseYJBo baseYJBo);   //退出登录的结果


        /**
         * SettingPresenter calls this with the server result or, on failure, a default error
         * object.
         */
        void showManagerSwitch(ChangeManagerSwitch managerSwitch);
    }

    interface ISettingPresenter extends IPresenter {
        void logout();                  //退出登录


        void requestManagerSwitch();    //开关请求
    }
}
