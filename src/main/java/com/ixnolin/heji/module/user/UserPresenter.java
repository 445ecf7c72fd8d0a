/*
 * Runs the user screens' requests. Each method subscribes to a UserModel, SettingModel or
 * LoginModelNew stream tied to the ON_DESTROY lifecycle event. It hands the result, or on failure
 * a default error object from ErrorBoCreater, to one of the view fields. Each constructor sets
 * exactly one view field and leaves the others null, so a presenter serves only the methods that
 * report to that view. requestManagerSwitch, loadCommunityName, logout and loadDemoteApplyEntrance
 * return early when their view is missing; the other methods assume the constructor received the
 * view they report to.
 */
package com.ixnolin.heji.module.user;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.ChangeManagerSwitch;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.entity.bo.DemoteApplyEntranceBo;
import com.ixnolin.heji.entity.bo.UploadRespBo;
import com.ixnolin.heji.entity.bo.UploadTokenBo;
import com.ixnolin.heji.entity.bo.UserInfoProfileBo;
import com.ixnolin.heji.entity.bo.WeChatInfoBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.login.LoginModelNew;
import com.ixnolin.heji.module.setting.SettingModel;

import io.reactivex.functions.Consumer;

/**
 * The Disposable returned by each subscribe is not stored; every stream is passed through
 * bindToLifecycle with ON_DESTROY before subscribing.
 */
@SuppressLint("CheckResult")
public class UserPresenter extends AbsPresenter implements UserContract.IUserPresenter {

    /**
     * Each view field stays null unless a constructor set it, and the static accessors below
     * return these fields unchecked.
     */
    public UserContract.IUserView userView;
    public UserContract.IUserProfileView userProfileView;
    public UserContract.ICommunityNameView communityNameView;
    public UserContract.IWechatQrCodeView wechatQrCodeView;
    public UserContract.IWechatHelpView wechatHelpView;

    /**
     * Overloads are chosen by the argument's static type, so a view implementing two of these
     * interfaces needs a cast to pick one constructor.
     */
    public UserPresenter(UserContract.IUserProfileView userProfileView) {
        this.userProfileView = userProfileView;
    }

    public UserPresenter(UserContract.IWechatQrCodeView wechatQrCodeView) {
        this.wechatQrCodeView = wechatQrCodeView;
    }

    public UserPresenter(UserContract.ICommunityNameView communityNameView) {
        this.communityNameView = communityNameView;
    }

    public UserPresenter(UserContract.IWechatHelpView wechatHelpView) {
        this.wechatHelpView = wechatHelpView;
    }

    // Accessors used by the standalone consumer classes
    public static UserContract.IUserView getUserView(UserPresenter presenter) {
        // Returns the field as it stands, which is null when this presenter was built for another
        // view.
        return presenter.userView;
    }

    public static UserContract.ICommunityNameView getCommunityNameView(UserPresenter presenter) {
        return presenter.communityNameView;
    }

    public static UserContract.IWechatQrCodeView getWeChatQrCodeView(UserPresenter presenter) {
        return presenter.wechatQrCodeView;
    }

    public static UserContract.IWechatHelpView getWechatHelpView(UserPresenter presenter) {
        return presenter.wechatHelpView;
    }

    public static UserContract.IUserProfileView getUserProfileView(UserPresenter presenter) {
        return presenter.userProfileView;
    }

    /**
     * Skips the request entirely when there is no profile view, and checks again when the result
     * or error arrives.
     */
    @Override
    public void requestManagerSwitch() {
       if (null == userProfileView) return;
        bindToLifecycle(SettingModel.fetchManagerSwitch(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<ChangeManagerSwitch>() {
                    @Override
                    public void accept(ChangeManagerSwitch changeMgrSwitch) {
                        if(null != userProfileView)
                        userProfileView.showManagerSwitch(changeMgrSwitch);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if(null != userProfileView)
                        userProfileView.showManagerSwitch(ErrorBoCreater.createDefaultErrorBo(ChangeManagerSwitch.class));
                    }
                });
    }

    /**
     * token is passed to the upload manager as its upload token, and a successful result carries
     * the public image URL in param. This method requires a presenter built with a WeChat QR code
     * view.
     */
    @Override
    public void uploadQrCodeImage(final String imagePath, String token) {
        bindToLifecycle(UserModel.uploadImage(imagePath, token), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<UploadRespBo>() {
                    @Override
                    public void accept(UploadRespBo uploadRespBo) {
                        wechatQrCodeView.showUploadResult(uploadRespBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed upload, including a missing file, reaches the view as a default
                        // error UploadRespBo rather than as an exception.
                        wechatQrCodeView
                                .showUploadResult(ErrorBoCreater.createDefaultErrorBo(UploadRespBo.class));
                    }
                });

    }

    /**
     * Expects a presenter built with a profile view, which both callbacks use directly.
     */
    @Override
    public void loadUserProfile() {
        bindToLifecycle(UserModel.getUserInfoProfile(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<UserInfoProfileBo>() {
                    @Override
                    public void accept(UserInfoProfileBo bo) {
                        userProfileView.showUserProfile(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        userProfileView
                                .showUserProfile(ErrorBoCreater.createDefaultErrorBo(UserInfoProfileBo.class));
                    }
                });
    }

    /**
     * The token is fetched from the OBLETO_USER host; the result, or a default error token object,
     * goes to the WeChat QR code view.
     */
    @Override
    public void requestUploadToken(int fileType) {
        bindToLifecycle(UserModel.getUploadToken(fileType), Lifecycle.Event.ON_DESTROY).subscribe(
                new Consumer<UploadTokenBo>() {
                    @Override
                    public void accept(UploadTokenBo tokenBo) {
                        wechatQrCodeView.showUploadToken(tokenBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        wechatQrCodeView
                                .showUploadToken(ErrorBoCreater.createDefaultErrorBo(UploadTokenBo.class));
                    }
                });
    }

    @Override
    public void loadCommunityName() {
        // Prefers the community name view and falls back to the profile view. A presenter built
        // with an IUserProfileView reports there, while one built with an IWechatQrCodeView has
        // neither and returns before any request. The choice is captured in a final local, so the
        // callbacks use the view chosen at this point.
        final UserContract.IGetCommunityNameView callback = null != communityNameView ? communityNameView : userProfileView;
        if (null == callback) return;
        bindToLifecycle(UserModel.getCommunityName(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<CommunityNameBoNew>() {
                    @Override
                    public void accept(CommunityNameBoNew communityNameBo) {
                        callback.showCommunityName(communityNameBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        callback
                                .showCommunityName(ErrorBoCreater.createDefaultErrorBo(CommunityNameBoNew.class));
                    }
                });
    }

    @Override
    public void checkQrCode(String path) {
        // The consumers are anonymous subclasses whose initializer blocks set presenter as each is
        // constructed, before subscribe is called. This lets accept reach this presenter's WeChat
        // QR code view.
        bindToLifecycle(UserModel.checkQrCode(path), Lifecycle.Event.ON_DESTROY)
                .subscribe(new QrCodeCheckConsumer() {
                    {
                        presenter = UserPresenter.this;
                    }
                }, new QrCodeCheckErrorConsumer() {
                    {
                        presenter = UserPresenter.this;
                    }
                });
    }

    @Override
    public void bindCommunityName(String name) {
        // Only a presenter built with a community name view can report this result.
        bindToLifecycle(UserModel.bindCommunityName(name), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BaseYJBo>() {
                    @Override
                    public void accept(BaseYJBo bo) {
                        communityNameView.showCommunityNameResult(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        communityNameView.showCommunityNameResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
                    }
                });
    }

    @Override
    public void loadWeChatHelpInfo(String type) {
        // Only a presenter built with a WeChat help view can report this result.
        bindToLifecycle(UserModel.getWeChatHelpInfo(type), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<WeChatInfoBo>() {
                    @Override
                    public void accept(WeChatInfoBo weChatInfoBo) {
                        wechatHelpView.showWeChatHelpInfo(weChatInfoBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        wechatHelpView.showWeChatHelpInfo(ErrorBoCreater.createDefaultErrorBo(WeChatInfoBo.class));
                    }
                });
    }

    /**
     * Reports the logout result through showBoResult on the profile view, rechecking the view in
     * each callback as requestManagerSwitch does.
     */
    @Override
    public void logout() {
        if (null == userProfileView) return;
        bindToLifecycle(LoginModelNew.logout(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BaseYJBo>() {
                    @Override
                    public void accept(BaseYJBo bo) {
                        if (null != userProfileView)
                            userProfileView.showBoResult(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        if (null != userProfileView)
                            userProfileView.showBoResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
                    }
                });
    }

    @Override
    public void submitWeChatQrCode(String wechat,final String qrCode) {
        // Sends the WeChat id and the QR code value unchanged; results go to the WeChat QR code
        // view.
        bindToLifecycle(UserModel.submitWeChatQrCode(wechat, qrCode), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BaseYJBo>() {
                    @Override
                    public void accept(BaseYJBo baseYJBo) {
                        wechatQrCodeView.showSubmitResult(baseYJBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        wechatQrCodeView.showSubmitResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
                    }
                });
    }

    @Override
    public void loadDemoteApplyEntrance() {
        if (null == userProfileView) return;
        // Follows the same guard pattern as logout: the request is skipped without a profile view,
        // and the view is rechecked when the result arrives.
        bindToLifecycle(UserModel.getDemoteApplyEntrance(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<DemoteApplyEntranceBo>() {
                    @Override
                    public void accept(DemoteApplyEntranceBo bo) {
                        if (null != userProfileView)
                            userProfileView.showDemoteApplyEntrance(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        if (null != userProfileView)
                            userProfileView.showDemoteApplyEntrance(ErrorBoCreater.createDefaultErrorBo(DemoteApplyEntranceBo.class));
                    }
                });
    }

    @Override
    public void loadWeChatQrCodeInfo() {
        // Uses getWeChatInfo, not the help endpoint, and reports through showWeChatInfo on the
        // WeChat QR code view.
        bindToLifecycle(UserModel.getWeChatInfo(), Lifecycle.Event.ON_DESTROY).subscribe(
                new Consumer<WeChatInfoBo>() {
                    @Override
                    public void accept(WeChatInfoBo weChatInfoBo) {
                        wechatQrCodeView.showWeChatInfo(weChatInfoBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        wechatQrCodeView.showWeChatInfo(ErrorBoCreater.createDefaultErrorBo(WeChatInfoBo.class));
                    }
                });
    }
}
