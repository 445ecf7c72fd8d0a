/*
 * A product card built on FrameLayout. It shows the product image, the title, styled price and
 * earnings text, up to four overlapping member avatars, a potential-customer tip and a share
 * button. The constructor reads productShowType, inflates the layout and resizes it through one of
 * two ShowStrategy classes. It then wires click wrappers that forward to listener fields the
 * caller can set at any time. Callers fill a ProductViewInfo.Builder, which prepares the styled
 * texts from status and role, and pass the result to bindInfo. Statuses 5 and 6 dim the title, the
 * image and every text.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PriceManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HotStyleProductView extends FrameLayout {

    public ImageView productImage;
    public TextView priceEarnView;
    public TextView keeperEarnView;
    public TextView keyShareView;
    public FrameLayout memberHeader;
    public TextView memberTip;

    public TextView productTitle;

    /**
     * Each listener is looked up only when a click happens, so it can be set after construction.
     * While a listener is null, clicks on its view do nothing.
     */
    public Consumer keyShareListener;
    public Consumer potentialListener;

    public HotStyleProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        HJPreferences.getInstance().getUserInfo();
        // initView must run before setupClickListeners, because the wrappers are attached to
        // keyShareView and memberTip, which exist only after inflation.
        initView(attrs);
        setupClickListeners();

    }

    public final void setupClickListeners() {
        // The wrapper reads keyShareListener each time it fires, so replacing the listener later
        // needs no rewiring.
        CommonTools.setClickListener(keyShareView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != keyShareListener) {
                    keyShareListener.accept(o);
                }
            }
        });

        CommonTools.setClickListener(memberTip, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != potentialListener) {
                    potentialListener.accept(o);
                }
            }
        });
    }


    public final void initView(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HotStyleProductView);
        // A missing attribute gives 0, the combat-room preset.
        int type = typedArray.getInt(R.styleable.HotStyleProductView_productShowType, 0);
        // The type is kept in a local and applied only after inflation, because the strategies
        // change the layout params of the inflated views.
        typedArray.recycle();

        inflate(getContext(), R.layout.act_combat_product_layout, this);
        productImage = findViewById(R.id.iv_product);
        productTitle = findViewById(R.id.tv_product_title);
        keeperEarnView = findViewById(R.id.tv_keeper_manager_earn);
        priceEarnView = findViewById(R.id.tv_price_earn);
        memberHeader = findViewById(R.id.fl_member_header);
        memberTip = findViewById(R.id.tv_member_tip);
        keyShareView = findViewById(R.id.iv_key_share);

        // This has to come after the findViewById calls. Both strategies cast these views' params
        // to RelativeLayout.LayoutParams, so the layout must keep them inside a RelativeLayout or
        // the cast throws.
        showStrategy(type);
    }

    public final void showStrategy(int type) {
        // Only 0 selects CombatRoomShow; any other value, such as 1 or 7, selects ListShow.
        ShowStrategy showStrategy = type == 0 ? new CombatRoomShow() : new ListShow();
        showStrategy.show();
    }

    public void bindInfo(ProductViewInfo productViewInfo) {
        // Both branches set the title color and image alpha, so a view bound again with a
        // different status does not keep the old dimming.
        if (isGrayStatus(productViewInfo.status)) {
            productTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_AAAAAA));
            productImage.setAlpha(0.8f);
        } else {
            productTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            productImage.setAlpha(1.0f);
        }
        GlideUtils.Builder build = GlideUtils.newBuilder();
        build.setUrl(productViewInfo.imageUrl);
        build.setPlaceholderResId(R.mipmap.placeholde_square);
        // The 6 dp value is converted to pixels and passed as the corner size for the rounded
        // image.
        build.build().loadRoundedCornersOnly(productImage, PhoneUtils.dip2px(Cxt.getAppContext(), 6));

        productTitle.setText(productViewInfo.title);
        priceEarnView.setText(productViewInfo.priceText);
        keeperEarnView.setText(productViewInfo.keeperEarnText);
        // Old avatars are removed first so that binding again does not stack new avatars on top of
        // old ones.
        memberHeader.removeAllViews();

        // at most four avatars are shown, overlapping each other
        if (productViewInfo.avatars.size() >= 5) {
            // With five or more avatars, only the first four are drawn. Each is 20 dp square and
            // shifted 16*i dp, so i=3 sits at 48 dp and neighbors overlap by 4 dp.
            for (int i = 0; i < 4; i++) {
                ImageView imageView = new ImageView(getContext());
                LayoutParams layoutParams = new LayoutParams(PhoneUtils.dip2px(Cxt.getAppContext(), 20), PhoneUtils.dip2px(Cxt.getAppContext(), 20));
                layoutParams.leftMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 16) * i;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                memberHeader.addView(imageView, layoutParams);
                GlideUtils.Builder builder = GlideUtils.newBuilder();
                builder.setUrl(productViewInfo.avatars.get(i) + "");
                builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
                builder.build()
                        .loadCircleImage(imageView, 1.0f, Color.WHITE);
            }
        } else {
            // With four or fewer avatars, every one is drawn using the same size and offset rule;
            // an empty list leaves the header empty.
            for (int i = 0; i < productViewInfo.avatars.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                LayoutParams layoutParams = new LayoutParams(PhoneUtils.dip2px(Cxt.getAppContext(), 20), PhoneUtils.dip2px(Cxt.getAppContext(), 20));
                layoutParams.leftMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 16) * i;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                memberHeader.addView(imageView, layoutParams);
                GlideUtils.Builder builder = GlideUtils.newBuilder();
                builder.setUrl(productViewInfo.avatars.get(i) + "");
                builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
                builder.build()
                        .loadCircleImage(imageView, 1.0f, Color.WHITE);

            }


        }
        // The label is passed through from the Builder unchanged and placed in front of the fixed
        // suffix.
        memberTip.setText(String.format("%s名潜力客户 >", productViewInfo.potentialLabel));

    }

    /**
     * Each implementation resizes the same three inflated views; they differ only in their dp
     * values.
     */
    public interface ShowStrategy {
        void show();
    }

    /**
     * Sets a 120 dp square image and a 20 dp title top margin and keeper-text bottom margin.
     */
    public class CombatRoomShow implements ShowStrategy {
        @Override
        public void show() {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) productImage.getLayoutParams();
            layoutParams1.width = PhoneUtils.dip2px(Cxt.getAppContext(), 120);
            layoutParams1.height = PhoneUtils.dip2px(Cxt.getAppContext(), 120);
            productImage.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) productTitle.getLayoutParams();
            layoutParams2.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20);
            productTitle.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) keeperEarnView.getLayoutParams();
            layoutParams3.bottomMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20);
            keeperEarnView.setLayoutParams(layoutParams3);
        }
    }

    /**
     * Sets a 90 dp square image and 6 dp margins, the more compact of the two presets.
     */
    public class ListShow implements ShowStrategy {
        @Override
        public void show() {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) productImage.getLayoutParams();
            layoutParams1.width = PhoneUtils.dip2px(Cxt.getAppContext(), 90);
            layoutParams1.height = PhoneUtils.dip2px(Cxt.getAppContext(), 90);
            productImage.setLayoutParams(layoutParams1);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) productTitle.getLayoutParams();
            layoutParams2.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 6);
            productTitle.setLayoutParams(layoutParams2);
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) keeperEarnView.getLayoutParams();
            layoutParams3.bottomMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 6);
            keeperEarnView.setLayoutParams(layoutParams3);
        }
    }

    /**
     * Returns true only for 5 and 6. Because it is static, bindInfo and the ProductViewInfo
     * constructor use the same test for dimming.
     */
    public static boolean isGrayStatus(int status) {
        if (status == 5) {
            return true;
        }
        if (status == 6) {
            return true;
        }
        return false;
    }


    public void setOnKeyShareClickListener(Consumer c) {
        this.keyShareListener = c;
    }

    public void setOnPotentialClickListener(Consumer c) {
        this.potentialListener = c;
    }


    /**
     * Holds the values for one bindInfo call. The constructor fills in defaults for missing values
     * and builds both styled texts once, so bindInfo only assigns them.
     */
    public static class ProductViewInfo {
        public List<String> avatars;
        public String potentialLabel;//潜力客户数量
        public String imageUrl;
        public String title;
        public double price;
        public double priceBonus;
        public double keeperEarn;
        public double serviceEarn;
        public CharSequence priceText;
        public CharSequence keeperEarnText;
        public int status;
        public int role;

        public ProductViewInfo(Builder builder) {
            // A null avatar list becomes an empty list, so bindInfo can call size() on it. A null
            // or empty image URL or title becomes "".
            avatars = builder.avatars == null ? new ArrayList<>() : builder.avatars;
            potentialLabel = builder.potentialLabel;
            imageUrl = TextUtils.isEmpty(builder.imageUrl) ? "" : builder.imageUrl;
            title = TextUtils.isEmpty(builder.title) ? "" : builder.title;
            price = builder.price;
            priceBonus = builder.priceBonus;
            keeperEarn = builder.keeperEarn;
            serviceEarn = builder.serviceEarn;
            status = builder.status;
            role = builder.role;

            // In a gray status every span uses the AAAAAA color resource; otherwise the price and
            // keeper texts each get their own set of colors.
            if (isGrayStatus(status)) {
                priceText = buildPriceText(price, priceBonus, R.color.color_AAAAAA, R.color.color_AAAAAA, R.color.color_AAAAAA);
                keeperEarnText = buildKeeperEarnText(keeperEarn, serviceEarn, R.color.color_AAAAAA, R.color.color_AAAAAA, role);
            } else {
                priceText = buildPriceText(price, priceBonus, R.color.color_333333, R.color.color_EE2532, R.color.color_FF4335);
                keeperEarnText = buildKeeperEarnText(keeperEarn, serviceEarn, R.color.color_262626, R.color.color_FF4335, role);
            }
        }

        /**
         * Builds the text as a series of PriceBuilder appends with size, color and bold calls
         * between them. The keeperEarn segment is always present; the "服务经理赚" segment with
         * serviceEarn is added only when role is 2.
         */
        public final CharSequence buildKeeperEarnText(double keeperEarn, double serviceEarn, int colorYuanMoneyStr, int colorPennyMoneyStr, int role) {
            PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
            builder.appendText("店长赚");
            builder.setFontSizeSp(12);
            builder.setColorRes(colorYuanMoneyStr);
            builder.setFontSize(5);
            builder.appendYuan();
            builder.setFontSizeSp(10);
            builder.setColorRes(colorPennyMoneyStr);
            builder.appendText(NumUtils.formatTruncated(keeperEarn));
            builder.setFontSizeSp(13);
            builder.setColorRes(colorPennyMoneyStr);
            builder.setBold();
            if (role == 2) {
                builder.setFontSize(6);
                builder.setFontSize(5);
                builder.appendText("服务经理赚");
                builder.setFontSizeSp(12);
                builder.setColorRes(colorYuanMoneyStr);
                builder.setFontSize(5);
                builder.appendYuan();
                builder.setFontSizeSp(10);
                builder.setColorRes(colorPennyMoneyStr);
                builder.appendText(NumUtils.formatTruncated(serviceEarn));
                builder.setFontSizeSp(13);
                builder.setColorRes(colorPennyMoneyStr);
                builder.setBold();

            }
            return builder.build();
        }

        /**
         * Appends the price, then "/" and "赚", then priceBonus. colorYuanId covers the leading
         * pieces, colorPennyId follows the second yuan sign, and colorBonusId comes last.
         */
        public final CharSequence buildPriceText(double price, double priceBonus, int colorYuanId, int colorPennyId, int colorBonusId) {
            PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
            builder.appendYuan();
            builder.setFontSizeSp(12);
            builder.setColorRes(colorYuanId);
            builder.setBold();
            builder.appendText(NumUtils.formatTruncated(price));
            builder.setFontSizeSp(20);
            builder.setColorRes(colorYuanId);
            builder.setFontSize(5);
            builder.appendText("/");
            builder.setFontSizeSp(10);
            builder.setColorRes(colorYuanId);
            builder.setFontSize(5);
            builder.appendText("赚");
            builder.setFontSizeSp(12);
            builder.setColorRes(colorYuanId);
            builder.setFontSize(5);
            builder.appendYuan();
            builder.setFontSizeSp(9);
            builder.setColorRes(colorPennyId);
            builder.appendText(NumUtils.formatTruncated(priceBonus));
            builder.setFontSizeSp(14);
            builder.setColorRes(colorBonusId);
            builder.setBold();
            return builder.build();
        }

        /**
         * Fields that are never set keep Java defaults. Status 0 is not gray, role 0 leaves out
         * the service-manager segment, and null strings and lists are filled in by the
         * constructor.
         */
        public static class Builder {
            public List<String> avatars;
            public String potentialLabel;
            public String imageUrl;
            public String title;
            public double price;
            public double priceBonus;
            public double keeperEarn;
            public double serviceEarn;
            public int status;
            public int role;

            public Builder setRole(int role) {
                this.role = role;
                return this;
            }

            public Builder setServiceEarn(double serviceEarn) {
                this.serviceEarn = serviceEarn;
                return this;
            }

            public Builder setPrice(double price) {
                this.price = price;
                return this;
            }

            public Builder setPriceBonus(double priceBonus) {
                this.priceBonus = priceBonus;
                return this;
            }

            public Builder setKeeperEarn(double keeperEarn) {
                this.keeperEarn = keeperEarn;
                return this;
            }

            public Builder setPotentialLabel(String potentialLabel) {
                this.potentialLabel = potentialLabel;
                return this;
            }

            public Builder setAvatars(List<String> avatars) {
                this.avatars = avatars;
                return this;
            }

            public Builder setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public Builder setStatus(int status) {
                this.status = status;
                return this;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }


            /**
             * Numbers and strings are copied into the new info. The avatars list is the same
             * object, so changing it after build also changes what bindInfo shows.
             */
            public ProductViewInfo build() {
                return new ProductViewInfo(this);
            }
        }
    }
}
