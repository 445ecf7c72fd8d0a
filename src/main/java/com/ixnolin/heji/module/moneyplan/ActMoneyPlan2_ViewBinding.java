/*
 * Connects ActMoneyPlan2 to its inflated layout. The constructor finds each required view by id,
 * casts it to the field's type and stores it on the activity. It also hooks the back image and the
 * right title text to onBackPressed and commonRightClick through debouncing listeners. unbind
 * reverses this by nulling every field and removing both listeners, and it may be called only
 * once.
 */
package com.ixnolin.heji.module.moneyplan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;
import com.ixnolin.heji.view.MoneyPlanCenterLayout;
import com.ixnolin.heji.view.MoneyPlanGradeLayout2;
import com.ixnolin.heji.view.MoneyPlanHeaderLayout2;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.SlideScrollView;

public class ActMoneyPlan2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings are already cleared.
     */
    private ActMoneyPlan2 target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    private View backView;
    private View rightView;

    @UiThread
    public ActMoneyPlan2_ViewBinding(final ActMoneyPlan2 target, View source) {
        this.target = target;

        // Reused for the two views that need both a field and a click listener.
        View view;
        target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.slideScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'slideScrollView'", SlideScrollView.class);
        target.netOutOfWorkLayout = Utils.findRequiredViewAsType(source, R.id.net_out_of_work_layout, "field 'netOutOfWorkLayout'", NetOutOfWorkLayout.class);
        target.flTitleRoot = Utils.findRequiredViewAsType(source, R.id.fl_title_root, "field 'flTitleRoot'", FrameLayout.class);
        // The description names both the field and the method, so a missing view reports
        // everything that depended on it.
        view = Utils.findRequiredView(source, R.id.common_back_img, "field 'ivCommonLeft' and method 'onBackPressed'");
        target.ivCommonLeft = Utils.castView(view, R.id.common_back_img, "field 'ivCommonLeft'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed(v);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'tvCommonTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_right_tv, "field 'tvCommonRight' and method 'commonRightClick'");
        target.tvCommonRight = Utils.castView(view, R.id.common_right_tv, "field 'tvCommonRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commonRightClick(v);
            }
        });
        target.lHeader = Utils.findRequiredViewAsType(source, R.id.l_header, "field 'lHeader'", MoneyPlanHeaderLayout2.class);
        target.llGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", MoneyPlanGradeLayout2.class);
        target.llCenter = Utils.findRequiredViewAsType(source, R.id.l_center, "field 'llCenter'", MoneyPlanCenterLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActMoneyPlan2 target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBg = null;
        target.slideScrollView = null;
        target.netOutOfWorkLayout = null;
        target.flTitleRoot = null;
        target.ivCommonLeft = null;
        target.tvCommonTitle = null;
        target.tvCommonRight = null;
        target.lHeader = null;
        target.llGrade = null;
        target.llCenter = null;

        // The listeners are removed so these views no longer call into the activity.
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
