/*
 * Renders the material sub-tab strip of the lab screen and tells listeners which material type the
 * user picked. The row appears only when the hosting CombatLaboratoryActivity2105 has showMaterial
 * set. A tap goes through selectTab, which posts a SwitchMaterialTabEventBus and restyles both
 * tabs. selectedTab remembers the choice, so a rebind in convert restores the same look and a
 * repeat tap is ignored.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.eventbus.SwitchMaterialTabEventBus;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的实验室物料切换tab
 */
public class LaboratoryMaterialTabAdapter extends BaseLinearAdapter<String> {

    public TextView materialTab1;

    public TextView materialTab2;

    /**
     * 当前选中的tab
     */
    public TextView selectedTab;

    /**
     * Backgrounds are built once and reused: selected ones are a filled shape with radius 9,
     * default ones white with a stroke of width 1 in the selected fill colour.
     */
    public final Drawable tab1SelectedBackground;
    public final Drawable tab1DefaultBackground;
    public final Drawable tab2SelectedBackground;
    public final Drawable tab2DefaultBackground;

    public LaboratoryMaterialTabAdapter(Activity activity, List<String> data) {
        super(activity, new SingleLayoutHelper(), data, R.layout.act_laboratory_material_tab_layout);
        ShapeBuilder tab1Select = new ShapeBuilder();
        tab1Select.setSolidColor(R.color.color_F4F4F5);
        tab1Select.setRadius(9f);
        tab1SelectedBackground = tab1Select.build();
        ShapeBuilder tab1Default = new ShapeBuilder();
        tab1Default.setSolidColor(R.color.white);
        tab1Default.setRadius(9f);
        tab1Default.stroke(R.color.color_F4F4F5, 1f);
        tab1DefaultBackground = tab1Default.build();

        ShapeBuilder tab2Select = new ShapeBuilder();
        tab2Select.setSolidColor(R.color.color_F4F4F5);
        tab2Select.setRadius(9f);
        tab2SelectedBackground = tab2Select.build();
        ShapeBuilder tab2Default = new ShapeBuilder();
        tab2Default.setSolidColor(R.color.white);
        tab2Default.setRadius(9f);
        tab2Default.stroke(R.color.color_F4F4F5, 1f);
        tab2DefaultBackground = tab2Default.build();
    }

    @Override
    public int getItemCount() {
        // Any other host activity, or showMaterial false, yields no row.
        if (activity instanceof CombatLaboratoryActivity2105) {
            return ((CombatLaboratoryActivity2105) activity).showMaterial ? 1 : 0;
        }
        return 0;
    }

    @Override
    public void convert(ViewHolder holder, String data, int position) {
        materialTab1 = (TextView) holder.getView(R.id.tv_material_tab1);
        materialTab2 = (TextView) holder.getView(R.id.tv_material_tab2);
        // Reapplies the remembered selection to the freshly looked-up views; with none yet, both
        // tabs get the default grey style.
        updateTabStyles(selectedTab);
        bindClickListeners();
    }

    /**
     * 切换tab，已选中时不处理
     *
     * @param recType 物料类型
     * @param tab     当前切换的tab
     */
    public final void selectTab(String recType, TextView tab) {
        // Tabs are compared by view id, so tapping tab 2 while tab 1 is selected posts recType "2"
        // and restyles, while tapping tab 2 again does nothing.
        if (selectedTab == null || selectedTab.getId() != tab.getId()) {
            postSwitchTabEvent(recType);
            updateTabStyles(tab);
        }
    }

    public final void postSwitchTabEvent(String recType) {
        SwitchMaterialTabEventBus data = new SwitchMaterialTabEventBus();
        data.recType = recType;
        EventBus.getDefault().post(data);
    }

    /**
     * Any id other than tab1's is treated as tab2. Passing null resets both tabs to default, and
     * the argument becomes the new selectedTab in every case.
     */
    public final void updateTabStyles(TextView selectedTab) {
        if (selectedTab != null) {
            if (selectedTab.getId() == R.id.tv_material_tab1) {
                styleTab(materialTab1, tab1SelectedBackground, R.color.color_262626);
                styleTab(materialTab2, tab2DefaultBackground, R.color.color_AAAAAA);
            } else {
                styleTab(materialTab2, tab2SelectedBackground, R.color.color_262626);
                styleTab(materialTab1, tab1DefaultBackground, R.color.color_AAAAAA);
            }
        } else {
            styleTab(materialTab1, tab1DefaultBackground, R.color.color_AAAAAA);
            styleTab(materialTab2, tab2DefaultBackground, R.color.color_AAAAAA);
        }
        this.selectedTab = selectedTab;
    }

    public final void styleTab(TextView tab, Drawable background, int textColorId) {
        tab.setBackground(background);
        // textColorId is a colour resource resolved through the activity, not a colour value.
        tab.setTextColor(ContextCompat.getColor(activity, textColorId));
        tab.invalidate();
    }

    public final void bindClickListeners() {
        // Tab 1 maps to recType "1" and tab 2 to "2".
        CommonTools.setClickListener(materialTab1, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                selectTab("1", materialTab1);
            }
        });
        CommonTools.setClickListener(materialTab2, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                selectTab("2", materialTab2);
            }
        });
    }

}
