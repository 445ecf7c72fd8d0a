/*
 * Renders the WeChat group robot card: three headline numbers, a two-line seven-day chart of enter
 * and exit message counts, and a tip text that replaces the chart while its data is missing.
 * setGroupData and setSpeechNumberData trigger a rebind. convert then finds the views again,
 * rebuilds enterRoomList and exitRoomList from the speech data, pushes both into the chart,
 * chooses between chart and tip, and wires the click targets. The order inside convert matters:
 * the room lists and selectedIndex must be filled before updateChart reads them, and updateChart
 * must create chartManager before bindClickListeners uses it. Taps on the card's regions open
 * matching web pages.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.SpeechNumberBo;
import com.ixnolin.heji.entity.bo.WechatGroupDataBo;
import com.ixnolin.heji.module.main.MainFragment;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.WeChatDataItemView;
import com.ixnolin.heji.view.chart.LineChartCircleMarkView;
import com.ixnolin.heji.view.chart.TwoLineChartManager;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainWeChatRobotAdapter extends BaseLinearAdapter<String> implements View.OnClickListener {
    private FrameLayout circleContainer;
    private WeChatDataItemView totalCountView;
    private WeChatDataItemView enterRateView;
    private WeChatDataItemView exitCountView;
    private FrameLayout lineChartParent;
    private LineChart lineChart;
    private LinearLayout speakNumTip;
    private TextView speakNumChartTip;

    private TwoLineChartManager chartManager;
    private LineChart chartManagerChart;

    private WechatGroupDataBo.WechatGroupData groupData;

    private List<SpeechNumberBo.SpeechNumberData> speechNumberList;
    private List<SpeechNumberBo.RobotRoomData> enterRoomList = new ArrayList<>();
    private List<SpeechNumberBo.RobotRoomData> exitRoomList = new ArrayList<>();

    private MainFragment fragment;

    /**
     * Index of the chart point to mark, or -1 for none. Only type-1 speech data sets it, pointing
     * at that data's last entry.
     */
    private int selectedIndex = -1;

    /**
     * Shown in the tip while either series is empty. The default value is the only text for which
     * the tip is not tappable.
     */
    private String loadingText = "数据加载中";

    public MainWeChatRobotAdapter(Activity activity, LayoutHelper layoutHelper, List<String> data) {
        super(activity, layoutHelper, data, R.layout.item_main_wechat_robot_layout2);
    }

    @Override
    protected void convert(ViewHolder holder, String str, int position) {
        bindViews(holder);
        fillSpeechData();
        updateChart();
        refreshChartTip();
        bindClickListeners();
    }

    private void bindViews(ViewHolder holder) {
        circleContainer = holder.getView(R.id.fl_manager_circle);
        totalCountView = holder.getView(R.id.wechat_total_count);
        enterRateView = holder.getView(R.id.wechat_enter_rate);
        exitCountView = holder.getView(R.id.wechat_exit_count);
        lineChartParent = holder.getView(R.id.fl_line_chart_parent);
        lineChart = holder.getView(R.id.line_chart);
        speakNumTip = holder.getView(R.id.ll_speak_num_tip);
        speakNumChartTip = holder.getView(R.id.tv_speak_num_chart_tip);
    }

    /**
     * Called both from convert and directly from setLoadingText. It therefore returns early until
     * bindViews has found the views at least once.
     */
    private void refreshChartTip(){
        if(null==lineChartParent){
            return;
        }
        // A list stays empty until speech data for its side has been processed: messageType 1 for
        // enter, any other type for exit.
        if(enterRoomList.isEmpty() || exitRoomList.isEmpty()){
            lineChartParent.setVisibility(View.GONE);
            speakNumTip.setVisibility(View.GONE);
            speakNumChartTip.setVisibility(View.VISIBLE);
            speakNumChartTip.setText(loadingText+"");
            // The default loading text leaves the tip inert. Any other text set through
            // setLoadingText makes the tip ask the fragment to reload the robot data.
            if("数据加载中".equals(speakNumChartTip.getText().toString())){
                speakNumChartTip.setOnClickListener(null);
            }else {
                speakNumChartTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null!=fragment){
                            fragment.loadWechatRobot();
                        }
                    }
                });
            }
        }else {
            lineChartParent.setVisibility(View.VISIBLE);
            speakNumTip.setVisibility(View.VISIBLE);
            speakNumChartTip.setVisibility(View.GONE);
            speakNumChartTip.setOnClickListener(null);
        }

    }

    /**
     * Type 1 fills the enter list and every other type fills the exit list. A later entry of the
     * same type replaces an earlier one, because fillRoomData clears its target first.
     */
    private void fillSpeechData() {
        if (null != speechNumberList) {
            for (SpeechNumberBo.SpeechNumberData data : speechNumberList) {
                fillRoomData(data.messageType, data.messageType == 1 ? enterRoomList : exitRoomList, data.robotRoomDataDays);
            }
        }
    }

    /**
     * 不够7天的数据后面补0，超过直接截取7天
     */

    private void fillRoomData(int type, List<SpeechNumberBo.RobotRoomData> uiList, List<SpeechNumberBo.RobotRoomData> data) {
        // removeAll with the list itself as argument removes every element, leaving the target
        // empty before it is refilled.
        uiList.removeAll(uiList);
        if (1 == type) {
            selectedIndex = -1;
        }
        // Missing or empty data still produces seven zero-count points, so the chart line keeps a
        // full week of positions.
        if (null == data || data.isEmpty()) {
            for (int i = 0; i < 7; i++) {
                SpeechNumberBo.RobotRoomData emptyData = new SpeechNumberBo.RobotRoomData();
                emptyData.messageCount = 0;
                uiList.add(emptyData);
            }
            return;
        }
        // For type 1, the highlighted point is the last supplied day; for example, 4 entries give
        // selectedIndex 3.
        if (1 == type && !data.isEmpty()) {
            selectedIndex = data.size() - 1;
        }
        // Only type 2 is padded or cut, and this works on the passed-in list itself. Four entries
        // gain three zero entries; nine keep their first seven. Type-1 lists are copied whatever
        // their length.
        if (2 == type) {
            if (data.size() < 7) {
                int count = 7 - data.size();
                for (int i = 0; i < count; i++) {
                    SpeechNumberBo.RobotRoomData emptyData = new SpeechNumberBo.RobotRoomData();
                    emptyData.messageCount = 0;
                    data.add(emptyData);
                }
            } else if (data.size() > 7) {
                List<SpeechNumberBo.RobotRoomData> firstSeven = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    firstSeven.add(data.get(i));
                }
                data.removeAll(data);
                data.addAll(firstSeven);
            }
        }
        uiList.addAll(data);
    }

    private void updateChart() {
        if (null != groupData) {
            totalCountView.setData(groupData.userCount + "");
            enterRateView.setData(groupData.incomeGroupRate + "");
            exitCountView.setData(groupData.quitCount + "");
        }
        // The manager is created once per chart view and reused; later binds only push new data into it.
        if (null == chartManager || chartManagerChart != lineChart) {
            chartManager = new TwoLineChartManager(lineChart);
            chartManagerChart = lineChart;
        }
        // Passes the enter and exit series with their colours in matching order, plus
        // selectedIndex for the point to mark.
        chartManager.setData(enterRoomList, exitRoomList, "",
                ContextCompat.getColor(activity, R.color.color_FF824C),
                ContextCompat.getColor(activity, R.color.color_90ADFE), selectedIndex);
    }

    private void bindClickListeners() {
        circleContainer.setOnClickListener(this);
        lineChartParent.setOnClickListener(this);
        speakNumTip.setOnClickListener(this);
        totalCountView.setOnClickListener(this);
        enterRateView.setOnClickListener(this);
        exitCountView.setOnClickListener(this);

        // Relies on chartManager, which updateChart sets earlier in the same convert call.
        chartManager.setMarkView(activity, new LineChartCircleMarkView.VauleChanged() {
        });
    }

    public void setGroupData(WechatGroupDataBo.WechatGroupData data) {
        this.groupData = data;
        notifyDataSetChanged();
    }

    public void setSpeechNumberData(List<SpeechNumberBo.SpeechNumberData> data) {
        this.speechNumberList = data;
        notifyDataSetChanged();
    }

    /**
     * Does not rebind: only the tip depends on loadingText, so refreshing the tip alone is enough.
     */
    public void setLoadingText(String text) {
        this.loadingText = text;
        refreshChartTip();
    }

    @Override
    public int getItemCount() {
        // The row exists only when group data reports at least one room.
        if (null == groupData || groupData.roomTotal <= 0)
            return 0;
        return 1;
    }

    public void setFragment(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The circle container, the chart area and its legend tip all open the same group-data
        // page.
        if (circleContainer == v || lineChartParent == v ||
                speakNumTip == v) {
            ACT_NoTitleWebView.launch(activity, CommonUrl.getWechatGroupDataUrl());
            return;
        }
        if (totalCountView == v) {
            ACT_NoTitleWebView.launch(activity, CommonUrl.getWechatGroupHeadCountUrl());
            return;
        }
        if (enterRateView == v) {
            ACT_NoTitleWebView.launch(activity, CommonUrl.getWechatEnterGroupRateUrl());
            return;
        }
        if (exitCountView == v) {
            ACT_NoTitleWebView.launch(activity, CommonUrl.getWechatLeaveGroupUrl());
            return;
        }
    }
}
