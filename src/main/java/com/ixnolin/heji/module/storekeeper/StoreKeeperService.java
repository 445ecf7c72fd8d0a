/*
 * Declares two GET endpoints, relative to the configured base URL, that return paged lists. Each
 * sends pageIndex, pageSize and userId as query parameters and is consumed as an RxJava
 * Observable.
 */
package com.ixnolin.heji.module.storekeeper;

import com.ixnolin.heji.entity.bo.FreeShopListBo;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StoreKeeperService {
  @GET("performance/freeShop/progress/inviter/freeShop/list.json")
  Observable<FreeShopListBo> getFreeShopList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("userId") String userId);

  @GET("performance/freeShop/progress/teacher/inviter/list.json")
  Observable<TeacherInviterListBo> getInviterList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("userId") String userId);
}
