/*
 * Builds mock preview data and passes it to the video view; videoView must be set before
 * loadMockData is called.
 */
package com.ixnolin.heji.module.share;

import com.ixnolin.heji.entity.bo.SharePreViewMockBo;
import com.ixnolin.heji.module.base.AbsPresenter;

public class SharePrePresenter extends AbsPresenter implements SharePreContract.ISharePreViewPresenter {

    public SharePreContract.IVideoFragmentView videoView;

    /**
     * 视频类预览，造一些模拟数据
     *
     * @param page
     * @param pageSize
     */
    public void loadMockData(int page, int pageSize) {
        int plusCount = 1;
        SharePreViewMockBo mockData = new SharePreViewMockBo();

        // Runs plusCount times, so with 1 the mock holds a single entry with a fixed video URL.
        for (int i = 0; i < plusCount; i++) {
            SharePreViewMockBo.SharePreviewData previewData = new SharePreViewMockBo.SharePreviewData();
            previewData.videoUrl = "http://pic22.nipic.com/20120621/5750160_084359248000_2.jpg";
            mockData.data.add(previewData);
        }
        videoView.showMockData(mockData);
    }
}
