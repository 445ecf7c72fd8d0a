/*
 * On a failed user info request, ignores the throwable and shows a default error UserInfoBoNew on
 * the presenter's user view.
 */
package com.ixnolin.heji.module.user;

import com.ixnolin.heji.entity.bo.UserInfoBoNew;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class UserInfoErrorConsumer implements Consumer<Throwable> {
    public UserPresenter presenter;

    @Override
    public void accept(Throwable throwable) {

        UserPresenter.getUserView(presenter).showUserInfo(ErrorBoCreater.createDefaultErrorBo(UserInfoBoNew.class));
    }
}
