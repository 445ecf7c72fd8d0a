/*
 * Wraps MaterialService calls for MaterialPresenter: each call builds the service with
 * createDefaultApi from BaseModel, then returns the request observable passed through
 * applySchedulers. Nothing is kept between calls, and the presenter subscribes to the result.
 */
package com.ixnolin.heji.module.materialselect;

import com.ixnolin.heji.entity.bo.ImgTextBo;
import com.ixnolin.heji.entity.bo.VideoTextBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class MaterialSelectModel extends BaseModel {
    public static Observable<ImgTextBo> fetchImgText(String itemId, String recId, int pageSize, int imgIndex) {
        MaterialService materialService = createDefaultApi(MaterialService.class);
        return applySchedulers(materialService.getImgText(itemId,recId,pageSize,imgIndex));
    }

    public static Observable<VideoTextBo> fetchVideoText(String itemId, int pageSize, int pageIndex) {
        MaterialService materialService = createDefaultApi(MaterialService.class);
        return applySchedulers(materialService.getVideoText(itemId,pageSize,pageIndex));
    }
}
