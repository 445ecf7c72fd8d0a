/*
 * Shows the must-buy goods reward page. During toolbar setup it reads isDown and baseOrgType, and
 * if stored user info exists, loads a MustBuyGoodsSalaryFragment for the current month. initData2
 * asks the presenter for the history month list. A successful response with a current month then
 * builds the year/month picker. Tapping the right title text opens the picker. Picking a month
 * updates the title and swaps the fragment, unless that month is already shown. lastFrameMonth
 * holds the frame month on screen.
 */
package com.ixnolin.heji.module.salary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.MonthPickerDialog;
import com.ixnolin.heji.entity.bo.HistoryMonthListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.YJTitleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:销售端 必买好货商品奖励
 */
@Route(path = "/sale/MustBuyGoodsSalary")
public class ActMustBuyGoodsSalary extends BaseActivityNew<MustBuyGoodsPresenter> implements SalaryContract.ISalaryActivityView {

    /**
     * Read directly from the Intent and again by ARouter injection in initToolbar. Defaults to 0.
     */
    @Autowired(name = "isDown")
    public int isDown;
    @Autowired(name = "baseOrgType")
    public int baseOrgType;
    @BindView(R.id.yj_title)
    public YJTitleView yjTitleView;
    @BindView(R.id.tv_right)
    public TextView tvRight;

    /**
     * Empty until a month is picked, which means the initial current-month fragment is still on
     * screen.
     */
    public String lastFrameMonth = "";
    /**
     * Works in parallel with monthItems: monthItems.get(i) holds the month labels for
     * yearItems.get(i). Both follow the order of historyMonthList.list, so picker indexes map
     * straight back to MonthData.
     */
    public final List<String> yearItems = new ArrayList<>();
    public final List<List<String>> monthItems = new ArrayList<>();
    /**
     * Stays null until the history list loads, and the title click does nothing until then.
     */
    public MonthPickerDialog monthPickerDialog;
    /**
     * Holds the filtered picker text, such as "2023", and is used to reselect that entry when the
     * picker reopens.
     */
    public String selectedYear;
    public String selectedMonth;
    public HistoryMonthListBo.HistoryMonthListData historyMonthList;

    @Override
    public int getLayoutId() {
        return R.layout.act_sale_and_tutor_reward_layout;
    }

    @Override
    @Nullable
    public MustBuyGoodsPresenter createPresenter() {
        return new MustBuyGoodsPresenter(this);
    }

    @Override
    public void initData2() {
        super.initData2();
        // The picker is built from this request's result in onHistoryMonthLoaded, not here.
        getPresenter().loadHistoryMonthList();
    }

    @Override
    public String getPageId() {
        return "40067";
    }

    @Override
    public String getPageName() {
        return "必买好货奖励页面";
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The click is always tracked. The picker opens only after history data has loaded and the
        // dialog exists.
        CommonTools.setClickListener(tvRight, o -> {
            //历史记录
            YJReportTrack.trackOperation("btn_必买好货_历史记录");
            if (monthPickerDialog != null && historyMonthList != null) {
                // The up arrow marks the open picker. The dismiss listener set in showMonthPicker
                // switches it back to the down arrow.
                tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.sale_main_title_up_arrow_icon2, 0);
                // Adds "年" and "月" back on, because the picker items are labels like "2023年" and
                // "05月".
                monthPickerDialog.selectValues(selectedYear + "年", selectedMonth + "月");
                monthPickerDialog.show();
            }
        });
    }

    @Override
    public void onHistoryMonthLoaded(HistoryMonthListBo historyMonth) {
        // errorCode 0 counts as success. The data must also carry a non-null currentMonth before
        // the list is stored and the picker is built.
        if (historyMonth != null && historyMonth.errorCode == 0) {
            if (historyMonth.data != null && historyMonth.data.currentMonth != null) {
                historyMonthList = historyMonth.data;
                showMonthPicker();
            }
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // 2dp is converted to pixels for the gap between the text and the arrow.
        tvRight.setCompoundDrawablePadding(PhoneUtils.dip2px(Cxt.getAppContext(), 2.0F));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_down_arrow_icon, 0);

        Intent intent = getIntent();
        isDown = intent.getIntExtra("isDown", 0);
        baseOrgType = intent.getIntExtra("baseOrgType", 0);
        // Injection runs after the explicit reads and uses the current field values as defaults,
        // so both paths give the same result.
        ARouter.getInstance().inject(this);
        yjTitleView.setTitle("必买好货商品奖励");
        // true makes the title read "本月", since the first fragment shows the current month.
        setTitleText("", true);

        UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
        if (userInfoBo != null) {
            // Stored org type plus one becomes the fragment's orgType. The first fragment gets an
            // empty frameMonth, year and month 0, and isCurrentMonth true.
            int orgType = userInfoBo.getOrgType() + 1;
            showMustBuyFragment(orgType, "",
                    0, 0, baseOrgType, true, isDown);
        }

    }

    /**
     * The content strings have already been cut by the picker's item filter. For example, "2023年"
     * and "05月" arrive as "2023" and "05", giving title "2023-05" and frameMonth "202305". The
     * index lookup depends on the picker's lists matching historyMonthList.list. Exceptions are
     * caught and ignored, and fields set before one occurs keep their new values.
     */
    public final void selectMonth(int firstIndex, int secondIndex, String firstContent, String secondContent) {
        try {
        String currentMonth = firstContent + "-" + secondContent;
        selectedYear = firstContent;
        selectedMonth = secondContent;
        String frameMonth = firstContent + secondContent;
        HistoryMonthListBo.MonthData monthDta = historyMonthList.list.get(firstIndex).month.get(secondIndex);
        setTitleText(currentMonth, monthDta.currentMonth);
            // Skips the reload when the month is already on screen. That is the case when nothing
            // has been picked yet and the current month is chosen (the initial fragment shows it),
            // or when the same frameMonth as last time is chosen. For example, picking "202305"
            // twice replaces the fragment only once.
            boolean isCurrentMonth = (TextUtils.isEmpty(lastFrameMonth) && monthDta.currentMonth) || frameMonth.equals(lastFrameMonth);
            if (!isCurrentMonth) {
                // Passes the month's own orgType for both orgType and baseOrgType, unlike the
                // initial load.
                showMustBuyFragment(monthDta.orgType, frameMonth,
                        historyMonthList.list.get(firstIndex).year, monthDta.month, monthDta.orgType, monthDta.currentMonth, monthDta.isDown);
            }
            // Updated even when no new fragment loads, so later picks compare against this month.
            lastFrameMonth = frameMonth;
        } catch (Exception e) {
        }
    }

    /**
     * Year labels are the year plus "年". Month labels are zero-padded to two digits plus "月": 5
     * becomes "05月" and 12 becomes "12月". The filters can then cut a fixed four and two
     * characters. A year with a null month list still adds an empty list, so the indexes stay
     * aligned.
     */
    public final void showMonthPicker() {
        if (historyMonthList != null && historyMonthList.list != null) {
            for (HistoryMonthListBo.YearMonthData yearMonthData : historyMonthList.list) {
                yearItems.add(yearMonthData.year + "年");
                List<HistoryMonthListBo.MonthData> month = yearMonthData.month;
                List<String> monthList = new ArrayList<>();
                if (month != null) {
                    for (HistoryMonthListBo.MonthData monthBo : month) {
                        if (monthBo.month < 10) {
                            monthList.add("0"+monthBo.month + "月");
                        } else {
                            monthList.add(monthBo.month + "月");
                        }
                    }
                }
                monthItems.add(monthList);
            }
            monthPickerDialog = new MonthPickerDialog(this);
            monthPickerDialog.setFirstItems(yearItems);
            monthPickerDialog.setSecondItems(monthItems);
            monthPickerDialog.setItemFilter(new MonthPickerDialog.MonthPickerDialogItemFilter() {
                @Override
                public String filterFirst(String itemFirst) {
                    // Labels shorter than four characters are returned unchanged.
                    if (!TextUtils.isEmpty(itemFirst) && itemFirst.length() >= 4) {
                        return itemFirst.substring(0, 4);
                    } else {
                        return itemFirst;
                    }
                }

                @Override
                public String filterSecond(String itemSecond) {
                    if (!TextUtils.isEmpty(itemSecond) && itemSecond.length() >= 2) {
                        // Zero-padding means the first two characters are always the month number,
                        // such as "05" from "05月".
                        return itemSecond.substring(0, 2);
                    } else {
                        return itemSecond;
                    }
                }
            });
            monthPickerDialog.setItemSelectListener(new MonthPickerDialog.MonthPickerItemSelectListener() {
                @Override
                public void onSelect(int firstIndex, int secondIndex, String firstContent, String secondContent) {
                    selectMonth(firstIndex, secondIndex, firstContent, secondContent);
                }
            });
            // Puts the down arrow back however the dialog closes, whether or not a month was
            // picked.
            monthPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.mipmap.sale_main_title_down_arrow_icon, 0);
                }
            });
        }
    }

    /**
     * Packs every argument into a Bundle and replaces whatever is in fl_fragments.
     * commitAllowingStateLoss lets the commit go ahead even after the activity's state has been
     * saved.
     */
    public final void showMustBuyFragment(int orgType, String frameMonth, int year, int month, int baseOrgType, boolean isCurrentMonth,
                                     int isDown) {
        Bundle bundle = new Bundle();
        bundle.putInt("orgType", orgType);
        bundle.putString("frameMonth", frameMonth);
        bundle.putBoolean("isCurrentMonth", isCurrentMonth);
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("isDown", isDown);
        bundle.putInt("baseOrgType", baseOrgType);
        Fragment fragment = new MustBuyGoodsSalaryFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments, fragment).commitAllowingStateLoss();
    }

    /**
     * The current month always shows "本月" and never its numeric label.
     */
    public final void setTitleText(String content, boolean isCurrentMonth) {
        if (isCurrentMonth) {
            tvRight.setText("本月");
        } else {
            tvRight.setText(content);
        }
    }

}
