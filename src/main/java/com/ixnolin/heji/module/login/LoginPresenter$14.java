package com.ixnolin.heji.module.login;

import io.reactivex.functions.Consumer;

public class LoginPresenter$14 implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
    }
}
