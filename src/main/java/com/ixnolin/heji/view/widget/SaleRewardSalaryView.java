/*
 * Shows a sales reward total with an optional breakdown of two sub-amounts, inflated from a layout
 * into this frame. Layout attributes supply default titles and whether the breakdown starts
 * visible. Callers then either pass raw amounts to bindSalaryData, which formats them and picks
 * the labels, or set preformatted strings through the individual setters. The breakdown group and
 * the tag label are always shown or hidden together.
 */
package com.ixnolin.heji.view.widget;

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

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.NumUtils;

public class SaleRewardSalaryView extends FrameLayout {
    public TextView fatherTitleView;
    public TextView totalSalaryView;
    public TextView item1TitleView;
    public TextView item2TitleView;
    public TextView item1ValueView;
    public TextView item2ValueView;
    public Group itemGroup;
    public TextView fatherTagView;


    public String fatherTitleText;
    public String item1Title;
    public String item2Title;
    public boolean showItems;


    public SaleRewardSalaryView(@NonNull Context context) {
        super(context);
    }

    public SaleRewardSalaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
            // The attributes are read before initView so it can apply them; the array is recycled
            // only after every value is read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SaleRewardSalaryView);
            fatherTitleText = a.getString(R.styleable.SaleRewardSalaryView_salaryFatherTitle);
            item1Title = a.getString(R.styleable.SaleRewardSalaryView_salaryItem1Title);
            item2Title = a.getString(R.styleable.SaleRewardSalaryView_salaryItem2Title);
            // Without the attribute, showItems is false, so the breakdown and the tag start
            // hidden.
            showItems = a.getBoolean(R.styleable.SaleRewardSalaryView_salaryShowItems,false);
            a.recycle();

            // The child view fields are assigned only here, in initView, and every setter and
            // bindSalaryData uses them.
            initView();
    }

    public final void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_sale_reward_salary_layout,this,true);
        fatherTitleView = findViewById(R.id.father_title);
        totalSalaryView = findViewById(R.id.father_value);
        item1TitleView = findViewById(R.id.item1_title);
        item1ValueView = findViewById(R.id.item1_value);
        item2TitleView = findViewById(R.id.item2_title);
        item2ValueView = findViewById(R.id.item2_value);
        itemGroup = findViewById(R.id.item_group);
        fatherTagView = findViewById(R.id.father_tag);

        // Titles are replaced only when the attribute is non-empty; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(fatherTitleText)){
            fatherTitleView.setText(fatherTitleText);
        }

        if (!TextUtils.isEmpty(item1Title)){
            item1TitleView.setText(item1Title);
        }

        if (!TextUtils.isEmpty(item2Title)){
            item2TitleView.setText(item2Title);
        }

        itemGroup.setVisibility(showItems ? VISIBLE : GONE);
        fatherTagView.setVisibility(showItems ? VISIBLE : GONE);
    }

    /**
     * The total is always written from yje. A card_type of 0 hides the breakdown; any other value
     * shows it, and type 1 selects one tag and second label while every other type selects the
     * other pair.
     */
    public void bindSalaryData(int card_type,int type,double yje,double sy_money,double qt_money){
        try {
            // Concatenating with "" turns whatever formatMoneyWan returns into a String.
            totalSalaryView.setText("" + NumUtils.formatMoneyWan(yje));
            if (card_type == 0){
                fatherTitleView.setText("销售奖励(元)");
                setItemVisibility(View.GONE);
            }else {
                setItemVisibility(View.VISIBLE);
                fatherTitleView.setText("销售及带教奖励(元)");
                item1TitleView.setText("我的社群利润奖励");
                if (type == 1){
                    fatherTagView.setText("恒星计划");
                    item2TitleView.setText("带教利润奖励");
                } else {
                    fatherTagView.setText("基础绩效");
                    item2TitleView.setText("辅导底薪奖励");
                }
                item1ValueView.setText("" + NumUtils.formatMoneyWan(sy_money));
                item2ValueView.setText("" + NumUtils.formatMoneyWan(qt_money));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setFatherTitle(String title){
        if (!TextUtils.isEmpty(title)){
            fatherTitleView.setText(title);
        }
    }

    public void setItem1SalaryValue(String value){
        // A null or empty value shows "0" instead of blank text; the two setters below do the
        // same.
        if (TextUtils.isEmpty(value)){
            item1ValueView.setText("0");
        }else {
            item1ValueView.setText(value);
        }
    }

    public void setItem2SalaryValue(String value){
        if (TextUtils.isEmpty(value)){
            item2ValueView.setText("0");
        }else {
            item2ValueView.setText(value);
        }
    }

    public void setTotalSalaryValue(String value){
        if (TextUtils.isEmpty(value)){
            totalSalaryView.setText("0");
        }else {
            totalSalaryView.setText(value);
        }
    }

    /**
     * Passing VISIBLE, GONE or INVISIBLE applies to both the item group and the tag.
     */
    public void setItemVisibility(int visibility){
        itemGroup.setVisibility(visibility);
        fatherTagView.setVisibility(visibility);
    }
}
