/*
 * Declares the Retrofit endpoints for creating a fast task and reading its card, each returning an
 * RxJava Observable of the parsed BO.
 */
package com.ixnolin.heji.module.awardtools;

import com.ixnolin.heji.entity.bo.FastTaskCardBo;
import com.ixnolin.heji.entity.bo.FastTaskResultBo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AwardToolsService {
	/**
	 * Each map entry is sent as a URL-encoded form field.
	 */
	@FormUrlEncoded
	@POST("awardTool/doubleEleven/createFastTask.json")
    Observable<FastTaskResultBo> createFastTask(@FieldMap Map<String, Object> property);

    /**
     * The userTaskId argument is sent under the query name buyMoreTaskId.
     */
    @GET("awardTool/doubleEleven/getFastTaskCard.json")
    Observable<FastTaskCardBo> getFastTaskCard(@Query("buyMoreTaskId") String userTaskId, @Query("version") String version);
}
