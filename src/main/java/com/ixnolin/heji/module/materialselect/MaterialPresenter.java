/*
 * Fetches image or video material pages for a selection screen and hands each result to whichever
 * view the presenter was built with. Each constructor sets one of the two view fields and leaves
 * the other null, so only the matching load method does anything. Requests come from
 * MaterialSelectModel and are bound to the lifecycle until ON_DESTROY. A success passes the
 * returned bo to the view; any error passes a default bo instead, so the view is called back once
 * either way.
 */
package com.ixnolin.heji.module.materialselect;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.ImgTextBo;
import com.ixnolin.heji.entity.bo.VideoTextBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MaterialPresenter extends AbsPresenter implements MaterilSelectContract.IMaterialSelectPresent {
    private MaterilSelectContract.IPicSelectView picView;
    private MaterilSelectContract.IVideoSelectView videoView;

    public MaterialPresenter(MaterilSelectContract.IPicSelectView picView) {
        this.picView = picView;
    }

    public MaterialPresenter(MaterilSelectContract.IVideoSelectView videoView) {
        this.videoView = videoView;
    }

    public void loadImgText(String itemId, String recId, int pageSize, int imgIndex) {

        // A presenter built for the video view has no pic view, so this call does nothing there.
        if (picView == null) {
            return;
        }
        bindToLifecycle(MaterialSelectModel.fetchImgText(itemId,recId,pageSize,imgIndex), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<ImgTextBo>() {
                    @Override
                    public void accept(ImgTextBo bo) throws Exception {
                        picView.showImgText(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are not rethrown; the view still gets a bo, here one built by
                        // ErrorBoCreater for ImgTextBo.
                        picView.showImgText(ErrorBoCreater.createDefaultErrorBo(ImgTextBo.class));
                    }
                });
    }

    public void loadVideoText(String itemId, int pageSize, int pageIndex) {
        if (videoView == null) {
            return;
        }
        bindToLifecycle(MaterialSelectModel.fetchVideoText(itemId,pageSize,pageIndex), Lifecycle.Event.ON_DESTROY)
                .subscribe(new Consumer<VideoTextBo>() {
                    @Override
                    public void accept(VideoTextBo bo) throws Exception {
                        videoView.showVideoText(bo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        videoView.showVideoText(ErrorBoCreater.createDefaultErrorBo(VideoTextBo.class));
                    }
                });
    }
}
