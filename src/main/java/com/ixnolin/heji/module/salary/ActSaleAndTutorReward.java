/*
 * Shows a month's sale or tutoring reward page and lets the user switch months with a two-level
 * year/month picker. initToolbar reads the year and month extras, sets the right-hand title text
 * and places the first content fragment. initData2 then asks the presenter for the history month
 * list, and its callback, onHistoryMonthLoaded, builds the picker through showMonthPicker. A pick
 * goes to selectMonth, which updates the title and replaces the fragment unless the month shown is
 * unchanged. yearText, monthText and frameMonth hold the month on screen and are shared by the
 * title, the picker preselection and that reload check.
 */
package com.ixnolin.heji.module.salary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.MonthPickerDialog;
import com.ixnolin.heji.entity.bo.HistoryMonthListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.webview.NoTitleWebViewFragment;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.YJTitleView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached by a router path. initToolbar reads the same keys as the Autowired fields straight from
 * the intent before running ARouter injection.
 */
@Route(path = "/sale/SaleAndTutorReward")
public class ActSaleAndTutorReward extends BaseActivityNew<SalaryPresenter> implements SalaryContract.ISalaryActivityView {
    @BindView(R.id.yj_title)
    public YJTitleView yjTitleView;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @Autowired(name = "isHasTrain")
    public int hasTrain;
    @Autowired(name = "isDown")
    public int isDown;
    @Autowired(name = "baseOrgType")
    public int baseOrgType;
    /**
     * Defaults to 1 when the extra is absent (see initToolbar), which picks the first branch of
     * each case in showContentFragment.
     */
    @Autowired(name = "isNewVersion")//1 新模板
    public int isNewVersion;

    /**
     * A year or month of zero means no month was passed and the current month is shown.
     */
    @Autowired(name = "year")
    public int year;
    @Autowired(name = "month")
    public int month;
    /**
     * Year and two-digit month joined with no separator, so month 7 gives the year followed by
     * "07". It stays empty while the default current-month view is shown, and selectMonth treats
     * that empty value as matching the current month.
     */
    public String frameMonth = "";
    /**
     * Picker labels kept index-aligned: entry i of yearList is the year of historyData.list entry
     * i, and monthLists entry i holds that year's month labels. selectCurrentMonthInPicker depends
     * on this alignment.
     */
    public final List<String> yearList = new ArrayList<>();
    public final List<List<String>> monthLists = new ArrayList<>();
    /**
     * Null until the history list loads.
     */
    public MonthPickerDialog monthPickerDialog;

    /**
     * Last shown year and two-digit month, without suffixes. They are null until a month is passed
     * in or picked, and while null the picker preselects the current month instead.
     */
    public String yearText;
    public String monthText;
    public HistoryMonthListBo.HistoryMonthListData historyData;
    public HistoryMonthListBo.MonthData currentMonthData;


    @Override
    public void initData2() {
        super.initData2();
        getPresenter().loadHistoryMonthList();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        CommonTools.setClickListener(tvRight, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // Taps before the history list arrives do nothing.
                if (monthPickerDialog == null || historyData == null) {
                    return;
                }
                // The arrow points up while the dialog is open, and the dismiss listener set in
                // showMonthPicker turns it back down.
                tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_up_arrow_icon2, 0);
                if (yearText == null || monthText == null) {
                    selectCurrentMonthInPicker();
                } else {
                    // Adds the year and month suffixes back so the values match the labels built
                    // in showMonthPicker.
                    monthPickerDialog.selectValues(yearText + "年", monthText + "月");
                }
                monthPickerDialog.show();
            }
        });
    }

    /**
     * Walks the year and month lists in step and preselects the first month flagged currentMonth.
     * Both bounds checks keep i and j inside the label lists. If no month is flagged, nothing is
     * preselected.
     */
    private void selectCurrentMonthInPicker() {
        for (int i = 0; i < historyData.list.size() && i < yearList.size(); i++) {
            List<HistoryMonthListBo.MonthData> months = historyData.list.get(i).month;
            if (months == null) {
                continue;
            }
            for (int j = 0; j < months.size() && j < monthLists.get(i).size(); j++) {
                if (months.get(j).currentMonth) {
                    monthPickerDialog.selectValues(yearList.get(i), monthLists.get(i).get(j));
                    return;
                }
            }
        }
    }

    @Nullable
    @Override
    public SalaryPresenter createPresenter() {
        return new SalaryPresenter(this);
    }

    @Override
    public void onHistoryMonthLoaded(HistoryMonthListBo bo) {
        // Error responses and a missing current month leave historyData null and the picker
        // unbuilt, so later taps on the title are ignored.
        if (bo == null || bo.errorCode != 0) {
            return;
        }
        HistoryMonthListBo.HistoryMonthListData data = bo.data;
        if (data == null || data.currentMonth == null) {
            return;
        }
        historyData = data;
        currentMonthData = data.currentMonth;
        showMonthPicker();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_sale_and_tutor_reward_layout;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Sets a 2 dp gap between the title text and its arrow.
        tvRight.setCompoundDrawablePadding(PhoneUtils.dpToPx(Cxt.getAppContext(), 2.0F));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_down_arrow_icon, 0);

        Intent intent = getIntent();
        hasTrain = intent.getIntExtra("isHasTrain", 0);
        isDown = intent.getIntExtra("isDown", 0);
        baseOrgType = intent.getIntExtra("baseOrgType", 0);
        isNewVersion = intent.getIntExtra("isNewVersion", 1);
        year = intent.getIntExtra("year", 0);
        month = intent.getIntExtra("month", 0);
        ARouter.getInstance().inject(this);
        boolean isCurrentMonth = false;
        String monthTitle;
        // When either value is zero, the current-month label is shown and frameMonth stays empty.
        // Otherwise month 7 becomes "07", frameMonth becomes the year followed by "07", and the
        // title reads year-07.
        if (year == 0 || month == 0) {
            isCurrentMonth = true;
            monthTitle = "";
        } else {
            yearText = year + "";
            monthText = month < 10 ? ("0" + month) : (month + "");
            frameMonth = yearText + monthText;
            // Width 1 in "%1s" never pads a non-empty value, so this just joins year and month
            // with a hyphen.
            monthTitle = String.format("%1s-%2s", yearText, monthText);
        }
        updateTitle(monthTitle, isCurrentMonth);

        // Without stored user info, no fragment is placed. Otherwise the stored org type is passed
        // plus one, and frameMonth is empty when no month was given.
        UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
        if (userInfoBo != null) {
            showContentFragment(userInfoBo.getOrgType() + 1, year != 0 && month != 0 ? String.format("%1s%2s", yearText, monthText) : "", year, month, hasTrain, baseOrgType, isCurrentMonth, isDown, isNewVersion);
        }
    }


    /**
     * Builds the label lists from historyData. Years get the 年 suffix, and months are zero-padded
     * to two digits and get the 月 suffix, so month 3 becomes "03月". A year with a null month list
     * still adds an empty inner list, which keeps both lists index-aligned.
     */
    public final void showMonthPicker() {
        if (historyData != null && historyData.list != null) {
            for (HistoryMonthListBo.YearMonthData yearData : historyData.list) {
                yearList.add(yearData.year + "年");
                List<HistoryMonthListBo.MonthData> monthDataList = yearData.month;

                List<String> monthList = new ArrayList<>();
                if (monthDataList != null) {
                    for (HistoryMonthListBo.MonthData monthData : monthDataList) {
                        if (monthData.month < 10) {
                            monthList.add("0" + monthData.month + "月");
                        } else {
                            monthList.add(monthData.month + "月");
                        }
                    }
                }

                monthLists.add(monthList);
            }

            monthPickerDialog = new MonthPickerDialog(this);
            monthPickerDialog.setFirstItems(yearList);
            monthPickerDialog.setSecondItems(monthLists);
            // Cuts labels down to their values: a year label keeps its first four characters, and
            // a month label keeps its first two, so "03月" becomes "03". Empty or shorter strings
            // pass through unchanged.
            monthPickerDialog.setItemFilter(new MonthPickerDialog.MonthPickerDialogItemFilter() {
                @Override
                public String filterFirst(String first) {
                    if (!TextUtils.isEmpty(first) && first.length() >= 4) {
                        return first.substring(0, 4);
                    } else {
                        return first;
                    }
                }

                @Override
                public String filterSecond(String second) {
                    if (!TextUtils.isEmpty(second) && second.length() >= 2) {
                        return second.substring(0, 2);
                    } else {
                        return second;
                    }
                }
            });
            monthPickerDialog.setItemSelectListener(new MonthPickerDialog.MonthPickerItemSelectListener() {
                @Override
                public void onSelect(int firstIndex, int secondIndex, String first, String second) {
                    selectMonth(firstIndex, secondIndex, first, second);
                }
            });
            // Resets the arrow to point down, however the dialog is closed.
            monthPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.sale_main_title_down_arrow_icon, 0);
                }
            });
        }
    }

    /**
     * Picks one of four fragments from isHasTrain and isNewVersion, both compared against 1, and
     * fills one shared argument bundle. It then replaces the content container and sets the
     * matching page title. commitAllowingStateLoss lets the replace go through even after the
     * activity state is saved.
     */
    public final void showContentFragment(int orgType, String frameMonth, int year, int month, int isHasTrain, int baseOrgType, boolean isCurrentMonth, int isDown, int isNewVersion) {
        Bundle bundle = new Bundle();
        bundle.putInt("orgType", orgType);
        bundle.putString("frameMonth", frameMonth);
        bundle.putBoolean("isCurrentMonth", isCurrentMonth);
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("isDown", isDown);
        bundle.putInt("baseOrgType", baseOrgType);
        if (isHasTrain == 1) {
            // Only the training branches get currentYearMonth: the month number of the loaded
            // current month, or empty before the history list arrives, as on the first call from
            // initToolbar.
            bundle.putString("currentYearMonth", currentMonthData != null ? (currentMonthData.month + "") : "");
            if (isNewVersion == 1) {
                SaleAndTutorRewardFragmentNew fragmentNew = new SaleAndTutorRewardFragmentNew();
                fragmentNew.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments, fragmentNew).commitAllowingStateLoss();
                yjTitleView.setTitle("育成奖励");
            } else {
                SaleAndTutorRewardFragment fragment = new SaleAndTutorRewardFragment();
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments, fragment).commitAllowingStateLoss();
                yjTitleView.setTitle("销售及带教利润奖励");
            }
        } else {
            if (isNewVersion == 1) {
                NoTitleWebViewFragment webViewFragment = new NoTitleWebViewFragment();
                UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
                String userId = userInfo != null ? userInfo.getUserId() : "";
                // Org type is the stored value plus one, or "0" without user info. The time
                // parameter is year-month without padding, so month 7 ends in "-7", and it is
                // empty when year is zero.
                String orgTypeCode = userInfo != null ? userInfo.getOrgType() + 1 + "" : "0";
                String timeParam = year == 0 ? "" : (year + "-" + month);
                String customerProfitDetailUrl = CommonUrl.getCustomerProfitDetailUrl(userId, orgTypeCode, timeParam, false);
                bundle.putString("url", customerProfitDetailUrl);
                webViewFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments, webViewFragment).commitAllowingStateLoss();
                yjTitleView.setTitle("销售奖励明细");
            } else {
                SaleRewardFragment saleRewardFragment = new SaleRewardFragment();
                saleRewardFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragments, saleRewardFragment).commitAllowingStateLoss();
                yjTitleView.setTitle("销售奖励");
            }
        }
    }

    public final void updateTitle(String monthTitle, boolean isCurrentMonth) {
        tvRight.setText(isCurrentMonth ? "本月" : monthTitle);
    }

    /**
     * Stores the picked strings and looks up the MonthData at the same indexes to learn whether it
     * is the current month. It then updates the title. The content is replaced only when the pick
     * differs from what is shown. Picking the current month while frameMonth is still empty, or
     * picking the same year-month string, skips the reload. Any exception, such as an index past
     * the history list, ends the method with no change to the fragment.
     */
    public final void selectMonth(int yearIndex, int monthIndex, String yearString, String monthString) {
        try {
            String monthTitle = yearString + "-" + monthString;
            yearText = yearString;
            monthText = monthString;
            String fMonth = yearString + monthString;
            HistoryMonthListBo.MonthData monthData = historyData.list.get(yearIndex).month.get(monthIndex);
            boolean isCurrentMonth = monthData.currentMonth;

            updateTitle(monthTitle, isCurrentMonth);

            if (!((TextUtils.isEmpty(frameMonth) && isCurrentMonth) || fMonth.equals(frameMonth))) {
                HistoryMonthListBo.YearMonthData yearData = historyData.list.get(yearIndex);
                // Arguments come from the history entry, not the intent, and its orgType is passed
                // as both orgType and baseOrgType.
                showContentFragment(monthData.orgType, fMonth, yearData.year, monthData.month, monthData.hasTrain, monthData.orgType, monthData.currentMonth, monthData.isDown, monthData.isNewVersion);
            }
            // Updated even when the reload was skipped, so the next pick compares against this
            // choice.
            this.frameMonth = fMonth;
        } catch (Exception e) {
        }
    }


}
