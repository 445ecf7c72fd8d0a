/*
 * Fills the four view fields of a HotStyleHomeTodayHotAdapter from a source view by id, and unbind
 * sets them back to null. Each lookup uses Butter Knife's findRequiredViewAsType, which throws if
 * the id is missing or the view has a different type. unbind can succeed only once; a second call
 * throws IllegalStateException.
 */
package com.ixnolin.heji.hotstyle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolin.heji.R;

public class HotStyleHomeTodayHotAdapter_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which marks the bindings as already released.
	 */
	private HotStyleHomeTodayHotAdapter target;

	@UiThread public HotStyleHomeTodayHotAdapter_ViewBinding(HotStyleHomeTodayHotAdapter target, View source) {
		this.target = target;

		target.rvTodayHot = Utils.findRequiredViewAsType(source, R.id.rv_today_hot, "field 'rvTodayHot'", RecyclerView.class);
		target.tvTodayNone = Utils.findRequiredViewAsType(source, R.id.tv_today_none, "field 'tvTodayNone'", TextView.class);
		target.ivHotArrow = Utils.findRequiredViewAsType(source, R.id.iv_hot_arrow, "field 'ivHotArrow'", ImageView.class);
		target.rlTodayHot = Utils.findRequiredViewAsType(source, R.id.rl_today_hot, "field 'rlTodayHot'", RelativeLayout.class);
	}

	@Override
	@CallSuper public void unbind() {
		HotStyleHomeTodayHotAdapter target = this.target;
		// Guards against a second unbind, since target is cleared just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvTodayHot = null;
		target.tvTodayNone = null;
		target.ivHotArrow = null;
		target.rlTodayHot = null;
	}
}
