/*
 * Retrofit declarations for two GET endpoints, each argument sent as a query parameter of the same
 * name. Images page by recId plus imgIndex taken from the previous response; videos page by
 * pageIndex.
 */
package com.ixnolin.heji.module.materialselect;

import com.ixnolin.heji.entity.bo.ImgTextBo;
import com.ixnolin.heji.entity.bo.VideoTextBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MaterialService {
    /**
     * 获取图文素材
     */
    @GET("performance/warRoom/getImgText.json")
    Observable<ImgTextBo> getImgText(@Query("itemId") String itemId, @Query("recId") String recId, @Query("pageSize") int pageSize, @Query("imgIndex") int imgIndex);

    /**
     * 获取视频素材
     */
    @GET("performance/warRoom/getVideoText.json")
    Observable<VideoTextBo> getVideoText(@Query("itemId") String itemId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);
}
