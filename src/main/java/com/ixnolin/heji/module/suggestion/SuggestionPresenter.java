package com.ixnolin.heji.module.suggestion;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.FeedbackIndexBo;
import com.ixnolin.heji.entity.bo.FeedbackListBo;
import com.ixnolin.heji.entity.bo.IsNewReplyBo;
import com.ixnolin.heji.entity.bo.UploadTokenBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.user.UserModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each subscribe call returns a Disposable that is not kept, which lint would otherwise flag in
 * every method.
 */
@SuppressLint("CheckResult")
public
class SuggestionPresenter extends AbsPresenter implements SuggestionContract.ISuggestionPresenter{

    /**
     * Only loadFeedbackList uses listView, and every other method uses pageView. Whichever field
     * the chosen constructor did not set stays null.
     */
    public SuggestionContract.ISuggestionPageView pageView;

    public SuggestionContract.ISuggestionListView listView;

    public SuggestionPresenter(SuggestionContract.ISuggestionPageView pageView) {
        this.pageView = pageView;
    }

    public SuggestionPresenter(SuggestionContract.ISuggestionListView listView) {
        this.listView = listView;
    }

    @Override
    public void loadFeedbackList(String pageIndex, String pageSize) {
        // pageIndex and pageSize are forwarded as strings without any parsing or range check.
        bindToLifecycle(SuggestionModelNew.getFeedbackList(pageIndex, pageSize), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<FeedbackListBo>() {
                    @Override
                    public void accept(FeedbackListBo feedbackListBo) throws Exception {
                        listView.showFeedbackList(feedbackListBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listView.showFeedbackList(ErrorBoCreater.createDefaultErrorBo(FeedbackListBo.class));
                    }
                });
    }

    @Override
    public void checkNewReply() {
        bindToLifecycle(SuggestionModelNew.checkNewReply(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<IsNewReplyBo>() {
                    @Override
                    public void accept(IsNewReplyBo isNewReplyBo) throws Exception {
                        pageView.showNewReply(isNewReplyBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pageView.showNewReply(ErrorBoCreater.createDefaultErrorBo(IsNewReplyBo.class));
                    }
                });
    }

    @Override
    public void submitFeedback(String imgUrs, String categorys, String content) {
        // The map holds at most three form fields, so it is sized for three entries.
        Map<String, String> param = new HashMap<>(3);
        // TextUtils.isEmpty is true for both null and "", so absent image URLs or categories are
        // left out of the form instead of being sent empty. For example, imgUrs "" and categorys
        // "a" give {categorys=a, content=...}.
        if (!TextUtils.isEmpty(imgUrs)){
            param.put("imgUrs", imgUrs);
        }
        if (!TextUtils.isEmpty(categorys)){
            param.put("categorys", categorys);
        }
        // content is always put, even when it is null or empty.
        param.put("content", content);

        bindToLifecycle(SuggestionModelNew.submitFeedback(param), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<BaseYJBo>() {
                    @Override
                    public void accept(BaseYJBo baseYJBo) throws Exception {
                        pageView.showSubmitResult(baseYJBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pageView.showSubmitResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
                    }
                });
    }

    @Override
    public void deleteFeedback(int feedbackId) {
        bindToLifecycle(UserModel.getUploadToken(feedbackId), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<UploadTokenBo>() {
                    @Override
                    public void accept(UploadTokenBo data) throws Exception {
                        pageView.showUploadToken(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pageView.showUploadToken(ErrorBoCreater.createDefaultErrorBo(UploadTokenBo.class));
                    }
                });
    }

    @Override
    public void loadFeedbackIndex() {
        bindToLifecycle(SuggestionModelNew.getFeedbackIndex(), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<FeedbackIndexBo>() {
                    @Override
                    public void accept(FeedbackIndexBo feedbackIndexBo) throws Exception {
                        pageView.showFeedbackIndex(feedbackIndexBo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pageView.showFeedbackIndex(ErrorBoCreater.createDefaultErrorBo(FeedbackIndexBo.class));
                    }
                });
    }

    @Override
    public void uploadImages(List<String> imagePaths, String token) {
        // On failure the view gets an empty list, which looks the same as an upload that returned
        // no URLs.
        bindToLifecycle(UserModel.uploadImages(imagePaths, token), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> urls) throws Exception {
                        pageView.showUploadedImages(urls);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pageView.showUploadedImages(new ArrayList<String>());
                    }
                });
    }
}
