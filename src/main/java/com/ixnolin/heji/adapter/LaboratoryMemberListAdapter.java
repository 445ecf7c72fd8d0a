/*
 * Binds each potential-user row of a member list: avatar, name, an optional strip of product
 * images, an action label and two click targets. For each row, convert loads the images and shows
 * the product strip only when the user has images. It then styles the row as a middle or last row
 * and wires the avatar and contact button. The product strip's adapter is created once per row
 * view and only refilled when that view is bound again. The whole list shows zero rows while the
 * host laboratory activity has showMaterial set, and the last-row styling depends on that same
 * count.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.ConcatStoreKeeperDialog2;
import com.ixnolin.heji.entity.bo.PotentialUserBo;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class LaboratoryMemberListAdapter extends BaseLinearAdapter<PotentialUserBo.PotentialUserItem> {
    /**
     * Top padding of every row, and bottom padding of the last row only: 18dp converted to pixels
     * once, at construction.
     */
    public final int itemPadding;
    /**
     * Rounded, stroked drawable built once and assigned to the contact button of every bound row.
     */
    public final Drawable itemBackground;
    /**
     * Maps a user's userNewsType code (1, 2 or 3) to its action label; getActionLabel gives an
     * empty label for any other code.
     */
    public final SparseArray<String> actionLabels =
            new SparseArray<String>() {{
                put(1, "仅浏览");
                put(2, "已加车");
                put(3, "历史下单");
            }};

    public LaboratoryMemberListAdapter(Activity activity, List<PotentialUserBo.PotentialUserItem> items) {
        super(activity, new LinearLayoutHelper(), items, R.layout.act_laboratory_member_list_item_layout);

        ShapeBuilder shapeBuilder = new ShapeBuilder();
        shapeBuilder.setRadius(15.0F);
        shapeBuilder.setSolidColor(R.color.white);
        shapeBuilder.stroke(R.color.color_DEDEDE, 0.5f);
        itemBackground = shapeBuilder.build();
        itemPadding = PhoneUtils.dp2px(Cxt.getAppContext(), 18.0F);
    }

    @Override
    public int getItemCount() {
        // Zero rows while read-only, otherwise one per data item; convert compares against this
        // count to find the last row.
        return isReadOnlyMode() ? 0 : dataList.size();
    }

    @Override
    public void convert(ViewHolder holder, PotentialUserBo.PotentialUserItem user, int position) {
        View        rootLayout = holder.getView(R.id.cl_member_list_item);
        TextView    nameView   = holder.getTextView(R.id.tv_member_name);
        RecyclerView productList = (RecyclerView) holder.getView(R.id.rv_product_list);
        View itemLineView = holder.getView(R.id.v_member_item_line);

        // bind avatar and nick-name
        GlideUtils.Builder avatarBuilder = new GlideUtils.Builder();
        avatarBuilder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        // String.valueOf turns a null headUrl into the text "null" instead of passing null to the
        // image loader; the same holds for the user name below.
        avatarBuilder.setUrl(String.valueOf(user.headUrl));
        avatarBuilder.build().loadCrossFadeImage((ImageView) holder.getView(R.id.iv_member_header));
        nameView.setText(String.valueOf(user.userName));

        // bind product list
        List<String> imgs = user.itemImgs;
        // A null or empty image list hides the strip. The visibility set here also decides,
        // further down, whether the strip's adapter is touched at all.
        if (imgs == null || imgs.isEmpty()) {
            productList.setVisibility(View.GONE);
        } else {
            productList.setVisibility(View.VISIBLE);
        }

        // last item gets the bottom background and extra bottom padding
        if (position == getItemCount() - 1) {
            itemLineView.setVisibility(View.INVISIBLE);
            rootLayout.setBackgroundResource(R.drawable.bg_member_list_bottom_item);
            rootLayout.setPadding(0, itemPadding, 0, itemPadding);
        } else {
            itemLineView.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundResource(R.drawable.bg_member_list_item);
            rootLayout.setPadding(0, itemPadding, 0, 0);
        }
        if (productList.getVisibility() == View.VISIBLE) {
            CommonAdapter productAdapter = (CommonAdapter) productList.getAdapter();
            // A row view bound for the first time has no adapter, so it gets a horizontal layout
            // manager and an adapter over this user's images. A reused view keeps both, so only
            // its data is replaced.
            if (productAdapter == null) {
                productList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                productAdapter =
                        new CommonAdapter<String>(
                                activity,
                                R.layout.act_member_product_list_item,
                                user.itemImgs) {
                            @Override
                            public void convert(ViewHolder holder, String imageUrl, int pos) {
                                GlideUtils.Builder productBuilder = new GlideUtils.Builder();
                                productBuilder.setPlaceholderResId(R.mipmap.placeholde_square);
                                productBuilder.setUrl(String.valueOf(imageUrl));
                                productBuilder.build().loadDefaultImage((ImageView) holder.getView(R.id.iv_member_product));
                            }
                        };
                productList.setAdapter(productAdapter);
            } else {
                productAdapter.replaceData(user.itemImgs);
            }
        }
        TextView actionTv = holder.getTextView(R.id.tv_member_action);

        actionTv.setText(getActionLabel(user.userNewsType));
        holder.getView(R.id.tv_concat).setBackground(itemBackground);
        onBindExtras();

        // Listeners are set again on every bind, so they capture the current user rather than one
        // from an earlier binding of the same view.
        bindClickListeners(holder, user);
    }

    public final String getActionLabel(int actionType) {

        return actionLabels.get(actionType, "");
    }

    public final void onBindExtras() {}

    /**
     * True only when the host is CombatLaboratoryActivity2105 with showMaterial set; under any
     * other host, rows are never hidden.
     */
    public boolean isReadOnlyMode() {
        return activity instanceof CombatLaboratoryActivity2105 &&
                ((CombatLaboratoryActivity2105)activity).showMaterial;
    }

    public final void bindClickListeners(ViewHolder holder, PotentialUserBo.PotentialUserItem user) {
        CommonTools
                .setClickListener(holder.getView(R.id.iv_member_header),
                        new Consumer() {
                            @Override
                            public void accept(Object view) throws Exception {
                                // The avatar opens the user's personal page, built from the user's
                                // userId and orgType, in a title-less web view.
                                String url = CommonUrl.getPersonalPageUrl(user.userId, user.orgType);
                                ACT_NoTitleWebView.launch(activity, url);
                            }
                        });
        CommonTools
                .setClickListener(holder.getView(R.id.tv_concat),
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The contact button opens the contact dialog, passing the userId
                                // as its entry type.
                                ConcatStoreKeeperDialog2 dialog =
                                        new ConcatStoreKeeperDialog2(activity);
                                dialog.setEntryType(user.userId);
                                dialog.show();
                            }
                        });
    }

    public void setSelectable(boolean selectable) {}
}
