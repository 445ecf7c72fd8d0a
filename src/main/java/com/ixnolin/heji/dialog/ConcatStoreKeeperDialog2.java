/*
 * Shows one contact at a time in a bottom dialog, loading contacts through a ContactPresenter,
 * with a link that climbs to that contact's inviter. Each ConnectionInfoData that arrives is
 * linked to the one shown before it through pre and next. The back arrow can therefore revisit
 * earlier contacts, and the inviter link reuses an already loaded next node instead of requesting
 * it again. onCreate either loads the contact for entryType or rebinds a preset connectionInfo.
 * showConnectionInfo receives results, builds the node's action items and binds the avatar, name
 * and a three-column grid. Tapping an item reports its label, runs the action for its tag and
 * dismisses; detaching stops the presenter and unlinks the chain.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.entity.bo.ConnectionInfoBo;
import com.ixnolin.heji.entity.bo.ConnectionInfoBo.ConnectionInfoData;
import com.ixnolin.heji.entity.eventbus.ContactPointForH5;
import com.ixnolin.heji.module.common.ContactContract;
import com.ixnolin.heji.module.common.ContactPresenter;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.ItemDivider;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConcatStoreKeeperDialog2 extends BaseDialog implements ContactContract.IContactView
{
    /**
     * One grid cell: iconRes is drawn above label, and tag selects the action in
     * dispatchItemClick.
     */
    public static class ItemBo
    {
        public int iconRes;

        public String label;

        public String tag;
    }

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.iv_header)
    public ImageView ivHeader;

    @BindView(R.id.tv_username)
    public TextView tvUsername;

    @BindView(R.id.tv_inviter)
    public TextView tvInviter;

    @BindView(R.id.rv_item_list)
    public RecyclerView rvItemList;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    @BindView(R.id.ll_concat_root)
    public LinearLayout llConcatRoot;

    /**
     * sourceName and sourceCode are passed unchanged to every loadConnectionInfo call.
     */
    public String sourceName;

    public String sourceCode;

    /**
     * Passed as the first argument of the initial load, the position later filled by a contact's
     * recommendId.
     */
    public String entryType;

    public final Activity ownerActivity;

    /**
     * The node currently on screen, which can sit anywhere in the pre/next chain, not only at its
     * end.
     */
    public ConnectionInfoData connectionInfo;

    /**
     * Created with this dialog as its view; onCreate, onStart, onStop and onDetachedFromWindow
     * forward their lifecycle calls to it.
     */
    public final ContactPresenter presenter;

    public ConcatStoreKeeperDialog2(@NonNull Context context)
    {
        super(context, R.style.BottomDialogStyle);
        // Casting requires an Activity context; it is reused for navigation, the grid and child
        // dialogs.
        ownerActivity = (Activity) context;
        presenter = new ContactPresenter(this);
    }

    public void setSourceName(String sourceName)
    {
        this.sourceName = sourceName;
    }

    public void setSourceCode(String sourceCode)
    {
        this.sourceCode = sourceCode;
    }

    public void setEntryType(String entryType)
    {
        this.entryType = entryType;
    }

    // 显示联系人信息
    @Override
    public void showConnectionInfo(ConnectionInfoBo bo)
    {
        // A null response returns silently; a non-zero errorCode or null data shows errorMessage
        // and leaves the current contact in place.
        if (bo == null || bo.errorCode != 0 || bo.data == null)
        {
            if (bo != null) CommonToast.showError(bo.errorMessage);
            return;
        }
        // 显示面板
        llConcatRoot.setVisibility(View.VISIBLE);

        // 如果之前已有联系人，则添加pre指示
        ConnectionInfoData previous = connectionInfo;
        // The new node is linked after the one shown and becomes current. For example, with A
        // shown, tapping the inviter loads B, so A.next = B, B.pre = A and B is shown.
        if (previous != null)
        {
            bo.data.pre = previous;
            previous.next = bo.data;
            connectionInfo = bo.data;
        }
        else
        {
            connectionInfo = bo.data;
        }

        // Items must be built before binding, because bindConnection hands data.itemBoList to the
        // adapter.
        buildItems(connectionInfo);

        // 显示界面信息
        bindConnection(bo.data);
    }

    @Override
    public void initListener()
    {
        super.initListener();
        // 返回前一个联系人
        CommonTools.setClickListener(ivBack, new Consumer()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                // Moving back needs a pre node; bindConnection hides the arrow on the first
                // contact anyway.
                if (connectionInfo != null && connectionInfo.pre != null)
                {
                    connectionInfo = connectionInfo.pre;
                    bindConnection(connectionInfo);
                }
            }
        });

        // 去邀请你的人  查看下一个联系人
        CommonTools.setClickListener(tvInviter, new Consumer()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                YJReportTrack.trackPointEvent("80720", "26975");
                if (connectionInfo != null)
                {
                    // With no next node cached, the inviter is requested by recommendId and
                    // arrives through showConnectionInfo; otherwise the cached node is shown
                    // directly.
                    if (connectionInfo.next == null)
                    {
                        presenter.loadConnectionInfo(connectionInfo.recommendId + "", sourceName, sourceCode);
                    }
                    else
                    {
                        connectionInfo = connectionInfo.next;
                        bindConnection(connectionInfo);
                    }
                }
            }
        });

        // 取消
        CommonTools.setClickListener(tvCancel, new Consumer()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_concat_storekeeper_layout2;
    }

    @Override
    public void setDialogLayout()
    {
        // Full width and bottom-anchored with zero decor padding, so the panel spans edge to edge.
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter.onCreate();

        // A non-empty entryType always triggers a fresh load, even when connectionInfo was preset.
        if (!TextUtils.isEmpty(entryType))
        {
            presenter.loadConnectionInfo(entryType, sourceName, sourceCode);
        }
        else if (connectionInfo != null)
        {
            bindConnection(connectionInfo);
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        presenter.onDestroy();

        // First walks forward to the tail, then back to the head, clearing pre and next on each
        // node so none references another afterwards. For example, with A<->B<->C and B current,
        // it moves to C and clears C and B, then clears A.next and stops with connectionInfo at A.
        try
        {
            // 先移动到最后一个元素
            while (connectionInfo != null)
            {
                if (connectionInfo.next != null)
                {
                    connectionInfo = connectionInfo.next;
                }
                else
                {
                    break;
                }
            }

            // 解开关联
            while (connectionInfo != null)
            {
                if (connectionInfo.pre != null)
                {
                    ConnectionInfoData previous = connectionInfo.pre;
                    connectionInfo.pre = null;
                    connectionInfo.next = null;
                    connectionInfo = previous;
                }
                else
                {
                    connectionInfo.next = null;
                    break;
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onStart()
    {
        // The presenter starts before the dialog and stops after it.
        presenter.onStart();
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        presenter.onStop();
    }

    /**
     * The list is stored on the node itself, so moving back or forward rebinds each contact's own
     * items without rebuilding them. For example, allowContacts 1, allJumpShop 0 and an empty
     * wechatCode give tag1, tag2 and tag4.
     */
    public final void buildItems(ConnectionInfoData data)
    {
        if (data == null) return;
        List<ItemBo> items = new ArrayList<>();
        if (connectionInfo.allowContacts == 1)
        {
            items.add(createItem(R.mipmap.contact_dialog_call, "\u62e8\u6253\u7535\u8bdd", "tag1"));
            items.add(createItem(R.mipmap.contact_dialog_phone, "\u590d\u5236\u624b\u673a\u53f7", "tag2"));
        }
        if (data.allJumpShop == 1)
        {
            items.add(createItem(R.mipmap.contact_dialog_store, "\u8fdb\u5165\u5e97\u94fa", "tag3"));
        }

        // SMS is offered for every contact.
        items.add(createItem(R.mipmap.contact_dialog_sms, "\u53d1\u9001\u77ed\u4fe1", "tag4"));

        // 判断是否绑定微信二维码
        if (!TextUtils.isEmpty(connectionInfo.wechatCode))
        {
            items.add(createItem(R.mipmap.contact_dialog_qrcode, "\u5fae\u4fe1\u4e8c\u7ef4\u7801", "tag5"));
        }

        data.itemBoList = items;
    }

    public final ItemBo createItem(int iconRes, String label, String tag)
    {
        ItemBo itemBo = new ItemBo();
        itemBo.iconRes = iconRes;
        itemBo.label = label;
        itemBo.tag = tag;
        return itemBo;
    }

    public final void bindConnection(ConnectionInfoData data)
    {
        if (data == null) return;
        // 加载头像
        GlideUtils.Builder builder = GlideUtils.newBuilder();
        // Loads the avatar with a placeholder image shown while loading or when no image is
        // available.
        builder.setUrl(data.headUrl);
        builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        builder.build().loadCrossFadeImage(ivHeader);

        // 显示名字
        tvUsername.setText(data.userName + "");

        // 显示是否有邀请人
        if (data.pre != null)
        {
            // Only the first contact, which has no pre node, can show the inviter link; later ones
            // show the back arrow instead.
            ivBack.setVisibility(View.VISIBLE);
            tvInviter.setVisibility(View.GONE);
        }
        else
        {
            ivBack.setVisibility(View.GONE);

            // The inviter link appears only when a recommendUserName is present, and the name is
            // formatted into the text.
            if (!TextUtils.isEmpty(data.recommendUserName))
            {
                tvInviter.setVisibility(View.VISIBLE);
                tvInviter.setText(String.format("\u76f4\u9080\u4eba\uff1a%s", data.recommendUserName + ""));
            }
            else
            {
                tvInviter.setVisibility(View.GONE);
            }
        }

        // 判断是否添加分割线
        if (rvItemList.getItemDecorationCount() <= 0)
        {
            // bindConnection runs on every navigation, so the decoration count guards against
            // stacking another 0.5dp divider and resetting the three-column layout each time.
            GridLayoutManager manager = new GridLayoutManager(ownerActivity, 3);
            rvItemList.setLayoutManager(manager);
            ItemDivider divider = new ItemDivider();
            divider.setColor(R.color.color_EEEEEE);
            divider.setDividerSize(PhoneUtils.dp2px(Cxt.getAppContext(), .5f));
            rvItemList.addItemDecoration(divider);
        }

        // A new adapter is set on each bind so the grid shows the current node's items.
        rvItemList.setAdapter(new CommonAdapter<ItemBo>(
                ownerActivity, R.layout.dialog_concat_storekeeper_layout2_item, data.itemBoList)
        {
            @Override
            public void convert(ViewHolder holder, final ItemBo item, int position)
            {
                TextView textView = (TextView) holder.getView(R.id.tv_contact_item);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
                textView.setText(item.label + "");
                CommonTools.setClickListener(textView, new Consumer()
                {
                    @Override
                    public void accept(Object o) throws Exception
                    {
                        dispatchItemClick(item);
                    }
                });
            }
        });
    }

    /**
     * Acts on connectionInfo, the contact on screen. The label is reported before the switch, so a
     * refused tag1 or tag2 tap is still reported even though it returns without dismissing.
     */
    public final void dispatchItemClick(ItemBo boItem)
    {
        if (null == ownerActivity || connectionInfo == null)
        {
            dismiss();
            return;
        }
        reportContentClick(boItem.label);

        switch (boItem.tag)
        {
            case "tag1":
                if (connectionInfo.allowContacts == 2)
                {
                    CommonToast.showToast("\u4f1a\u5458\u672a\u6388\u6743\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u65b9\u5f0f");
                    return;
                }
                // 打电话
                EventBus.getDefault().post(new ContactPointForH5(1));
                CommonTools.dialPhone(ownerActivity, connectionInfo.userTel + "");
                break;

            case "tag2":
                if (connectionInfo.allowContacts == 2)
                {
                    CommonToast.showToast("\u4f1a\u5458\u672a\u6388\u6743\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u65b9\u5f0f");
                    return;
                }
                EventBus.getDefault().post(new ContactPointForH5(2));
                StringUtils.copyTextWithMessage(ownerActivity, connectionInfo.userTel + "", "\u624b\u673a\u53f7\u7801\u5df2\u590d\u5236\u8bf7\u53ca\u65f6\u6dfb\u52a0\u5fae\u4fe1\u8fdb\u884c\u6307\u5bfc");
                break;

            case "tag3":
                EventBus.getDefault().post(new ContactPointForH5(3));
                String shopUrl = CommonUrl.getEnterTeamShopIndexUrl(connectionInfo.userId + "");
                ACT_WebView.startUrl(ownerActivity, shopUrl);
                break;

            case "tag4":
                EventBus.getDefault().post(new ContactPointForH5(4));
                String smsUrl = CommonUrl.getSendMessageUrl("" + HJPreferences.getInstance().getUserInfo().getOrgType(), connectionInfo.userId + "", connectionInfo.userName + "");
                ACT_WebView.startUrl(ownerActivity, smsUrl);
                break;

            case "tag5":
                EventBus.getDefault().post(new ContactPointForH5(5));
                StoreKeeperQrCodeDialog storeKeeperQrCodeDialog = new StoreKeeperQrCodeDialog(ownerActivity);
                storeKeeperQrCodeDialog.setContentHeight(PhoneUtils.getScreenHeight(ownerActivity));
                storeKeeperQrCodeDialog.setImageUrl(connectionInfo.wechatCode + "");
                storeKeeperQrCodeDialog.show();
                // Unlike the list dialog, this QR branch sends no extra point event.
                break;
        }
        // Every action that is not refused closes the dialog.
        dismiss();
    }

    public final void reportContentClick(final String itemLabel)
    {
        // A double-brace HashMap subclass fills in the fixed page and point ids plus the tapped
        // label as content_name.
        YJReportTrack.trackClick(new HashMap<String, String>()
        {
            {
                put("page_id", "80720");
                put("point_id", "26976");
                put("content_name", itemLabel);
            }
        });
    }
}
