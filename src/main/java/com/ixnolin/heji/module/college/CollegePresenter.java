package com.ixnolin.heji.module.college;

import android.annotation.SuppressLint;

import com.ixnolin.heji.module.base.AbsPresenter;

/**
 * @Description： 学院 Presenter
 */
@SuppressLint("CheckResult")
public class CollegePresenter extends AbsPresenter implements CollegeContract.ICollegePresenter {

    /**
     * Each view field stays null until assigned, and most consumers call their view without a null
     * check, so the matching view must be set before the request is made.
     */
    public CollegeContract.IInstituteFragementView instituteFragmentView;
    public CollegeContract.IChannelListActivityView channelListView;
    public CollegeContract.ICourseDetailView courseDetailView;
    public CollegeContract.ICourseDetailV2View courseDetailV2View;

    /**
     * These static accessors let the consumer classes in this package read the view fields through
     * a presenter reference.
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
}
