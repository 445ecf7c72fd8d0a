/*
 * Binds the weekly receipts activity's title view and receipt tab view into its fields, and
 * releases them on unbind. The tab view must be bound before loadReceiptPages runs, because that
 * method calls setData on it.
 */
package com.ixnolin.heji.module.tweet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.WeekReceiptsTabView;
import com.ixnolin.heji.view.YJTitleView;

public class ACT_WeekReceipts_ViewBinding implements Unbinder {
    
    public ACT_WeekReceipts activity;
    
    @UiThread
    public ACT_WeekReceipts_ViewBinding(ACT_WeekReceipts activity, View view) {
        this.activity = activity;
        // Missing or mistyped views make ButterKnife throw, naming the field.
        activity.mYJTitleView = Utils.findRequiredViewAsType(view, R.id.title_view, "field 'mYJTitleView'", YJTitleView.class);
        activity.mWeekReceiptsTabView = Utils.findRequiredViewAsType(view, R.id.wrtv, "field 'mWeekReceiptsTabView'", WeekReceiptsTabView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        ACT_WeekReceipts target = this.activity;
        // Unbinding twice throws because the first call already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The activity reference is released first, then each bound field is nulled.
        this.activity = null;

        target.mYJTitleView = null;
        target.mWeekReceiptsTabView = null;
    }
}
