/*
 * Binds the main activity's views and its five-tab bottom bar. The constructor looks up each view
 * by resource id in source and stores it on the target activity. It also attaches one click
 * listener per tab, and each listener forwards the clicked view to target.barItemClick. The five
 * tab root views are also kept in fields of this binding, so unbind() can detach their listeners
 * after the activity's fields have been cleared. Binding and unbinding must be paired, and
 * unbind() throws if called twice.
 */
package com.ixnolin.heji.module.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind() sets it to null to mark the binding as cleared.
     */
    public MainActivity target;

    /**
     * The tab root views are kept here as well as on the activity, so unbind() can still reach
     * them to remove their listeners after the activity's own fields are nulled.
     */
    public View viewMainTabHome;

    public View viewMainTabSale;

    public View viewMainTabLucky;

    public View viewMainTabCommunity;

    public View viewMainTabMine;

    /**
     * Runs on the UI thread after the activity's layout is set. Every lookup is required: a
     * missing id, or a view of another class, ends binding with an exception whose message names
     * the field and, for tabs, the barItemClick method.
     */
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Shared scratch variable. Each tab is first found as a plain View so that the same
        // instance can be cast into the typed field, stored in this binding and given its click
        // listener.
        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", ViewGroup.class);
        target.ivLuckDraw = Utils.findRequiredViewAsType(source, R.id.iv_luck_draw, "field 'ivLuckDraw'", ImageView.class);
        target.flHomeContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'flHomeContainer'", FrameLayout.class);
        // vBottomLine, and later line, are bound as plain View, so no class check applies to them.
        target.vBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'vBottomLine'");
        view = Utils.findRequiredView(source, R.id.rl_main_tab_home, "field 'rlMainTabHome' and method 'barItemClick'");
        target.rlMainTabHome = Utils.castView(view, R.id.rl_main_tab_home, "field 'rlMainTabHome'", RelativeLayout.class);
        viewMainTabHome = view;
        // DebouncingOnClickListener drops a click that follows the previous one too closely, so
        // rapid taps do not call barItemClick repeatedly. One handler serves all five tabs, and
        // each tab passes its own view as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.barItemClick(v);
            }
        });
        target.ivMainTabHome = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_home, "field 'ivMainTabHome'", ImageView.class);
        target.tvMainTabHome = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_home, "field 'tvMainTabHome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_main_tab_sale, "field 'rlMainTabSale' and method 'barItemClick'");
        target.rlMainTabSale = Utils.castView(view, R.id.rl_main_tab_sale, "field 'rlMainTabSale'", RelativeLayout.class);
        viewMainTabSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.barItemClick(v);
            }
        });
        target.ivMainTabSale = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_sale, "field 'ivMainTabSale'", ImageView.class);
        target.tvMainTabSale = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_sale, "field 'tvMainTabSale'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_main_tab_lucky, "field 'rlMainTabLucky' and method 'barItemClick'");
        target.rlMainTabLucky = Utils.castView(view, R.id.rl_main_tab_lucky, "field 'rlMainTabLucky'", RelativeLayout.class);
        viewMainTabLucky = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.barItemClick(v);
            }
        });
        target.ivMainTabLucky = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_lucky, "field 'ivMainTabLucky'", ImageView.class);
        target.tvMainTabLucky = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_lucky, "field 'tvMainTabLucky'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_main_tab_community, "field 'rlMainTabCommunity' and method 'barItemClick'");
        target.rlMainTabCommunity = Utils.castView(view, R.id.rl_main_tab_community, "field 'rlMainTabCommunity'", RelativeLayout.class);
        viewMainTabCommunity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.barItemClick(v);
            }
        });
        target.ivMainTabCommunity = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_community, "field 'ivMainTabCommunity'", ImageView.class);
        target.tvMainTabCommunity = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_community, "field 'tvMainTabCommunity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_main_tab_mine, "field 'rlMainTabMine' and method 'barItemClick'");
        target.rlMainTabMine = Utils.castView(view, R.id.rl_main_tab_mine, "field 'rlMainTabMine'", RelativeLayout.class);
        viewMainTabMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.barItemClick(v);
            }
        });
        target.ivMainTabMine = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_mine, "field 'ivMainTabMine'", ImageView.class);
        target.tvMainTabMine = Utils.findRequiredViewAsType(source, R.id.tv_main_tab_mine, "field 'tvMainTabMine'", TextView.class);
        target.ivMinePoint = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_mine_point, "field 'ivMinePoint'", ImageView.class);
        target.llMainBar = Utils.findRequiredViewAsType(source, R.id.ll_main_bar, "field 'llMainBar'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    /**
     * Clears the activity's fields first, then detaches each tab's listener through the views held
     * here and drops those views. Removing the listeners matters because every anonymous listener
     * captures target, so a view that outlives the activity would otherwise keep the activity
     * reachable. A second call throws, because this.target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.ivLuckDraw = null;
        target.flHomeContainer = null;
        target.vBottomLine = null;
        target.rlMainTabHome = null;
        target.ivMainTabHome = null;
        target.tvMainTabHome = null;
        target.rlMainTabSale = null;
        target.ivMainTabSale = null;
        target.tvMainTabSale = null;
        target.rlMainTabLucky = null;
        target.ivMainTabLucky = null;
        target.tvMainTabLucky = null;
        target.rlMainTabCommunity = null;
        target.ivMainTabCommunity = null;
        target.tvMainTabCommunity = null;
        target.rlMainTabMine = null;
        target.ivMainTabMine = null;
        target.tvMainTabMine = null;
        target.ivMinePoint = null;
        target.llMainBar = null;
        target.llBottom = null;
        target.line = null;

        // These tab views must still be non-null at this point; each is nulled only right after
        // its listener is removed.
        viewMainTabHome.setOnClickListener(null);
        viewMainTabHome = null;
        viewMainTabSale.setOnClickListener(null);
        viewMainTabSale = null;
        viewMainTabLucky.setOnClickListener(null);
        viewMainTabLucky = null;
        viewMainTabCommunity.setOnClickListener(null);
        viewMainTabCommunity = null;
        viewMainTabMine.setOnClickListener(null);
        viewMainTabMine = null;
    }


}
