/*
 * Loads the lucky school data (roles, banners, subjects, pits, sub content and course detail URLs)
 * through CollegeModelNew and delivers each result to a view. Each constructor sets exactly one of
 * the four view fields, so a given instance serves one screen and its other views stay null. Each
 * load method passes the model's request with Lifecycle.Event.ON_DESTROY to the inherited
 * bindToLifecycle and subscribes with a success and an error Consumer. Errors become a default
 * error response of the same type, created by ErrorBoCreater, so the view receives one call either
 * way. @SuppressLint("CheckResult") silences lint about the Disposable returned by subscribe being
 * ignored.
 */
package com.ixnolin.heji.module.college;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdRsp;
import com.ixnolin.heji.entity.bo.LukSchBannerResponse;
import com.ixnolin.heji.entity.bo.LukSchPitResponse;
import com.ixnolin.heji.entity.bo.LukSchRoleResponse;
import com.ixnolin.heji.entity.bo.LukSchSubContentResponse;
import com.ixnolin.heji.entity.bo.LukSchSubjectResponse;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * @Description： 学院 Presenter
 */
@SuppressLint("CheckResult")
public class LuckyCollegePresenter extends AbsPresenter implements CollegeContract.ILuckyCollegePresenter {

    public CollegeContract.ILuckySchoolView luckySchoolView;
    public CollegeContract.ILuckySchoolDetailView luckySchoolDetailView;
    public CollegeContract.ILuckySchoolSubContentView luckySchoolSubContentView;
    public CollegeContract.ICourseDetailV2View courseDetailV2View;

    /**
     * The constructor overload chosen by the view's static type decides which single view field is
     * filled.
     */
    public LuckyCollegePresenter(CollegeContract.ILuckySchoolView view) {
        this.luckySchoolView = view;
    }

    public LuckyCollegePresenter(CollegeContract.ILuckySchoolDetailView view) {
        this.luckySchoolDetailView = view;
    }

    public LuckyCollegePresenter(CollegeContract.ILuckySchoolSubContentView view) {
        this.luckySchoolSubContentView = view;
    }

    public LuckyCollegePresenter(CollegeContract.ICourseDetailV2View view) {
        this.courseDetailV2View = view;
    }

    /**
     * Static getters return the current view field, which may be null for views this instance was
     * not built with.
     */
    public static CollegeContract.ILuckySchoolView getLuckySchoolView(LuckyCollegePresenter presenter) {
        return presenter.luckySchoolView;
    }

    public static CollegeContract.ILuckySchoolDetailView getLuckySchoolDetailView(LuckyCollegePresenter presenter) {
        return presenter.luckySchoolDetailView;
    }

    public static CollegeContract.ILuckySchoolSubContentView getLuckySchoolSubContentView(LuckyCollegePresenter presenter) {
        return presenter.luckySchoolSubContentView;
    }

    public static CollegeContract.ICourseDetailV2View getCourseDetailV2View(LuckyCollegePresenter presenter) {
        return presenter.courseDetailV2View;
    }

    @Override
    public void loadRoles() {
        bindToLifecycle(CollegeModelNew.fetchRoles(), Lifecycle.Event.ON_DESTROY).subscribe(
                new Consumer<LukSchRoleResponse>() {
                    @Override
                    public void accept(LukSchRoleResponse response) {
                        if (null != luckySchoolDetailView)
                            luckySchoolDetailView.showRoles(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (null != luckySchoolDetailView)
                            luckySchoolDetailView.showRoles(ErrorBoCreater.createDefaultErrorBo(LukSchRoleResponse.class));
                    }
                }
        );
    }

    @Override
    public void loadBanners(int appCont) {
        bindToLifecycle(CollegeModelNew.fetchBanners(appCont), Lifecycle.Event.ON_DESTROY).subscribe(
                new Consumer<LukSchBannerResponse>() {
                    @Override
                    public void accept(LukSchBannerResponse response) {
                        if (null != luckySchoolView)
                            luckySchoolView.showBanners(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (null != luckySchoolView)
                            luckySchoolView.showBanners(ErrorBoCreater.createDefaultErrorBo(LukSchBannerResponse.class));
                    }
                }
        );
    }

    @Override
    public void loadSubContent(int appCont, int roleId, int type, int id, int pageIndex, int pageSize, boolean needLoading) {
        bindToLifecycle(
                CollegeModelNew.fetchSubContent(appCont, roleId, type, id, pageIndex, pageSize, needLoading), Lifecycle.Event.ON_DESTROY).subscribe(
                new Consumer<LukSchSubContentResponse>() {
                    @Override
                    public void accept(LukSchSubContentResponse response) {
                        // Unlike the other loaders, this does not null-check, so calling it on an
                        // instance not built with a sub content view throws inside the consumer.
                        luckySchoolSubContentView.showSubContent(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        luckySchoolSubContentView.showSubContent(ErrorBoCreater.createDefaultErrorBo(LukSchSubContentResponse.class));
                    }
                }
        );
    }

    @Override
    public void loadSubjects(int appCont) {
        bindToLifecycle(CollegeModelNew.fetchSubjects(appCont), Lifecycle.Event.ON_DESTROY).subscribe(
                new Consumer<LukSchSubjectResponse>() {
                    @Override
                    public void accept(LukSchSubjectResponse response) {
                        if (null != luckySchoolView)
                            luckySchoolView.showSubjects(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (null != luckySchoolView)
                            luckySchoolView.showSubjects(ErrorBoCreater.createDefaultErrorBo(LukSchSubjectResponse.class));
                    }
                }
        );
    }

    /**
     * Fetches the course detail URL by string id and delivers it to the V2 course detail view, if
     * one is set.
     */
    public void loadCourseDetail(String courseId) {
        bindToLifecycle(CollegeModelNew.fetchCourseDetailUrl(courseId), Lifecycle.Event.ON_DESTROY).subscribe(
                new Consumer<CourseDetaiUrlByIdRsp>() {
                    @Override
                    public void accept(CourseDetaiUrlByIdRsp rsp) {
                        if (null != courseDetailV2View)
                            courseDetailV2View.showCourseDetailUrl(rsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (null != courseDetailV2View)
                            courseDetailV2View.showCourseDetailUrl(ErrorBoCreater.createDefaultErrorBo(CourseDetaiUrlByIdRsp.class));
                    }
                }
        );
    }

    @Override
    public void loadPits(int appCont) {
        bindToLifecycle(CollegeModelNew.fetchPits(appCont), Lifecycle.Event.ON_DESTROY).subscribe(
                new Consumer<LukSchPitResponse>() {
                    @Override
                    public void accept(LukSchPitResponse response) {
                        if (null != luckySchoolView)
                            luckySchoolView.showPits(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (null != luckySchoolView)
                            luckySchoolView.showPits(ErrorBoCreater.createDefaultErrorBo(LukSchPitResponse.class));
                    }
                }
        );
    }
}
