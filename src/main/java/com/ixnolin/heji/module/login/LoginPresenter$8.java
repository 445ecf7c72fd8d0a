package com.ixnolin.heji.module.login;

import com.ixnolin.heji.entity.bo.LoginBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class LoginPresenter$8 implements Consumer<Throwable> {
    public LoginPresenter presenter;

    @Override
    public void accept(Throwable throwable) {
        if (LoginPresenter.getPhoneView(this.presenter) != null) {
            LoginPresenter.getPhoneView(this.presenter).onLoginResult(ErrorBoCreater.createDefaultErrorBo(LoginBo.class));
        }

        if (LoginPresenter.getBaseView(this.presenter) != null) {
            LoginPresenter.getBaseView(this.presenter).onLoginResult(ErrorBoCreater.createDefaultErrorBo(LoginBo.class));
        }

    }
}
