package com.ixnolin.heji.module.login;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import io.reactivex.functions.Consumer;

public class LoginPresenter$13 implements Consumer<BaseYJBo> {
    @Override
    public void accept(BaseYJBo base) {
    }
}
