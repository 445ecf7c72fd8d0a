/*
 * Renders one single-section row of bold tags separated by thin dividers, keeping only as many
 * tags as fit on one line. setTags copies the caller's list into tags and refreshes the list. The
 * row is bound only while tags is not empty.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CombatTagsAdapter extends BaseLinearAdapter<String> {

    public final List<String> tags = new ArrayList<>();

    public CombatTagsAdapter(Activity activity, List<String> data) {
        super(activity, new SingleLayoutHelper(),data, R.layout.act_combat_tags_layout);
    }

    @Override
    public int getItemCount() {
        // The row count comes only from tags, not from the list given to the constructor, so
        // nothing shows until setTags supplies a non-empty list.
        return tags.isEmpty() ? 0 : 1;
    }

    @Override
    public void convert(ViewHolder holder, String itemData, int position) {
        renderTags(holder);

        afterBind();
    }

    public final void afterBind() {

    }

    public final void renderTags(ViewHolder holder) {
        LinearLayout labelsLayout = (LinearLayout) holder.getView(R.id.ll_tags);
        // The container is cleared first because a rebind would otherwise append a second set of
        // tags.
        labelsLayout.removeAllViews();

        int avgWidth = PhoneUtils.getDisplayMetrics(context).widthPixels - PhoneUtils.dip2px(Cxt.getAppContext(), 24);

        int w = 0;
        List<String> validLabels = new ArrayList<>();
        for (String label : tags) {
            if (TextUtils.isEmpty(label)){
                continue;
            }

            // Each label costs its text width at size 14 plus 18dp, added to a running total, and
            // the loop stops at the first label whose total reaches the limit. With a limit of
            // 1000 and costs of 400, 400 and 300, the totals are 400, 800 and 1100, so two labels
            // are kept. Empty labels are skipped and cost nothing.
            w += StringUtils.getTextBounds(label, 14).width() + PhoneUtils.dip2px(Cxt.getAppContext(), 18);

            if (w < avgWidth) {
                validLabels.add(label);
            } else {
                break;
            }
        }

        int dividerMarginWidth = 0;
        for (int i = 0; i < validLabels.size(); i++) {
            // Every label after the first is preceded by a 1x10dp divider with 9dp margins on both
            // sides, and that margin is computed once, on first use.
            if (i > 0) {
                if (dividerMarginWidth == 0) {
                    dividerMarginWidth = PhoneUtils.dip2px(Cxt.getAppContext(), 9);
                }

                View divider = new View(context);
                divider.setBackgroundResource(R.drawable.divider_262626_w1_h10);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(PhoneUtils.dip2px(Cxt.getAppContext(), 1), PhoneUtils.dip2px(Cxt.getAppContext(), 10));
                lp.leftMargin = dividerMarginWidth;
                lp.rightMargin = dividerMarginWidth;
                labelsLayout.addView(divider, lp);
            }

            TextView valueView = new TextView(context);
            valueView.setText(validLabels.get(i));
            valueView.setIncludeFontPadding(false);
            valueView.getPaint().setFakeBoldText(true);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            valueView.setSingleLine();
            valueView.setEllipsize(TextUtils.TruncateAt.END);
            valueView.setTextColor(ContextCompat.getColor(context, R.color.color_262626));
            labelsLayout.addView(valueView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTags(List<String> tags) {
        // A null list is ignored and the current tags stay. Otherwise the tags are copied, so
        // later changes to the caller's list have no effect until setTags is called again.
        if (tags == null) {
            return;
        }

        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }
}
