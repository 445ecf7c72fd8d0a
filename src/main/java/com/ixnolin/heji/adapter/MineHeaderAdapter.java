/*
 * Binds the profile header of a user page: the user's name, avatar, a settings link and a row of
 * flag labels. User info is read from preferences once, in the constructor, so later changes only
 * show in a new adapter instance. The flag list holds the organisation name when user info exists
 * and is empty otherwise. Each bind rebuilds the flag views from that list.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能:我的 头部适配器
 */

public class MineHeaderAdapter extends BaseLinearAdapter<String>{
    /**
     * Filled once in the constructor, with at most one entry.
     */
    public final List<String> userFlags;
    public final UserInfoBo userInfo;
    public final int verticalPadding;
    public final int horizontalPadding;
    public final int flagRightMargin;


    public MineHeaderAdapter(Activity mActivity, List<String> model) {
        super(mActivity, new LinearLayoutHelper(), model, R.layout.fragment_mine_header_layout);

        userFlags = new ArrayList<>();

        // A snapshot that may be null. Binding then shows an empty name and loads the avatar from
        // an empty URL, so the placeholder is what you see.
        userInfo = HJPreferences.getInstance().getUserInfo();

        // Padding and margin for the flag labels, converted from dp to pixels once for every bind.
        verticalPadding= PhoneUtils.dip2px(activity, 2);
        horizontalPadding= PhoneUtils.dip2px(activity, 4);
        flagRightMargin= PhoneUtils.dip2px(activity, 8);

        userFlags.clear();
        if (userInfo!=null) {
            userFlags.add(userInfo.getOrgName()+"");
        }
    }

    /**
     * The row's string and position are not used; the header content comes only from the stored
     * user info and flags.
     */
    @Override
    public void convert(ViewHolder holder, String str, int position) {
        ((TextView) holder.getTextView(R.id.tv_username)).setText(userInfo!=null ? userInfo.getName()+"" : "");

        GlideUtils.Builder builder=new GlideUtils.Builder();
        builder.setUrl(userInfo != null ? userInfo.getHeadUrl() : "");
        builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        builder.build().loadCrossFadeImage((ImageView) holder.getView(R.id.iv_header));

        CommonTools.setClickListener(holder.getTextView(R.id.tv_setting), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the profile route through ARouter and records a tracking event.
                ARouter.getInstance().build("/user/Profile").navigation();
                YJReportTrack.trackOthers(new HashMap<String, String>(){
                    {
                        put("page_id","80814");
                        put("point_id","27416");
                    }
                });
            }
        });

        bindUserFlags(holder);
    }

    /**
     * Clears the container first, so rebinding a recycled holder never adds duplicate labels. Each
     * label gets 10 dp text, 4 dp side and 2 dp vertical padding, and an 8 dp gap to the next
     * label.
     */
    public final void bindUserFlags(ViewHolder holder) {
        LinearLayout linearLayout = holder.getView(R.id.ll_user_flag_container);
        linearLayout.removeAllViews();
        for (String title : userFlags) {
            TextView textView = new TextView(activity);
            textView.setBackgroundResource(R.drawable.bg_4_user_flag);
            textView.setText(title);
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.color_FF7200));
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = flagRightMargin;
            linearLayout.addView(textView, layoutParams);
        }
    }
}
