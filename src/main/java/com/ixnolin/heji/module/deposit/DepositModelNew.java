/*
 * Exposes the three deposit endpoints as static calls. Each one builds a DepositService through
 * createService and passes the resulting Observable through applySchedulers, so callers subscribe
 * without creating the service themselves.
 */
package com.ixnolin.heji.module.deposit;

import com.ixnolin.heji.entity.bo.PreSellOrderBo;
import com.ixnolin.heji.entity.bo.PreSellOrderDetailBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class DepositModelNew extends BaseModel {

    public static Observable<PreSellOrderBo> getIndexData(){
        return applySchedulers(createService(DepositService.class).getIndexData());
    }

    public static Observable<PreSellOrderDetailBo> getCommunityOrderList(Map<String,String> map){
        return applySchedulers(createService(DepositService.class).getCommunityOrderList(map));
    }

    public static Observable<PreSellOrderDetailBo> getItemOrderList(Map<String,String> map){
        return applySchedulers(createService(DepositService.class).getItemOrderList(map));
    }

}
