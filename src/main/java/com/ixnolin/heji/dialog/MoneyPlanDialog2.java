/*
 * Shows a centred summary of one money plan: store-average sales, participant count and total
 * sales, a note that the average is total sales divided by participants, and a button that closes
 * the dialog. The constructor inflates and binds the layout. onCreate fills the texts from the
 * plan passed to setMoneyPlan, and the bindings are released when the window detaches.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MoneyPlanBo;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

public class MoneyPlanDialog2 extends Dialog {

    /**
     * The plan is read once in onCreate, so it must be set before the dialog is first shown; if it
     * is null, the texts keep their layout values.
     */
    private MoneyPlanBo moneyPlan;

    public void setMoneyPlan(MoneyPlanBo moneyPlan) {
        this.moneyPlan = moneyPlan;
    }

    private Unbinder unbinder;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_i_see)
    protected TextView tvISee;
    @BindView(R.id.tv_join_count)
    protected TextView tvJoinCount;
    @BindView(R.id.tv_sale_all)
    protected TextView tvSaleAll;
    @BindView(R.id.tv_sale_avg)
    protected TextView tvSaleAvg;
    @BindView(R.id.tv_tip)
    protected TextView tvTip;


    public MoneyPlanDialog2(@NonNull Context context) {
        super(context, R.style.yj_dialog);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (moneyPlan != null) {
            tvSaleAvg.setText("店均销售额 ¥ " + NumUtils.formatMoneyWan(moneyPlan.shopAvgSale));
            tvJoinCount.setText("考核人数" + moneyPlan.joinCount + "人");
            tvSaleAll.setText("总销售额 ¥ " + NumUtils.formatMoneyWan(moneyPlan.sale));
            tvTip.setText("注：店均销售额=总销售额/考核人数，手机类商品不计入店均销售额统计中");
        }
        FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) flContent.getLayoutParams();
        // A negative top margin equal to the status bar height shifts the content up by that
        // amount.
        llp.topMargin = -PhoneUtils.getStatusBarHeight(getContext());
        flContent.setLayoutParams(llp);
        tvISee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_money_plan1);
        unbinder = ButterKnife.bind(this);
    }


    @Override
    public void onDetachedFromWindow() {
        // The binding is released only once; after that the bound fields are null, so nothing may
        // touch them after detach.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDetachedFromWindow();
    }
}
