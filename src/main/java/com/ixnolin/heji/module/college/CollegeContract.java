/*
 * Declares the MVP contract for the college and lucky-school screens: view interfaces that each
 * receive one or more response objects, plus two presenter interfaces. The lucky-school view
 * callbacks take the same response types that CollegeModelNew's fetch methods return, so a
 * presenter can pass fetched results straight through. The course home view and channel-list view
 * share a class-click callback through a common parent.
 */
package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.ClassClicksBo;
import com.ixnolin.heji.entity.bo.ClassManageBoRsp;
import com.ixnolin.heji.entity.bo.CollegeBannerBo;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.CollegeClicksBo;
import com.ixnolin.heji.entity.bo.CollegeCourseBo;
import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdRsp;
import com.ixnolin.heji.entity.bo.LiveClassesBo;
import com.ixnolin.heji.entity.bo.LukSchBannerResponse;
import com.ixnolin.heji.entity.bo.LukSchPitResponse;
import com.ixnolin.heji.entity.bo.LukSchRoleResponse;
import com.ixnolin.heji.entity.bo.LukSchSubContentResponse;
import com.ixnolin.heji.entity.bo.LukSchSubjectResponse;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface CollegeContract {
    //学院首页
    interface IInstituteFragementView extends IInsertClassClicksView {
        void showCourses(CollegeCourseBo collegeCourseBo);

        void showLiveClasses(LiveClassesBo liveClassesBo);

        void showBanner(CollegeBannerBo collegeBannerBo);

        void showChannelList(CollegeChannelBo bo);
    }

    //课程分类列表
    interface IChannelListActivityView extends IInsertClassClicksView {
        void showCollegeClicks(CollegeClicksBo collegeClicksBo);

        void showChannelCourses(CollegeCourseBo bo);
    }


    interface IInsertClassClicksView extends IView {
        void showClassClicks(ClassClicksBo bo);
    }

    interface ICollegePresenter extends IPresenter {
    }

    //课程详情
    interface ICourseDetailView extends IView {
        void showClassManage(ClassManageBoRsp rsp);
    }

    //课程详情 2.0
    interface ICourseDetailV2View extends IView {
        void showCourseDetailUrl(CourseDetaiUrlByIdRsp rsp);
    }

    interface ILuckySchoolView extends IView {
        void showSubjects(LukSchSubjectResponse response);

        void showBanners(LukSchBannerResponse response);

        void showPits(LukSchPitResponse response);
    }

    interface ILuckySchoolDetailView extends IView {
        void showRoles(LukSchRoleResponse response);
    }

    interface ILuckyCollegePresenter extends IPresenter {
        /**
         * The four single-argument loads take the same arguments as fetchRoles, fetchSubjects,
         * fetchBanners and fetchPits. Their results fit ILuckySchoolDetailView.showRoles and the
         * three ILuckySchoolView methods.
         */
        void loadRoles();

        void loadSubjects(int type);

        void loadBanners(int showPosition);

        void loadPits(int queryDateType);

        /**
         * The parameters match CollegeModelNew.fetchSubContent, where shouldLoadMore chooses the
         * paged request; pageNum and pageSize are used only in that case.
         */
        void loadSubContent(int flag, int sortId, int levelId, int roleId, int pageNum,
                            int pageSize, boolean shouldLoadMore);
    }

    /**
     * 幸运看课列表
     */
    interface ILuckySchoolSubContentView extends IView {
        /**
         * Receives LukSchSubContentResponse, the type fetchSubContent yields for both paged and
         * unpaged requests.
         */
        void showSubContent(LukSchSubContentResponse response);
    }
}
