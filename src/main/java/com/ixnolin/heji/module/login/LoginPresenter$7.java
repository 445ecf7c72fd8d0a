package com.ixnolin.heji.module.login;

import com.ixnolin.heji.entity.bo.LoginBo;
import com.ixnolin.heji.entity.bo.UserInfoBoNew;

import io.reactivex.functions.Consumer;

public class LoginPresenter$7 implements Consumer<UserInfoBoNew> {
    public LoginBo loginBo;
    public LoginPresenter presenter;

    @Override
    public void accept(UserInfoBoNew userInfo) {
        if (userInfo != null) {
            if (LoginPresenter.getPhoneView(this.presenter) != null) {
                LoginPresenter.getPhoneView(this.presenter).onLoginResult(this.loginBo);
            }

            if (LoginPresenter.getBaseView(this.presenter) != null) {
                LoginPresenter.getBaseView(this.presenter).onLoginResult(this.loginBo);
            }
        }

    }
}
