/*
 * Opens the detail page for a course id. The constructor starts a LuckyCollegePresenter that loads
 * the course detail, and the presenter reports back through showCourseDetailUrl, which launches
 * either a subject page or a plain detail URL. The object acts as its own view for that presenter.
 */
package com.ixnolin.heji.module.awardtools;

import android.app.Activity;
import android.text.TextUtils;

import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdBo;
import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdRsp;
import com.ixnolin.heji.module.college.CollegeContract;
import com.ixnolin.heji.module.college.LuckyCollegePresenter;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.prirarix.utils.EmptyUtils;

public class LessonToolUtils implements CollegeContract.ICourseDetailV2View {

    public LuckyCollegePresenter presenter;

    /**
     * Does nothing for a null activity, and shows a failure toast without loading when the id is
     * null or empty; in both cases presenter stays null.
     */
    public LessonToolUtils(Activity context, String courseId) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(courseId)) {
            CommonTools.showToast(context, "获取课程信息失败，请重试");
            return;
        }
        presenter = new LuckyCollegePresenter(this);
        presenter.onCreate();
        presenter.loadCourseDetail(courseId);
    }

    @Override
    public void showCourseDetailUrl(CourseDetaiUrlByIdRsp data) {
        // Acts only on a non-null response with errorCode 0 and data; any other response is
        // ignored without feedback.
        if (data != null && data.errorCode == 0 && data.getData() != null) {
            CourseDetaiUrlByIdBo url = data.getData();
            // A subject id takes priority: it is turned into a URL by CommonUrl.getSubjectUrl and
            // opened with true as the second argument. Otherwise the raw detail URL is opened with
            // false, and if neither is set nothing opens.
            if (!EmptyUtils.isEmpty(url.getLegaoSubjectId())) {
                ACTLaunch.getInstance().openCourseDetails(CommonUrl.getSubjectUrl(url.getLegaoSubjectId() + ""), true, 0);
            } else if (!EmptyUtils.isEmpty(url.getDetailUrl())) {
                ACTLaunch.getInstance().openCourseDetails(url.getDetailUrl(), false, 0);
            }
        }
    }

}
