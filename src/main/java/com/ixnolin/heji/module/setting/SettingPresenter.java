/*
 * Presenter for the settings screens. requestManagerSwitch subscribes to SettingModel's
 * manager-switch Observable and passes the view either the result or a default error object, so
 * the view gets showManagerSwitch on both success and failure. logout has an empty body here. The
 * four static consumer classes do the same forwarding as named classes, reaching the view through
 * getView, and need their presenter field set before accept runs.
 */
package com.ixnolin.heji.module.setting;

import android.annotation.SuppressLint;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.ChangeManagerSwitch;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * Silences the lint warning about discarding the Disposable that subscribe returns.
 */
@SuppressLint("CheckResult")
public class SettingPresenter extends AbsPresenter implements SettingContract.ISettingPresenter {
    /**
     * Fixed at construction. The null checks in the callbacks guard against a null view.
     */
    public final SettingContract.ISettingView view;

    public SettingPresenter(SettingContract.ISettingView view) {
        this.view = view;
    }

    /**
     * Static accessor that the nested consumer classes use to reach the view.
     */
    public static SettingContract.ISettingView getView(SettingPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void logout() {
    }


    @Override
    public void requestManagerSwitch() {
        /*获取管理员开关状态*/
        SettingModel.fetchManagerSwitch()
                .subscribe(new Consumer<ChangeManagerSwitch>() {
                    @Override
                    public void accept(ChangeManagerSwitch managerSwitch) {
                        if (view != null) view.showManagerSwitch(managerSwitch);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error reaches the view as a default ChangeManagerSwitch built by
                        // ErrorBoCreater, not as the Throwable, so the view handles a single type.
                        if (view != null)
                            view.showManagerSwitch(ErrorBoCreater.createDefaultErrorBo(ChangeManagerSwitch.class));
                    }
                });
    }

    /**
     * presenter is a public field with no constructor, so it must be assigned before accept, which
     * dereferences it.
     */
    public static class LogoutConsumer implements Consumer<BaseYJBo> {
        public SettingPresenter presenter;


        @Override
        public void accept(BaseYJBo baseYJBo) {
            if (SettingPresenter.getView(presenter) != null) SettingPresenter.getView(presenter).showBoResult(baseYJBo);
        }
    }

    /**
     * Turns any logout error into a default BaseYJBo so showBoResult always gets that type.
     */
    public static class LogoutErrorConsumer implements Consumer<Throwable> {
        public SettingPresenter presenter;


        @Override
        public void accept(Throwable throwable) {
            if (SettingPresenter.getView(presenter) != null) SettingPresenter.getView(presenter).showBoResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
        }
    }

    public static class ManagerSwitchConsumer implements Consumer<ChangeManagerSwitch> {
        public SettingPresenter presenter;


        @Override
        public void accept(ChangeManagerSwitch managerSwitch) {
            if (SettingPresenter.getView(presenter) != null) SettingPresenter.getView(presenter).showManagerSwitch(managerSwitch);
        }
    }

    public static class ManagerSwitchErrorConsumer implements Consumer<Throwable> {
        public SettingPresenter presenter;


        @Override
        public void accept(Throwable throwable) {
            if (SettingPresenter.getView(presenter) != null) SettingPresenter.getView(presenter).showManagerSwitch(ErrorBoCreater.createDefaultErrorBo(ChangeManagerSwitch.class));
        }
    }
}
