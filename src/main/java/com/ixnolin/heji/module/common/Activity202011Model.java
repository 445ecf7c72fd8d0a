/*
 * Builds the activity's two requests from the default API for Activity202011Service. Each is
 * passed through applySchedulers and returned unsubscribed, so nothing is sent until the caller
 * subscribes.
 */
package com.ixnolin.heji.module.common;

import com.ixnolin.heji.entity.bo.OpenBo;
import com.ixnolin.heji.entity.bo.ToBeOpenedBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class Activity202011Model extends BaseModel {

    public static Observable<ToBeOpenedBo> requestToBeOpened(){
        // The service sends this fixed argument as the version query parameter.
        return applySchedulers(createDefaultApi(Activity202011Service.class).fetchToBeOpened(1));
    }

    public static Observable<OpenBo> requestOpen(){
        return applySchedulers(createDefaultApi(Activity202011Service.class).open());
    }
}
