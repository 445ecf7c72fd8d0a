/*
 * Exposes the two hot-style endpoints as static calls. Each one builds the default HotStyleService
 * client, makes the Retrofit request, and wraps the resulting observable with applySchedulers from
 * BaseModel before handing it to callers.
 */
package com.ixnolin.heji.module.hotstyle.network;

import com.ixnolin.heji.module.base.BaseModel;
import com.ixnolin.heji.module.hotstyle.entry.ActivityConfigBo;
import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;

import io.reactivex.Observable;

public class HotStyleModel extends BaseModel {

    public static Observable<ActivityConfigBo> loadActivityConfig(int version) {
        return applySchedulers(createDefaultApi(HotStyleService.class).fetchActivityConfig(version));
    }

    public static Observable<RoomHaveChoseListBo> loadRoomHaveChoseList(String dateTime) {
        return applySchedulers(createDefaultApi(HotStyleService.class).queryRoomHaveChoseList(dateTime));
    }
}
