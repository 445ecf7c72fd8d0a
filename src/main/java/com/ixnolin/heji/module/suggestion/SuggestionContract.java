/*
 * Declares the contract between the suggestion screens and their presenter: two view interfaces
 * that receive results, and one presenter interface that declares the requests for both. The
 * feedback list screen implements only showFeedbackList and calls only loadFeedbackList.
 */
package com.ixnolin.heji.module.suggestion;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.FeedbackIndexBo;
import com.ixnolin.heji.entity.bo.FeedbackListBo;
import com.ixnolin.heji.entity.bo.IsNewReplyBo;
import com.ixnolin.heji.entity.bo.UploadTokenBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

import java.util.List;

public interface SuggestionContract {

    interface ISuggestionPageView extends IView {

        void showSubmitResult(BaseYJBo b);

        void showUploadToken(UploadTokenBo bo);

        void showFeedbackIndex(FeedbackIndexBo bo);

        void showNewReply(IsNewReplyBo bo);

        void showUploadedImages(List<String> url);
    }

    interface ISuggestionListView extends IView {

        void showFeedbackList(FeedbackListBo bo);
    }

    interface ISuggestionPresenter extends IPresenter {

        /**
         * page and pageSize are strings; the list screen passes a zero-based page and "10".
         */
        void loadFeedbackList(String page, String pageSize);

        void loadFeedbackIndex();

        void submitFeedback(String businessId, String typeId, String imgUrl);

        void deleteFeedback(int id);

        void checkNewReply();

        void uploadImages(List<String> imgUrls, String uploadToken);
    }
}
