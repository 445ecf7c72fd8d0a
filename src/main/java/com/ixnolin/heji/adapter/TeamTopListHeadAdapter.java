/*
 * Shows a two-tab header and restyles both tabs whenever the selection changes. convert takes the
 * two tab views from the holder and registers the adapter as their click listener. onClick maps
 * the clicked view id to index 0 or 1 and passes it to selectTab. selectTab restyles both tabs,
 * records the index and then notifies the optional callback. selectTab relies on convert having
 * run first, because it uses the stored tab views.
 */
package com.ixnolin.heji.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

@Deprecated
public class TeamTopListHeadAdapter extends BaseLinearAdapter<String> implements View.OnClickListener {

    /**
     * Index of the chosen tab: 0 is the left tab and 1 is the right one. It starts at 0.
     */
    public int selectedIndex;

    public TextView leftTab;
    public TextView rightTab;


    public interface OptionsChange {
        void onOptionsChanged(int selectedIndex);
    }
    /**
     * Optional listener, told the new index after every real change of tab.
     */
    public OptionsChange optionsChange;

    protected TeamTopListHeadAdapter() {
        super(null, null, null, 0);
    }

    public final void selectTab(int index) {
        // Selecting the tab that is already chosen does nothing and sends no callback. Because
        // selectedIndex starts at 0, a first call with 0 returns without touching the views.
        if (index == selectedIndex) {
            return;
        }
        // The chosen tab is bold at 15dp and the other is regular at 13dp, each with its own focus
        // or no-focus background.
        if (index == 0) {
            leftTab.getPaint().setFakeBoldText(true);
            leftTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            rightTab.getPaint().setFakeBoldText(false);
            rightTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            leftTab.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_top_list_left_foucs));
            rightTab.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_top_list_right_nofoucs));
        } else {
            leftTab.getPaint().setFakeBoldText(false);
            leftTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            leftTab.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_top_list_left_foucs));
            rightTab.getPaint().setFakeBoldText(true);
            rightTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            leftTab.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_top_list_left_nofoucs));
            rightTab.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_top_list_right_foucs));
        }
        selectedIndex = index;
        // The callback runs only after selectedIndex is updated, so a listener that reads the
        // field sees the new value.
        if (optionsChange != null) {
            optionsChange.onOptionsChanged(index);
        }
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        leftTab = holder.getView(R.id.tv_item1);
        rightTab = holder.getView(R.id.tv_item2);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_item1) {
           selectTab(0);
        } else if (vId == R.id.tv_item2) {
            selectTab(1);
        }
    }
}
