/*
 * Two-tab header that switches the lab list between material and data. Each choice is announced on
 * the default EventBus as a SwitchMaterialDataEventBus. convert finds both tabs and installs their
 * click handlers. Each handler clears the other tab's selection and posts true for material or
 * false for data.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.eventbus.SwitchMaterialDataEventBus;
import com.ixnolin.heji.view.TabItemView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 物料/数据 tab切换
 */
public class LaboratoryListTitleAdapter extends BaseLinearAdapter<String> {

    public TabItemView materialTab;
    public TabItemView dataTab;

    public LaboratoryListTitleAdapter(Activity activity, List<String> data) {
        super(activity, new SingleLayoutHelper(), data, R.layout.act_laboratory_list_title_layout);
    }

    @Override
    public void convert(ViewHolder holder, String data, int position) {
        materialTab = (TabItemView) holder.getView(R.id.tiv_material);
        dataTab = (TabItemView) holder.getView(R.id.tiv_data);
        bindClickListeners();
    }

    /**
     * Any EventBus subscriber for this event type receives it; the adapter itself keeps no record
     * of the chosen tab.
     */
    public final void postSwitchMaterialData(boolean isShowMaterial) {
        SwitchMaterialDataEventBus data = new SwitchMaterialDataEventBus();
        data.isShowMaterial = isShowMaterial;
        EventBus.getDefault().post(data);
    }


    public final void bindClickListeners() {
        // Handlers deselect only the opposite tab and do not call setSelected(true) on the tapped
        // one.
        materialTab.setClickListener(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dataTab.setSelected(false);
                postSwitchMaterialData(true);
            }
        });
        dataTab.setClickListener(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                materialTab.setSelected(false);
                postSwitchMaterialData(false);
            }
        });
    }


}
