/*
 * Builds the two influence list requests from the InfluenceService API and passes each through
 * applySchedulers before handing the Observable back to the caller.
 */
package com.ixnolin.heji.module.influence;

import com.ixnolin.heji.entity.bo.InfluenceListBoNew;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class InfluenceModel extends BaseModel {


  /**
   * Each call creates a fresh service proxy through createDefaultApi; no proxy is cached in this
   * class.
   */
  public static Observable<InfluenceListBoNew> fetchInfluenceList(String type, String orderBy, String pageIndex, String pageSize, String orgType) {
    return applySchedulers(createDefaultApi(InfluenceService.class).getInfluenceValueList(type,orderBy,pageIndex,pageSize,orgType));
  }

  public static Observable<InfluenceListBoNew> searchUserInfluence(String type, String orderBy, String pageIndex, String pageSize, String orgType,String keyName) {
    return applySchedulers(createDefaultApi(InfluenceService.class).searchUserInfluence(type,orderBy,pageIndex,pageSize,orgType,keyName));
  }
}
