/*
 * Passes user info emitted by a stream to the presenter's user view; presenter must be set before
 * accept runs.
 */
package com.ixnolin.heji.module.user;

import com.ixnolin.heji.entity.bo.UserInfoBoNew;

import io.reactivex.functions.Consumer;

public class UserInfoConsumer implements Consumer<UserInfoBoNew> {
    public UserPresenter presenter;

    @Override
    public void accept(UserInfoBoNew userInfoBo) {
        UserPresenter.getUserView(presenter).showUserInfo(userInfoBo);
    }
}
