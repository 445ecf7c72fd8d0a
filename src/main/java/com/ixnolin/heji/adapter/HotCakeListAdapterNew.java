/*
 * Binds hot-selling product rows into cards, switching what each card shows by the shared dateType
 * string, the orgType read once from stored user info, and the loadComplete flag for the last row.
 * When dateType is "TODAY", the first three positions get rank badges; otherwise an hour:minute
 * sale time shows for active items that are in stock. Card and find-material taps go through the
 * same path: send an optional report key, open the primary deep link, fall back to a second scheme
 * if no activity handles it, and finally show an install dialog.
 */
package com.ixnolin.heji.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.PageHotCakeItemVo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonDialogManager;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HotCakeListAdapterNew extends CommonAdapter<PageHotCakeItemVo.RecItemResponseData> {

    /**
     * May stay null; every click checks it before reporting, so navigation still works without it.
     */
    public ClickReportListener reportListener;

    /**
     * Only the exact string "TODAY" picks the ranking layout and the plain sales label; null or
     * any other value gets sale times and the 30-day label.
     */
    public String dateType;

    public boolean loadComplete;
    /**
     * 机构类型
     */
    public final int orgType;

    /**
     * Turns saleTime epoch milliseconds into hour:minute followed by the fixed label.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm 开抢");

    public HotCakeListAdapterNew(Context context, int layoutResId, List<PageHotCakeItemVo.RecItemResponseData> datas) {
        super(context, layoutResId, datas);
        // Read once at construction, so later changes to the stored user info only show up in a
        // new adapter.
        orgType = HJPreferences.getInstance().getUserInfo().getOrgType();
    }


    @Override
    public void convert(ViewHolder holder, final PageHotCakeItemVo.RecItemResponseData data, final int position) {

        // Holders are reused, so every path below sets the visibility of each view it toggles
        // either way, and no previous row's state is left behind.
        CardView cardContent = (CardView) holder.getView(R.id.cv_content);
        ImageView ivProductImg = (ImageView) holder.getView(R.id.iv_product_img);
        ImageView ivSaleOut = (ImageView) holder.getView(R.id.iv_sale_out);
        TextView tvSaleTime = holder.getTextView(R.id.tv_sale_time);
        TextView tvProductTitle1Line = holder.getTextView(R.id.tv_product_title_1line);
        TextView tvProductTitle2Line = holder.getTextView(R.id.tv_product_title_2line);
        TextView tvProductDesc = holder.getTextView(R.id.tv_product_desc);
        TextView tvProductPrice = holder.getTextView(R.id.tv_product_price);
        TextView tvProductEarning = holder.getTextView(R.id.tv_product_earning);
        TextView tvStock1 = holder.getTextView(R.id.tv_stock1);
        TextView tvSaleNum = holder.getTextView(R.id.tv_sale_num);
        TextView tvStock2 = holder.getTextView(R.id.tv_stock2);
        TextView tvFindMaterial = holder.getTextView(R.id.tv_find_material);
        ImageView ivRank = (ImageView) holder.getView(R.id.iv_rank);
        TextView tvNoDataTip = holder.getTextView(R.id.tv_no_more_data_tip);



        // 加载商品图片
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        builder.setUrl(data.smallImg);
        builder.build().loadDefaultImage(ivProductImg);

        // 加载商品标题
        tvProductTitle1Line.setText("" + data.name);
        tvProductTitle2Line.setText("" + data.name);
        // Both title views hold the same name and only one shows: with a subtitle the one-line
        // title plus the description shows, and with a null or empty subtitle the two-line title
        // shows and the description is hidden.
        tvProductTitle1Line.setVisibility(!TextUtils.isEmpty(data.subtitle) ? View.VISIBLE : View.GONE);
        tvProductTitle2Line.setVisibility(TextUtils.isEmpty(data.subtitle) ? View.VISIBLE : View.GONE);

        // 加载商品的排名或者日期
        if ("TODAY".equals(dateType)) {
            tvSaleTime.setVisibility(View.GONE);
            // Positions 0, 1 and 2 get rank images 1 to 3; from position 3 on, the badge is
            // hidden.
            if (position <= 2) {
                ivRank.setVisibility(View.VISIBLE);
                ivRank.setImageResource(position == 0 ? R.mipmap.hot_cake_rank1 : (position == 1 ? R.mipmap.hot_cake_rank2 : R.mipmap.hot_cake_rank3));
            } else {
                ivRank.setVisibility(View.GONE);
            }
        } else {
            // Needs activityItemStatus to be the string "1" and stock above 0; for example, stock
            // 0 hides the time while the sold-out mark below appears. A formatting exception is
            // swallowed and the view stays visible.
            if ("1".equals(data.activityItemStatus) && data.stock > 0) {
                tvSaleTime.setVisibility(View.VISIBLE);
                try {
                    tvSaleTime.setText(timeFormat.format(new Date(data.saleTime)));
                } catch (Exception ignore) {

                }

            } else {
                tvSaleTime.setVisibility(View.GONE);
            }
            ivRank.setVisibility(View.GONE);
        }

        // 是否售罄
        ivSaleOut.setVisibility(data.stock > 0 ? View.GONE : View.VISIBLE);

        tvProductDesc.setText("" + data.subtitle);
        tvProductDesc.setVisibility(TextUtils.isEmpty(data.subtitle) ? View.GONE : View.VISIBLE);
        tvProductPrice.setText(NumUtils.formatMoneyWan(data.price));
        tvProductEarning.setText("赚" + NumUtils.formatMoneyWan(data.commission));
        // For orgType 2 the bold stock goes in tvStock1 and the sales count is shown, labelled by
        // dateType. Every other type clears tvStock1, puts the stock in tvStock2 and hides the
        // sales count.
        if (orgType == 2) {
            tvStock1.setText(Html.fromHtml("库存<b>" + data.stock + "</b>"));
            tvStock2.setVisibility(View.GONE);
            tvSaleNum.setVisibility(View.VISIBLE);
            tvSaleNum.setText(Html.fromHtml("TODAY".equals(dateType) ? "社群销量<b>" + data.saleCount + "</b>" : "30天社群销量  <b>" + data.saleCount + "</b>"));
        } else {
            tvStock1.setText("");
            tvStock2.setVisibility(View.VISIBLE);
            tvStock2.setText(Html.fromHtml("库存 <b>" + data.stock + "</b>"));
            tvSaleNum.setVisibility(View.GONE);
        }
        // The tip appears only on the last row after loading is complete. With 8 items, position 7
        // shows an empty tip; with 25, position 24 shows the end-of-list text.
        if (isLoadComplete() && position == getItemCount() - 1) {
            tvNoDataTip.setVisibility(View.VISIBLE);
            if (getItemCount() < 10) {
                tvNoDataTip.setText("");
            } else {
                tvNoDataTip.setText("我是有底线的");
            }
        } else {
            tvNoDataTip.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so each closure captures this row's data and
        // position.
        bindFindMaterialClick(tvFindMaterial, data, position);
        bindProductClick(cardContent, data, position);
    }


    /**
     * Turns the 0-based position into a 1-based slot; position 4 with id "123" gives
     * "list-1-1-5-123".
     */
    public String buildListPosition(int position, String data) {
        return "list-1-1-" + (position + 1) + "-" + data;
    }

    /**
     * 找素材按钮点击
     */
    public final void bindFindMaterialClick(View tvFindMaterial, final PageHotCakeItemVo.RecItemResponseData data, final int position) {
        CommonTools.setClickListener(tvFindMaterial, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {

                try {
                    if (null != reportListener) {
                        // The suffix tells this button's report apart from the plain card-tap key;
                        // reporting happens before any navigation is tried.
                        reportListener.report(buildListPosition(position, data.id) + ".btn-找素材");
                    }
                    Uri uri = Uri.parse("obleto://productDetail?itemId=" + data.id + "&limitActivityId=" + data.limitActivityId + "&isWenAn=true");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only ActivityNotFoundException moves on to the fallback scheme; any other
                    // failure is just printed.
                    if (e instanceof ActivityNotFoundException) {
                        // 没有安装
                        try {
                            // The fallback passes the flag as ISWENAN instead of isWenAn.
                            Uri uri = Uri.parse("yunjiweidian://hotSaleProGoApp?itemId=" + data.id + "&limitActivityId=" + data.limitActivityId + "&ISWENAN=true");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        } catch (Exception ee) {
                           if(ee instanceof ActivityNotFoundException){
                               // The install dialog appears only when neither scheme has a
                               // handler.
                               new CommonDialogManager(mContext).showInstallDialog();
                           }
                        }
                    }
                }
            }
        });
    }

    /**
     * 商品点击
     */
    public final void bindProductClick(View cardContent, final PageHotCakeItemVo.RecItemResponseData data, final int position) {
        // Same report, deep link, fallback and install-dialog chain as the find-material button,
        // but with no flag parameter and no report suffix.
        CommonTools.setClickListener(cardContent, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                try {
                    if (null != reportListener) {
                        reportListener.report(buildListPosition(position, data.id));
                    }

                    Uri uri = Uri.parse("obleto://productDetail?itemId=" + data.id + "&limitActivityId=" + data.limitActivityId);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof ActivityNotFoundException) {
                        // 没有安装
                        try {
                            Uri uri = Uri.parse("yunjiweidian://hotSaleProGoApp?itemId=" + data.id + "&limitActivityId=" + data.limitActivityId);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        } catch (Exception ee) {
                            if(ee instanceof ActivityNotFoundException){
                                new CommonDialogManager(mContext).showInstallDialog();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 是否已加载完成
     */
    public boolean isLoadComplete() {
        return loadComplete;
    }

    /**
     * Only stores the flag; the footer tip changes only when the rows are bound again.
     */
    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    /**
     * 设置上报回调
     */
    public void setReportListener(ClickReportListener reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * 设置列表日期
     */
    public void setDateType(String dateType) {
        // Only stores the value; rows already bound keep their old layout until they are bound
        // again.
        this.dateType = dateType;
    }

    /**
     * Receives the position keys built by buildListPosition, with or without the button suffix.
     */
    public interface ClickReportListener {
        void report(String key);
    }


}
