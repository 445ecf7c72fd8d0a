/*
 * Binds brand goods rows: it formats price and commission, fills the stock template string and
 * loads a rounded product image. It then picks a status overlay from the disabled flag and the
 * stock. Each bind rewires the row's share button so that a tap opens the share preview for that
 * item and sends a tracking event. The tracking data uses activityId and contentName, which are
 * read when the user taps, so the setters take effect even after rows have bound.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.AllBrandGoodsInnerItemBo;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.share.SharePreViewActivity;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class AllBrandGoodsAdapter extends CommonBaseQuickAdapter<AllBrandGoodsInnerItemBo, BaseViewHolder> {

    public final Context context;
    public int activityId;
    public String contentName;
    public TextView tv_share;

    public AllBrandGoodsAdapter(Activity context, @Nullable List<AllBrandGoodsInnerItemBo> data) {
        super(R.layout.item_allbrand_goods, data);
        this.context = context;
    }

    @Override
    public void convertHolder(BaseViewHolder helper, AllBrandGoodsInnerItemBo item) {
        ImageView iv_item = helper.getView(R.id.iv_item);
        ImageView iv_status = helper.getView(R.id.iv_item_mask);
        TextView tv_item = helper.getView(R.id.tv_item);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_commission = helper.getView(R.id.tv_commission);
        // tv_share is a field that each bind overwrites, so bindShareClick has to run within the
        // same convertHolder call, right after this assignment, to wire this row's button.
        tv_share = helper.getView(R.id.tv_share);

        tv_price.setText(NumUtils.formatMoneyWan(item.getPrice()));
        tv_commission.setText(NumUtils.formatMoneyWan(item.getCommission()));
        tv_num.setText(String.format(
                context.getResources().getString(R.string.deposit_stock),
                item.getStock() + ""));
        tv_item.setText(item.getItemName());
        GlideUtils.newBuilder().build().loadRoundedCorners(iv_item, item.getItemImg(), 4, GlideUtils.CornerType.ALL);
        // If disabled is 0 and stock is 0, the sold-out overlay shows and share is hidden. If
        // disabled is 0 and stock is above 0, there is no overlay and share shows. If disabled is
        // any nonzero value, the off-sale overlay shows whatever the stock.
        if(0 == item.getDisabled()){
            if(item.getStock() == 0){
                iv_status.setVisibility(View.VISIBLE);
                GlideUtils.newBuilder().build().loadResourceRoundedCorners(iv_status, R.mipmap.icon_hot_item_state_sale_end, 4, GlideUtils.CornerType.ALL);
                tv_share.setVisibility(View.GONE);
            }else {
                tv_share.setVisibility(View.VISIBLE);
                iv_status.setVisibility(View.GONE);
            }
        }else{
            iv_status.setVisibility(View.VISIBLE);
            GlideUtils.newBuilder().build().loadResourceRoundedCorners(iv_status, R.mipmap.icon_hot_item_state_off_sale, 4, GlideUtils.CornerType.ALL);
            tv_share.setVisibility(View.GONE);
        }

        bindShareClick(item);
    }

    public final void bindShareClick(AllBrandGoodsInnerItemBo item) {
        // The lambda captures this row's item, so each button shares its own product. It goes
        // through the throttled listener with an argument of 1, which suppresses rapid repeat
        // taps.
        CommonTools.setThrottledClickListener(tv_share, 1, (Consumer<Object>) o -> {
            SharePreViewActivity.start(context, item.getItemId(), 0, activityId);
            // Builds the six-entry tracking map inline with fixed page and point ids. A null
            // contentName is stored as a null value.
            YJReportTrack.trackOthers(new HashMap<String, String>(6) {{
                put("page_id", "80256");
                put("point_id", "22518");
                put("content_name", contentName);
                put("activity_id", activityId + "");
                put("item_id", item.getItemId() + "");
                put("point_name", "全部商品页一键分享点击");
            }});
        });
    }

    /**
     * Read at tap time by the share handler for both the preview and the tracking map.
     */
    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }
}
