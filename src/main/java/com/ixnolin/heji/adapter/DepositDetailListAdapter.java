/*
 * Fills a presale order row from a PreSellOrderDetailItem: the member and shop line, order time, a
 * payment status line, product image, title, spec, deposit, shipping time, unit price, count and
 * total. Amounts go through NumUtils.formatMoneyWan and times through DateUtils formatters. The
 * two flags set through the setters are read on each bind, so changing them takes effect only
 * after the rows are rebound.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.PreSellOrderDetailBo;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

/**
 * Presale order rows. hideStore hides the shop block and noMoreData controls the footer on the last
 * row.
 */
public class DepositDetailListAdapter extends CommonAdapter<PreSellOrderDetailBo.PreSellOrderDetailItem> {
    /**
     * The row count at which the last-row footer switches from blank to the 没有更多了 text.
     */
    private final int pageSize = 10;

    /**
     * Both default to false; the setters do not refresh rows themselves.
     */
    private boolean noMoreData, hideStore;


    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setHideStore(boolean hideStore) {
        this.hideStore = hideStore;
    }

    public DepositDetailListAdapter(Context context, int layoutId, List<PreSellOrderDetailBo.PreSellOrderDetailItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PreSellOrderDetailBo.PreSellOrderDetailItem item, int position) {
        FrameLayout node1End = ( FrameLayout) holder.getView(R.id.fl_store);
        TextView node1Release = holder.getTextView(R.id.tv_storekeeper);//会员信息

        TextView node3HideName = holder.getTextView(R.id.tv_list_create_time);//下单时间
        TextView node5Star = holder.getTextView(R.id.tv_list_start_end_pay_time);//支付时间
        ImageView node5HideName = (ImageView) holder.getView(R.id.iv_list_product_img);
        TextView node5NameTitle = holder.getTextView(R.id.tv_list_product_title);
        TextView node5NamePhone = holder.getTextView(R.id.tv_list_product_desc);
        TextView node5NameSize = holder.getTextView(R.id.tv_list_product_deposit);
        TextView node5EndReleaseTime = holder.getTextView(R.id.tv_logistics_time);//发货时间
        TextView node5StarReleaseTime = holder.getTextView(R.id.tv_list_product_price);
        TextView descText = holder.getTextView(R.id.tv_list_product_num);
        TextView node5InterviewMatters = holder.getTextView(R.id.tv_list_total_price);

        TextView footer = holder.getTextView(R.id.tv_no_data);

        node1End.setVisibility(hideStore ? View.GONE : View.VISIBLE);
        // Combines the user name and shop id into a single member line.
        node1Release.setText("会员："+item.userName+" (店铺ID"+item.shopId+")");//会员：******（店铺ID*****)
        node3HideName.setText(DateUtils.formatDashDateTimeSeconds(item.orderTime));

        String payText = getPayStatusText(item);
        node5Star.setText(payText);//支付状态  设值
        new GlideUtils.Builder().setPlaceholderResId(R.mipmap.placeholde_square).setUrl(item.itemImg).build().loadDefaultImage(node5HideName);
        node5NameTitle.setText(item.itemName + "");
        node5NamePhone.setText(item.itemModel + "");//规格
        node5NameSize.setText("定金¥" + NumUtils.formatMoneyWan(item.itemPresellPrice));//定金
        // A non-zero shipmentsDay gives a relative promise of shipping within that many days after
        // paying the final price; zero falls back to the shipmentsTime formatted as a Chinese
        // month and day.
        node5EndReleaseTime.setText("发货时间："
                + (item.shipmentsDay != 0 ? "付到手价" + item.shipmentsDay + "天内发货" : DateUtils.formatChineseMonthDayMillis(item.shipmentsTime))
                 + ""); //发货时间
        node5StarReleaseTime.setText("¥" + NumUtils.formatMoneyWan(item.itemPrice));
        descText.setText("x" + item.buyCount);//数量
        node5InterviewMatters.setText(NumUtils.formatMoneyWan(item.totalPrice) + "");//总价


        // The footer appears only on the last row and only when noMoreData is set. With fewer than
        // pageSize rows it is visible but empty.
        if (this.noMoreData && position == getItemCount() - 1 ){
            footer.setVisibility(View.VISIBLE);
            if (getItemCount() < pageSize){
                footer.setText("");
            }else {
                footer.setText("没有更多了");
            }
        }else {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Status 2 means paid, whatever the stage. Otherwise stage 1 shows the payment start time and
     * any other stage shows the deadline; for example, status 1 with stage 2 shows payEndTime. A
     * null item yields an empty string.
     */
    private String getPayStatusText(PreSellOrderDetailBo.PreSellOrderDetailItem item) {
        String payText = "";
        if (item != null) {
            if (item.orderStatus == 2) {
                payText = "到手价已支付";
            } else {
                if (item.stage == 1) {
                    payText = "到手价支付开始时间 " + DateUtils.formatDashDateTimeMinute(item.payBeginTime);
                } else {
                    payText = "到手价支付截止时间 " + DateUtils.formatDashDateTimeMinute(item.payEndTime);
                }
            }
        }
        return payText;
    }
}
