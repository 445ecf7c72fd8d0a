/*
 * Retrofit description of the two influence list endpoints. Both take the same paging and filter
 * query parameters and return an Observable of InfluenceListBoNew.
 */
package com.ixnolin.heji.module.influence;

import com.ixnolin.heji.entity.bo.InfluenceListBoNew;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InfluenceService {
  /**
   * Retrofit leaves out a query parameter whose argument is null, so callers can drop a filter by
   * passing null.
   */
  @GET("performance/getInfulenceValueList.json")
  Observable<InfluenceListBoNew> getInfluenceValueList(@Query("type") String type, @Query("orderBy") String orderBy, @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize, @Query("orgType") String orgType);

  /**
   * The last argument goes out as the userName query parameter.
   */
  @GET("performance/searchUserInfulence.json")
  Observable<InfluenceListBoNew> searchUserInfluence(@Query("type") String type, @Query("orderBy") String orderBy, @Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize, @Query("orgType") String orgType,@Query("userName") String userName);
}
