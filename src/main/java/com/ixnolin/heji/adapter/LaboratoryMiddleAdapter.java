/*
 * Builds the one middle row of the combat lab list: a grid of sales and reward figures, a
 * vertically auto-scrolling ranking ticker, a date picker, and taps that open image, rule and
 * ranking pages. setUserText stores the data bundle and asks for a rebind, and convert then runs
 * updateHeader. updateHeader caches itemStatus and marketingMode, then calls refreshOperaList,
 * which rebuilds the grid items through createOperaItem; each label depends on selectedDate and
 * itemStatus. Picking a date stores it in selectedDate, raises dateChanged and passes the value to
 * dateListener, and the next bind may show a short toast. The ranking ticker advances through
 * scrollHandler and autoScrollTask until onDetachedFromRecyclerView clears them.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.HotDatePopupwindow;
import com.ixnolin.heji.dialog.HotImageDialog;
import com.ixnolin.heji.dialog.HotTextDialog;
import com.ixnolin.heji.entity.bo.OperaData;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.entity.bo.WarRoomBo;
import com.ixnolin.heji.entity.bo.WarRoomOprationDataBo;
import com.ixnolin.heji.entity.bo.WholeCountryRankBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.ActivityAboutToText;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PriceManager;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.VerticalViewPager;
import com.ixnolin.heji.view.ViewPagerScrollTools;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 中间部分：作战数据表格、我的社群排名轮播和日期选择
 */
public class LaboratoryMiddleAdapter extends BaseLinearAdapter<String> {

    /**
     * The data bundle for the whole section; convert draws nothing while it is null, so
     * setUserText must be called before anything shows.
     */
    private UserTextBo userText;
    private int activityId;
    /**
     * Cached from the last bind and read by refreshOperaList and createOperaItem; the values 4, 5,
     * 8, 9 and 10 choose between actual and expected figures and affect label prefixes.
     */
    private int itemStatus;
    private RelativeLayout middleLayout, hintLayout, dateLayout;
    private String specialImgUrl;
    private TextView communityView, dateView;
    private String dataRules;
    private String communityName;
    private Consumer<String> dateListener;
    private ScheduleIndexBo schedule;
    /**
     * Either the all-dates value "全部日期" or a day in epoch milliseconds as text, which
     * refreshOperaList parses with Long.parseLong; it starts as the all-dates value.
     */
    private String selectedDate = "全部日期";
    /**
     * Set just before dateListener is called and cleared at the end of the next header bind, so
     * only the first bind after a date pick can show the single-day toast.
     */
    private boolean dateChanged;
    private RecyclerView operaGrid;
    /**
     * Reused list that backs the grid adapter; refreshOperaList clears it and fills it again on
     * every bind.
     */
    private final List<OperaData> operaList = new ArrayList<>();
    private VerticalViewPager rankPager;
    private LinearLayout toastLayout;
    private TextView customMsgView;
    /**
     * True while the toast is up, so that a rebind during its 2 second window does not hide it
     * early; hideToastTask sets it back to false.
     */
    private boolean toastShown;
    /**
     * True when the operation data reports marketing mode 1; it adds "实付" to actual labels and
     * turns on the expected-figure rows.
     */
    private boolean marketingMode;
    private CommonAdapter<OperaData> operaAdapter;
    /**
     * Posted on the shared GoHandler 2 seconds after the toast appears; the null check covers a
     * run before any bind has found the layout.
     */
    private final Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            if (toastLayout != null) {
                toastLayout.setVisibility(View.GONE);
                toastShown = false;
            }
        }
    };

    /**
     * Sends message 0 back to scrollHandler so that every scroll step goes through the same guard
     * checks in handleMessage.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (scrollHandler != null) {
                scrollHandler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * Fallback sale rules for the sales-amount cells, used when the server data has no rule list
     * of its own.
     */
    private final List<String> saleRuleList = new ArrayList<String>() {{
        this.clear();
        this.add("1、满减、满立减、N元X件、优惠券优惠的金额不计入；");
        this.add("2、跨境商品税费不计入；");
        this.add("3、运费不计入；");
        this.add("4、新人兑换礼包、自购礼包商品、开店礼包、钻石续费礼包、品牌专柜开通礼包、话费、优惠券、不计入。");
    }};

    /**
     * A SingleLayoutHelper gives this adapter a block of its own in the vlayout list, drawn with
     * the middle-section item layout.
     */
    public LaboratoryMiddleAdapter(Activity mActivity, List<String> mDatas) {
        super(mActivity, new SingleLayoutHelper(), mDatas, R.layout.item_rv_middle_combat_laboratory);
    }

    /**
     * Every data row draws the same header, so the row string and position are not used; nothing
     * is bound until user data exists.
     */
    @Override
    public void convert(ViewHolder holder, String str, int position) {
        if (userText != null) {
            this.updateHeader(holder);
        }
    }

    /**
     * Binds the whole section from userText. Order matters here: itemStatus and marketingMode must
     * be set before refreshOperaList reads them, and the views must be cached in fields before
     * bindClickListeners and the date popup use them.
     */
    private void updateHeader(ViewHolder holder) {
        //获取该布局内各个控件，并为其赋值
        RecyclerView goodsGV = (RecyclerView) holder.getView(R.id.gv_content);
        // Stored because refreshOperaList sets the layout manager and adapter on this grid.
        this.operaGrid = goodsGV;

        TextView tvRank = (TextView) holder.getView(R.id.tv_rank);
        TextView rankHint = (TextView) holder.getView(R.id.tv_rank_hint);
        this.middleLayout = (RelativeLayout) holder.getView(R.id.rl_middle);
        RelativeLayout contain = (RelativeLayout) holder.getView(R.id.rl_contain);
        this.communityView = (TextView) holder.getView(R.id.tv_community);
        TextView needUpdateNow = (TextView) holder.getView(R.id.tv_need_update_now);
        ImageView communityRight = (ImageView) holder.getView(R.id.iv_community_right);
        this.hintLayout = (RelativeLayout) holder.getView(R.id.rl_hint);
        this.dateView = (TextView) holder.getView(R.id.tv_date);
        this.dateLayout = (RelativeLayout) holder.getView(R.id.rl_date);
        toastLayout = (LinearLayout) holder.getView(R.id.ll_msg_toast);
        // A new bind hides the toast unless one is still counting down, so a toast from an earlier
        // date change does not linger.
        if (!toastShown) {
            toastLayout.setVisibility(View.GONE);
        }
        customMsgView = (TextView) holder.getView(R.id.custom_msg_tv);
        ImageView ivRightDate = (ImageView) holder.getView(R.id.iv_arrow);

        //判断设置活动图隐藏不隐藏
        WarRoomBo warRoomBo = userText.getWarRoomBo();
        // The container is changed only when the war room data is present; otherwise it keeps
        // whatever visibility it had before.
        if (warRoomBo != null && warRoomBo.getData() != null) {
            if (warRoomBo.getData().getIsShow() == 0) {
                //不显示
                contain.setVisibility(View.GONE);
            } else {
                contain.setVisibility(View.VISIBLE);
            }
        }

        WarRoomOprationDataBo warRoomOprationDataBo = userText.getWarRoomOprationDataBo();
        if (warRoomOprationDataBo != null) {
            WarRoomOprationDataBo.ItemBo oprationDataItem = warRoomOprationDataBo.getData();
            if (oprationDataItem != null) {
                // For example, with status 4 and marketing mode 1, the grid shows actual figures
                // with "实付" labels.
                itemStatus = oprationDataItem.getItemStatus();
                marketingMode = oprationDataItem.getMarketingMode() == 1;
                // With join status 2, a bind caused by a date change shows the toast for 2
                // seconds. Removing the pending hide first restarts the timer when dates change
                // quickly.
                if (oprationDataItem.joinStatus == 2) {
                    if (dateChanged) {
                        toastShown = true;
                        customMsgView.setText("查看单天数据时将不显示多卖多奖奖励");
                        toastLayout.setVisibility(View.VISIBLE);
                        GoHandler.getInstance().removeCallbacks(hideToastTask);
                        GoHandler.getInstance().postDelayed(hideToastTask, 2000);
                    }
                }
            }
        }
        // Cleared on every bind, whether or not the toast was shown.
        dateChanged = false;

        refreshOperaList();

        //日期栏，没有日期时隐藏日期
        if (userText != null && userText.getWarRoomOprationDataBo() != null && userText.getWarRoomOprationDataBo().getData() != null) {
            List<String> statDayList = userText.getWarRoomOprationDataBo().getData().getStatDayList();
            // The date label and arrow appear only when at least one statistics day exists; if the
            // operation data is missing they keep their earlier state.
            if (statDayList != null && statDayList.size() > 0) {
                dateView.setVisibility(View.VISIBLE);
                ivRightDate.setVisibility(View.VISIBLE);
            } else {
                dateView.setVisibility(View.GONE);
                ivRightDate.setVisibility(View.GONE);
            }
        }

        //我的社群名称和排名数据
        if (userText != null) {
            rankPager = (VerticalViewPager) holder.getView(R.id.vp_rank);
            // A new pager adapter is made on each bind, so the ticker always reflects the current
            // ranking list.
            rankPager.setAdapter(new RankMesListAdapater(userText.getWholeCountryRank()));
            //控制viewpager滚动速度
            ViewPagerScrollTools scroller = new ViewPagerScrollTools(mActivity);
            // Makes each page change animate over 1000 ms, which is shorter than the 3000 ms gap
            // between steps.
            scroller.setDuration(1000);
            scroller.bindToPager(rankPager);

            // Clears any earlier loop so only one runs after repeated binds. The first step comes
            // 3 seconds after the bind, and handleMessage schedules the steps after it.
            if (scrollHandler != null) {
                scrollHandler.removeCallbacksAndMessages(null);
                scrollHandler.sendEmptyMessageDelayed(0, 3000);
            }

            // The community link shows only when there is a first entry with text, and the list is
            // not a single entry still reading "正在计算中". For example, one entry with that text
            // hides the link, while two entries show it.
            if (userText.getWholeCountryRank() != null && !CollectionUtils.isEmpty(userText.getWholeCountryRank().list) && !EmptyUtils.isEmpty(userText.getWholeCountryRank().list.get(0).rankStr) && !(userText.getWholeCountryRank().list.size() == 1 &&
                    userText.getWholeCountryRank().list.get(0).rankStr.contains("正在计算中"))) {
                communityView.setVisibility(View.VISIBLE);
                communityRight.setVisibility(View.VISIBLE);
            } else {
                communityView.setVisibility(View.GONE);
                communityRight.setVisibility(View.GONE);
            }
        }

        //活动图 图片
        if (userText != null && userText.getWarRoomBo() != null && userText.getWarRoomBo().getData() != null) {
            // Keeps the previous URL when the war room data is missing, so the banner can stay
            // visible from an earlier bind.
            specialImgUrl = userText.getWarRoomBo().getData().getSpecialImgUrl();
        }

        // The banner area is shown only when an activity image URL exists; tapping it opens that
        // image.
        if (EmptyUtils.isEmpty(specialImgUrl)) {
            middleLayout.setVisibility(View.GONE);
        } else {
            middleLayout.setVisibility(View.VISIBLE);
        }

        // 绑定点击事件
        bindClickListeners();

        if (userText != null) {
            WarRoomOprationDataBo mMiddleBean = userText.getWarRoomOprationDataBo();
            // Status 4 shows the statistics end time, formatted from epoch milliseconds. A zero
            // time leaves the view as it was; any other status hides it.
            if (4 == itemStatus) {
                if (mMiddleBean != null && mMiddleBean.getData() != null) {
                    long businessModifyTime = mMiddleBean.getData().getBusinessModifyTime();
                    if (0 != businessModifyTime) {
                        String formateLong = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(businessModifyTime);
                        needUpdateNow.setText(String.format(mActivity.getResources().getString(R.string.deposit_war_room_statistics_end_time), formateLong));
                        needUpdateNow.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                needUpdateNow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the grid. It first sets the date label, then chooses the actual-figure block, the
     * expected-figure block or both from marketingMode and itemStatus, and finally attaches a new
     * adapter.
     */
    private void refreshOperaList() {
        operaList.clear();
        // A day value such as a millisecond string is shown as month and day; the all-dates value
        // is shown as it is.
        if (!"全部日期".equals(selectedDate)) {
            long millis = Long.parseLong(selectedDate);
            Date enentTime = new Date(millis);
            String formateLong = new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(enentTime);
            dateView.setText(formateLong);
        } else {
            dateView.setText(selectedDate);
        }

        //实际销售额
        if (!marketingMode || (4 == itemStatus || 10 == itemStatus)) {
            //总/当日 实付 销售额
            operaList.add(createOperaItem(true, "", "销售额", getStatData() == null ? "0" : NumUtils.formatMoneyWanString(getStatData().countPrice)).setSaleRuleList(isSaleRuleEmpty() ? saleRuleList : getStatData().getSaleRuleList()));
            //实际销量
            operaList.add(createOperaItem(true, "", "销量", getStatData() == null ? "0" : NumUtils.formatMoneyWanString(getStatData().countItem)));
            //预计销量
            if (marketingMode) {
                // In marketing mode the actual block also carries the expected sales count.
                operaList.add(createOperaItem(false, "", "销量", getStatData() == null ? "0" : NumUtils.formatMoneyWanString(getStatData().expectCountItem)));
            }
            //销售利润  数字大于0时显示，否则不显示
            if (getStatData() != null) {
                // Each reward cell is added only when its amount is positive, so the grid can hold
                // from two to six actual cells.
                if (getStatData().normalProfit > 0) {
                    operaList.add(createOperaItem(true, "销售利润", "奖励", getStatData() == null ? "0" : NumUtils.formatMoneyWan(getStatData().normalProfit)));
                }
                //必买特推利润
                if (getStatData().activityProfit > 0) {
                    operaList.add(createOperaItem(true, "必买特推", "奖励", getStatData() == null ? "0" : NumUtils.formatMoneyWan(getStatData().activityProfit)));
                }

                //多卖多奖奖励  数字大于0时显示，否则不显示
                if (getStatData().reward > 0) {
                    operaList.add(createOperaItem(true, "多卖多奖", "奖励", getStatData() == null ? "0" : NumUtils.formatMoneyWan(getStatData().reward)));
                }
            }
        }
        //预计数据
        if (marketingMode && (5 == itemStatus || 8 == itemStatus || 9 == itemStatus)) {
            //预计销售额
            operaList.add(createOperaItem(false, "", "销售额", getStatData() == null ? "0" : NumUtils.formatMoneyWanString(getStatData().expectCountPrice)).setSaleRuleList(isSaleRuleEmpty() ? saleRuleList : getStatData().getSaleRuleList()));
            //预计销量
            operaList.add(createOperaItem(false, "", "销量", getStatData() == null ? "0" : NumUtils.formatMoneyWanString(getStatData().expectCountItem)));
            //预计销售利润  数字，大于0时显示，否则不显示
            if (getStatData() != null) {
                if (getStatData().expectNormalProfit > 0) {
                    operaList.add(createOperaItem(false, "销售利润", "奖励", getStatData() == null ? "0" : NumUtils.formatMoneyWan(getStatData().expectNormalProfit)));
                }
                //预计必买特推利润
                if (getStatData().expectActivityProfit > 0) {
                    operaList.add(createOperaItem(false, "必买特推", "奖励", getStatData() == null ? "0" : NumUtils.formatMoneyWan(getStatData().expectActivityProfit)));
                }
                //预计多卖多奖奖励
                if (getStatData().expectReward > 0) {
                    operaList.add(createOperaItem(false, "多卖多奖", "奖励", getStatData() == null ? "0" : NumUtils.formatMoneyWan(getStatData().expectReward)));
                }

            }
        }

        // Three columns by default; two or four cells switch to two columns so the rows fill
        // evenly, for example four cells become a 2×2 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        if (operaList.size() == 2 || operaList.size() == 4) {
            layoutManager.setSpanCount(2);
        }
        operaGrid.setLayoutManager(layoutManager);

        // Only the sales-amount cells get a rule list through setSaleRuleList, so only they get
        // the notice icon and the tap action.
        operaAdapter = new CommonAdapter<OperaData>(mActivity, R.layout.item_opera_layout, operaList) {
            @Override
            public void convert(ViewHolder holder, OperaData opera, int position) {
                TextView tabNameView = (TextView) holder.getView(R.id.tv_name);
                TextView tabValueView = (TextView) holder.getView(R.id.tv_value);
                if (opera.saleRuleList == null) {
                    tabNameView.setCompoundDrawables(null, null, null, null);
                } else {
                    // Compound drawables need bounds set, or they are not drawn; the icon's own
                    // size is used here.
                    Drawable d = LaboratoryMiddleAdapter.this.mActivity.getResources().getDrawable(R.mipmap.icon_notice);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    tabNameView.setCompoundDrawables(null, null, d, null);
                    // A tap reports a tracking event, then joins the rule lines with newlines into
                    // one dialog text. The dialog opens only when dataRules has been set through
                    // setDataRules.
                    CommonTools.setClickListener(tabNameView, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (opera.saleRuleList != null) {
                                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                                    put("page_id", "80125");
                                    put("point_id", "25319");
                                    put("content_name", "" + schedule.getRoomName());
                                    put("item_id", "" + schedule.getItemId());
                                    put("activity_id", "" + schedule.getRoomId());
                                    put("business_state", ActivityAboutToText.getStatusText(schedule.getActivityStatus()));
                                }});
                                StringBuilder rule = new StringBuilder();
                                for (String s : opera.saleRuleList) {
                                    rule.append(s);
                                    rule.append("\n");
                                }
                                if (dataRules != null) {
                                    new HotTextDialog(LaboratoryMiddleAdapter.this.mActivity, "销售额统计规则", rule.toString()).show();
                                }
                            }
                        }
                    });
                }
                // Text is set on every bind, because recycled cell views keep the text of the cell
                // they showed before.
                tabNameView.setText(opera.tabName);
                tabValueView.setText(opera.tabValue);
            }
        };
        // The grid gets a new adapter every refresh, so the earlier adapter instance is dropped.
        operaGrid.setAdapter(operaAdapter);
        operaAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a cell label from a prefix, the type, a marker and the suffix. Actual, all dates,
     * empty type, marketing on: "总实付销售额". Actual, a single day, type "销售利润", marketing off:
     * "当日销售利润奖励". Expected, status 8, a single day: "当日" + type + "预计" + suffix. In any other
     * expected case, "总" is added only when the type is empty.
     */
    private OperaData createOperaItem(boolean actualData, String type, String suffix, String value) {
        OperaData item = new OperaData();
        StringBuilder builder = new StringBuilder();
        if (actualData) {
            if ("全部日期".equals(selectedDate)) {
                if (TextUtils.isEmpty(type)) {
                    builder.append("总");
                }
            } else {
                builder.append("当日");
            }
            builder.append(type);
            if (marketingMode) {
                builder.append("实付");
            }
            builder.append(suffix);
        } else {
            if ((8 == itemStatus || 9 == itemStatus) && !"全部日期".equals(selectedDate)) {
                builder.append("当日");
            } else {
                if (TextUtils.isEmpty(type)) {
                    builder.append("总");
                }
            }
            builder.append(type);
            builder.append("预计");
            builder.append(suffix);
        }
        item.tabName = builder.toString();
        item.tabValue = value;
        return item;
    }

    /**
     * Returns null if any link of userText, the operation data or its item is missing; callers
     * then use "0" or skip the cell.
     */
    private WarRoomOprationDataBo.ItemBo getStatData() {
        if (userText != null && userText.getWarRoomOprationDataBo() != null && userText.getWarRoomOprationDataBo().getData() != null) {
            return userText.getWarRoomOprationDataBo().getData();
        }
        return null;
    }

    /**
     * 按排名类型生成排名页面地址
     */
    private String getRankUrl(int type) {
        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
        int rankType = 3;
        int orgType = HJPreferences.getInstance().getUserInfo().getOrgType();
        if (1 == orgType) {
            rankType = 2;
        } else if (2 == orgType) {
            rankType = 3;
        } else {
            rankType = orgType;
        }
        if (userText != null && userText.getWholeCountryRank() != null) {
            return CommonUrl.getHotStyleRankUrl(rankType, userInfo.getUserId(), activityId + "", TextUtils.isEmpty(communityName) ? userInfo.getName() + "社群" : communityName, type, userText.getWholeCountryRank().activityStage);
        } else {
            return CommonUrl.getHotStyleRankUrl(rankType, userInfo.getUserId(), activityId + "", TextUtils.isEmpty(communityName) ? userInfo.getName() + "社群" : communityName, type, -1);
        }
    }

    /**
     * Each handler is throttled and also reports a tracking event, but only when the schedule has
     * a business state.
     */
    private void bindClickListeners() {
        CommonTools.setThrottledClickListener(middleLayout, 1, new Consumer() {
            @Override
            public void accept(Object o) {
                HotImageDialog dialog = new HotImageDialog(mActivity, specialImgUrl);
                dialog.show();
                if (schedule != null && !StringUtils.isEmpty(schedule.getBusinessState())) {
                    YJReportTrack.trackOthers(new HashMap<String, String>(7) {{
                        put("page_id", "80125");
                        put("point_id", "21307");
                        put("content_name", schedule.getRoomName());
                        put("item_id", "" + schedule.getItemId());
                        put("activity_id", "" + schedule.getRoomId());
                        put("point_name", "奖励详情点击");
                        put("business_state", schedule.getBusinessState());
                    }});
                }
            }
        });
        CommonTools.setThrottledClickListener(communityView, 1, new Consumer() {
            @Override
            public void accept(Object o) {
                // The community link always opens the rank page with type 0, while a tap on a
                // ticker page passes that entry's own type.
                ACT_NoTitleWebView.launch(mActivity, getRankUrl(0));
                if (schedule != null && !StringUtils.isEmpty(schedule.getBusinessState())) {
                    YJReportTrack.trackOthers(new HashMap<String, String>(7) {{
                        put("page_id", "80125");
                        put("point_id", "21308");
                        put("content_name", schedule.getRoomName());
                        put("item_id", "" + schedule.getItemId());
                        put("activity_id", "" + schedule.getRoomId());
                        put("point_name", "我的社群榜点击");
                        put("business_state", schedule.getBusinessState());
                    }});
                }
            }
        });

        CommonTools.setThrottledClickListener(hintLayout, 1, new Consumer() {
            @Override
            public void accept(Object object) {
                // The rule dialog opens only after setDataRules has run, since it sets dataRules
                // to text or a string resource.
                if (dataRules != null) {
                    new HotTextDialog(mActivity, "数据规则", dataRules).show();
                }
                if (schedule != null && !StringUtils.isEmpty(schedule.getBusinessState())) {
                    YJReportTrack.trackOthers(new HashMap<String, String>(7) {{
                        put("page_id", "80125");
                        put("point_id", "21305");
                        put("content_name", schedule.getRoomName());
                        put("item_id", "" + schedule.getItemId());
                        put("activity_id", "" + schedule.getRoomId());
                        put("point_name", "作战数据问号点击");
                        put("business_state", schedule.getBusinessState());
                    }});
                }
            }
        });

        CommonTools.setThrottledClickListener(dateLayout, 1, new Consumer() {
            @Override
            public void accept(Object object) {
                if (userText != null) {
                    WarRoomOprationDataBo warRoomOprationDataBo = userText.getWarRoomOprationDataBo();
                    if (warRoomOprationDataBo != null) {
                        WarRoomOprationDataBo.ItemBo oprationDataItem = warRoomOprationDataBo.getData();
                        if (oprationDataItem != null) {
                            List<String> statDayList = oprationDataItem.getStatDayList();
                            // The popup opens only when statistics days exist. The all-dates value
                            // is put at the front of the data object's own list, and the contains
                            // check stops repeat opens from adding it twice.
                            if (statDayList != null && statDayList.size() != 0) {
                                HotDatePopupwindow popupWindow = new HotDatePopupwindow(mActivity);
                                popupWindow.setScheduleIndex(schedule);
                                popupWindow.showAsDropDown(dateView, -PhoneUtils.dip2px(Cxt.getAppContext(), 22.0F), -PhoneUtils.dip2px(Cxt.getAppContext(), 6.0F), Gravity.BOTTOM);
                                if (!statDayList.contains("全部日期")) {
                                    statDayList.add(0, "全部日期");
                                }
                                popupWindow.updateDates(statDayList);
                                popupWindow.setSelectListener(new Consumer<String>() {
                                    @Override
                                    public void accept(String selectedDateStr) {
                                        if (selectedDateStr != null) {
                                            // Picking the current value again does nothing. A new
                                            // value is stored, and dateChanged is set before
                                            // dateListener runs; exceptions from the listener are
                                            // printed and not passed on.
                                            if (TextUtils.isEmpty(selectedDate) || !selectedDate.equals(selectedDateStr)) {
                                                selectedDate = selectedDateStr;
                                                if (null != dateListener) {
                                                    try {
                                                        dateChanged = true;
                                                        dateListener.accept(selectedDate);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                // This tracking runs on every tap, whether or not the popup opened.
                if (schedule != null && !StringUtils.isEmpty(schedule.getBusinessState())) {
                    YJReportTrack.trackOthers(new HashMap<String, String>(7) {{
                        put("page_id", "80125");
                        put("point_id", "21306");
                        put("content_name", schedule.getRoomName());
                        put("item_id", "" + schedule.getItemId());
                        put("activity_id", "" + schedule.getRoomId());
                        put("point_name", "作战室数据日期点击");
                        put("business_state", schedule.getBusinessState());
                    }});
                }
            }
        });

    }

    /**
     * True when there is no stat data or its rule list is null or empty; refreshOperaList then
     * uses the fixed saleRuleList.
     */
    private boolean isSaleRuleEmpty() {
        return getStatData() == null || getStatData().getSaleRuleList() == null || getStatData().getSaleRuleList().isEmpty();
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    /**
     * An empty value falls back to the hint string resource, so after this call dataRules is never
     * null.
     */
    public void setDataRules(String dataRules) {
        if (EmptyUtils.isEmpty(dataRules)) {
            this.dataRules = mActivity.getString(R.string.hot_dataRules_hint);
        } else {
            this.dataRules = dataRules;
        }
    }

    /**
     * Rebinds the section, so convert runs updateHeader with the new data.
     */
    public void setUserText(UserTextBo userText) {
        this.userText = userText;
        notifyDataSetChanged();
    }

    public void setDateListener(Consumer<String> dateListener) {
        this.dateListener = dateListener;
    }

    public void setSchedule(ScheduleIndexBo scheduleIndex) {
        this.schedule = scheduleIndex;
    }


    /**
     * The section takes no rows while the host activity has showMaterial set, so the middle part
     * is hidden.
     */
    @Override
    public int getItemCount() {
        if (mActivity instanceof CombatLaboratoryActivity2105 &&
                ((CombatLaboratoryActivity2105) mActivity).showMaterial) {
            return 0;
        }
        return super.getItemCount();
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    /**
     * 我的社群排名 viewPager 数据填充
     */
    public class RankMesListAdapater extends PagerAdapter {

        /**
         * Rank data for the ticker; it may be null, and the pager then shows a single "not ranked"
         * page.
         */
        private final WholeCountryRankBo.DataBean wholeCountryRank;

        public RankMesListAdapater(WholeCountryRankBo.DataBean wholeCountryRank) {
            this.wholeCountryRank = wholeCountryRank;
        }

        /**
         * Splits the text at "-", draws the first part in grey and the second part in red, or
         * lighter grey when it contains "正在计算中"; parts after the second are dropped. Text without
         * "-", empty text or any exception gives an empty string.
         */
        private CharSequence createRankList(String rankStr) {

            try {
                if (EmptyUtils.isEmpty(rankStr)) {
                    return "";
                }
                if (!rankStr.contains("-")) {
                    return "";
                }
                String[] rankStrs = rankStr.split("-");
                if (rankStrs.length < 2) return "";

                PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
                builder.appendText(rankStrs[0]);
                builder.setColorRes(R.color.color_666666);
                builder.setFontSizeSp(12);
                builder.appendText(rankStrs[1]);
                builder.setFontSizeSp(12);
                builder.setColorRes(rankStrs[1].contains("正在计算中") ? R.color.color_999999 : R.color.color_FF4335);
                return builder.build();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Null or empty data gives one placeholder page, and one entry gives one page. Two or more
         * entries report Integer.MAX_VALUE pages, so the pager can keep moving forward while
         * instantiateItem wraps by modulo.
         */
        @Override
        public int getCount() {
            if (wholeCountryRank == null) {
                return 1;
            }
            if (CollectionUtils.isEmpty(wholeCountryRank.list)) {
                return 1;
            } else if (wholeCountryRank.list.size() < 2) {
                return wholeCountryRank.list.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {
            TextView textView = new TextView(mActivity);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            if (wholeCountryRank == null || CollectionUtils.isEmpty(wholeCountryRank.list)) {
                textView.setText(createRankList("全国累计排名-暂未上榜"));
            } else {
                // Wraps the page position onto the list; with three entries, position 7 shows
                // index 1.
                WholeCountryRankBo.WholeCountryRank wholeCountryRank = this.wholeCountryRank.list.get(position % this.wholeCountryRank.list.size());
                if (EmptyUtils.isEmpty(wholeCountryRank.rankStr)) {
                    textView.setText(createRankList("全国累计排名-暂未上榜"));
                } else {
                    textView.setText(createRankList(wholeCountryRank.rankStr));
                }
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A tap does nothing when there is no data, or when a single entry is
                        // empty or still "正在计算中". Otherwise it opens the rank page for the tapped
                        // entry's type.
                        if (wholeCountryRank == null || CollectionUtils.isEmpty(wholeCountryRank.list)) {
                            return;
                        }
                        if (wholeCountryRank.list.size() == 1) {
                            if (EmptyUtils.isEmpty(wholeCountryRank.list.get(0).rankStr)) {
                                return;
                            }
                            if (wholeCountryRank.list.get(0).rankStr.contains("正在计算中")) {
                                return;
                            }
                        }
                        WholeCountryRankBo.WholeCountryRank wholeCountryRank = RankMesListAdapater.this.wholeCountryRank.list.get(position % RankMesListAdapater.this.wholeCountryRank.list.size());
                        ACT_NoTitleWebView.launch(mActivity, getRankUrl(wholeCountryRank.type));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ((ViewPager) container).addView(textView);
            return textView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are plain TextViews returned by instantiateItem, so a page's view and its key
            // object are the same object.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The ticker shows no page titles.
            return null;
        }
    }

    /**
     * The toast timer and all pending scrollHandler callbacks and messages are removed here; the
     * scroll loop starts again on the next bind.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Removes the toast hide task so it does not run after detach; the Javadoc above covers
        // the scroll cleanup.
        GoHandler.getInstance().removeCallbacks(hideToastTask);
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that builds
     * the adapter. Each message moves the ticker one page forward, then posts autoScrollTask 3
     * seconds later, and that task sends message 0 again.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The loop stops by itself when the ranking has fewer than two entries, because no
                // further step is posted; the next bind starts it again.
                if (rankPager != null && userText != null
                        && userText.getWholeCountryRank() != null
                        && userText.getWholeCountryRank().list != null
                        && userText.getWholeCountryRank().list.size() > 1
                        && rankPager.getCurrentItem() + 1 < Integer.MAX_VALUE) {
                    rankPager.setCurrentItem(rankPager.getCurrentItem() + 1, true);
                    this.postDelayed(autoScrollTask, 3000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
