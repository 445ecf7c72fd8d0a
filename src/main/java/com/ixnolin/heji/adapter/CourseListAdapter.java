/*
 * Binds course list rows for a plain ListView adapter, reusing each row's views through a
 * ViewHolder stored in the row's tag. getView fills the shared fields (cover, title, intro, read
 * count and release date), then picks the cover overlay by class type. Live courses (type 3) are
 * handed to bindLiveState, which switches between a start-time banner, a live label and a video
 * icon using the course's live status and its start time. formatClicks shortens read counts of
 * 10000 or more into the 万 unit.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CollegeCourseBo;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;

import java.util.Date;
import java.util.List;

public class CourseListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Stored as passed in, without a copy, so getCount and getCourse always read the caller's
     * current list; changes show after notifyDataSetChanged.
     */
    private List<CollegeCourseBo.CourseBo> courses;

    public CourseListAdapter(Context context, List<CollegeCourseBo.CourseBo> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int i) {
        return getCourse(i);
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException from List.get, so callers must
     * pass a position below getCount.
     */
    public CollegeCourseBo.CourseBo getCourse(int position){
        return courses.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no row can be recycled, so a new one is inflated and its holder is
        // attached as the tag that later calls read back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.college_channel_course_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final CollegeCourseBo.CourseBo courseBo = getCourse(position);

        // The square placeholder shows until the thumbnail loads.
        GlideUtils.newBuilder().setUrl(courseBo.getThumbnail()).setPlaceholderResId(R.mipmap.placeholde_square).build().loadDefaultImage(holder.cover);
        holder.titleView.setText(courseBo.getTitle() + "");
        // A null or empty introduction clears the text explicitly, otherwise a recycled row would
        // keep the previous course's introduction.
        if(!TextUtils.isEmpty(courseBo.getClassIntroduction())){
            holder.contentView.setText(courseBo.getClassIntroduction() + "");
        } else {
            holder.contentView.setText("");
        }
        // Clears any drawables a recycled row may still carry on the read-count text.
        holder.numberView.setCompoundDrawables(null, null, null, null);
        holder.numberView.setText(formatClicks(courseBo.getClicks()) + "人已读    " + DateUtils.formatDashDateOrEmpty(courseBo.getReleaseTime()));
        // Must be reset before the type branch because bindLiveState hides this view for
        // not-yet-started live courses, and a recycled row would otherwise stay hidden.
        holder.numberView.setVisibility(View.VISIBLE);


        //  课程类型：2 视频 3 直播 4 音频
        if (courseBo.getClassType() == 0 ||1 == courseBo.getClassType()){
            holder.bottomCoverLayout.setVisibility(View.GONE);
            holder.coverIcon.setVisibility(View.GONE);
            holder.coverBgLayout.setVisibility(View.GONE);
        } else if (2 == courseBo.getClassType()) {
            holder.coverIcon.setVisibility(View.VISIBLE);
            holder.coverBgLayout.setVisibility(View.VISIBLE);
            holder.bottomCoverLayout.setVisibility(View.GONE);
            holder.coverIcon.setBackgroundResource(R.mipmap.icon_lesson_video);
        } else if (3 == courseBo.getClassType()) {
            bindLiveState(holder,courseBo);
        } else if (4 == courseBo.getClassType()) {
            holder.coverIcon.setVisibility(View.VISIBLE);
            holder.coverBgLayout.setVisibility(View.VISIBLE);
            holder.bottomCoverLayout.setVisibility(View.GONE);
            holder.coverIcon.setBackgroundResource(R.mipmap.icon_lesson_audio);
        }
        return view;
    }

    //直播状态 0：未开播，1：直播中，2：显示视频图标
    private void bindLiveState(ViewHolder holder,CollegeCourseBo.CourseBo courseBo){
        long startTime = courseBo.getLiveStartTime();
        Date startDate = new Date();
        startDate.setTime(startTime);
        long nowTime = courseBo.getNowDate();
        Date nowDate = new Date();
        nowDate.setTime(nowTime);


        int state = courseBo.getLiveStatus();

        // True when now and the start time fall on the same day; this decides whether the banner
        // needs the month and day or only the start time.
        boolean after =  DateUtils.isSameDay(nowDate, startDate);

        // Defaults for every live row; each state branch below only changes the views that differ,
        // and any other state value keeps just these defaults.
        holder.dateView.setVisibility(View.VISIBLE);
        holder.textView.setVisibility(View.VISIBLE);
        holder.liveTextLayout.setVisibility(View.GONE);

        // A course starting on a later day shows the Chinese month-day date on top and the
        // hour:minute followed by 开播 below.
        if (state == 0 && !after){
            holder.numberView.setVisibility(View.GONE);
            holder.bottomCoverLayout.setVisibility(View.VISIBLE);

            String dateDayStr = DateUtils.formatChineseMonthDayMillis(startTime);
            String dateStartTime = DateUtils.formatHourMinute(startTime);

            holder.dateView.setText(dateDayStr);
            holder.textView.setText(dateStartTime + "开播");
            holder.coverBgLayout.setVisibility(View.GONE);
            holder.coverIcon.setVisibility(View.GONE);
            holder.coverBgLayout.setVisibility(View.GONE);
        }

        // A course starting today shows only the hour:minute on top and 开播 below.
        if (state == 0 && after){
            holder.numberView.setVisibility(View.GONE);
            holder.bottomCoverLayout.setVisibility(View.VISIBLE);

            String dateStartTime = DateUtils.formatHourMinute(startTime);

            holder.dateView.setText(dateStartTime);
            holder.textView.setText("开播");
            holder.coverIcon.setVisibility(View.GONE);
            holder.coverBgLayout.setVisibility(View.GONE);

        }

        // While live, the date texts give way to the live label, and the read count stays visible.
        if (1 == state) {
            holder.numberView.setVisibility(View.VISIBLE);
            holder.bottomCoverLayout.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.GONE);
            holder.liveTextLayout.setVisibility(View.VISIBLE);

            holder.coverIcon.setVisibility(View.GONE);
            holder.coverBgLayout.setVisibility(View.GONE);
        }
        // State 2 falls back to the same video icon on the dimmed cover that type 2 courses use.
        if (2 == state) {
            holder.numberView.setVisibility(View.VISIBLE);
            holder.coverIcon.setVisibility(View.VISIBLE);
            holder.bottomCoverLayout.setVisibility(View.GONE);
            holder.coverBgLayout.setVisibility(View.VISIBLE);
            holder.coverIcon.setBackgroundResource(R.mipmap.icon_lesson_video);
        }
    }


    /**
     * Caches the findViewById lookups once per inflated row, so rebinding a recycled row costs no
     * view searches.
     */
    class ViewHolder {
        ImageView cover;
        ImageView coverIcon;
        TextView titleView;
        TextView contentView;
        TextView numberView;
        TextView dateView;
        TextView textView;
        RelativeLayout bottomCoverLayout,coverBgLayout;
        LinearLayout liveTextLayout;
        LinearLayout liveLayout;

        public ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.iv_image);
            coverIcon = (ImageView) view.findViewById(R.id.iv_cover);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            numberView = (TextView) view.findViewById(R.id.tv_number);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            textView = (TextView) view.findViewById(R.id.tv_text);
            bottomCoverLayout = (RelativeLayout) view.findViewById(R.id.rl_buttomcover);
            coverBgLayout = (RelativeLayout) view.findViewById(R.id.rl_cover_bg);
            liveTextLayout = (LinearLayout) view.findViewById(R.id.ll_textlive);
            liveLayout = (LinearLayout) view.findViewById(R.id.ll_live);
        }
    }

    /**
     * Below 10000 the count is returned as is. Above that it is divided by 10000 and the decimal
     * string is cut one digit after the point, which truncates rather than rounds: 12345 gives
     * 1.2345 and then "1.2万", and 10000 gives "1.0万".
     */
    public String formatClicks(int clicks) {
        if (clicks < 10000) {
            return clicks + "";
        }

        double temp = clicks;
        temp = temp / 10000;
        String content = temp + "";
        content = content.substring(0, content.indexOf(".", 0) + 2);
        return content + "万";
    }


}
