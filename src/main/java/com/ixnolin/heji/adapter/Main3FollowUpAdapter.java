/*
 * Shows a single card of pending follow-up entries as one section of a vlayout list, and the card
 * appears only while `items` is non-empty. Each time the card is bound, `convert` first looks up
 * the views, then attaches a nested `RecyclerView`, then wires the expand/collapse handle. The
 * later two steps use fields that the first step sets, so that order is required. The inner
 * adapter is created once and shares the `items` list by reference. `isExpanded` is set by the
 * handle and read by that inner adapter, and `setPendingList` fills `items` in place and refreshes
 * both adapters.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.PendingListBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.FollowUpItemView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Main3FollowUpAdapter extends BaseLinearAdapter<String> {
    public View layoutContent;
    public RecyclerView recyclerView;
    /**
     * Starts false, so a fresh card is collapsed; the handle click flips it and the inner
     * adapter's row count reads it on every refresh.
     */
    public boolean isExpanded;
    /**
     * Created lazily on the first bind and reused on later binds, so expansion state and the
     * shared list reference survive rebinding.
     */
    public CommonAdapter<PendingListBo.PendingListData> innerAdapter;
    public ImageView handlerIcon;
    /**
     * Final and mutated in place by setPendingList rather than reassigned, which keeps the inner
     * adapter, built over this same list, in sync with new data.
     */
    public final List<PendingListBo.PendingListData> items = new ArrayList<>();

    public Main3FollowUpAdapter(Activity activity, List<String> datas) {
        super(activity, new SingleLayoutHelper(), datas, R.layout.fragment_main3_follow_up_layout);
    }


    @Override
    public int getItemCount() {
        // The outer section ignores the constructor's datas and has one row when there are pending
        // items, zero otherwise, which hides the whole card.
        return !items.isEmpty() ? 1 : 0;
    }

    @Override
    public void convert(com.ixnolin.heji.view.recycleview.ViewHolder holder, String s, int position) {
        // bindViews must come first because initRecyclerView and bindHandlerClick dereference
        // recyclerView and handlerIcon, which it assigns.
        bindViews(holder);
        initRecyclerView();
        bindHandlerClick();
    }

    public final void initRecyclerView() {
        //目前使用普通的线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The assignment inside the ternary stores the new adapter so later binds take the first
        // branch and reattach the same instance.
        recyclerView.setAdapter(null != innerAdapter ? innerAdapter : (innerAdapter = new CommonAdapter<PendingListBo.PendingListData>(context, R.layout.fragment_main3_follow_item_layout, items) {
            @Override
            public int getItemCount() {
                // collapsed list shows at most three entries
                return isExpanded ? super.getItemCount() : Math.min(3, items.size());
            }

            @Override
            public void convert(com.ixnolin.heji.view.recycleview.ViewHolder holder, PendingListBo.PendingListData data, int position) {
                FollowUpItemView itemView = holder.getView(R.id.fv_item);
                itemView.setJump(data.buttonText);
                itemView.setDesc(data.smallTitle);
                itemView.setIcon(data.imageUrl);
                itemView.setTitle(data.bigTitleContent);

                // Badge text example: count 150 gives "99+", count 7 gives "7", and count 0 or
                // below leaves it empty.
                String followCountString = "";
                if ((data.count) > 99) {
                    followCountString = "99+";
                } else if ((data.count) > 0) {
                    followCountString = data.count + "";
                }
                itemView.setFollowCount(followCountString);

                CommonTools.setClickListener(itemView, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        YJReportTrack.trackClick(new HashMap<String, String>() {{
                            put("page_id", "80878");
                            put("point_id", "27770");
                            put("content_name", "" + data.bigTitleContent);
                        }});
                        ACT_NoTitleWebView.launch(Main3FollowUpAdapter.this.context, data.h5Url + "");
                    }
                });
            }
        }));
    }

    public final void bindViews(com.ixnolin.heji.view.recycleview.ViewHolder holder) {

        layoutContent = holder.getView(R.id.ll_follow_content);
        recyclerView = holder.getView(R.id.rv_follow_list);
        handlerIcon = holder.getView(R.id.iv_follow_handler);

        // The handle is only needed when collapsing would hide something, i.e. more than the three
        // rows the collapsed list shows.
        if (this.items.size() > 3) {
            handlerIcon.setVisibility(View.VISIBLE);
        } else {
            handlerIcon.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
        // A single entry gets a fixed height of 115 dp converted to pixels; zero or several
        // entries let the content size itself.
        if (this.items.size() == 1) {
            layoutParams.height = PhoneUtils.dp2px(Cxt.getAppContext(), 115.0F);
        } else {
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        layoutContent.setLayoutParams(layoutParams);
    }

    public void setPendingList(List<PendingListBo.PendingListData> datas) {
        // A null list is ignored and the current entries stay; an empty list clears them and the
        // card drops to zero rows.
        if (null == datas) return;

        items.clear();
        items.addAll(datas);

        // The outer notify switches the card between zero and one row; the inner notify redraws
        // rows when the card is already bound.
        notifyDataSetChanged();

        if (innerAdapter != null) {
            innerAdapter.notifyDataSetChanged();
        }
    }

    public final void bindHandlerClick() {


        CommonTools.setClickListener(handlerIcon, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // After toggling, the icon swaps and the inner adapter re-reads its count, e.g.
                // with 5 entries it goes from 3 rows to 5 and back.
                isExpanded = !isExpanded;
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    put("page_id", "80878");
                    put("point_id", "27771");
                    put("click_state", isExpanded ? "展开" : "收起");
                }});
                handlerIcon.setImageResource((isExpanded ? R.mipmap.icon_follow_closed : R.mipmap.icon_follow_open));
                // innerAdapter is non-null here because convert runs initRecyclerView before
                // attaching this listener.
                innerAdapter.notifyDataSetChanged();

            }
        });
    }
}
