/*
 * Supplies a single header row that holds a nested list of four filter tabs, each with a title and
 * a count. The tabs live in subItems, which the nested adapter displays. updateDateCounts writes
 * counts into those tabs. A tap moves the selection and posts a SwitchMemberActionTabEventBus
 * carrying the chosen tab's userNewsType. convert must run setupSubAdapter before
 * bindSubItemClicks, because the click binding uses the adapter that setupSubAdapter creates. Like
 * the member list, the header disappears while the host laboratory activity has showMaterial set.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.UserNewsStatisticsBo;
import com.ixnolin.heji.entity.eventbus.SwitchMemberActionTabEventBus;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.MultiItemTypeAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LaboratoryMemberTabAdapter extends BaseLinearAdapter<String> {
    /**
     * State of one filter tab; selected drives both its background and its title and count
     * colours.
     */
    public static class DynamicSubItem {
        public String title;
        public String value;
        public String userNewsType;
        public boolean selected;
    }

    /**
     * When true, the header gets 24dp of bottom padding and the full background; when false, it
     * gets no bottom padding and the plain tab background.
     */
    public boolean                       fullBackground = true;
    public final int                       verticalPadding;
    public final int                       bottomPadding;
    public final Drawable                  selectedBackground;
    public       LinearLayout               tabRootLayout;
    public       RecyclerView               subRecyclerView;
    public       CommonAdapter<DynamicSubItem> subAdapter;
    /**
     * Filled once in the constructor and never replaced, so the nested adapter, the count updates
     * and the click handler all work on the same four objects.
     */
    public final List<DynamicSubItem>          subItems = new ArrayList<>();

    public LaboratoryMemberTabAdapter(Activity activity, List<String> items) {

        super(activity, new SingleLayoutHelper(), items, R.layout.act_laboratory_member_tab_layout);

        // The anonymous list only seeds subItems from the four titles. Tab i gets userNewsType "i"
        // ("0" to "3") and count "0", and only tab 0 starts selected. The list itself is then
        // discarded.
        new ArrayList<String>() {{
            add("全部(人)");
            add("仅浏览");
            add("已加车");
            add("历史下单");
            for (int i = 0; i < size(); ++i) {
                DynamicSubItem subItem = new DynamicSubItem();
                subItem.title = get(i);
                subItem.value = "0";
                subItem.selected = i == 0;
                subItem.userNewsType = "" + i;
                subItems.add(subItem);
            }
        }};

        ShapeBuilder shapeBuilder = new ShapeBuilder();
        shapeBuilder.setSolidColor(R.color.color_E5E5E5);
        shapeBuilder.setRadius(6.0F);
        selectedBackground = shapeBuilder.build();
        verticalPadding = PhoneUtils.dp2px(Cxt.getAppContext(), 12.0F);
        bottomPadding = PhoneUtils.dp2px(Cxt.getAppContext(), 24.0F);
    }

    @Override
    public int getItemCount() {
        // One header row, or none while the host activity has showMaterial set.
        return (activity instanceof CombatLaboratoryActivity2105) &&
                ((CombatLaboratoryActivity2105) activity).showMaterial
                ? 0 : 1;
    }

    @Override
    public void convert(ViewHolder holder, String title, int pos) {
        // The views of the current binding are kept in fields because setupSubAdapter and
        // bindSubItemClicks both work on them.
        this.tabRootLayout = (LinearLayout) holder.getView(R.id.ll_member_tab_root);
        this.subRecyclerView = (RecyclerView) holder.getView(R.id.rv_dynamic_sub);
        setupSubAdapter();
        bindSubItemClicks();
    }

    public final void setupSubAdapter() {
        // The nested adapter is created only on the first binding. Later bindings reuse it and
        // attach it to the current nested view.
        if (subAdapter == null) {
            subAdapter = new CommonAdapter<DynamicSubItem>(
                activity, R.layout.act_laboratory_member_tab_item_layout, subItems) {
                @Override
                public void convert(ViewHolder holder, DynamicSubItem item, int pos) {
                    holder.getView(R.id.ll_member_tab_item).setBackground(
                        item.selected ? selectedBackground : null);
                    holder.getTextView(R.id.tv_sub_item_title).setText(item.title);
                    holder.getTextView(R.id.tv_sub_item_title).setTextColor(ContextCompat.getColor(context, item
                            .selected ? R.color.color_262626 : R.color.color_999999));
                    TextView valueTV = holder.getTextView(R.id.tv_sub_item_value);
                    valueTV.setText(item.value);
                    valueTV.setTextColor(ContextCompat.getColor(context, !item.selected ? R.color
                            .color_999999 : R.color.color_262626));
                }
            };
        }
        subAdapter.replaceData(subItems);
        subRecyclerView.setAdapter(subAdapter);
        // Padding and background are applied on every binding, so a change to fullBackground shows
        // only once the header is bound again.
        if (fullBackground) {
            tabRootLayout.setPadding(0, verticalPadding, 0, bottomPadding);
            tabRootLayout.setBackgroundResource(R.drawable.bg_member_tab_full);
        } else {
            tabRootLayout.setPadding(0, verticalPadding, 0, 0);
            tabRootLayout.setBackgroundResource(R.drawable.bg_member_tab);
        }
    }

    public void updateDateCounts(UserNewsStatisticsBo.UserNewsStatisticsData newsStats) {
        // A null payload or a null statistics list leaves the counts unchanged.
        if (newsStats == null || newsStats.statisticsList == null ) {
            return;
        }
        try {
            // Counts are copied by index, so statistics entry i goes to tab i. If the list has
            // more than four entries, the fifth write throws, and the catch keeps the four counts
            // already written.
            for (int i = 0; i < newsStats.statisticsList.size(); ++i) {
                subItems.get(i).value = String.valueOf(newsStats.statisticsList.get(i).dateCount);
            }
        } catch ( Exception e) {}

        // Before the header is first bound there is no adapter yet; the counts stay in subItems
        // and appear once the adapter is created.
        if (subAdapter != null) { subAdapter.notifyDataSetChanged(); }
    }

    public final void bindSubItemClicks() {
        subAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DynamicSubItem>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, DynamicSubItem item, int position) {
                // Tapping the tab that is already selected does nothing, so no duplicate event is
                // posted.
                if (item.selected) {
                    return;
                }
                // All tabs are cleared and then the tapped one is selected, so exactly one tab
                // stays selected. Example: tapping tab 2 while tab 0 is selected deselects 0,
                // selects 2 and posts userNewsType "2".
                for (DynamicSubItem subItem : subItems) {
                    subItem.selected = false;
                }
                item.selected = true;
                subAdapter.notifyDataSetChanged();
                SwitchMemberActionTabEventBus evenBus = new SwitchMemberActionTabEventBus();
                evenBus.userNewsType  = item.userNewsType;
                EventBus.getDefault().post(evenBus);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, DynamicSubItem item, int position) {
                return false;
            }
        });
    }

    /**
     * Stores the flag and calls refresh; setupSubAdapter reads the flag when it applies the
     * padding and background.
     */
    public void setFullBackground(boolean fullBg) {
        fullBackground = fullBg;
        refresh();
    }
}
