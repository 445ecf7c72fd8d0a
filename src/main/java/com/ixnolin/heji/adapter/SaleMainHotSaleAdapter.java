/*
 * Renders today's hot-sale block by building views at runtime inside a container. It shows up to
 * three square product images, followed by a "more" icon when the list has at least three entries,
 * or a centered placeholder message when the list is null or empty. The square size is computed
 * once in the constructor from the screen width. The title and the more icon open the group's
 * ranking page, and the last URL argument depends on moreMode at the moment of the tap.
 * setDayTopList replaces the list and triggers a rebind, while setMoreMode only stores the flag.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DayTopListBo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SaleMainHotSaleAdapter extends BaseLinearAdapter<String> {

    public FrameLayout titleLayout;

    public LinearLayout containerLayout;

    /**
     * Read only in openHotSalePage: true sends 0 and false sends 1.
     */
    public boolean moreMode;

    /**
     * Starts empty, so the placeholder message shows until a list is set. setDayTopList may later
     * store null, which bindItems treats like empty.
     */
    public List<DayTopListBo.DayTopData> dayTopList = new ArrayList<>();

    public String groupId;

    public String groupName;

    public final int screenWidth;

    public final int itemWidth;

    public SaleMainHotSaleAdapter(Activity context, LayoutHelper layoutHelper, List<String> listData, String groupId, String groupName) {
        super(context, layoutHelper, listData, R.layout.act_sale_main_today_hot_sale_layout);
        this.groupId = groupId;
        this.groupName = groupName;
        screenWidth = PhoneUtils.getScreenWidth(context);
        // Three squares share the width left after 135dp is taken off. For example, a 1080px
        // screen at density 3 loses 405px, and (1080 - 405) / 3 gives 225px per side. The integer
        // division drops any remainder.
        itemWidth = (screenWidth - PhoneUtils.dp2px(Cxt.getAppContext(), 135)) / 3;
    }

    public static void launchHotSalePage(SaleMainHotSaleAdapter adapter) {
        adapter.openHotSalePage();
    }

    @Override
    public void convert(ViewHolder holder, String itemData, int position) {
        bindViews(holder);
        bindItems();
        bindClicks();
    }

    public final void bindItems() {
        // Clearing first is required because convert runs on every rebind. Without it, the images
        // and icons would pile up in the container.
        containerLayout.removeAllViews();
        if (dayTopList == null || dayTopList.isEmpty()) {
            TextView textView = new TextView(context);
            textView.setText("今日社群还未开单，加油哦！");
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context.getBaseContext(), R.color.color_B8B8B8));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // The placeholder spans the full width at a fixed 68dp height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhoneUtils.dp2px(Cxt.getAppContext(), 68));
            containerLayout.addView(textView, layoutParams);
        } else {
            // Works out to min(size, 3). The inner size > 0 test always holds here, because empty
            // lists are handled above.
            int itemCount = dayTopList.size() >= 3 ? 3 : dayTopList.size() > 0 ? dayTopList.size() : 0;
            for (int i = 0; i < itemCount; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                // Every square except the last gets an 8dp right margin. With three items, the
                // first two are spaced and the third sits flush.
                if (i < itemCount - 1) {
                    layoutParams.rightMargin = PhoneUtils.dp2px(Cxt.getAppContext(), 8);
                }
                FrameLayout layout = new FrameLayout(context);
                ImageView imageView = new ImageView(context);
                FrameLayout.LayoutParams imgParam = new FrameLayout.LayoutParams(itemWidth, itemWidth);
                imgParam.gravity = Gravity.CENTER;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(imgParam);
                // The mask fills the whole frame and is added after the image, so it is drawn on
                // top of it.
                FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                View maskView = new View(context);
                maskView.setLayoutParams(frameParam);
                maskView.setBackgroundResource(R.drawable.bg_05000000_round_4dp);
                GlideUtils.Builder builder = new GlideUtils.Builder();
                builder.setPlaceholderResId(R.mipmap.placeholde_square);
                builder.setUrl("" + dayTopList.get(i).itemImgBig);
                builder.build().loadRoundedCornersOnly(imageView, PhoneUtils.dp2px(Cxt.getAppContext(), 4));
                layout.addView(imageView, imgParam);
                layout.addView(maskView);
                containerLayout.addView(layout, layoutParams);
            }
            // The more icon is added only for three or more entries. It takes the remaining row
            // space through MATCH_PARENT.
            if (dayTopList.size() >= 3) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(R.mipmap.hot_sale_more_icon);
                LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setLayoutParams(imgParam);
                // Tapping the more icon opens the same ranking page as tapping the title.
                CommonTools.setClickListener(imageView, new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        openHotSalePage();
                    }
                });
                containerLayout.addView(imageView);
            }
        }
    }

    public final void bindViews(ViewHolder holder) {
        titleLayout = holder.getView(R.id.fl_hot_sale_title);
        containerLayout = holder.getView(R.id.ll_hot_sale_container);
    }

    public final void openHotSalePage() {
        YJReportTrack.trackOperation("btn_今日热销商品入口");
        // groupId and groupName come from the constructor. moreMode is read here, at click time,
        // not at bind time.
        ACT_WebView.startWithHomeIcon(context, CommonUrl.getCommoditySaleRankingUrl(groupId, groupName, moreMode ? 0 : 1), false);
    }

    /**
     * Replaces the reference rather than copying it, and null is accepted. notifyDataSetChanged
     * triggers bindItems to rebuild the row.
     */
    public void setDayTopList(List<DayTopListBo.DayTopData> dayTopList) {
        this.dayTopList = dayTopList;
        notifyDataSetChanged();
    }

    /**
     * No rebind is requested, because the flag only matters when the ranking page is opened.
     */
    public void setMoreMode(boolean moreMode) {
        this.moreMode = moreMode;
    }

    public final void bindClicks() {
        CommonTools.setClickListener(titleLayout, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                openHotSalePage();
            }
        });
    }
}
