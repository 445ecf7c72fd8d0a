/*
 * Retrofit interface that declares the task-center HTTP endpoints, each returning an RxJava
 * Observable of the parsed response body. The GET methods send their arguments as URL query
 * parameters, and postTaskPoint sends a form body.
 */
package com.ixnolin.heji.module.taskcenter;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CheckEntranceBo;
import com.ixnolin.heji.entity.bo.TaskItemInfo;
import com.ixnolin.heji.entity.bo.WarRoomOprationMessageBo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TaskCenterService {

    @GET("/performanceweb/taskCenter/getTaskItemInfo.json")
    Observable<TaskItemInfo> getTaskItemInfo(@Query("itemId") String itemId);


    /***
     * 操作提示
     */
    @GET("/performanceweb/taskCenter/operationalmessage.json")
    Observable<WarRoomOprationMessageBo> getOperationalMessage(@Query("itemId") String itemId,@Query("pageIndex") int pageIndex,@Query("pageSize") int pageSize);


    /**
     * FormUrlEncoded is required for FieldMap: each map entry becomes one form field, so the
     * caller's map keys must match the server's field names.
     */
    @FormUrlEncoded
    @POST("/performanceweb/taskCenter/taskPoint.json")
    Observable<BaseYJBo> postTaskPoint(@FieldMap Map<String, Object> map);

    @GET("/performanceweb/performance/index/checkEntrance.json")
    Observable<CheckEntranceBo> checkEntrance();

}
