/*
 * Builds the two list requests with a fixed page size of 10, the same size the list screen uses to
 * detect a partial last page, and passes each through BaseModel's transform.
 */
package com.ixnolin.heji.module.storekeeper;

import com.ixnolin.heji.entity.bo.FreeShopListBo;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class StoreKeeperModel extends BaseModel {
  public static Observable<FreeShopListBo> getFreeShopList(int pageIndex, String userId) {
    return transform(createService(StoreKeeperService.class).getFreeShopList(pageIndex, 10, userId));
  }

  public static Observable<TeacherInviterListBo> getInviterList(int pageIndex, String userId) {
    return transform(createService(StoreKeeperService.class).getInviterList(pageIndex, 10, userId));
  }
}
