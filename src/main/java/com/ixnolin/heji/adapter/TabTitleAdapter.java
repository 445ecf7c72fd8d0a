/*
 * Builds tab views for a channel list. Each tab is inflated from a layout and shows the channel
 * name at 14 dip. With one to three channels, each tab is given an equal share of the screen
 * width; with four or more it keeps its inflated size. The public channels and activity fields
 * must be set before createTabView is called.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.log.KLog;

import java.util.List;

public class TabTitleAdapter implements TabsAdapter {

    public List<CollegeChannelBo.ChannelBo> channels;
    public Activity activity;

    @Override
    public View createTabView(int position) {
        View tabView = LayoutInflater.from(activity).inflate(R.layout.itemlist_catorage_item, null);
        TextView category_name_text = (TextView) tabView.findViewById(R.id.category_name_text);

        category_name_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        int measureWidth =0;
        // For a position past the end of the list, this logs and leaves the text unset, and the
        // measured width stays 0.
        if (channels.size()>position) {
            category_name_text.setText(channels.get(position).getClassChannelName());
            measureWidth = measureTextWidth(channels.get(position).getClassChannelName(),14);
        }else {
            KLog.log("TabTitleAdapter","选项卡下标越界");
        }
        // 少于四个时平分屏幕宽度
        if (channels.size() < 4&& channels.size()>0) {
            // Example: a 1080 px screen with 3 channels gives 360 px per tab, centered and
            // matching the parent's height.
            int mWidth = ( PhoneUtils.getScreenWidth(activity)) / channels.size();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            int i = (mWidth - measureWidth) / 2;

            tabView.setLayoutParams(layoutParams);
        } else {
            PhoneUtils.dp2px(activity, 15);
        }
        return tabView;
    }

    public int measureTextWidth(String text, int textSize) {
        TextPaint paint = new TextPaint();
        // Converts the size to pixels with scaledDensity before measuring. The width is truncated
        // to an int.
        paint.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
        return (int) paint.measureText(text);
    }


}
