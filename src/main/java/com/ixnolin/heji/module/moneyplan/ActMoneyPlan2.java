/*
 * Screen that shows a monthly star-challenge plan. initData2 asks the presenter for the plan with
 * an empty frameTime, and the presenter answers through showMoneyPlan, which fills the header,
 * grade and center layouts or shows the network-error layout. The title's right button opens a
 * month popup built from monthStrList; picking a month stores it in selectedFrameTime and reloads,
 * and the error layout's reload repeats the last choice. Scrolling drives updateTitleAlpha, which
 * fades the title bar background and switches its text colors and back icon. moneyPlan holds the
 * data of the last successful response and is read by the title, popup and reload paths.
 */
package com.ixnolin.heji.module.moneyplan;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MoneyPlanBo;
import com.ixnolin.heji.entity.bo.MoneyPlanBoNew;
import com.ixnolin.heji.entity.bo.PlanTeamListBoNew;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.ColorUtils;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.MoneyPlanCenterLayout;
import com.ixnolin.heji.view.MoneyPlanGradeLayout2;
import com.ixnolin.heji.view.MoneyPlanHeaderLayout2;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.SlideScrollView;

import java.text.SimpleDateFormat;

@Route(path = "/moneyplan/ActMoneyPlan2")
public class ActMoneyPlan2 extends BaseActivityNew implements MoneyPlanContract.IMoneyPlanActivityView {
    /**
     * Shared by formatMonth and updateTitle to turn a parsed date into its two-digit month, such
     * as "03".
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

    @BindView(R.id.fl_title_root)
    protected FrameLayout flTitleRoot;
    @BindView(R.id.common_back_img)
    protected ImageView ivCommonLeft;
    @BindView(R.id.common_title_tv)
    protected TextView tvCommonTitle;
    @BindView(R.id.common_right_tv)
    protected TextView tvCommonRight;
    @BindView(R.id.v_bg)
    protected View vBg;
    @BindView(R.id.l_header)
    protected MoneyPlanHeaderLayout2 lHeader;
    @BindView(R.id.ll_grade)
    protected MoneyPlanGradeLayout2 llGrade;
    @BindView(R.id.l_center)
    protected MoneyPlanCenterLayout llCenter;
    @BindView(R.id.net_out_of_work_layout)
    protected NetOutOfWorkLayout netOutOfWorkLayout;
    @BindView(R.id.scrollview)
    protected SlideScrollView slideScrollView;

    /**
     * Data of the last successful response. It stays null until one arrives and can become null
     * again if a response carries no data, which hides the month button and shows the
     * current-month title.
     */
    private MoneyPlanBo moneyPlan;
    private UserInfoBo userInfo;
    /**
     * Scroll distance, 50dp in pixels, over which the title bar fades in; past it the bar is fully
     * opaque.
     */
    private final int titleThreshold = PhoneUtils.dip2px(Cxt.getAppContext(), 50);
    /**
     * Fade fraction above which the dark back icon replaces influence_back_icon.
     */
    private final float alphaThreshold = 0.5f;
    /**
     * Month last picked in the popup. It is empty until a pick, and the reload handler prefers it
     * over the plan's own frameTime.
     */
    private String selectedFrameTime;

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_money_plan2;
    }

    /**
     * Subclasses can override this to supply another presenter; createPresenter returns whatever
     * it gives.
     */
    @Nullable
    protected MoneyPlanContract.IMoneyPlanPresenter buildPresenter() {
        return new MoneyPlanPresenter(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The status bar is made translucent so the page draws under it. The title root is then
        // made 44dp tall plus the status bar height, so its content stays below the status bar.
        StatusBarUtil.setTranslucentStatus(this);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) flTitleRoot.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final int statusBarHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            lp.height = PhoneUtils.dip2px(Cxt.getAppContext(), 44) + statusBarHeight;
        } else {
            // Before KitKat only the 44dp bar height is used, without the status bar.
            lp.height = PhoneUtils.dip2px(Cxt.getAppContext(), 44);
        }
        flTitleRoot.setLayoutParams(lp);

        netOutOfWorkLayout.setLlRootOfNetOutMarginTop(0);
    }

    @Override
    public void initData2() {
        super.initData2();
        userInfo = HJPreferences.getInstance().getUserInfo();
        // The first request sends an empty frameTime; the response's own frameTime and
        // nowFrameTime then decide the title.
        loadMoneyPlan("");
    }

    /**
     * The cast relies on createPresenter returning the MoneyPlanContract presenter from
     * buildPresenter.
     */
    private void loadMoneyPlan(String frameTime) {
        ((MoneyPlanContract.IMoneyPlanPresenter) getPresenter()).loadMoneyPlan(frameTime);
    }

    /**
     * The error layout is hidden first, so showing the scroll view clears an earlier error. When
     * the error layout is itself the target, it is shown again and the month button is hidden.
     */
    private void showView(View viewShow) {
        netOutOfWorkLayout.setVisibility(View.GONE);
        viewShow.setVisibility(View.VISIBLE);
        if (viewShow == netOutOfWorkLayout) {
            tvCommonRight.setVisibility(View.GONE);
        }
    }

    /**
     * The month button is visible only when a plan is loaded and its monthStrList has at least one
     * entry.
     */
    private void refreshViews() {
        updateTitle();
        if (moneyPlan != null) {
            if (moneyPlan.monthStrList != null && moneyPlan.monthStrList.size() > 0) {
                tvCommonRight.setVisibility(View.VISIBLE);
            } else {
                tvCommonRight.setVisibility(View.GONE);
            }
        } else {
            tvCommonRight.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.common_back_img)
    public void onBackPressed(View v) {
        finish();
    }

    @OnClick(R.id.common_right_tv)
    public void commonRightClick(View v) {
        // Without a loaded plan there is no month list, so the click does nothing.
        if (moneyPlan == null) return;
        showMonthPopup(v);
    }

    /**
     * Builds a PopupWindow with one 40dp-high TextView per monthStrList entry, each labelled by
     * formatMonth.
     */
    private void showMonthPopup(View v) {
        HJPreferences.getInstance().getPreferences();

        // Screen position of the button. Its top y plus 42dp becomes the popup's vertical offset.
        int[] array = new int[2];
        v.getLocationOnScreen(array);
        // Light or dark popup depending on whether the title bar is still transparent
        View view = slideScrollView.getScrollY() < 150 ? LayoutInflater.from(this).inflate(R.layout.act_money_plan_top_select_list2, null, false) :
                LayoutInflater.from(this).inflate(R.layout.act_money_plan_top_select_list, null, false);
        // The popup wraps its content, and the last argument makes it focusable.
        final PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layout = view.findViewById(R.id.ll_date_list);
        // Clears any children the inflated list holds before the month rows are added.
        layout.removeAllViews();
        for (int i = 0; i < moneyPlan.monthStrList.size(); i++) {
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            // Dark text while scrollY is under 150 and white text otherwise, using the same
            // threshold as the layout choice above.
            tv.setTextColor(ContextCompat.getColor(this, slideScrollView.getScrollY() < 150 ? R.color.color_212121 : R.color.color_FFFFFF));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // If building the label throws, the row is still added and clickable, without text.
            try {
                tv.setText("" + formatMonth(moneyPlan.monthStrList.get(i)));
            } catch (Exception e) {
            }
            layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, PhoneUtils.dip2px(Cxt.getAppContext(), 40)));
            // Copied into a final local so the click listener reads this row's index.
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting a month dismisses the popup, remembers the month for later reloads
                    // and requests that month's plan.
                    window.dismiss();
                    selectedFrameTime = moneyPlan.monthStrList.get(position);
                    loadMoneyPlan(selectedFrameTime);
                }
            });
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // Placed at the window's top-right edge, 42dp below the button's top.
        window.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, array[1] + PhoneUtils.dip2px(Cxt.getAppContext(), 42));
    }

    /**
     * Turns a yyyy-MM-dd string into a month label: the two-digit month with its leading zero
     * removed, followed by "月数据". A date in month 03 gives "3月数据". Input that fails to parse is
     * returned unchanged, and a null input yields the text "null".
     */
    private String formatMonth(String single) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            str = monthFormat.format(sdf.parse(single));
            if (str.startsWith("0")) {
                str = str.replace("0", "");
            }
            str += "月数据";
        } catch (Exception e) {
            str = "" + single;
        }
        return str;
    }


    /**
     * A missing plan, or a frameTime that starts with nowFrameTime, shows the current-month title.
     * Otherwise the month number comes from frameTime. A parse failure clears the title.
     */
    private void updateTitle() {
        try {
            if (moneyPlan == null) {
                tvCommonTitle.setText("当月星级挑战");
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Prefixing "" makes a null frameTime compare as the text "null" instead of
                // throwing here.
                if (("" + moneyPlan.frameTime).startsWith(moneyPlan.nowFrameTime)) {
                    tvCommonTitle.setText("当月星级挑战");
                } else {
                    // The leading zero is removed the same way as in formatMonth, so month 07
                    // gives "7月星级挑战".
                    String str = monthFormat.format(sdf.parse(moneyPlan.frameTime));
                    if (str.startsWith("0")) {
                        str = str.replace("0", "");
                    }
                    tvCommonTitle.setText(str + "月星级挑战");
                }
            }
        } catch (Exception e) {
            tvCommonTitle.setText("");
        }
    }

    @Override
    public void initListeners() {
        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                // Reload uses the popup's last month if there is one, otherwise the loaded plan's
                // frameTime. With no plan loaded yet it sends an empty frameTime, as the first
                // request does.
                String frameTime = moneyPlan == null ? "" : TextUtils.isEmpty(selectedFrameTime) ? moneyPlan.frameTime : selectedFrameTime;
                loadMoneyPlan(frameTime);
            }
        });
        llCenter.setOnHotCakeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/main/Main").withBoolean("NORMAL_KEY", true).navigation();
            }
        });
        slideScrollView.setOnScrollListener(new SlideScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                updateTitleAlpha(oldy, y);
            }
        });
    }

    /**
     * Three cases by vertical scroll y. At 0 the bar is transparent, with white text and
     * influence_back_icon. Up to titleThreshold, the background alpha is y / titleThreshold and
     * ColorUtils.getGradientColor blends the text from white toward #212121. Beyond the threshold
     * the bar is opaque with dark text. With a 150px threshold, y = 75 gives alpha 0.5, which is
     * not above alphaThreshold, so influence_back_icon stays; y = 120 gives 0.8 and
     * left_black_icon1.
     */
    public void updateTitleAlpha(int oldy, int y) {
        // Fade the title bar from transparent/white to opaque/dark while scrolling
        if (y == 0) {
            vBg.setAlpha(0);
            tvCommonTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FFFFFF));
            tvCommonRight.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FFFFFF));
            ivCommonLeft.setImageResource(R.mipmap.influence_back_icon);
        } else if (y <= titleThreshold) {
            float alpha = y / (float) titleThreshold;
            vBg.setAlpha(alpha);
            try {
                String newColor = ColorUtils.getGradientColor("#FFFFFFFF", "#FF212121", alpha);
                int titleColor = Color.parseColor(newColor);
                tvCommonTitle.setTextColor(titleColor);
                tvCommonRight.setTextColor(titleColor);
                if (alpha > alphaThreshold) {
                    ivCommonLeft.setImageResource(R.mipmap.left_black_icon1);
                } else {
                    ivCommonLeft.setImageResource(R.mipmap.influence_back_icon);
                }
            } catch (Exception e) {
                KLog.error("exception:" + e);
            }
        } else {
            vBg.setAlpha(1);
            tvCommonTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
            tvCommonRight.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
            ivCommonLeft.setImageResource(R.mipmap.left_black_icon1);
        }

    }

    @Override
    public void onResume() {
        ReportNewUtils.getInstance().sendBasicReport("page-40007");
        super.onResume();
    }

    @Override
    public void showMoneyPlan(MoneyPlanBoNew mpbn) {
        // A null response or a nonzero errorCode shows the error layout. The presenter's failure
        // path also lands here, passing an object from ErrorBoCreater.
        if (mpbn == null || mpbn.errorCode != 0) {
            // The checks on bound views skip updates that arrive after unbind has set these fields
            // to null.
            if (netOutOfWorkLayout == null) return;
            showView(netOutOfWorkLayout);
        } else {
            if (llCenter == null) return;
            moneyPlan = mpbn.data;
            lHeader.setMoneyPlanBo(moneyPlan);
            llGrade.setMoneyPlanBo(moneyPlan);
            llCenter.setMoneyPlanBo(moneyPlan);
            refreshViews();
            showView(slideScrollView);
            if (moneyPlan != null) {
                // For the current month, the bar animates from the value stored under nowFrameTime
                // (shopAvgSale is passed as the second argument) to the new shopAvgSale. The new
                // value is then saved under the same key, so the next load starts from it. Other
                // months animate from 0 with the flag false.
                if (moneyPlan.frameTime.startsWith(moneyPlan.nowFrameTime)) {
                    llGrade.animateProgress(HJPreferences.getInstance().getLastAvgSale(moneyPlan.nowFrameTime, (int) moneyPlan.shopAvgSale), (int) moneyPlan.shopAvgSale, true);
                    HJPreferences.getInstance().saveLastAvgSale(moneyPlan.nowFrameTime, (int) moneyPlan.shopAvgSale);
                } else {
                    llGrade.animateProgress(0, (int) moneyPlan.shopAvgSale, false);
                }
            }

        }
    }

    @Override
    public void showTeamList(PlanTeamListBoNew ptlbn) {
        // Team-list results go only to the header's community dialog, and only when the header has
        // one. A null result passes null data.
        if (lHeader != null && lHeader.getMoneyPlanCommunityDialog() != null) {
            lHeader.getMoneyPlanCommunityDialog().showPlanTeamList(ptlbn != null ? ptlbn.data : null);
        }
    }
}
