/*
 * Binds each stat tile in the community header grid: an optional tips image, a badge background
 * shown only for id 3, the title and number text, and a click that opens the tile's jump URL in a
 * web page chosen by id. For id 3, a click also records the current compete cycle as entered in
 * preferences and asks MainActivity to refresh its tab, at most once per cycle.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CommunityStatV2Info;
import com.ixnolin.heji.entity.bo.CompeteBubbleBo;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.view.CommunityStatItemView;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class CommunityHeaderListAdapter extends CommonAdapter<CommunityStatV2Info> {
    /**
     * Overwritten on every bind, so it holds the badge of the last row bound, not of any
     * particular tile.
     */
    public ImageView numBgView;

    public CommunityHeaderListAdapter(Context context, int layoutId, List<CommunityStatV2Info> mData) {
        super(context, layoutId, mData);
    }

    @Override
    public void convert(ViewHolder holder, final CommunityStatV2Info item, int position) {
        final CommunityStatItemView itemView = (CommunityStatItemView) holder.getView(R.id.community_header_item);
        numBgView = (ImageView) holder.getView(R.id.iv_num_bg);
        ImageView tipsIv = holder.getView(R.id.item_tips);
        // Tips is loaded as an image URL. It is hidden when empty, so a recycled tile doesn't keep
        // another tile's image.
        if (!TextUtils.isEmpty(item.getTips())) {
            tipsIv.setVisibility(View.VISIBLE);
            GlideUtils.loadOriginalImage(context, item.getTips(), tipsIv);
        } else {
            tipsIv.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because tile views are recycled.
        if (item.getId() == 3) {
            numBgView.setVisibility(View.VISIBLE);
        } else {
            numBgView.setVisibility(View.GONE);
        }
        itemView.setItemTitle(item.getName());
        itemView.setItemdData(item.getNumStr());
        // A fresh listener is set on each bind, so it always acts on the item currently in this
        // tile.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int id = item.getId();
                    // Id 3 and unknown ids open a page without a title bar. Id 6 uses startUrl,
                    // and ids 1 and 2 use right type 17. An empty jumpUrl opens nothing; for id 3
                    // the preference step below still runs.
                    switch (id) {
                        case 3:
                            Activity activity = (Activity) context;
                            if (!TextUtils.isEmpty(item.getJumpUrl())) {
                                ACT_NoTitleWebView.launch((Activity) context, item.getJumpUrl());
                            }
                            if (activity != null && activity instanceof MainActivity) {
                                CompeteBubbleBo.CompeteBubbleData competeBubbleData =
                                        ((MainActivity) activity).competeBubbleData;
                                // Only an appealFlag of 1 counts as a compete entry to record.
                                if (competeBubbleData != null && competeBubbleData.appealFlag == 1) {
                                    // The mark is stored per competeCycle, so only the first click
                                    // in a cycle refreshes the tab; later cycles start unmarked
                                    // again.
                                    if (!HJPreferences.getInstance().isCompeteEnterClicked(competeBubbleData.competeCycle)) {
                                        HJPreferences.getInstance().setCompeteEnterClick(competeBubbleData.competeCycle);
                                        ((MainActivity) activity).refreshCurrentTab();
                                    }
                                }

                            }
                            break;
                        case 6:
                            if (!TextUtils.isEmpty(item.getJumpUrl())) {
                                ACT_WebView.startUrl((Activity) context, item.getJumpUrl());
                            }
                            break;
                        case 1:
                        case 2:
                            if (!TextUtils.isEmpty(item.getJumpUrl())) {
                                ACT_WebView.startWithRightType((Activity) context, item.getJumpUrl(), 17);
                            }
                            break;
                        default:
                            if (!TextUtils.isEmpty(item.getJumpUrl())) {
                                ACT_NoTitleWebView.launch((Activity) context, item.getJumpUrl());
                            }

                    }
                } catch (Exception e) {
                    // Failures such as a context that is not an Activity are printed, and the
                    // click is dropped.
                    e.printStackTrace();
                }

            }
        });

    }
}
