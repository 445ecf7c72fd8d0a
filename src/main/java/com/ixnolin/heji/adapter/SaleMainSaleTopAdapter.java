/*
 * Builds the header block of a sales ranking screen: a title, one card per top member laid out at
 * runtime inside a LinearLayout (or a hint text when there are none), and a "more" entry that
 * opens the full ranking in a web view. The adapter's single layout is bound through convert.
 * convert first caches the holder's views into public fields, then both bind methods read those
 * fields, so that order is required. setMembers and setRankPeriod trigger a rebind. The other
 * setters only store values that the next bind or the next click reads. Tapping a card passes that
 * member's userId to the hosting activity, chosen by the activity's type.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.module.sale.ActSaleMain;
import com.ixnolin.heji.module.sale.ActSeeCustomerManagerSale;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DrawableContainer;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SaleMainSaleTopAdapter extends BaseLinearAdapter<String> {

    public List<MemberTopListBo.MemberTopData> members = new ArrayList<>();
    public TextView rankingTitle;
    public LinearLayout container;
    public FrameLayout moreEntry;
    public String teamLabel;
    /**
     * 1 selects the fixed monthly title; any other value builds the title from teamLabel instead.
     */
    public int rankType = 1;
    /**
     * Forwarded only into the full ranking URL; empty until setRankPeriod is called.
     */
    public String rankPeriod = "";
    /**
     * Like shareScope below, only read when the "more" entry is tapped, to build the ranking URL.
     */
    public String shareBusinessType;
    public String shareScope;
    // three ranking cards share the screen width minus the horizontal margins
    public final int itemWidth = (PhoneUtils.getScreenWidth(Cxt.getAppContext()) - PhoneUtils.dip2px(Cxt.getAppContext(), 64)) / 3;
    /**
     * Fixed card height of 114dp converted to pixels once, when the adapter is created.
     */
    public final int itemHeight = PhoneUtils.dip2px(Cxt.getAppContext(), 114);

    public SaleMainSaleTopAdapter(Activity activity, LayoutHelper layoutHelper, List<String> listData) {
        super(activity, layoutHelper, listData, R.layout.act_sale_main_sale_ranking_top_layout);
    }

    /**
     * Keeps the caller's list reference and redraws. Null or empty shows the hint text instead of
     * cards.
     */
    public void setMembers(List<MemberTopListBo.MemberTopData> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the title changes only on the next bind.
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setShareBusinessType(String shareBusinessType) {
        this.shareBusinessType = shareBusinessType;
    }

    public void setShareScope(String shareScope) {
        this.shareScope = shareScope;
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        // Must run first, because both bind methods use the view fields it assigns from this
        // holder.
        findViews(holder);
        bindRankingView();
        bindMoreEntry();
    }

    public final void bindRankingView() {
        rankingTitle.setText((rankType == 1) ? "本月钻石团长销售TOP3" : teamLabel + "钻石团长销售TOP3");
        // The container is rebuilt from scratch on every bind; without clearing, each rebind would
        // append another set of cards.
        container.removeAllViews();
        if (members == null || members.isEmpty()) {
            TextView textView = new TextView(activity);
            textView.setText("社群本月还未开单，要加油咯！");
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.color_B8B8B8));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.bottomMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 6);
            container.addView(textView, layoutParams);
        } else {
            // One card per member with no cap on the count. Index i picks the card's border
            // background and rank icon.
            for (int i = 0; i < members.size(); i++) {
                View view = activity.getLayoutInflater().inflate(R.layout.act_sale_main_sale_ranking_top_item_layout, null);
                ImageView ivTopFlag = (ImageView) view.findViewById(R.id.iv_top_flag);
                ImageView ivTopMemberHeader = (ImageView) view.findViewById(R.id.iv_top_member_header);
                TextView tvTopMemberName = (TextView) view.findViewById(R.id.tv_top_member_name);
                TextView tvTopMemberSales = (TextView) view.findViewById(R.id.tv_top_member_sales);
                FrameLayout flTopMember = (FrameLayout) view.findViewById(R.id.fl_top_member);
                flTopMember.setBackgroundResource(DrawableContainer.getBorderBackground(i));
                ivTopFlag.setImageResource(DrawableContainer.getSaleTopIcon(i));
                GlideUtils.Builder builder = new GlideUtils.Builder();
                builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
                // Concatenating with "" turns a null headUrl or userName into the text "null"
                // rather than passing null on.
                builder.setUrl(members.get(i).headUrl + "");
                builder.build().loadCrossFadeImage(ivTopMemberHeader);
                tvTopMemberName.setText(members.get(i).userName + "");
                tvTopMemberSales.setText(NumUtils.formatMoneyWan(members.get(i).sales) + "元");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                // Every card except index 2 gets an 8dp right gap, so with three members the third
                // ends flush. Cards after the third get the gap again.
                if (i != 2)
                    layoutParams.rightMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 8);
                container.addView(view, layoutParams);
                // The anonymous listener needs a final copy of the loop index to look up this
                // card's member at click time.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only ActSaleMain (requestSaleData) or ActSeeCustomerManagerSale
                        // (checkBelong) react, both with mode 1. In any other host the tap does
                        // nothing.
                        if (activity != null) {
                            if (activity instanceof ActSaleMain) {
                                ((ActSaleMain) activity).requestSaleData(members.get(position).userId + "", 1);
                            }
                        }
                        if (activity != null) {
                            if (activity instanceof ActSeeCustomerManagerSale) {
                                ((ActSeeCustomerManagerSale) activity).checkBelong(members.get(position).userId + "", 1);
                            }
                        }

                    }
                });
            }
        }
    }

    public final void bindMoreEntry() {
        CommonTools.setClickListener(moreEntry, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The listener reads shareScope, shareBusinessType and rankPeriod when tapped, so
                // setter changes made after binding still reach the URL.
                YJReportTrack.trackOperation("btn_会员销售额榜入口");
                ACT_WebView.startWithRightType(activity, CommonUrl.getMemberSaleRankingUrl(shareScope, shareBusinessType, rankPeriod), 13);
            }
        });
    }

    public final void findViews(ViewHolder holder) {
        rankingTitle = holder.getView(R.id.tv_sale_ranking_title);
        TextView rankingCons = holder.getView(R.id.tv_sale_ranking);
        container = holder.getView(R.id.ll_sale_ranking_container);
        moreEntry = holder.getView(R.id.fl_member_sale_ranking);
    }

    /**
     * Used only in the title when rankType is not 1; takes effect on the next bind.
     */
    public void setTeamLabel(String teamLabel) {
        this.teamLabel = teamLabel;
    }

    /**
     * Notifies because the period feeds the "more" URL used by the rebound views.
     */
    public void setRankPeriod(String rankPeriod) {
        this.rankPeriod = rankPeriod;
        notifyDataSetChanged();
    }
}
