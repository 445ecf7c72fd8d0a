/*
 * Shows a star-level table and a description text for a MoneyPlanBo. setMoneyPlanBo turns the
 * plan's sales thresholds and level names into StarGradeBo rows and inflates one item view per row
 * into a container. It then builds a styled description whose tail is a link to the hot-cake click
 * listener, followed by an arrow image. The ButterKnife bindings are made in the constructor,
 * released on detach and made again on the next attach.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MoneyPlanBo;
import com.ixnolin.heji.entity.bo.StarGradeBo;
import com.ixnolin.heji.view.span.CenterImageSpan;
import com.ixnolin.heji.view.span.NoLineClickSpan;

import java.util.ArrayList;
import java.util.List;

public class MoneyPlanCenterLayout extends FrameLayout{
    private MoneyPlanBo moneyPlanBo;
    /**
     * Rows from the last plan that had both lists; redrawn as they are when a later plan lacks
     * them.
     */
    private List<StarGradeBo> starGrades = new ArrayList<>();
    /**
     * Star icons for levels 1 to 5, indexed by row number minus one; row 0 never takes an icon
     * from this list.
     */
    private List<Integer> starIconResIds = new ArrayList<>();
    private Unbinder unbinder;
    @BindView(R.id.ll_star_level_container)
    protected LinearLayout llStarLevelContainer;
    @BindView(R.id.tv_star_level_desc)
    protected TextView tvStarLevelDesc;
    private View.OnClickListener listener;
    public MoneyPlanCenterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        starIconResIds.clear();
        starIconResIds.add(R.mipmap.star_level1_small);
        starIconResIds.add(R.mipmap.star_level2_small);
        starIconResIds.add(R.mipmap.star_level3_small);
        starIconResIds.add(R.mipmap.star_level4_small);
        starIconResIds.add(R.mipmap.star_level5_small);

        inflateLayout();
    }

    public MoneyPlanBo getMoneyPlanBo() {
        return moneyPlanBo;
    }

    /**
     * Views are bound in the constructor and on attach, and set to null on detach, so call this
     * only while the layout is attached.
     */
    public void setMoneyPlanBo(MoneyPlanBo moneyPlanBo) {
        this.moneyPlanBo = moneyPlanBo;
        updateStarLevelViews() ;
    }

    private void updateStarLevelViews(){
        // When the plan or either list is null, starGrades is not cleared, so the previous rows
        // are drawn again.
        if (moneyPlanBo != null && moneyPlanBo.shopAvgSaleList !=  null && moneyPlanBo.starLevelNameList != null) {
           try {
               starGrades.clear();
               // Each threshold becomes a range. With shopAvgSaleList [0, 100, 500, 1000], row 0
               // reads "100以下" from the next value, rows 1 and 2 read "100~499" and "500~999", and
               // the last row reads "1000+". The first list value is never read.
               for (int i = 0; i < moneyPlanBo.shopAvgSaleList.size(); i++) {
                   StarGradeBo gradeBo = new StarGradeBo();
                   if (i == 0) {
                       gradeBo.starRange = moneyPlanBo.shopAvgSaleList.get(i + 1) + "以下";
                   } else if (i != moneyPlanBo.shopAvgSaleList.size() -1 ){
                       gradeBo.starRange = moneyPlanBo.shopAvgSaleList.get(i) + "~" + (moneyPlanBo.shopAvgSaleList.get(i + 1) -1);
                       gradeBo.starResId = starIconResIds.get(i - 1);
                   } else {
                       gradeBo.starRange = moneyPlanBo.shopAvgSaleList.get(i) + "+";
                       gradeBo.starResId = starIconResIds.get(i - 1);
                   }
                   gradeBo.starGrade = i;
                   gradeBo.starLevelName = moneyPlanBo.starLevelNameList.get(i);
                   starGrades.add(gradeBo);
               }
           } catch (Exception exception){

           }
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Removes the old item views first, so repeated calls do not stack rows.
        this.llStarLevelContainer.removeAllViews();
        for (StarGradeBo itemModel: starGrades) {
            View itemView = inflater.inflate(R.layout.act_money_plan_center_item_layout, llStarLevelContainer, false);
            TextView starLevelTitleView = itemView.findViewById(R.id.tv_star_level_title);
            starLevelTitleView.setText("" + itemModel.starLevelName);
            // Sets the icon as the start-side compound drawable; a resource ID of 0 shows no icon.
            starLevelTitleView.setCompoundDrawablesWithIntrinsicBounds(itemModel.starResId,0,0,0);
            TextView starLevelDescView = itemView.findViewById(R.id.tv_star_level_range);
            starLevelDescView.setText("" + itemModel.starRange);
            this.llStarLevelContainer.addView(itemView);
        }
        //设置描述文本
        String descString = "店均销售额体现了您社群的商品推动能力，每月初重置一次。有针对性的推荐社群喜欢的商品，带领大家打造爆款商品，提高社群活跃度，可有效提高店均销售额。去推荐爆款商品" + "  [icon]";
        // The text ends in two spaces plus the six-character placeholder "[icon]", and the span
        // offsets below count back from that end.
        SpannableString descSpannableString = new SpannableString(descString);
        StyleSpan descStyleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        // Bolds only the leading sentence, using that literal's length as the end offset.
        descSpannableString.setSpan(descStyleSpan, 0 , "店均销售额体现了您社群的商品推动能力，每月初重置一次。".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The click span runs from the phrase (matched with its trailing space) to the end, so
        // tapping the phrase or the arrow forwards to the hot-cake listener when one is set.
        descSpannableString.setSpan(new NoLineClickSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                if (listener != null){
                    listener.onClick(widget);
                }
            }
        }, descString.indexOf("去推荐爆款商品 "), descString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour ends at length - 6, just before "[icon]", so it covers the phrase and both
        // spaces.
        descSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.color_F55636)),descString.indexOf("去推荐爆款商品 "), descSpannableString.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // length - 7 is the second space, so the arrow image replaces that space plus the
        // placeholder, leaving one plain space between the phrase and the arrow.
        descSpannableString.setSpan(new CenterImageSpan(getContext(),R.mipmap.star_community_arrow_icon, DynamicDrawableSpan.ALIGN_BASELINE), descSpannableString.length() - 7, descString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tvStarLevelDesc.setText(descSpannableString);
        // Lets the TextView deliver taps to the click span.
        this.tvStarLevelDesc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void inflateLayout(){
        inflate(getContext(), R.layout.act_money_plan_center_layout, this);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only after a detach has cleared the binder, so the first attach after the
        // constructor does not bind twice.
        if (unbinder == null){
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (unbinder != null){
            // Releases the view references, and clearing unbinder lets the next attach know a
            // rebind is needed.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDetachedFromWindow();
    }

    public View.OnClickListener getOnHotCakeClickListener() {
        return listener;
    }

    public void setOnHotCakeClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
