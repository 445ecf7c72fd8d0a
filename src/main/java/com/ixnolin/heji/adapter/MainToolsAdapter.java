/*
 * Shows a grid of tool shortcuts inside one section of a vlayout-based list. The outer adapter
 * binds each String row to a layout that holds a nested RecyclerView, and each bind attaches a new
 * inner grid adapter built over the current entrance list. setEntrances swaps that list and
 * refreshes the outer adapter, which leads to that rebind. The inner adapter lays entries out four
 * to a row, loads each icon with a placeholder and shows its title. A tap sends the user on
 * according to the entry's skip type.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.entity.bo.MyToolsEntrance;
import com.ixnolin.heji.entity.bo.WxMiniProgramBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_SalePKWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.module.webview.ActWebTestUrlEdit;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.WXUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * 功能:工具栏
 */
public class MainToolsAdapter extends BaseLinearAdapter<String> {
    /**
     * The nested list and inner adapter from the latest bind; each convert call overwrites both.
     */
    public RecyclerView toolsRecycler;
    public MyToolsAdapter toolsAdapter;
    /**
     * Null until setEntrances is called; at bind time it is handed to the inner adapter as is.
     */
    public List<MyToolsEntrance.DataBean> entrances;


    public MainToolsAdapter(Activity mActivity, LayoutHelper layoutHelper, List<String> strings) {
        super(mActivity, layoutHelper, strings, R.layout.item_main_my_tool_layout);
    }

    /**
     * The row's string and position are ignored. Nested scrolling is turned off, so the outer list
     * does the scrolling for the inner grid.
     */
    @Override
    public void convert(ViewHolder holder, String str, int position) {
        toolsRecycler = holder.getView(R.id.ry);
        toolsRecycler.setNestedScrollingEnabled(false);
        // A new inner adapter is built on every bind, so it always reads the entrances field as it
        // stands at that moment.
        toolsAdapter = new MyToolsAdapter(activity, entrances);
        toolsRecycler.setAdapter(toolsAdapter);
    }


    /**
     * Replaces the list and refreshes the outer adapter; the rebind that follows creates a fresh
     * inner adapter over the new list.
     */
    public void setEntrances(List<MyToolsEntrance.DataBean> entrances) {
        this.entrances = entrances;
        notifyDataSetChanged();
    }

    /**
     * Four-column grid of entrances. The view fields hold the views of the most recently bound
     * cell; the click handler reads the captured entrance, not these fields.
     */
    public class MyToolsAdapter extends BaseLinearAdapter<MyToolsEntrance.DataBean> {
        public View rootView;
        public ImageView icon;
        public TextView title;

        public MyToolsAdapter(Activity mContext, List<MyToolsEntrance.DataBean> list) {
            super(mContext,
                    new GridLayoutHelper(4),
                    list,
                    R.layout.item_main_my_tool_entry);
        }

        @Override
        public void convert(ViewHolder holder, MyToolsEntrance.DataBean entrance, int position) {
            rootView = holder.getView(R.id.root_view);
            icon = holder.getView(R.id.img);
            title = holder.getView(R.id.title);

            GlideUtils.Builder builder = GlideUtils.newBuilder();
            builder.setUrl(entrance.getImgUrl());
            builder.setPlaceholderResId(R.mipmap.placeholde_square);

            builder.build().loadDefaultImage(icon);

            // A null or empty title shows as an empty string; any other title is trimmed of
            // surrounding whitespace.
            title.setText(TextUtils.isEmpty(entrance.getTitle()) ? "" : entrance.getTitle().trim());

            CommonTools.setClickListener(rootView, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // An entry with no skip URL does nothing on tap and records no tracking event.
                    if (TextUtils.isEmpty(entrance.getSkipUrl())) {
                        return;
                    }

                    // The click is tracked only when the entry has a title; the title is sent as
                    // the guide name.
                    if (!TextUtils.isEmpty(entrance.getTitle())) {
                        YJReportTrack.trackClick(new HashMap<String, String>() {
                            {
                                put("page_id", "80814");
                                put("point_id", "27415");
                                put("guide_name", "" + entrance.getTitle());
                            }
                        });
                    }

                    // Routes by skip type. For example, type 3 with a web URL opens it in whatever
                    // app the system picks, and type 5 uses the skip URL as the path inside the
                    // mini program named by the app id. Any value without a case does nothing more
                    // after tracking.
                    switch (entrance.getSkipType()) {
                        case 0:
                            ACT_WebView.startWithHomeIcon(activity, entrance.getSkipUrl(), false);
                            break;
                        case 1:
                            ACT_SalePKWebView.launchWithUrl(activity, entrance.getSkipUrl());
                            break;
                        case 2:
                            ACT_NoTitleWebView.launch(activity, entrance.getSkipUrl());
                            break;
                        case 3:
                            Uri uri = Uri.parse(entrance.getSkipUrl());
                            // Hands the URL to the system. If no app can handle it, the tap is
                            // ignored.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException ignored) {
                            }
                            break;
                        case 4:
                            UrlJumpHandler.openRouterLink(activity, entrance.getSkipUrl());
                            break;
                        case 5:
                            WxMiniProgramBo wxMiniProgramBo = new WxMiniProgramBo();
                            wxMiniProgramBo.setId(entrance.getAppId());
                            wxMiniProgramBo.setPath(entrance.getSkipUrl());
                            wxMiniProgramBo.setMiniprogramType(entrance.getMiniprogramType());
                            WXUtils.getInstance().launchMiniProgram(wxMiniProgramBo);
                            break;
                        case 101:
                            ActWebTestUrlEdit.start(activity);
                            break;
                    }
                }
            });
        }
    }

}
