/*
 * Activity for a monthly ranking detail screen whose list lives in a TeamTopListItemFragment
 * inside fl_content. During toolbar setup it sizes the title bar, asks the presenter for the
 * selectable months and attaches the fragment. onMonthDataLoaded then stores the server's current
 * month and builds a year/month picker behind the right title label. A pick flows through
 * showMonth, which relabels the title, into refreshList, which passes a "year-month" string to the
 * fragment unless it repeats the last query. User id and org type come from stored preferences in
 * initViews, and tab state is kept in selectedTab.
 */
package com.ixnolin.heji.module.team;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.MonthPickerDialog;
import com.ixnolin.heji.entity.bo.CheckBelongBo;
import com.ixnolin.heji.entity.bo.TeamTopDateBo;
import com.ixnolin.heji.entity.bo.TeamTopMemberBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

//复兴榜明细
@Route(path = "/team/TeamTopList")
public class ActTeamTopList extends BaseActivityNew<TeamContract.ITeamTopListPresenter> implements TeamContract.ITeamTopListView {

    /**
     * Filled by ActTeamTopList_ViewBinding from the layout; these are null before binding and
     * again after unbind.
     */
    @BindView(R.id.common_back_img)
    ImageView mCommonBackImg;
    @BindView(R.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R.id.common_right_tv)
    TextView mCommonRightTv;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.ll_options)
    LinearLayout mLlOptions;
    @BindView(R.id.tv_top_list_instruction)
    TextView mTvTopListInstruction;
    @BindView(R.id.tv_item1)
    TextView mTvItem1;
    @BindView(R.id.tv_item2)
    TextView mTvItem2;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * Months grouped by year as returned by the month-list request; the source for both picker
     * columns.
     */
    private List<TeamTopDateBo.MonthBean> monthBeans;
    /**
     * Stays null until month data with at least one entry arrives, so until then a click on the
     * right title label does nothing.
     */
    private MonthPickerDialog monthPicker;
    /**
     * Parallel lists: monthList.get(i) holds the month labels for yearList.get(i), so the picker's
     * column indexes line up.
     */
    private final List<String> yearList = new ArrayList<>();
    private final List<List<String>> monthList = new ArrayList<>();
    /**
     * Stays null, and orgType stays 0, when no user info is stored.
     */
    private String userId;
    /**
     * Stored one higher than getOrgType returns, e.g. 0 becomes 1; both values are handed to the
     * fragment.
     */
    private int orgType;
    /**
     * The last "year-month" string sent to the fragment; refreshList compares against it to skip
     * repeat loads.
     */
    private String queryMonth;
    /**
     * 3 means the left tab and any other value the right one; it starts at 0, so the first
     * switchTab call never returns early.
     */
    private int selectedTab;
    /**
     * Kept without the 年 and 月 suffixes, which the right label's click handler appends again to
     * preselect the picker.
     */
    private String selectedYear, selectedMonth;
    /**
     * Server-supplied current month, compared in showMonth against year and month joined with no
     * separator.
     */
    private String currentMonth;
    private TeamTopListItemFragment firstFragment;
    private TeamTopListItemFragment secondFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, ActTeamTopList.class);
        context.startActivity(starter);
    }

    @Override
    public void initViews() {
        super.initViews();
        UserInfoBo userObj = HJPreferences.getInstance().getUserInfo();//获取用户信息
        if (userObj != null) {
            userId = userObj.getUserId();
            orgType = userObj.getOrgType() + 1;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The arrow points up while the picker is open; the dismiss listener set in
        // initMonthPicker turns it back down.
        CommonTools.setClickListener(mCommonRightTv, aVoid -> {
                    if (monthPicker != null) {
                        mCommonRightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_up, 0);
                        monthPicker.selectValues(selectedYear + "年", selectedMonth + "月");
                        monthPicker.show();
                    }
                }
        );
        CommonTools.setClickListener(mCommonBackImg, aVoid -> finish());
        CommonTools.setClickListener(mTvItem1, o -> {
            switchTab(3);
        });
        CommonTools.setClickListener(mTvItem2, o -> {
            switchTab(2);
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        StatusBarUtil.setStatusBarDefault(this);
        // The cast requires mFlTitle's parent to be a RelativeLayout, otherwise this throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFlTitle.getLayoutParams();
        int statusBarHeight = 0;
        // On KitKat and later the bar is 44dp plus the status bar height; below that it is 44dp
        // only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            layoutParams.height = PhoneUtils.dip2px(Cxt.getAppContext(), 44.0f) + statusBarHeight;
        }else{
            layoutParams.height = PhoneUtils.dip2px(Cxt.getAppContext(), 44.0f);
        }
        mFlTitle.setLayoutParams(layoutParams);

        mCommonRightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down, 0);
        // Runs after the views are bound because it touches mLlOptions and mFlContent, and it also
        // starts the month request.
        showListFragment();
    }

    /**
     * 切换tab页
     *
     * @param tab -> 如果 tab == 3 ，选中左边tab，否则选中右边tab
     */
    @Deprecated
    private void switchTab(int tab) {
        // Tapping the tab that is already selected does nothing.
        if (tab == selectedTab) {
            return;
        }
        // The selected tab gets bold 15dp text and the focused background, and the other tab gets
        // plain 13dp text.
        if (tab == 3) {
            //改变左边tab
            mTvItem1.getPaint().setFakeBoldText(true);
            mTvItem2.getPaint().setFakeBoldText(false);
            mTvItem1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            mTvItem1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_top_list_left_foucs));
            mTvItem2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mTvItem2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_top_list_right_nofoucs));
        } else {
            //改变右边tab
            mTvItem1.getPaint().setFakeBoldText(false);
            mTvItem2.getPaint().setFakeBoldText(true);
            mTvItem1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mTvItem1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_top_list_left_foucs));
            mTvItem2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            mTvItem1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_top_list_left_nofoucs));
            mTvItem2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_top_list_right_foucs));
        }
        selectedTab = tab;
        // Visibility is read from selectedTab, so the field must be updated first.
        updateFragmentVisibility();
    }

    /**
     * The strings come from the picker filters; e.g. the month label "03月" arrives as "03". params
     * becomes "<year>-03" for the label and the request, and ymDate becomes "<year>03" for the
     * comparison with currentMonth.
     */
    private void showMonth(final int index1, final int index2, String s, String s1) {
        try {
            StringBuilder params = new StringBuilder();
            params.append(s);
            params.append("-");
            params.append(s1);
            String ymDate = s + s1;
            selectedYear = s;
            selectedMonth = s1;
            // When the pick equals the server's current month, the label reads 本月 instead of the
            // date and refreshList is told so through isLookMonth.
            if (!TextUtils.isEmpty(currentMonth) && currentMonth.equals(ymDate)) {
                mCommonRightTv.setText("本月");
                //显示本月
                refreshList(params.toString(), true);
            } else {
                mCommonRightTv.setText(params.toString());
                refreshList(params.toString(), false);
            }
        } catch (Exception ex) {

        }
    }

    private void showListFragment() {
        // The request is asynchronous; monthPicker exists only once onMonthDataLoaded has run.
        getPresenter().loadMonthList();
        if (secondFragment == null) {
            // A fragment already attached to fl_content, such as one restored by the
            // FragmentManager after recreation, is reused rather than duplicated.
            secondFragment = (TeamTopListItemFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
        if (secondFragment == null) {
            // At first setup queryMonth is still null, since only refreshList assigns it.
            secondFragment = TeamTopListItemFragment.newInstance(orgType, queryMonth, userId);
        }
        // Hides the options row and zeroes the content's top margin so the list starts directly
        // under it; the cast requires a FrameLayout parent.
        mLlOptions.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlContent.getLayoutParams();
        layoutParams.topMargin = 0;
        mFlContent.setLayoutParams(layoutParams);
        // Adding a fragment that is already added makes FragmentManager throw
        // IllegalStateException, hence the check.
        if (!secondFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, secondFragment).show(secondFragment).commit();
        }
    }

    @Nullable
    @Override
    public TeamTopListPresenter createPresenter() {
        return new TeamTopListPresenter(this);
    }

    private void initMonthPicker() {
        // A null or empty month list leaves monthPicker null.
        if (monthBeans != null && monthBeans.size() > 0) {
            for (TeamTopDateBo.MonthBean bean : monthBeans) {
                yearList.add(bean.getYear() + "年");
                List<Integer> months = bean.getMonth();
                List<String> itemValues = new ArrayList<>();
                for (Integer month : months) {
                    // Single digits are zero-padded so every label is two digits plus 月, e.g. 3 →
                    // "03月" and 12 → "12月"; filterSecond's substring(0, 2) depends on this.
                    if (month < 10) {
                        itemValues.add("0" + month + "月");
                    } else {
                        itemValues.add(month + "月");
                    }
                }
                monthList.add(itemValues);
            }
            monthPicker = new MonthPickerDialog(ActTeamTopList.this);
            monthPicker.setFirstItems(yearList);
            monthPicker.setSecondItems(monthList);
            monthPicker.setItemFilter(new MonthPickerDialog.MonthPickerDialogItemFilter() {
                @Override
                public String filterFirst(String originItemValue) {
                    // Keeps the first four characters, i.e. a four-digit year without 年; strings
                    // shorter than four characters pass through unchanged.
                    if (!TextUtils.isEmpty(originItemValue) && originItemValue.length() >= 4) {
                        return originItemValue.substring(0, 4);//去掉“年”
                    }
                    return originItemValue;
                }

                @Override
                public String filterSecond(String originItemValue) {
                    if (!TextUtils.isEmpty(originItemValue) && originItemValue.length() >= 2) {
                        return originItemValue.substring(0, 2);//去掉“月”
                    }
                    return originItemValue;
                }
            });
            monthPicker.setItemSelectListener(new MonthPickerDialog.MonthPickerItemSelectListener() {

                @Override
                public void onSelect(int itemId1, int itemId2, String value1, String value2) {
                    showMonth(itemId1, itemId2, value1, value2);
                }
            });
            monthPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mCommonRightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down, 0);
                }
            });
        }
    }

    @Override
    public void onMonthDataLoaded(TeamTopDateBo bo) {
        // errorCode 0 means success; any other code, a null response or null data leaves the
        // picker untouched.
        if (bo != null && bo.errorCode == 0) {
            TeamTopDateBo.DataBean bean = bo.getData();
            if (bean != null) {
                currentMonth = bean.getCurrentMonth();
                monthBeans = bean.getList();
                initMonthPicker();
            }
        }
    }

    @Override
    public void onMemberLoaded(TeamTopMemberBo bo) {

    }

    @Override
    public void onCheckBelong(CheckBelongBo bo) {

    }

    /**
     * 刷新项目
     */
    public void refreshList(String frameMonth, boolean isLookMonth) {
        // Three guards in order: an empty month; the current month chosen before any month was
        // ever queried; and the same month as the last query. Example: picking "<year>-05" twice
        // refreshes once and returns at the third check the second time.
        if (TextUtils.isEmpty(frameMonth)) {
            return;
        }
        if (TextUtils.isEmpty(queryMonth) && isLookMonth) {
            return;
        }
        if (!TextUtils.isEmpty(queryMonth) && queryMonth.equals(frameMonth)) {
            return;
        }
        // Stored before the refresh so the next identical pick is skipped.
        queryMonth = frameMonth;
        secondFragment.refreshByMonth(frameMonth);
    }

    public void updateFragmentVisibility() {
        // Tab 3 shows firstFragment and hides secondFragment; every other value does the reverse.
        if (selectedTab == 3) {
            getSupportFragmentManager().beginTransaction().show(firstFragment).hide(secondFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(secondFragment).hide(firstFragment).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-visible picker from outliving the activity's window, which
        // Android reports as a leaked window.
        if (monthPicker != null) {
            monthPicker.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound in ActTeamTopList_ViewBinding, or binding fails.
        return R.layout.act_top_list_layout;
    }
}
