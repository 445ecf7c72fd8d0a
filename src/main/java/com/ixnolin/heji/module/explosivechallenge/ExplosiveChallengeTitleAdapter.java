/*
 * Shows a single title string as a one-row section in a vlayout list; the popup adds these as
 * headers above its platform and shop grids.
 */
package com.ixnolin.heji.module.explosivechallenge;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;

public class ExplosiveChallengeTitleAdapter extends BaseLinearAdapter<String> {

    public ExplosiveChallengeTitleAdapter(Activity context, String title) {
        // The list always holds exactly this one title, so the adapter has one row.
        super(context, new SingleLayoutHelper(), new ArrayList<String>() {
            {
                add(title);
            }
        }, R.layout.item_explosive_challenge_title);
    }

    @Override
    public void convert(ViewHolder viewHolder, String title, int i) {
        titleView = viewHolder.getView(R.id.tv_title);
        titleView.setText(title);
    }

    private TextView titleView;
}
