/*
 * Turns CollegeService endpoints into static Observable calls passed through
 * BaseModel.applySchedulers. fetchChannel uses the default API builder, while every other method
 * builds the service with createApi against HeJiApp.BASES_URL. fetchSubContent chooses between a
 * paged and an unpaged endpoint.
 */
package com.ixnolin.heji.module.college;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdRsp;
import com.ixnolin.heji.entity.bo.LukSchBannerResponse;
import com.ixnolin.heji.entity.bo.LukSchPitResponse;
import com.ixnolin.heji.entity.bo.LukSchRoleResponse;
import com.ixnolin.heji.entity.bo.LukSchSubContentResponse;
import com.ixnolin.heji.entity.bo.LukSchSubjectResponse;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class CollegeModelNew extends BaseModel {

    //课程分类
    public static Observable<CollegeChannelBo> fetchChannel(int pageType) {
        return applySchedulers(createDefaultApi(CollegeService.class).
                queryAllShowChannel(pageType));
    }

    //课程详情 2.0
    public static Observable<CourseDetaiUrlByIdRsp> fetchCourseDetailUrl(String courseId) {
        // courseId is forwarded unchanged to getCourseDetaiUrlById.
        return applySchedulers(createApi(CollegeService.class,
                HeJiApp.BASES_URL).getCourseDetaiUrlById(courseId));
    }

    //课表查询
    public static Observable<LukSchPitResponse> fetchPits(int queryDateType) {
        // queryDateType is handed to queryHoleList unchanged.
        return applySchedulers(createApi(CollegeService.class,
                HeJiApp.BASES_URL).queryHoleList(queryDateType));
    }

    //专题课 --轮播数据
    public static Observable<LukSchBannerResponse> fetchBanners(int showPosition) {
        return applySchedulers(createApi(CollegeService.class,
                HeJiApp.BASES_URL).queryBannerList(showPosition));
    }

    //幸运学院---职务
    public static Observable<LukSchRoleResponse> fetchRoles() {
        return applySchedulers(createApi(CollegeService.class,
                HeJiApp.BASES_URL).getRoleList());
    }

    //幸运学院---专题或类型的内容
    public static Observable<LukSchSubContentResponse> fetchSubContent(int flag, int sortId,
                                                                       int levelId, int roleId, int pageNum,
                                                                       int pageSizel, boolean shouldLoadMore) {
        // Example: (1, 2, 3, 4, 2, 20, true) calls queryHoleOrSubjectContentPaged(1, 2, 3, 4, 2,
        // 20), while the same values with false call queryHoleOrSubjectContent(1, 2, 3, 4) and
        // ignore pageNum and pageSizel. Both branches build the service and apply schedulers the
        // same way.
        return shouldLoadMore ? applySchedulers(createApi(CollegeService.class,
                HeJiApp.BASES_URL).queryHoleOrSubjectContentPaged(flag, sortId, levelId,
                roleId, pageNum, pageSizel)) : applySchedulers(createApi(CollegeService.class,
                HeJiApp.BASES_URL).queryHoleOrSubjectContent(flag, sortId, levelId,
                roleId));
    }

    //幸运学院---类型
    public static Observable<LukSchSubjectResponse> fetchSubjects(int showPosition) {
        // showPosition is sent to querySubjectList, just as fetchBanners sends its own
        // showPosition to queryBannerList.
        return applySchedulers(createApi(CollegeService.class,
                HeJiApp.BASES_URL).querySubjectList(showPosition));
    }
}
