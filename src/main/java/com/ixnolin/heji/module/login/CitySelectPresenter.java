/*
 * Loads the hot-country list for the country-code picker and hands it to the view. A failed
 * request is turned into a default error object, so the view always receives exactly one result
 * through showHotCountries.
 */
package com.ixnolin.heji.module.login;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.HotCountryBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class CitySelectPresenter extends AbsPresenter implements LoginContract.ICitySelectPresenter {

    public final LoginContract.ICitySelectView view;

    public CitySelectPresenter(LoginContract.ICitySelectView view) {
        this.view = view;
    }

    @Override
    public void loadHotCountries() {

        // The request is wrapped by bindToLifecycle with ON_DESTROY before subscribing.
        bindToLifecycle(LoginModelNew.getHotCountries(), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<HotCountryBo>() {
            @Override
            public void accept(HotCountryBo result) {
                view.showHotCountries(result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors reach the view in the same shape as a server reply.
                view.showHotCountries(ErrorBoCreater.createDefaultErrorBo(HotCountryBo.class));
            }
        });
    }

}
