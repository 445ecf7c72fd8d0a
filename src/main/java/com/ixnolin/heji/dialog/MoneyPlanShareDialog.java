/*
 * Shows a promotion card built from a MoneyPlanBo and lets the user save that card as an image or
 * share it to WeChat. The constructor sets the content view and binds the views before it wires
 * the two buttons. setPlan must be called before show(): show() does nothing without a plan, and
 * onCreate fills the views from the plan when the dialog is first created. Saving renders the card
 * view to a bitmap and reports the outcome back through saveHandler, while sharing renders the
 * same view and closes the dialog at once.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MoneyPlanBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.WXUtils;

import java.util.ArrayList;
import java.util.List;

public class MoneyPlanShareDialog extends Dialog {
    @BindView(R.id.ll_star_up_content)
    protected LinearLayout llStarUpContent;//内容部分区域
    @BindView(R.id.ll_card)
    protected LinearLayout llCard;//星级卡片
    @BindView(R.id.tv_month)
    protected TextView tvMonth;//月份
    @BindView(R.id.tv_username)
    protected TextView tvUserName;//用户名
    @BindView(R.id.iv_star)
    protected ImageView ivStar;//晋升的星级icon
    @BindView(R.id.tv_star_level_name)
    protected TextView tvStarLevelName;//星级名字
    @BindView(R.id.tv_power_add)
    protected TextView tvStarPowerAdd;//晋升后的销售能力描述
    @BindView(R.id.tv_save_img)
    protected TextView tvSaveImg;//保存图片
    @BindView(R.id.tv_share)
    protected TextView tvShare;//分享

    /**
     * Kept so the dialog can ask the hosting activity for storage permission; saving only works
     * when that context is a BaseActivityNew.
     */
    private Context context;
    /**
     * starIcons and shareBackgrounds hold five entries each, where position i belongs to star
     * level i+1; saleTextColors is read with the same index.
     */
    private List<Integer> starIcons = new ArrayList<>();
    private List<Integer> shareBackgrounds = new ArrayList<>();
    private MoneyPlanBo plan;//所有数据
    /**
     * Read from a resource array in initWindow and indexed by the same clamped star level as the
     * icon lists.
     */
    private int[] saleTextColors;

    private List<Integer> starLevelList = new ArrayList<>();
    private Handler saveHandler;

    public MoneyPlanShareDialog(@NonNull Context context) {
        super(context, R.style.yj_dialog_star_share);
        starIcons.add(R.mipmap.star_level1_big);
        starIcons.add(R.mipmap.star_level2_big);
        starIcons.add(R.mipmap.star_level3_big);
        starIcons.add(R.mipmap.star_level4_big);
        starIcons.add(R.mipmap.star_level5_big);
        shareBackgrounds.add(R.mipmap.star_level1_share_bg);
        shareBackgrounds.add(R.mipmap.star_level2_share_bg);
        shareBackgrounds.add(R.mipmap.star_level3_share_bg);
        shareBackgrounds.add(R.mipmap.star_level4_share_bg);
        shareBackgrounds.add(R.mipmap.star_level5_share_bg);
        // Save results arrive here. SAVE_SUCCESS toasts success and closes the dialog; SAVE_FAILED
        // only toasts and leaves it open. Returning false lets the Handler's own handleMessage run
        // as well.
        saveHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == ImageUtils.SAVE_SUCCESS) {
                    CommonToast.show("图片保存成功");
                    dismiss();
                } else if (msg.what == ImageUtils.SAVE_FAILED) {
                    CommonToast.show("图片保存失败");
                }
                return false;
            }
        });
        this.context = context;
        // initWindow must run before initListeners, because the listeners are set on views that
        // only exist after setContentView and ButterKnife binding.
        initWindow();
        initListeners();
    }

    /**
     * 设置当前晋升信息页数据
     */
    public void setPlan(MoneyPlanBo plan) {
        this.plan = plan;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a plan the views keep their layout defaults.
        if (plan == null) return;
        // Any exception while filling stops the remaining steps and is dropped, so the views not
        // yet filled keep their layout values.
        try {
            tvMonth.setText(DateUtils.formatChineseYearMonth(plan.frameTime));
            tvUserName.setText("" + HJPreferences.getInstance().getUser().getName());
            tvStarLevelName.setText("" + plan.starLevelName);
            tvStarPowerAdd.setText("社群平均销售能力已达" + getShopAvgSaleText());
            // The star level is clamped to an index from 0 to 4: level 0 or below gives 0, level 3
            // gives 2, and level 7 gives 4. The same expression picks the background and the text
            // color below.
            ivStar.setImageResource(starIcons.get(plan.starLevel <= 0 ? 0 : (plan.starLevel <= 5 ? plan.starLevel - 1 : starIcons.size() - 1)));
            llCard.setBackgroundResource(shareBackgrounds.get(plan.starLevel <= 0 ? 0 : (plan.starLevel <= 5 ? plan.starLevel - 1 : starIcons.size() - 1)));
            int saleTextColor = saleTextColors[plan.starLevel <= 0 ? 0 : (plan.starLevel <= 5 ? plan.starLevel - 1 : starIcons.size() - 1)];
            tvStarPowerAdd.setTextColor(saleTextColor);
        } catch (Exception e) {

        }
    }

    /**
     * 获取显示的数据
     */
    private String getShopAvgSaleText() {
        // Starts at 0, so a shopAvgSale below the first threshold yields "0+".
        int sale = 0;
        if (plan.shopAvgSaleList != null && !plan.shopAvgSaleList.isEmpty()) {
            // Keeps the last threshold that is not above shopAvgSale and stops at the first one
            // above it; for an ascending list [10, 20, 50] and shopAvgSale 30 the result is "20+".
            for (Integer saleCount : plan.shopAvgSaleList) {
                if (plan.shopAvgSale >= saleCount) {
                    sale = saleCount;
                    continue;
                }
                break;
            }
            return sale + "+";
        } else {
            // With no thresholds, the raw average is formatted through NumUtils.formatMoneyWan
            // instead.
            return "" + NumUtils.formatMoneyWan(plan.shopAvgSale);
        }
    }

    @Override
    public void show() {
        // Only shows once setPlan has supplied data, so the dialog never appears without a plan.
        if (plan != null) {
            super.show();
        }
    }

    /**
     * 初始化
     */
    private void initWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.money_plan_share_layout);
        ButterKnife.bind(this);

        saleTextColors = getContext().getResources().getIntArray(R.array.money_plan_card_sale_text_color);
        // The negative top margin pulls the card up by one status-bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llCard.getLayoutParams();
        layoutParams.topMargin = -PhoneUtils.getStatusBarHeight(getContext());
        llCard.setLayoutParams(layoutParams);
    }

    private void initListeners() {
        //保存图片
        tvSaveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving goes through the permission flow of BaseActivityNew; from any other
                // context the tap does nothing.
                if (context != null && context instanceof BaseActivityNew) {
                    ((BaseActivityNew) context).checkPermission(new BaseActivityNew.CheckPermListener() {
                        @Override
                        public void onCheckResult(boolean result) {
                            if (result) {
                                // The card is rendered to a bitmap only after permission is
                                // granted, and the outcome arrives later as a message on
                                // saveHandler.
                                Bitmap bitmap = BitmapTools.getViewBitmap(llCard, true);
                                ImageUtils.saveBitmap(Cxt.getAppContext(), bitmap, "", saveHandler);
                            }
                        }
                    }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
                }
            }
        });
        //分享
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing renders the same card view and closes the dialog right after handing the
                // bitmap over, without waiting for a result.
                Bitmap bitmap = BitmapTools.getViewBitmap(llCard, true);
                WXUtils.getInstance().shareImageToWeChat(bitmap);
                dismiss();
            }
        });
    }
}
