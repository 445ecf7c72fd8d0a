/*
 * Shows one leaderboard entry with a rank icon, an avatar, a name, a sales figure and a tappable
 * view. The constructor inflates the layout and reads the icon, title and sales attributes. It
 * then fills the views and hooks up the click view. initAttrs has to run first because it assigns
 * the view fields the later steps use. bindStar later replaces the avatar, name and sales with
 * live data.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;

import io.reactivex.functions.Consumer;

/**
 * 榜单 top1
 */
public class CommunitySaleTopItemView extends RelativeLayout {

    public ImageView headerImage;
    public ImageView orderFlagImage;
    public TextView usernameView;
    public TextView salesView;
    public TextView clickView;
    public String title;
    public String sales;
    public int iconRes;
    public View.OnClickListener itemClickListener;

    public CommunitySaleTopItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        updateContent();
        setupClickListener();
    }

    public final void updateContent() {

        orderFlagImage.setImageResource(iconRes);

        usernameView.setText(TextUtils.isEmpty(title) ? "" : title);

        // Empty or missing sales text shows "0" and a missing title shows as empty.
        salesView.setText(TextUtils.isEmpty(sales) ? "0" : sales);

    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.fragment_community_sale_top_item_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommunitySaleTopItemView);

        // Defaults to community_sale_top_1 when no saleTopIcon attribute is given.
        iconRes = typedArray.getResourceId(R.styleable.CommunitySaleTopItemView_saleTopIcon, R.mipmap.community_sale_top_1);
        sales = typedArray.getString(R.styleable.CommunitySaleTopItemView_saleTopSales);
        title = typedArray.getString(R.styleable.CommunitySaleTopItemView_saleTopTitle);
        typedArray.recycle();
        headerImage = findViewById(R.id.iv_star_header);
        orderFlagImage = findViewById(R.id.tv_star_order_flag);
        usernameView = findViewById(R.id.tv_star_username);
        salesView = findViewById(R.id.tv_star_sales);
        clickView = findViewById(R.id.tv_star_click);

    }

    public void bindStar(String url, String username, String money) {

        GlideUtils.Builder builder = GlideUtils.newBuilder();
        // Concatenating with "" turns a null url into the text "null" rather than passing null to
        // the loader.
        builder.setUrl("" + url);
        builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        builder.build().loadCrossFadeImage(headerImage);

        usernameView.setText(TextUtils.isEmpty(username) ? "" : username);

        // NumUtils formats the money string and 元 is appended, replacing the attribute's plain
        // sales text.
        salesView.setText(String.format("%s元", NumUtils.formatMoneyWanString(money)));
    }

    public final void setupClickListener() {
        // The listener field is read at tap time, so setItemOnClickListener may be called after
        // construction, and with none set a tap does nothing. clickView is passed on as the tapped
        // view.
        CommonTools.setClickListener(clickView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (itemClickListener != null) {
                    itemClickListener.onClick(clickView);
                }
            }
        });
    }

    public void setItemOnClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
