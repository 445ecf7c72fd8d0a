/*
 * Shows a bottom-sheet menu of ways to reach the inviter described by a TeacherInviterData. Call
 * setInviterData before show(), because show() does nothing while the data is null. onCreate then
 * picks the rows from allowContacts, wechatOnly, wechatNum and wechatCode and renders each row as
 * a TextView carrying a tag string. A tap reads that tag back and runs the matching action: dial,
 * copy, open a web page or show a QR dialog. It then reports the click through the point map keyed
 * by the tag and dismisses. The constructor already inflates and binds the layout, so the context
 * must be an Activity.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.TeacherInviterListBo;
import com.ixnolin.heji.entity.eventbus.ContactPointForH5;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConcatStoreKeeperDialog extends Dialog
{
    /**
     * One menu row: label is the visible text, and tag is the "tagN" string that handleItemClick
     * switches on and that also keys pointIdsMap.
     */
    public static class ItemBo
    {
        public String label;

        public String tag;
    }

    /**
     * Rebuilt on every onCreate; it is cleared first so a recreated dialog does not gain duplicate
     * rows.
     */
    public final List<ItemBo> items = new ArrayList<>();

    public TeacherInviterListBo.TeacherInviterData inviterData;

    /**
     * Set by casting the constructor's context, so passing a non-Activity context throws
     * ClassCastException.
     */
    public final Activity ownerActivity;

    @BindView(R.id.ll_item_container)
    public LinearLayout llItemContainer;

    public ConcatStoreKeeperDialog(@NonNull Context context)
    {
        super(context, R.style.BottomDialogStyle);
        ownerActivity = (Activity) context;
        // Runs in the constructor so that llItemContainer is bound before onCreate clears and
        // fills it.
        initWindow();
    }

    public final ItemBo createItem(String label, String tag)
    {
        ItemBo bo = new ItemBo();
        bo.label = label;
        bo.tag = tag;
        return bo;
    }

    @OnClick(R.id.btn_cancel)
    public void buttonClick(View view)
    {
        // Cancel posts code 6, which no menu row uses, and reports the point map stored under the
        // key "tag6".
        EventBus.getDefault().post(new ContactPointForH5(6));
        dismiss();
        if (inviterData != null && inviterData.pointIdsMap != null)
        {
            Map<String, String> map = inviterData.pointIdsMap.get("tag" + 6);
            if (map != null)
            {
                YJReportTrack.trackClick(map);
            }
        }
    }

    /**
     * Appends to the container without clearing it, which relies on onCreate having called
     * removeAllViews first; every row routes its click to handleItemClick.
     */
    public final void renderItems()
    {
        TextView view;
        for (ItemBo bo : items)
        {
            view = createItemView(bo.label, bo.tag);
            llItemContainer.addView(view);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    handleItemClick(v);
                }
            });
        }
    }

    /**
     * Early returns skip both the report and dismiss. For example, tapping tag2 while
     * allowContacts is 2 shows a toast and leaves the dialog open so another row can be chosen.
     */
    public final void handleItemClick(View v)
    {
        if (null == ownerActivity || inviterData == null)
        {
            dismiss();
            return;
        }

        // Defaults to the empty string so that the switch never receives null; a tag with no case,
        // such as tag6, skips straight to reporting and dismiss.
        String tag = "";
        Object viewTag = v.getTag();

        if (viewTag instanceof String)
        {
            tag = (String) viewTag;
        }

        switch (tag)
        {
            case "tag1":
                // tag1 and tag2 both refuse when allowContacts is 2; onCreate only adds them when
                // allowContacts is 1.
                if (inviterData.allowContacts == 2)
                {
                    CommonToast.showToast("\u4f1a\u5458\u672a\u6388\u6743\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u65b9\u5f0f");
                    return;
                }
                // 打电话
                EventBus.getDefault().post(new ContactPointForH5(1));
                // Concatenating with "" turns the field into text whatever its declared type.
                CommonTools.dialPhone(ownerActivity, inviterData.userTel + "");
                break;

            case "tag2":
                if (inviterData.allowContacts == 2)
                {
                    CommonToast.showToast("\u4f1a\u5458\u672a\u6388\u6743\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u65b9\u5f0f");
                    return;
                }
                EventBus.getDefault().post(new ContactPointForH5(2));
                StringUtils.copyTextWithMessage(ownerActivity, inviterData.userTel + "", "\u624b\u673a\u53f7\u7801\u5df2\u590d\u5236\u8bf7\u53ca\u65f6\u6dfb\u52a0\u5fae\u4fe1\u8fdb\u884c\u6307\u5bfc");
                break;

            case "tag3":
                EventBus.getDefault().post(new ContactPointForH5(3));
                String shopUrl = CommonUrl.getEnterTeamShopIndexUrl(inviterData.userId + "");
                ACT_WebView.startUrl(ownerActivity, shopUrl);
                break;

            case "tag4":
                EventBus.getDefault().post(new ContactPointForH5(4));
                // The send-message page needs the signed-in user's org type from stored
                // preferences, plus the inviter's id and name.
                String smsUrl = CommonUrl.getSendMessageUrl("" + HJPreferences.getInstance().getUserInfo().getOrgType(), inviterData.userId + "", inviterData.userName + "");
                ACT_WebView.startUrl(ownerActivity, smsUrl);
                break;

            case "tag5":
                EventBus.getDefault().post(new ContactPointForH5(5));
                StoreKeeperQrCodeDialog storeKeeperQrCodeDialog = new StoreKeeperQrCodeDialog(ownerActivity);
                // The QR dialog is given the full screen height as its content height.
                storeKeeperQrCodeDialog.setContentHeight(PhoneUtils.getScreenHeight(ownerActivity));
                storeKeeperQrCodeDialog.setImageUrl(inviterData.wechatCode + "");
                storeKeeperQrCodeDialog.show();
                YJReportTrack.trackPointEvent("80970", "28667");
                break;
            // Copies only a non-empty wechatNum; any exception from the copy is caught so the
            // tracking event, reporting and dismiss still run.
            case "tag7":
                try
                {
                    if (!TextUtils.isEmpty(inviterData.wechatNum))
                    {
                        StringUtils.copyTextWithMessage(ownerActivity, "" + inviterData.wechatNum, "\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
                    }
                }
                catch (Exception e)
                {
                }
                YJReportTrack.trackPointEvent("80970", "28666");
                break;
        }
        // The exact tag string is the lookup key, so a tap on a "tag3" row reports
        // pointIdsMap.get("tag3").
        if (inviterData != null && inviterData.pointIdsMap != null)
        {
            Map<String, String> map = inviterData.pointIdsMap.get(tag);
            if (map != null)
            {
                YJReportTrack.trackClick(map);
            }
        }
        dismiss();
    }

    /**
     * The tag is stored on the view as a String, which is the only type handleItemClick reads
     * back; the row height is 56dp converted to pixels.
     */
    public final TextView createItemView(String label, String tag)
    {
        TextView view = new TextView(getContext());
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PhoneUtils.dp2px(Cxt.getAppContext(), 56)));

        view.setText(label + "");
        view.setTag(tag + "");

        return view;
    }

    public final void initWindow()
    {
        // A touch outside cancels the dialog; the window is then made full width, bottom-anchored,
        // with zero decor padding so it spans edge to edge.
        setCanceledOnTouchOutside(true);
        Window window =  getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        window.setAttributes(params);
        setContentView(R.layout.dialog_concat_storekeeper_layout);
        ButterKnife.bind(this);
    }

    public void setInviterData(TeacherInviterListBo.TeacherInviterData inviterData)
    {
        this.inviterData = inviterData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Rows are rebuilt from the current inviterData each time the dialog is created.
        items.clear();
        llItemContainer.removeAllViews();
        if (inviterData != null)
        {
            // Phone rows need allowContacts == 1 and a wechatOnly value other than 1; for example,
            // allowContacts 1 with wechatOnly 0 adds tag1 and tag2.
            if (inviterData.allowContacts == 1 && inviterData.wechatOnly != 1)
            {
                items.add(createItem("\u62e8\u6253\u7535\u8bdd", "tag1"));
                items.add(createItem("\u590d\u5236\u624b\u673a\u53f7", "tag2"));
            }
        }
        // Shop and SMS rows are skipped only in wechat-only mode.
        if (inviterData == null || inviterData.wechatOnly != 1)
        {
            items.add(createItem("\u8fdb\u5165\u5e97\u94fa", "tag3"));
            items.add(createItem("\u53d1\u9001\u77ed\u4fe1", "tag4"));
        }

        if (inviterData != null)
        {
            // Wechat-only mode also reports a page load with its own page and point ids.
            if (inviterData.wechatOnly == 1)
            {
                Map<String, String> param = new HashMap<>();
                param.put("page_id", "80970");
                param.put("point_id", "28665");
                YJReportTrack.trackPageLoad(param);
            }
            //如果仅开通了微信号   如果微信号和二维码是空 不显示复制和查看二维码
            if (inviterData.wechatOnly == 1 && TextUtils.isEmpty(inviterData.wechatCode) && TextUtils.isEmpty(inviterData.wechatNum))
            {
                // A wechat-only inviter with neither a WeChat number nor a QR image gets the
                // single tag6 row, which has no action of its own.
                items.add(createItem("\u7528\u6237\u672a\u5173\u8054\u5fae\u4fe1\u53f7", "tag6"));
            }
            else
            {
                // Otherwise whichever of wechatNum and wechatCode is non-empty adds tag7 and tag5,
                // in that order. For example, wechatOnly 1 with only wechatNum set gives a menu of
                // just tag7.
                if (!TextUtils.isEmpty(inviterData.wechatNum))
                {
                    items.add(createItem("\u590d\u5236\u5fae\u4fe1\u53f7", "tag7"));
                }

                if (!TextUtils.isEmpty(inviterData.wechatCode))
                {
                    items.add(createItem("\u5fae\u4fe1\u4e8c\u7ef4\u7801", "tag5"));
                }
            }
        }
        renderItems();
    }

    @Override
    public void show()
    {
        // A dialog without inviter data is never shown.
        if (inviterData==null) return;
        super.show();
    }
}
