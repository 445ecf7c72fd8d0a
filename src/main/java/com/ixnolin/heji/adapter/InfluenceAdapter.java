/*
 * Binds rows of an influence list, each showing a user name, today's influence value and a
 * send-message icon. The icon posts the row's item on the default EventBus. A footer appears only
 * on the last row, and only while no refresh runs. It shows the last data update time and, when
 * loading more or out of data, a hint line. Callers drive the footer through the isRefreshing,
 * noMoreData and loadingMore flags. setRecyclerView must be called before the hint can appear,
 * because convert scrolls that list.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.InfluenceListBoNew;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfluenceAdapter extends CommonAdapter<InfluenceListBoNew.InfluenceListItem> {

    public boolean isRefreshing;

    public boolean noMoreData;

    public RecyclerView recyclerView;

    /**
     * Only stores the flag and does not rebind rows, so the caller must notify the adapter for the
     * footer to change.
     */
    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;

    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 是否正在加载更多
     */
    public boolean loadingMore;

    /**
     * Unlike the other setters, this one rebinds every row, so the footer's hint text updates at
     * once.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyDataSetChanged();
    }

    public InfluenceAdapter(Context context, int layoutId, List<InfluenceListBoNew.InfluenceListItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InfluenceListBoNew.InfluenceListItem item, int position) {
        TextView tvUserName = holder.getView(R.id.tv_username);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvUserName.getLayoutParams();
        // The name column takes half the screen width minus 45dp. For example, if 45dp is 135px on
        // a 1080px-wide screen, the width is 540 - 135 = 405px.
        layoutParams.width = PhoneUtils.getScreenWidth(Cxt.getAppContext()) / 2 - PhoneUtils.dip2px(Cxt.getAppContext(), 45);
        tvUserName.requestLayout();

        // Concatenating with an empty string turns the value into a String, so a null userName
        // shows as the text null.
        tvUserName.setText(item.userName + "");
        ((TextView) holder.getView(R.id.tv_influence_num)).setText(item.todayInfluence + "");
        //尾布局
        holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
        //显示尾布局
        if (position == getItemCount() - 1 && !isRefreshing) {
            // The footer was set to GONE just above for every row, because holders are recycled.
            // Only the last row turns it back on.
            holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_data_refresh_time)).setText("数据上次更新时间 " + HJPreferences.getInstance().getDataUpdateTime());

            // The hint is hidden only while more data may exist and no load is running. When both
            // flags are set, the no-more text wins over the loading text.
            if (!noMoreData && !loadingMore) {
                holder.getView(R.id.tv_no_data).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_no_data).setVisibility(View.VISIBLE);
                if (noMoreData) {
                    ((TextView) holder.getView(R.id.tv_no_data)).setText("没有更多了");
                } else {
                    ((TextView) holder.getView(R.id.tv_no_data)).setText("加载更多数据中...");
                }
                // Scrolls the list 20dp so the newly shown hint moves into view. This throws if
                // setRecyclerView was never called.
                recyclerView.smoothScrollBy(0, PhoneUtils.dip2px(Cxt.getAppContext(), 20));
            }
        }

        holder.getView(R.id.iv_send_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive the InfluenceListItem bound to this row.
                EventBus.getDefault().post(item);
            }
        });
    }
}
