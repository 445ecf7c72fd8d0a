/*
 * Shows the courses of one college channel in a list and reacts when one is tapped.
 * handleArguments takes the channel from the fragment arguments, and initViews builds the adapter,
 * the "more" footer and the empty view before it asks the presenter for the first page. The
 * presenter answers through the show callbacks: showChannelCourses replaces the list and then
 * requests click counts, showCollegeClicks merges those counts by course id, showClassClicks adds
 * one to a single row after a tap is recorded, and showCourseDetailUrl opens the detail page. A
 * tap reports a tracking event and then branches on the course's class type.
 */
package com.ixnolin.heji.module.college;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CourseListAdapter;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.ClassClicksBo;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.CollegeClicksBo;
import com.ixnolin.heji.entity.bo.CollegeCourseBo;
import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdBo;
import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdRsp;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.webview.ACT_MarketWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.ListViewUtils;
import com.ixnolin.heji.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelListFragment extends BaseFragmentNew implements AdapterView.OnItemClickListener,
        CollegeContract.IChannelListActivityView, CollegeContract.ICourseDetailV2View {

    /**
     * Assigned by ChannelListFragment_ViewBinding and set back to null by unbind, which is why the
     * show callbacks check it before touching the list.
     */
    @BindView(R.id.college_channel_course_list) ScrollListView courseList;

    /**
     * Footer row created only once, by createMoreView; showChannelCourses shows it only when a
     * page comes back full.
     */
    FrameLayout moreView;

    private CourseListAdapter courseAdapter;
    private CollegeChannelBo.ChannelBo channelBo;
    /**
     * The same list instance is handed to courseAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CollegeCourseBo.CourseBo> courses = new ArrayList();
    private int pageIndex = 0;

    @Nullable
    @Override
    public IPresenter getPresenter() {
        // Delegates to createPresenter, which builds a new CollegePresenter bound to this fragment
        // every time it is called.
        return createPresenter();
    }

    @Nullable
    public CollegeContract.ICollegePresenter createPresenter() {
        return new CollegePresenter(this);
    }

    @Override
    public void handleArguments(Bundle args) {
        // Stays null when the bundle has no "channelBo" entry; loadCourses and the footer click
        // then do nothing.
        channelBo = (CollegeChannelBo.ChannelBo) args.getSerializable("channelBo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_list;
    }

    @Override
    public void initViews() {
        courseAdapter = new CourseListAdapter(context, courses);
        // The footer is added before setAdapter, which older ListView versions require for footers
        // to be shown.
        courseList.addFooterView(createMoreView());
        courseList.setAdapter(courseAdapter);
        ListViewUtils.setEmptyView(courseList, createEmptyView());
        courseList.setOnItemClickListener(this);

        loadCourses();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions outside the adapter's range, such as the footer row: with 4 courses
        // the footer sits at position 4, which is past the last index 3.
        if (position < 0 || position > courseAdapter.getCount() - 1) {
            return;
        }

        final CollegeCourseBo.CourseBo course = courseAdapter.getCourse(position);
        // The map is an anonymous HashMap subclass filled by an instance initializer; content_id
        // is the course id turned into a string.
        YJReportTrack.trackClick(new HashMap<String, String>() {{
            put("page_id", "80102");
            put("point_id", "20840");
            put("point_name", "课程列表");
            put("content_id", course.getClassManageId() + "");
        }});
        // Types 0 and 4 ask the presenter for a detail URL, which comes back in
        // showCourseDetailUrl. Type 1 opens the subject page, type 2 opens the market page with
        // the user key, and type 3 opens the live page. Any other type does nothing at all, and no
        // click is recorded for it. The position passed to insertClassClick tells showClassClicks
        // which row to bump.
        switch (course.getClassType()) {
            case 0:
                ((CollegeContract.ICollegePresenter) presenter).queryCourseDetail(course.getClassManageId() + "");
                ((CollegeContract.ICollegePresenter) presenter).insertClassClick(course.getClassManageId(), position);
                break;
            case 1:
                ACT_WebView.startUrl(attachedActivity, CommonUrl.getSubjectUrl(course.getClassContent()));
                ((CollegeContract.ICollegePresenter) presenter).insertClassClick(course.getClassManageId(), position);
                break;
            case 2:
                ACT_MarketWebView.start(context, CommonUrl.buildMarketUrl(course.getClassManageId() + "", HJPreferences.getInstance().getUserKey()));
                ((CollegeContract.ICollegePresenter) presenter).insertClassClick(course.getClassManageId(), position);
                break;
            case 3://直播课
                // The ticket is appended with "&", so the live address is expected to already
                // carry a query string. For live courses a click is recorded only when the live
                // status is not 0.
                ACT_MarketWebView.start(context, course.getLiveAddress() + "&ticket=" + HeJiApp.getInstance().getTicket());
                if (course.getLiveStatus() != 0) {
                    ((CollegeContract.ICollegePresenter) presenter).insertClassClick(course.getClassManageId(), position);
                }
                break;
            case 4:
                ((CollegeContract.ICollegePresenter) presenter).queryCourseDetail(course.getClassManageId() + "");
                ((CollegeContract.ICollegePresenter) presenter).insertClassClick(course.getClassManageId(), position);
                break;
        }

    }

    /**
     * Requests page pageIndex with a page size of 4, which matches the ">= 4" check in
     * showChannelCourses.
     */
    protected void loadCourses() {
        if (channelBo == null) {
            return;
        }

        ((CollegeContract.ICollegePresenter) presenter).loadChannelCourses(channelBo.getClassChannelId(), pageIndex, 4);
    }

    private View createEmptyView() {
        return LayoutInflater.from(context).inflate(R.layout.college_channel_course_list_empty_view, null);
    }

    private View createMoreView() {
        // Inflating only once means later calls return the same footer and do not attach a second
        // click listener.
        if (moreView == null) {
            moreView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.college_channel_course_list_more_view, null);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (channelBo == null) {
                        return;
                    }

                    // Opens the channel list route and passes the same channel under the
                    // "channelBo" key, which is the key handleArguments reads.
                    ARouter.getInstance().build("/college/ChannelList").withSerializable("channelBo", channelBo)
                            .navigation();
                }
            });
        }

        return moreView;
    }

    /**
     * Replaces the list instead of appending to it. Click counts are then loaded separately and
     * merged in by showCollegeClicks.
     */
    @Override
    public void showChannelCourses(CollegeCourseBo topic) {
        if (topic == null) {
            return;
        }
        if (topic.errorCode == 0) {
            // A null courseList means the views are already unbound, so the response is dropped.
            if (topic.getClassManageBoList() != null && courseList != null) {
                courses.clear();
                courses.addAll(topic.getClassManageBoList());
                courseAdapter.notifyDataSetChanged();
                // The page size is 4, so a full page shows the "more" footer; for example, 3
                // results hide it.
                if (courses.size() >= 4) {
                    moreView.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.GONE);
                }

                ((CollegeContract.ICollegePresenter) presenter).loadClassClicks(topic.getClassManageBoList());
            }
        } else {
            // Concatenating with "" means a null message is shown as the text "null".
            CommonToast.show("" + topic.errorMessage);
        }
    }

    @Override
    public void showClassClicks(ClassClicksBo topic) {
        if (topic == null || topic.errorCode != 0 || courseAdapter == null) {
            return;
        }

        // topic.position is the list position that onItemClick passed to insertClassClick; the
        // count is raised by 1 locally instead of being fetched again.
        courseAdapter.getCourse(topic.position).setClicks(courseAdapter.getCourse(topic.position).getClicks() + 1);
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCollegeClicks(CollegeClicksBo topic) {
        if (topic == null || topic.errorCode != 0 || topic.getData() == null || courseList == null) {
            return;
        }
        // Checks every course against every click entry by id, so the cost is courses times
        // entries; if two entries share an id, the later one wins.
        for (CollegeCourseBo.CourseBo course : courses) {
            for (CollegeClicksBo.ClicksBo clicks : topic.getData()) {
                if (course.getClassManageId() == clicks.getId()) {
                    course.setClicks(clicks.getBrowse());
                }
            }
        }
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCourseDetailUrl(CourseDetaiUrlByIdRsp rsp) {
        if (rsp == null || rsp.errorCode != 0 || rsp.getData() == null) {
            return;
        }
        CourseDetaiUrlByIdBo bo = rsp.getData();
        // A subject id opens its subject page (flag true); without one the course's detail URL
        // opens (flag false).
        if (bo.getLegaoSubjectId() != null) {
            ACTLaunch.getInstance().launchWebView(CommonUrl.getSubjectUrl(bo.getLegaoSubjectId()+""), true, 0);
        } else {
            ACTLaunch.getInstance().launchWebView(bo.getDetailUrl(), false, 0);
        }
    }
}
