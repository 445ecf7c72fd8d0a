/*
 * Hosts the college screen views and a set of RxJava Consumer classes that deliver loaded data to
 * them. Each nested Consumer holds a public presenter field, which must be assigned before accept
 * runs, and reaches the target view through the static getters. Every success consumer forwards
 * the received object to one view method, and its paired error consumer passes a default error
 * object of the same type to that same method. The view therefore handles success and failure
 * through a single callback. Except for the class clicks pair, the consumers do not null-check the
 * view, so the matching view field must be set before they fire.
 */
package com.ixnolin.heji.module.college;

import android.annotation.SuppressLint;

import com.ixnolin.heji.entity.bo.ClassClicksBo;
import com.ixnolin.heji.entity.bo.ClassManageBoRsp;
import com.ixnolin.heji.entity.bo.CollegeBannerBo;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.CollegeClicksBo;
import com.ixnolin.heji.entity.bo.CollegeCourseBo;
import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdRsp;
import com.ixnolin.heji.entity.bo.LiveClassesBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * @Description： 学院 Presenter
 */
@SuppressLint("CheckResult")
public class CollegePresenter extends AbsPresenter implements CollegeContract.ICollegePresenter {

    /**
     * Public and possibly null; each field receives results for one screen, and only the class
     * clicks consumers tolerate a null value here.
     */
    public CollegeContract.IInstituteFragementView instituteFragmentView;
    public CollegeContract.IChannelListActivityView channelListView;
    public CollegeContract.ICourseDetailView courseDetailView;
    public CollegeContract.ICourseDetailV2View courseDetailV2View;

    /**
     * Static access point used by the nested consumers; passing a null presenter throws a
     * NullPointerException before any view is reached.
     */
    public static CollegeContract.IInstituteFragementView getInstituteFragmentView(CollegePresenter presenter) {
        return presenter.instituteFragmentView;
    }

    public static CollegeContract.IChannelListActivityView getChannelListView(CollegePresenter presenter) {
        return presenter.channelListView;
    }

    public static CollegeContract.ICourseDetailView getCourseDetailView(CollegePresenter presenter) {
        return presenter.courseDetailView;
    }

    public static CollegeContract.ICourseDetailV2View getCourseDetailV2View(CollegePresenter presenter) {
        return presenter.courseDetailV2View;
    }

    /**
     * Sends banner data to the institute view; the presenter field must be set first, and a null
     * institute view throws on accept.
     */
    public static class BannerConsumer implements Consumer<CollegeBannerBo> {
        public CollegePresenter presenter;

        @Override
        public void accept(CollegeBannerBo bo) {
            CollegePresenter.getInstituteFragmentView(this.presenter).showBanner(bo);
        }
    }

    /**
     * Ignores the throwable and builds an error CollegeBannerBo, so showBanner is called on
     * failure too and must recognise that object.
     */
    public static class BannerErrorConsumer implements Consumer<Throwable> {
        public CollegePresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            CollegePresenter.getInstituteFragmentView(this.presenter).showBanner(ErrorBoCreater.createDefaultErrorBo(CollegeBannerBo.class));
        }
    }

    /**
     * Same pattern as the banner pair, but for the course list on the institute view.
     */
    public static class CoursesConsumer implements Consumer<CollegeCourseBo> {
        public CollegePresenter presenter;

        @Override
        public void accept(CollegeCourseBo bo) {
            CollegePresenter.getInstituteFragmentView(this.presenter).showCourses(bo);
        }
    }

    public static class CoursesErrorConsumer implements Consumer<Throwable> {
        public CollegePresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            CollegePresenter.getInstituteFragmentView(this.presenter).showCourses(
                    ErrorBoCreater.createDefaultErrorBo(CollegeCourseBo.class));
        }
    }

    /**
     * Sends the visible channel list to the institute view.
     */
    public static class ChannelListConsumer implements Consumer<CollegeChannelBo> {
        public CollegePresenter presenter;

        @Override
        public void accept(CollegeChannelBo bo) {
            CollegePresenter.getInstituteFragmentView(this.presenter).showChannelList(bo);
        }
    }

    public static class ChannelListErrorConsumer implements Consumer<Throwable> {
        public CollegePresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            CollegePresenter.getInstituteFragmentView(this.presenter).showChannelList(
                    ErrorBoCreater.createDefaultErrorBo(CollegeChannelBo.class));
        }
    }

    /**
     * Targets the channel list view rather than the institute view, so channelListView must be
     * set.
     */
    public static class ChannelCoursesConsumer implements Consumer<CollegeCourseBo> {
        public CollegePresenter presenter;

        @Override
        public void accept(CollegeCourseBo bo) {
            CollegePresenter.getChannelListView(this.presenter).showChannelCourses(bo);
        }
    }

    public static class ChannelCoursesErrorConsumer implements Consumer<Throwable> {
        public CollegePresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            CollegePresenter.getChannelListView(this.presenter).showChannelCourses(
                    ErrorBoCreater.createDefaultErrorBo(CollegeCourseBo.class));
        }
    }

    /**
     * Forwards college click statistics to the channel list view, with no null check.
     */
    public static class CollegeClicksConsumer implements Consumer<CollegeClicksBo> {
        public CollegePresenter presenter;

        @Override
        public void accept(CollegeClicksBo bo) {
            CollegePresenter.getChannelListView(this.presenter).showCollegeClicks(bo);
        }
    }

    public static class CollegeClicksErrorConsumer implements Consumer<Throwable> {
        public CollegePresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            CollegePresenter.getChannelListView(this.presenter).showCollegeClicks(ErrorBoCreater.createDefaultErrorBo(CollegeClicksBo.class));
        }
    }

    /**
     * The position field identifies which list item the click result belongs to; it keeps its
     * default 0 unless the caller sets it.
     */
    public static class ClassClicksConsumer implements Consumer<ClassClicksBo> {
        public int position;
        public CollegePresenter presenter;

        @Override
        public void accept(ClassClicksBo bo) {
            // Writes the position into the result before dispatch, so either view can update the
            // right row; for example, position 3 makes bo.position 3.
            bo.position = this.position;
            // Both views are checked independently, so one result can reach the channel list, the
            // institute view, both, or neither.
            if (null != CollegePresenter.getChannelListView(this.presenter))
                CollegePresenter.getChannelListView(this.presenter).showClassClicks(bo); 
            if (null != CollegePresenter.getInstituteFragmentView(this.presenter))
                CollegePresenter.getInstituteFragmentView(this.presenter).showClassClicks(bo); 
        }
    }

    /**
     * Has no position field, so the error ClassClicksBo it sends carries whatever position the
     * error creator gives it.
     */
    public static class ClassClicksErrorConsumer implements Consumer<Throwable> {
        public CollegePresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            if (null != CollegePresenter.getChannelListView(this.presenter))
                CollegePresenter.getChannelListView(this.presenter).showClassClicks(ErrorBoCreater.createDefaultErrorBo(ClassClicksBo.class)); 
            if (null != CollegePresenter.getInstituteFragmentView(this.presenter))
                CollegePresenter.getInstituteFragmentView(this.presenter).showClassClicks(ErrorBoCreater.createDefaultErrorBo(ClassClicksBo.class)); 
        }
    }

    /**
     * Live class data goes only to the institute view.
     */
    public static class LiveClassesConsumer implements Consumer<LiveClassesBo> {
        public CollegePresenter presenter;

        @Override
        public void accept(LiveClassesBo bo) {
            CollegePresenter.getInstituteFragmentView(this.presenter).showLiveClasses(bo);
        }
    }

    public static class LiveClassesErrorConsumer implements Consumer<Throwable> {
        public CollegePresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            CollegePresenter.getInstituteFragmentView(this.presenter).showLiveClasses(
                    ErrorBoCreater.createDefaultErrorBo(LiveClassesBo.class));
        }
    }

    /**
     * Class management responses go to the course detail view, which must be non-null.
     */
    public static class ClassManageConsumer implements Consumer<ClassManageBoRsp> {
        public CollegePresenter presenter;

        @Override
        public void accept(ClassManageBoRsp rsp) {
            CollegePresenter.getCourseDetailView(this.presenter).showClassManage(rsp);
        }
    }

    public static class ClassManageErrorConsumer implements Consumer<Throwable> {
        public CollegePresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            CollegePresenter.getCourseDetailView(this.presenter).showClassManage(ErrorBoCreater.createDefaultErrorBo(ClassManageBoRsp.class));
        }
    }

    /**
     * Course detail URL responses go to the V2 course detail view, which must be non-null.
     */
    public static class CourseDetailUrlConsumer implements Consumer<CourseDetaiUrlByIdRsp> {
        public CollegePresenter presenter;

        @Override
        public void accept(CourseDetaiUrlByIdRsp rsp) {
            CollegePresenter.getCourseDetailV2View(this.presenter).showCourseDetailUrl(rsp);
        }
    }

    public static class CourseDetailUrlErrorConsumer implements Consumer<Throwable> {
        public CollegePresenter presenter;

        @Override
        public void accept(Throwable throwable) {
            CollegePresenter.getCourseDetailV2View(this.presenter).showCourseDetailUrl(ErrorBoCreater.createDefaultErrorBo(CourseDetaiUrlByIdRsp.class));
        }
    }
}
