/*
 * Compound view that inflates item_income_double_11_layout into itself and shows a total amount
 * with two sub-amounts. The two-argument constructor reads titles from SaleRewardSalaryView
 * attributes and then calls initViews, which binds the children and applies the titles. The
 * one-argument constructor inflates nothing and leaves every view field unset. bindAwardTask11
 * fills the amounts and tag from an AwardTask11Vo and wires click handlers for both items. The
 * public setters let callers set the values, the title and the item visibility directly.
 */
package com.ixnolin.heji.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MonthIncomeDetailListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.NumUtils;

import io.reactivex.functions.Consumer;

/**
 * 双十一有礼
 */
public class IncomeDouble11View extends FrameLayout {
    /**
     * These child views are looked up in initViews and stay null until it has run.
     */
    public TextView fatherTitleView;
    public TextView fatherValueView;
    public TextView item1TitleView;
    public TextView item1ValueView;
    public TextView item2TitleView;
    public TextView item2ValueView;
    public Group itemGroup;
    public TextView fatherTagView;
    public View item1View;
    public View item2View;

    /**
     * These hold the XML title attributes. A missing attribute gives null, which leaves the
     * layout's own text in place.
     */
    public String fatherTitle;
    public String item1Title;
    public String item2Title;

    public IncomeDouble11View(@NonNull Context context) {
        super(context);
    }

    public IncomeDouble11View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // salaryShowItems is read and discarded.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SaleRewardSalaryView);
        this.fatherTitle = a.getString(R.styleable.SaleRewardSalaryView_salaryFatherTitle);
        this.item1Title = a.getString(R.styleable.SaleRewardSalaryView_salaryItem1Title);
        this.item2Title = a.getString(R.styleable.SaleRewardSalaryView_salaryItem2Title);
        a.getBoolean(R.styleable.SaleRewardSalaryView_salaryShowItems, false);
        // Recycling comes after all reads, because the pooled TypedArray must not be used once it
        // is returned.
        a.recycle();

        // This must run after the title fields are set, since it copies them onto the inflated
        // views.
        initViews();
    }

    /**
     * A null VO returns before any handler or text is touched. The handlers keep the activity and
     * VO passed here.
     */
    public void bindAwardTask11(final Activity activity, final MonthIncomeDetailListBo.AwardTask11Vo awardTask11Vo) {
        if (awardTask11Vo == null) {
            return;
        }
        // Any exception is caught and printed. A failure partway therefore leaves the earlier
        // steps applied and the later ones unchanged.
        try {
            CommonTools.setClickListener(item1View, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (awardTask11Vo != null) {
                        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
                        if (userInfo != null) {
                            // The user is read at click time, so with no stored user the click
                            // does nothing. The org type is sent plus one. The last flag is true
                            // exactly when the VO has a non-empty tag.
                            ACT_NoTitleWebView.launch(activity, CommonUrl.getMsmaAwardDetailUrl(userInfo.getOrgType() + 1, true, !TextUtils.isEmpty(awardTask11Vo.awardTask11Tag)));
                        }
                    }
                }
            });

            CommonTools.setClickListener(item2View, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    ACT_WebView.startWithHomeIcon(activity, CommonUrl.getAwardToolRedpacketExpenseUrl(), false);
                }
            });

            fatherValueView.setText("" + NumUtils.formatMoneyWan(awardTask11Vo.awardTask11Income));
            // setItemVisibility also sets this tag's visibility, so a later call there overrides
            // the choice made here.
            if (TextUtils.isEmpty(awardTask11Vo.awardTask11Tag)) {
                fatherTagView.setVisibility(GONE);
            } else {
                fatherTagView.setVisibility(VISIBLE);
                fatherTagView.setText(awardTask11Vo.awardTask11Tag);
            }
            item1ValueView.setText("" + NumUtils.formatMoneyWan(awardTask11Vo.awardTask11Award));
            item2ValueView.setText("" + NumUtils.formatMoneyWan(awardTask11Vo.awardTask11RedPacketUsed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() {
        // Attaching to this FrameLayout lets findViewById on this view reach the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.item_income_double_11_layout, this, true);
        fatherTitleView = findViewById(R.id.father_title);
        fatherValueView = findViewById(R.id.father_value);

        item1TitleView = findViewById(R.id.item1_title);
        item1ValueView = findViewById(R.id.item1_value);
        item2TitleView = findViewById(R.id.item2_title);
        item2ValueView = findViewById(R.id.item2_value);
        itemGroup = findViewById(R.id.item_group);
        fatherTagView = findViewById(R.id.father_tag);
        item1View = findViewById(R.id.item1);
        item2View = findViewById(R.id.item2);

        // Each title replaces the layout text only when it is non-empty.
        if (!TextUtils.isEmpty(fatherTitle)) {
            fatherTitleView.setText(fatherTitle);
        }

        if (!TextUtils.isEmpty(item1Title)) {
            item1TitleView.setText(item1Title);
        }

        if (!TextUtils.isEmpty(item2Title)) {
            item2TitleView.setText(item2Title);
        }
    }

    /**
     * Like the two item setters below, this shows "0" for null or empty input instead of leaving
     * the field blank.
     */
    public void setTotalSalaryValue(String value) {
        if (TextUtils.isEmpty(value)) {
            fatherValueView.setText("0");
        } else {
            fatherValueView.setText(value);
        }
    }

    public void setItem1SalaryValue(String value) {
        if (TextUtils.isEmpty(value)) {
            item1ValueView.setText("0");
        } else {
            item1ValueView.setText(value);
        }
    }

    public void setItem2SalaryValue(String value) {
        if (TextUtils.isEmpty(value)) {
            item2ValueView.setText("0");
        } else {
            item2ValueView.setText(value);
        }
    }

    /**
     * Unlike the value setters, an empty title is ignored and the current text stays.
     */
    public void setFatherTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            fatherTitleView.setText(title);
        }
    }

    /**
     * This toggles the item group and the tag together, while the total's title and value are left
     * as they are.
     */
    public void setItemVisibility(int visibility) {
        itemGroup.setVisibility(visibility);
        fatherTagView.setVisibility(visibility);
    }

}
