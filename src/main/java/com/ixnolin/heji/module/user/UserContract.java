/*
 * Declares the presenter and view contracts for the user screens. One presenter interface carries
 * every request, and each view interface receives, as business objects, only the results its
 * screen shows. The presenter extends the settings presenter, so implementers also handle the
 * settings requests. The profile view extends both the community name view and the settings view,
 * so one screen can receive both kinds of result.
 */
package com.ixnolin.heji.module.user;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.entity.bo.DemoteApplyEntranceBo;
import com.ixnolin.heji.entity.bo.QrCodeCheckResultBo;
import com.ixnolin.heji.entity.bo.UploadRespBo;
import com.ixnolin.heji.entity.bo.UploadTokenBo;
import com.ixnolin.heji.entity.bo.UserInfoBoNew;
import com.ixnolin.heji.entity.bo.UserInfoProfileBo;
import com.ixnolin.heji.entity.bo.WeChatInfoBo;
import com.ixnolin.heji.module.base.IView;
import com.ixnolin.heji.module.setting.SettingContract;

public interface UserContract {

    interface IUserView extends IView {
        void showUserInfo(UserInfoBoNew bo);
    }

    interface IUserPresenter extends SettingContract.ISettingPresenter {
        void loadUserProfile();

        void requestUploadToken(int fileType);

        void loadCommunityName();

        void checkQrCode(String path);

        void bindCommunityName(String name);

        void loadWeChatHelpInfo(String type);

        void submitWeChatQrCode(String wechat, String qrCode);

        void loadDemoteApplyEntrance();

        void loadWeChatQrCodeInfo();

        void uploadQrCodeImage(String path, String token);
    }

    /**
     * Extending IGetCommunityNameView lets loadCommunityName fall back to a profile view when no
     * community name view is set.
     */
    interface IUserProfileView extends IGetCommunityNameView, SettingContract.ISettingView {
        void showUserProfile(UserInfoProfileBo bo);

        void showDemoteApplyEntrance(DemoteApplyEntranceBo bo);
    }

    interface IGetCommunityNameView extends IView {
        void showCommunityName(CommunityNameBoNew bo);
    }

    interface ICommunityNameView extends IGetCommunityNameView {
        void showCommunityNameResult(BaseYJBo bo);
    }

    interface IWechatHelpView extends IView{
        void showWeChatHelpInfo(WeChatInfoBo bo);
    }

    /**
     * Failures also reach these methods, as default error objects rather than as exceptions.
     */
    interface IWechatQrCodeView extends IView {
        void showUploadToken(UploadTokenBo bo);

        void showUploadResult(UploadRespBo bo);

        void showQrCodeCheckResult(QrCodeCheckResultBo bo);

        void showSubmitResult(BaseYJBo bo);

        void showWeChatInfo(WeChatInfoBo bo);
    }
}
