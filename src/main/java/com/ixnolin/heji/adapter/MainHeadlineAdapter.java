/*
 * Shows up to two headline message titles in a vertically switching text view and routes taps on
 * them. getItemCount creates the single row only when the headline data is present, open (isOpen
 * not 0) and has a non-empty list. setHeadLineInfo swaps in new data and triggers a rebind. A tap
 * first marks the message in MainActivity, then either opens the message center through the
 * fragment or follows the headline's own link.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.entity.bo.HeadLineInfoBo;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.main.MainFragment;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.view.VerticalTextSwitch;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MainHeadlineAdapter extends BaseLinearAdapter<String> {
    private VerticalTextSwitch textSwitch;
    private ArrayList<String> textList = new ArrayList<>();
    private HeadLineInfoBo headLineInfo;
    private MainFragment fragment;

    public MainHeadlineAdapter(Activity activity, LayoutHelper layoutHelper, List<String> dataList) {
        super(activity, layoutHelper, dataList, R.layout.item_main_headline_layout);
    }

    public void setFragment(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, String uptime, int position) {
        textSwitch = (VerticalTextSwitch) holder.getView(R.id.text);
        // textList is reused across binds, so it is cleared before being refilled from the current
        // data.
        textList.clear();
        if (null != headLineInfo && null != headLineInfo.data &&
                null != headLineInfo.data.list) {
            // Caps the shown titles at two: a list of 5 headlines yields 2 titles, and a list of 1
            // yields 1.
            int size = 2;
            if (headLineInfo.data.list.size() < 2) {
                size = headLineInfo.data.list.size();
            }
            for (int i = 0; i < size; i++) {
                // The string concatenation keeps a null messageTitle from entering the list as a
                // null reference.
                textList.add(headLineInfo.data.list.get(i).messageTitle + "");
            }
        }
        if (textList.isEmpty()) {
            // With no titles, automatic switching is stopped instead of handing the switcher an
            // empty list.
            textSwitch.stopAutoSwitch();
        } else {
            // Existing child views are removed before the new list is set, so each bind starts
            // from an empty switcher.
            textSwitch.removeAllViews();
            textSwitch.setTextList(textList);
            textSwitch.setTextStyle(13, 5, Cxt.getColor(R.color.color_333333));
            textSwitch.setTextStillTime(3000);
            textSwitch.setAnimTime(500);
            textSwitch.setOnItemClickListener(new VerticalTextSwitch.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    //记录点击跳转至消息中心
                    if (null == headLineInfo || null == headLineInfo.data ||
                            null == headLineInfo.data.list || headLineInfo.data.list.isEmpty()) {
                        return;
                    }
                    // The clicked position indexes data.list directly. This lines up because
                    // textList holds that list's first entries in the same order.
                    HeadLineInfoBo.HeadlineData headlineData = headLineInfo.data.list.get(position);
                    if (null != activity && activity instanceof MainActivity) {
                        ((MainActivity) activity).updateMainState(headlineData.messageId + "", 3);
                    }

                    //跳转消息中心
                    if (TextUtils.isEmpty(headlineData.linkValue) || 1 == headlineData.linkType) {
                        if (null != fragment) {
                            fragment.openMessageCenter();
                        }
                        return;
                    }

                    //跳转指定地址
                    UrlJumpHandler.openHeadlineLink(activity, headlineData);
                }
            });
            // Switching is paused when exactly one title is shown.
            textSwitch.setPaused((textList.size() == 1));
        }
    }

    @Override
    public int getItemCount() {
        // An isOpen of 0 hides the row even when the list has entries.
        if (null == headLineInfo || null == headLineInfo.data ||
                0 == headLineInfo.data.isOpen || null == headLineInfo.data.list)
            return 0;
        if (headLineInfo.data.list.isEmpty()) {
            return 0;
        }
        return 1;
    }

    public void setHeadLineInfo(HeadLineInfoBo headLineInfo) {
        this.headLineInfo = headLineInfo;
        notifyDataSetChanged();
    }
}
