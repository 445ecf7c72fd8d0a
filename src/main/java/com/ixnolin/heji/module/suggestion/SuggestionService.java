/*
 * Declares the Retrofit endpoints for feedback: three GET requests and one form-encoded POST whose
 * field map becomes the request body. Each returns an Observable of the parsed response object.
 */
package com.ixnolin.heji.module.suggestion;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.FeedbackIndexBo;
import com.ixnolin.heji.entity.bo.FeedbackListBo;
import com.ixnolin.heji.entity.bo.IsNewReplyBo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative, so the host comes from the Retrofit instance this interface is created with.
 */
public
interface SuggestionService {

    /**
     * 获取意见反馈列表
     */
    @GET("performance/problemFeedback/getList.json")
    Observable<FeedbackListBo> getFeedbackList(
            @Query("pageIndex") String pageIndex,
            @Query("pageSize") String pageSize);

    /**
     * 获取意见反馈首页信息
     */
    @GET("performance/problemFeedback/index.json")
    Observable<FeedbackIndexBo> getFeedbackIndex();

    /**
     * 检查是否有新回复
     */
    @GET("performance/problemFeedback/isNewReply.json")
    Observable<IsNewReplyBo> checkNewReply();

    /**
     * 提交意见反馈
     */
    @FormUrlEncoded
    @POST("performance/problemFeedback/commit.json")
    Observable<BaseYJBo> submitFeedback(@FieldMap Map<String, String> param);
}
