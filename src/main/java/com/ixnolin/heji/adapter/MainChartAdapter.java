/*
 * Shows one chart card: a row of radio tabs (sale, members, award, profit, must-buy) above a bar
 * chart. selectTab resets the loading state and asks the attached fragment to load that tab's
 * data. The fragment later passes the result to the matching set*Data method, which turns it into
 * ChartBo points through a fill* method and copies them into chartBoList only if that tab is still
 * checked; it then calls notifyDataSetChanged. Each bind runs bindViews and then refreshChart,
 * which pushes chartBoList and the loading and empty state into the views. Tapping a bar shows a
 * floating value label in chartLayout, and tapping the label opens a web page chosen by the
 * checked tab.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ChartBo;
import com.ixnolin.heji.entity.bo.DailyBossListBo;
import com.ixnolin.heji.entity.bo.DaysSalaryBo;
import com.ixnolin.heji.entity.bo.ManagerProfitBo;
import com.ixnolin.heji.entity.bo.MustBuySalaryBo;
import com.ixnolin.heji.entity.bo.SaleBo;
import com.ixnolin.heji.entity.bo.SaleResponseBoNew;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.main.MainPresenter;
import com.ixnolin.heji.module.main.MineFragment2103;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.chart.ChartViewNew2;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainChartAdapter extends BaseLinearAdapter<String> implements View.OnClickListener {
    /**
     * Points currently handed to chartView. Each set*Data method replaces its contents only when
     * its own tab is checked, and the checked-change listener clears it before a new tab loads.
     */
    public final List<ChartBo> chartBoList = new ArrayList<>();
    public TextView emptyView, loadingView;
    public RadioGroup radioGroup;
    public ChartViewNew2 chartView;
    public MineFragment2103 mineFragment;
    public LinearLayout chartMsgLayout;
    /**
     * Right-side inset in pixels (29 dp, converted in the constructor) that is kept free when the
     * value label is pushed away from the right screen edge.
     */
    public int rightPadding = 0;

    /**
     * Per-tab caches filled by the fill* methods. Each keeps its tab's last successful result even
     * while another tab is shown.
     */
    public final List<ChartBo> saleList = new ArrayList<>();
    public final List<ChartBo> membersList = new ArrayList<>();
    public final List<ChartBo> awardList = new ArrayList<>();
    public final List<ChartBo> mustBuyList = new ArrayList<>();
    public final List<ChartBo> profitList = new ArrayList<>();
    public RadioButton saleRadio;
    public RadioButton membersRadio;
    public RadioButton awardRadio;
    public RadioButton profitRadio;
    public RadioButton mustBuyRadio;

    /**
     * When true, refreshChart hides the loading view (see setLoadingVisible). It becomes true only
     * when a successful result arrives for the checked tab, and selectTab and every error branch
     * set it back to false.
     */
    public boolean dataReady;
    /**
     * Text for the loading view. Error branches of the set*Data methods overwrite it, and
     * selectTab restores this initial text before each load.
     */
    public String statusText = "数据加载中";
    public RelativeLayout chartLayout;
    public final int screenWidth;
    /**
     * Data from the last successful must-buy result that had non-null data. For the must-buy tab,
     * the label click reads its org type and does nothing while it is null.
     */
    public MustBuySalaryBo.DataBean mustBuyData;

    /**
     * The pixel sizes are computed once from the application context, so screenWidth stays fixed
     * for the adapter's lifetime.
     */
    public MainChartAdapter(Activity activity, LayoutHelper layoutHelper, List<String> dataList) {
        super(activity, layoutHelper, dataList, R.layout.chart_adapter);
        rightPadding = PhoneUtils.dip2px(Cxt.getAppContext(), 29);
        screenWidth = PhoneUtils.getScreenWidth(Cxt.getAppContext());
    }

    /**
     * Sends a click-tracking event with fixed page and point ids plus the given guide name. The
     * anonymous HashMap subclass fills itself in its instance initializer.
     */
    public final void reportGuide(final String name) {
        YJReportTrack.trackClick(new HashMap<String, String>() {
            {
                put("page_id", "80814");
                put("point_id", "27413");
                put("guide_name", name);
            }
        });
    }

    @Override
    public void convert(ViewHolder holder, String o, int position) {
        // Views are looked up again on every bind because the holder may be a new one;
        // refreshChart then reapplies the state kept in the fields.
        bindViews(holder);
        refreshChart();
    }

    /**
     * 显示 图表一个点的数据
     */
    public final void showChartMessage(int x, float y, float startX, final ChartBo chartBo) {
        // The previous label is removed first, so this adapter keeps at most one label in
        // chartLayout. A null point or a point with value 0.0 gets no label.
        removeChartMessage();
        if (chartBo == null || chartBo.getValue() == 0.0) return;
        //view
        chartMsgLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.chart_msg_layout, null);
        //textView
        TextView dateTv = chartMsgLayout.findViewById(R.id.chart_value_tv);

        String value = NumUtils.formatMoneyWan(chartBo.getValue());
        StringBuffer newValue = new StringBuffer();
        // The members tab shows a count with a person suffix; every other tab shows a currency
        // prefix before the formatted amount.
        if (radioGroup.getCheckedRadioButtonId() == R.id.item_members) {
            newValue.append(value).append("人");
        } else {
            newValue.append("¥").append(value);
        }

        dateTv.setText(newValue.toString());
        // Measuring with zero (UNSPECIFIED) specs gives the label's natural size before it is
        // added, so the margins below can be computed from it.
        chartMsgLayout.measure(0, 0);
        //LayoutParams
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        //view 宽
        int width = dateTv.getMeasuredWidth();
        // Centres the label over the bar: x = 300 with a measured width of 120 gives 240. If that
        // is left of startX, the label is pinned 7 dp right of startX. Otherwise, if the text
        // view's width does not fit before rightPadding, the label is pinned to the right: with
        // screenWidth 1080, rightPadding 87 and width 150, any leftMargin above 843 becomes 843.
        int leftMargin = x - chartMsgLayout.getMeasuredWidth() / 2;
        if (leftMargin < startX) {
            leftMargin = (int) startX + PhoneUtils.dip2px(Cxt.getAppContext(), 7);
        } else if ((screenWidth - leftMargin - rightPadding) < width) {
            //屏幕宽
            leftMargin = screenWidth - width - rightPadding;
        }
        lp.leftMargin = leftMargin;
        // Places the label above the point, by its measured height plus 5.33 dp. A NaN result puts
        // it at the top. Otherwise the value is rounded away from zero, so 10.1 becomes 11 and
        // -3.2 becomes -4.
        Float topMargin = y - chartMsgLayout.getMeasuredHeight() - PhoneUtils.dip2px(Cxt.getAppContext(), 5.33f);
        if (!topMargin.isNaN()) {
            BigDecimal bigDecimal = new BigDecimal(topMargin);
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_UP);
            lp.topMargin = bigDecimal.intValue();
        } else {
            lp.topMargin = 0;
        }
        chartMsgLayout.setLayoutParams(lp);
        chartMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens without saved user info. The org type sent to the URL builders is
                // the stored value plus one, as a string.
                UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                if (userInfoBo == null) {
                    return;
                }
                if (radioGroup.getCheckedRadioButtonId() == R.id.item_members) {
                    ACT_WebView.startWithRightType(
                            activity, CommonUrl.getUniversePlanNewMemberUrl(userInfoBo.getUserId(), (userInfoBo.getOrgType() + 1) + ""), 12
                    );
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.item_sale) {
                    ACT_WebView.startWithRightType(
                            activity, CommonUrl.getSaleOrderDetailUrl(userInfoBo.getUserId(), (userInfoBo.getOrgType() + 1) + ""), 24
                    );
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.item_profit) {
                    ACT_NoTitleWebView.launch(
                            activity, CommonUrl.getCustomerProfitDetailUrl(userInfoBo.getUserId(), ((userInfoBo.getOrgType() + 1) + ""), "", true)
                    );
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.item_must_buy) {
                    // The must-buy page takes its org type from mustBuyData rather than from the
                    // user info.
                    if (mustBuyData == null) {
                        return;
                    }
                    ACT_NoTitleWebView.launch(
                            activity, CommonUrl.getMustBuyGoodsAwardUrl(mustBuyData.getOrgType(), "")
                    );
                }
            }
        });


        // chartLayout must have been set by bindViews; removeChartMessage later detaches this
        // label.
        chartLayout.addView(chartMsgLayout);
    }

    /**
     * 刷新图表数据
     */
    public final void refreshChart() {
        // Empty state, text and visibility are applied before the points are handed to the chart.
        updateEmptyVisibility();
        setLoadingText(statusText);
        setLoadingVisible(dataReady);
        //更新数据和显示
        chartView.setChartBoList(chartBoList);
    }

    /**
     * With no fragment attached, this only removes the label. Otherwise it resets the loading
     * state before calling the fragment's load method, so the loading view stays up until the
     * matching set*Data result arrives. fromUser only controls the operation-tracking event; guide
     * reports and loading happen either way. An unknown id still resets the loading state but
     * loads nothing.
     */
    public final void selectTab(int checkedId, boolean fromUser) {
        removeChartMessage();
        if (null == mineFragment) {
            return;
        }

        statusText = "数据加载中";
        setLoadingText(statusText);
        dataReady = false;
        setLoadingVisible(dataReady);
        switch (checkedId) {
            case R.id.item_sale:
                if (fromUser) {
                    YJReportTrack.trackOperation("btn_切换销售额");
                }
                reportGuide("销售额");
                mineFragment.loadSaleResponse();
                updateBoldTab(saleRadio);
                break;
            case R.id.item_members:
                if (fromUser) {
                    YJReportTrack.trackOperation("btn_切换会员新增数据");
                }
                reportGuide("会员新增");
                mineFragment.loadDailyBossList();
                updateBoldTab(membersRadio);
                break;
            case R.id.item_award:
                if (fromUser) {
                    YJReportTrack.trackOperation("btn_切换社群利润");
                }
                mineFragment.loadDaysSalary();
                updateBoldTab(awardRadio);
                break;
            case R.id.item_profit:
                if (fromUser) {
                    YJReportTrack.trackOperation("btn_切换社群利润数据");
                }
                reportGuide("销售奖励");
                mineFragment.loadManagerProfit();
                updateBoldTab(profitRadio);
                break;
            case R.id.item_must_buy:
                if (fromUser) {
                    YJReportTrack.trackOperation("btn_切换必买好货");
                }
                reportGuide("必买特推");
                mineFragment.loadMustBuySalary();
                updateBoldTab(mustBuyRadio);
                break;
            default:
                break;
        }
    }

    public final void bindViews(ViewHolder holder) {
        // chartLayout is read first so that removeChartMessage can detach a label left over from
        // an earlier bind.
        chartLayout = holder.getView(R.id.chart_layout);

        removeChartMessage();
        emptyView = holder.getView(R.id.chart_empty_tv);
        loadingView = holder.getView(R.id.chart_loading_tv);
        radioGroup = holder.getView(R.id.association_radiogroup);
        chartView = holder.getView(R.id.chartview);
        saleRadio = holder.getView(R.id.item_sale);
        membersRadio = holder.getView(R.id.item_members);
        awardRadio = holder.getView(R.id.item_award);
        profitRadio = holder.getView(R.id.item_profit);
        mustBuyRadio = holder.getView(R.id.item_must_buy);

        // Only the sale tab is bolded here; other tabs get bold text through updateBoldTab when
        // selectTab runs.
        if (radioGroup.getCheckedRadioButtonId() == R.id.item_sale) {
            saleRadio.getPaint().setFakeBoldText(true);
        }

        // The listener is replaced on every bind. Clearing chartBoList before selectTab keeps the
        // old tab's points from being pushed to the chart at the next refresh.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                KLog.log("onCheckedChanged", "onCheckedChanged");
                chartBoList.clear();
                selectTab(checkedId, true);
            }
        });

        chartView.setClicklistener(new ChartViewNew2.OnChartClicklistener() {
            @Override
            public void onBarClick(final float x, final float y, float width, float startX, final com.ixnolin.heji.entity.bo.ChartBo chartBo) {
                showChartMessage((int) x, y, startX, chartBo);
            }

            @Override
            public void onAnimationEnd() {
                chartView.selectLastBar();
            }
        });

    }

    /**
     * 用于刷新页面加载动画
     */
    public void reloadCurrentTab() {

        // With no bound radio group, the sale tab is loaded. fromUser is false, so no operation
        // event is tracked.
        if (null != radioGroup) {
            //刷新当前tab
            selectTab(radioGroup.getCheckedRadioButtonId(), false);
        } else {
            //没有tab栏时选择销售额
            selectTab(R.id.item_sale, false);
        }
    }

    public final void removeChartMessage() {
        // Can be called before any bind or label exists because both fields are null-checked; any
        // exception from removeView is only printed.
        try {
            if (chartLayout != null && chartMsgLayout != null) {
                chartLayout.removeView(chartMsgLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A result with errorCode 0 refills awardList even when another tab is checked, but it reaches
     * chartBoList only while the award tab is checked. A null or failed result changes the status
     * text only while that tab is checked, and errorCode 100000 gets its own message. Any
     * exception is printed and notifyDataSetChanged still runs, so the card rebinds either way.
     */
    public void setDaysSalaryData(DaysSalaryBo data) {
        try {
            if (data != null && data.errorCode == 0) {
                if (data.getData() != null) {
                    fillDaysSalaryList(data.getData().getList(), awardList);
                } else {
                    fillDaysSalaryList(null, awardList);
                }

                //切换到了社群利润tab
                if (radioGroup.getCheckedRadioButtonId() == R.id.item_award) {
                    chartBoList.clear();
                    chartBoList.addAll(awardList);
                    dataReady = true;
                }
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.item_award) {
                //切换到了社群利润tab
                if (data != null && data.errorCode == 100000) {
                    statusText = "活动太火爆，数据计算中，请稍后再看";
                } else {
                    statusText = "网络异常，请重试!";
                }
                dataReady = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Follows the same pattern as setDaysSalaryData for the members tab. In addition, errorCode -2
     * shows the server's errorMessage as the status text.
     */
    public void setDailyBossData(DailyBossListBo data) {
        try {
            if (data != null && data.errorCode == 0) {
                if (data.getData() != null) {
                    fillDailyBossList(data.getData().getList(), membersList);
                } else {
                    fillDailyBossList(null, membersList);
                }

                if (radioGroup.getCheckedRadioButtonId() == R.id.item_members) {
                    chartBoList.clear();
                    chartBoList.addAll(membersList);
                    dataReady = true;
                }
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.item_members) {
                if (data != null && data.errorCode == -2) {
                    statusText = data.errorMessage;
                } else if (data != null && 100000 == data.errorCode) {
                    statusText = "活动太火爆，数据计算中，请稍后再看";
                } else {
                    statusText = "网络异常，请重试!";
                }
                dataReady = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }


    /**
     * 用于刷新页面加载动画
     */
    public void setLoadingVisible(boolean visible) {
        if (null == loadingView) {
            return;
        }
        if (visible) {
            loadingView.setVisibility(View.GONE);
            loadingView.setOnClickListener(null);
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setOnClickListener(this);
        removeChartMessage();
    }


    public void setMineFragment(MineFragment2103 mineFragment) {
        this.mineFragment = mineFragment;
    }

    /**
     * Follows the same pattern as setDaysSalaryData, for the profit tab and profitList.
     */
    public void setManagerProfitData(ManagerProfitBo data) {
        try {
            if (data != null && data.errorCode == 0) {
                if (data.getData() != null) {
                    fillManagerProfitList(data.getData().getList(), profitList);
                } else {
                    fillManagerProfitList(null, profitList);
                }

                if (radioGroup.getCheckedRadioButtonId() == R.id.item_profit) {
                    chartBoList.clear();
                    chartBoList.addAll(profitList);
                    dataReady = true;
                }
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.item_profit) {
                if (data != null && data.errorCode == 100000) {
                    statusText = "活动太火爆，数据计算中，请稍后再看";
                } else {
                    statusText = "网络异常，请重试!";
                }
                dataReady = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Follows the same pattern for the must-buy tab; a result with non-null data also replaces
     * mustBuyData, which the label click uses.
     */
    public void setMustBuyData(MustBuySalaryBo data) {
        try {
            if (data != null && data.errorCode == 0) {
                if (data.getData() != null) {
                    mustBuyData = data.getData();
                    fillMustBuyList(data.getData().getList(), mustBuyList);
                } else {
                    fillMustBuyList(null, mustBuyList);
                }

                if (radioGroup.getCheckedRadioButtonId() == R.id.item_must_buy) {
                    chartBoList.clear();
                    chartBoList.addAll(mustBuyList);
                    dataReady = true;
                }
            } else if (radioGroup.getCheckedRadioButtonId() == R.id.item_must_buy) {
                if (data != null && data.errorCode == 100000) {
                    statusText = "活动太火爆，数据计算中，请稍后再看";
                } else {
                    statusText = "网络异常，请重试!";
                }
                dataReady = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the other setters, this one handles a null radioGroup explicitly. With no tab bar
     * bound it treats the sale tab as shown, which matches reloadCurrentTab.
     */
    public void setSaleData(SaleResponseBoNew data) {
        try {
            if (data != null && data.errorCode == 0) {
                if (data.data != null) {
                    fillSaleList(data.data.getList(), saleList);
                } else {
                    fillSaleList(null, saleList);
                }
                if (null != radioGroup) {
                    if (radioGroup.getCheckedRadioButtonId() == R.id.item_sale) {
                        chartBoList.clear();
                        chartBoList.addAll(saleList);
                        dataReady = true;
                    }
                } else {
                    dataReady = true;
                    chartBoList.clear();
                    chartBoList.addAll(saleList);
                }
            } else {
                if (null != radioGroup) {
                    if (radioGroup.getCheckedRadioButtonId() == R.id.item_sale) {
                        if (data != null && data.errorCode == 100000) {
                            statusText = "活动太火爆，数据计算中，请稍后再看";
                        } else {
                            statusText = "网络异常，请重试!";
                        }
                        dataReady = false;
                    }
                } else {
                    if (data != null && data.errorCode == 100000) {
                        statusText = "活动太火爆，数据计算中，请稍后再看";
                    } else {
                        statusText = "网络异常，请重试!";
                    }
                    dataReady = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public void setLoadingText(String text) {
        // Null or empty text is ignored, so the view keeps its previous message.
        if (!TextUtils.isEmpty(text) && loadingView != null) {
            loadingView.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the loading view registers this listener. A retry counts as a user action, so the
        // operation event is tracked.
        if (v.getId() == R.id.chart_loading_tv) {
            selectTab(radioGroup.getCheckedRadioButtonId(), true);
        }
    }

    //改变tab栏加粗效果
    public final void updateBoldTab(RadioButton radioButton) {
        if (radioGroup != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                ((RadioButton) radioGroup.getChildAt(i)).getPaint().setFakeBoldText(false);
            }
        }
        if (radioButton != null) {
            radioButton.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * The empty view shows when the list is empty or every point is zero, except that a list of 1
     * to 6 points always counts as data. For example, 5 zero points hide the empty view, while 7
     * zero points show it.
     */
    public final void updateEmptyVisibility() {
        boolean noData = true;
        if (chartBoList != null) {
            for (ChartBo v : chartBoList) {
                if (v.getValue() != 0) {
                    noData = false;
                    break;
                }
            }

            boolean lessThan = chartBoList.size() < 7;
            //charList某种状况下不满7天的日期数据，不做null显示
            if (lessThan && chartBoList.size() > 0) {
                noData = false;
            }
        }

        if (noData) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Each fill* method clears des first. A null or empty source is replaced by the list from
     * MainPresenter.buildChartList("."), so des is never left empty by an empty result.
     */
    public final void fillDailyBossList(List<DailyBossListBo.DataBean.ListBean> src, List<ChartBo> des) {
        des.clear();
        if (src != null && src.size() > 0) {
            for (DailyBossListBo.DataBean.ListBean item : src) {
                des.add(new ChartBo(DateUtils.formatDotMonthDayFromMillis(item.getTodayTime()), item.getTodayCount()));
            }
        } else {
            des.addAll(MainPresenter.buildChartList("."));
        }
    }

    public final void fillDaysSalaryList(List<DaysSalaryBo.DataBean.ListBean> src, List<ChartBo> des) {
        des.clear();
        if (src != null && src.size() > 0) {
            for (DaysSalaryBo.DataBean.ListBean item : src) {
                des.add(new ChartBo(DateUtils.formatDotMonthDayFromMillis(item.getTodayTime() + ""), item.getDayIncome()));
            }
        } else {
            des.addAll(MainPresenter.buildChartList("."));
        }
    }

    public final void fillManagerProfitList(List<ManagerProfitBo.DataBean.ListBean> src, List<ChartBo> des) {
        des.clear();
        if (src != null && src.size() > 0) {
            for (ManagerProfitBo.DataBean.ListBean item : src) {
                des.add(new ChartBo(DateUtils.formatDotMonthDayFromMillis(item.getTodayTime() + ""), item.getProfit()));
            }
        } else {
            des.addAll(MainPresenter.buildChartList("."));
        }
    }

    public final void fillMustBuyList(List<MustBuySalaryBo.DataBean.ListBean> src, List<ChartBo> des) {
        des.clear();
        if (src != null && src.size() > 0) {
            for (MustBuySalaryBo.DataBean.ListBean item : src) {
                des.add(new ChartBo(DateUtils.formatDotMonthDayFromMillis(item.getTodayTime() + ""),
                        item.getMustBuyProfit()));
            }
        } else {
            des.addAll(MainPresenter.buildChartList("."));
        }
    }

    public final void fillSaleList(List<SaleBo> src, List<ChartBo> des) {
        des.clear();
        if (src != null && src.size() > 0) {
            for (SaleBo item : src) {
                // A sale entry with null sales keeps its raw todayTime as the label and gets value
                // 0.0; other entries have their date text reformatted.
                des.add(item.getSales() != null ?
                        new ChartBo(DateUtils.formatDotMonthDayFromText(item.getTodayTime()), item.getSales().doubleValue())
                        : new ChartBo(item.getTodayTime(), 0.0));
            }
        } else {
            des.addAll(MainPresenter.buildChartList("."));
        }
    }
}
