/*
 * Static helpers for the suggestion feature's server calls. Each method gets a SuggestionService
 * from BaseModel.createDefaultApi and calls one endpoint to get an RxJava Observable. It returns
 * that Observable after passing it through applySchedulers, so callers only subscribe to the
 * result.
 */
package com.ixnolin.heji.module.suggestion;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.FeedbackIndexBo;
import com.ixnolin.heji.entity.bo.FeedbackListBo;
import com.ixnolin.heji.entity.bo.IsNewReplyBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 意见建议
 */

public class SuggestionModelNew extends BaseModel {

    /**
     * 提交反馈
     */
    public static Observable<BaseYJBo> submitFeedback(Map<String, String> params) {
        // The parameter map is handed to the endpoint as it is; this class adds no keys.
        SuggestionService api = createDefaultApi(SuggestionService.class);
        Observable<BaseYJBo> observable = api.submitFeedback(params);
        return applySchedulers(observable);
    }

    /**
     * 反馈列表
     */
    public static Observable<FeedbackListBo> getFeedbackList(String page, String pageSize) {
        SuggestionService api = createDefaultApi(SuggestionService.class);
        // page and pageSize are passed on unchanged, as the strings the presenter received.
        Observable<FeedbackListBo> observable = api.getFeedbackList(page, pageSize);
        return applySchedulers(observable);
    }

    /**
     * 反馈首页
     */
    public static Observable<FeedbackIndexBo> getFeedbackIndex() {
        SuggestionService api = createDefaultApi(SuggestionService.class);
        Observable<FeedbackIndexBo> observable = api.getFeedbackIndex();
        return applySchedulers(observable);
    }

    /**
     * 是否有新回复
     */
    public static Observable<IsNewReplyBo> checkNewReply() {
        SuggestionService api = createDefaultApi(SuggestionService.class);
        Observable<IsNewReplyBo> observable = api.checkNewReply();
        return applySchedulers(observable);
    }
}
