/*
 * Static helpers that create ExplosiveChallengeService through BaseModel's createDefaultApi and
 * wrap each call with applySchedulers, returning the Observable for the presenter to subscribe to.
 */
package com.ixnolin.heji.module.explosivechallenge.net;

import com.ixnolin.heji.entity.bo.TimeLineBo;
import com.ixnolin.heji.module.base.BaseModel;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;

import io.reactivex.Observable;

import java.util.Map;

public class ExplosiveChallengeModel extends BaseModel {

    public static Observable<TimeLineBo> queryTimeLine(int type){
        return applySchedulers(createDefaultApi(ExplosiveChallengeService.class).queryTimeLine(type));
    }

    /**
     * The map is forwarded as query parameters without changes.
     */
    public static Observable<RoomChoseGoods> queryChoseGoods(Map<String,String> params){
        return applySchedulers(createDefaultApi(ExplosiveChallengeService.class).queryRoomChoseModifyPage(params));
    }

}
