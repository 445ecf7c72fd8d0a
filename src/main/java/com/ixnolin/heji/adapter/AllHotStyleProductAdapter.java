/*
 * Binds hot-style task items into HotStyleProductView rows by passing a single built info object,
 * with a status code worked out from isUse and stock. A separate flag image marks off-shelf or
 * sold-out items. Each bind then attaches three click handlers to the row's view: one-key share
 * goes to the presenter, the potential label opens the red-envelope popup, and the whole view
 * opens product detail. The user's role is read once in the constructor, so a later role change is
 * not reflected until a new adapter is created.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.dialog.CRSendRedEnvelopePopupWindow;
import com.ixnolin.heji.entity.bo.TaskItemListBo.TaskItemVo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.laboratory.LaboratoryContract;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.HotStyleProductView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AllHotStyleProductAdapter extends CommonBaseQuickAdapter<TaskItemVo, BaseViewHolder> {

    public final LaboratoryContract.ILaboratoryPrecenter presenter;
    public final UserInfoBo userInfo;
    public HotStyleProductView productView;
    public final Context context;

    public AllHotStyleProductAdapter(Activity context, @Nullable List<TaskItemVo> data, LaboratoryContract.ILaboratoryPrecenter presenter) {
        super(R.layout.fragment_hot_style_product_item, data);
        this.context = context;
        this.presenter = presenter;
        // The preferences user info is captured once and reused for every row's role.
        this.userInfo = HJPreferences.getInstance().getUserInfo();
    }

    @Override
    public void convertHolder(BaseViewHolder helper, TaskItemVo item) {
        productView = helper.getView(R.id.hspv_item);
        ImageView ivFlag = helper.getView(R.id.iv_status_flag);

        productView.bindInfo(new HotStyleProductView.ProductViewInfo.Builder()
                .setTitle(item.itemName)
                .setImageUrl(item.itemImg)
                .setPrice(item.itemPrice)
                .setPriceBonus(item.boseProfit)
                .setKeeperEarn(item.teacherProfit)
                .setServiceEarn(item.partnerProfit)
                .setPotentialLabel(item.userCount + "")
                .setStatus(1 == item.isUse ? 6 : (0 == item.stock ? 5 : 1))
                .setAvatars(item.userHeadList)
                .setRole(userInfo.getOrgType())
                .build());

        // Any nonzero isUse shows the off-shelf flag. With isUse 0, the sold-out flag appears only
        // when stock is 0.
        if(0 == item.isUse){
            if(0 == item.stock){
                ivFlag.setVisibility(View.VISIBLE);
                ivFlag.setImageResource(R.mipmap.icon_sale_out_hs_list);
            }else {
                ivFlag.setVisibility(View.GONE);
            }
        }else {
            ivFlag.setVisibility(View.VISIBLE);
            ivFlag.setImageResource(R.mipmap.icon_xiajia_hs_list);
        }

        bindShareActions(item);
    }

    /**
     * Uses the productView field that convertHolder assigned just before, so it has to be called
     * within the same bind. The casts to Activity hold because the constructor accepts only an
     * Activity.
     */
    public final void bindShareActions(TaskItemVo item) {
        productView.setOnKeyShareClickListener(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // When no presenter was given, the share tap does nothing.
                if (presenter != null){
                    presenter.shareStoreItem(item.itemId, item.itemImg);
                }
            }
        });

        productView.setOnPotentialClickListener(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                CRSendRedEnvelopePopupWindow.start((Activity) context, item.itemId, item.taskId);
            }
        });

        Consumer consumer = new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                UrlJumpHandler.openProductDetail((Activity) context, item.itemId + "");
            }
        };
        CommonTools.setClickListener(productView, consumer);
    }
}
