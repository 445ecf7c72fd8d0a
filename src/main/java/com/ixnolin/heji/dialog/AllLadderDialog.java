/*
 * Shows a ladder-progress popup described by a PopoutBo.AllLadderPopInfo. The title, button label
 * and HTML message come from it, and the popup type decides which extra lines appear. initView
 * looks up the views by id; BaseDialog runs it from onCreate, so the text is filled when the
 * dialog is first shown. The button opens a web page for two of the types and then closes the
 * dialog.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CustomerTagHandler;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.HtmlParser;

public class AllLadderDialog  extends BaseDialog{
    private final PopoutBo.AllLadderPopInfo  popInfo;
    public AllLadderDialog(Context context, PopoutBo.AllLadderPopInfo popInfo) {
        super(context);
        this.popInfo=popInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_all_ladder;
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvTotalSale = findViewById(R.id.tvTotalSale);
        TextView tvMessage = findViewById(R.id.tvMessage);
        TextView tvNextLadder = findViewById(R.id.tvNextLadder);
        TextView tvButton = findViewById(R.id.tvButton);
        TextView tvLimitTime = findViewById(R.id.tvLimitTime);
        tvTitle.setText(popInfo.title);
        tvButton.setText(popInfo.buttonStr);
        if (popInfo.message!=null){
            // Renders the message from HTML, with CustomerTagHandler handling custom tags. A null
            // message leaves the layout's own text in place.
            tvMessage.setText(HtmlParser.fromHtml(popInfo.message,new CustomerTagHandler()));
        }
        // ACHIEVE_LEVEL shows the next-ladder line and then falls through to the MAX_LEVEL part,
        // so it also gets the end info and the total sale. Any other type, such as FIRST_WEEK,
        // shows none of these lines.
        switch (popInfo.type){
            case "ACHIEVE_LEVEL":
                if (!TextUtils.isEmpty(popInfo.nextText)){
                    // The cast needs tvMessage to sit in a ConstraintLayout.
                    ViewGroup.MarginLayoutParams msLay = (ConstraintLayout.LayoutParams) tvMessage.getLayoutParams();
                    tvNextLadder.setVisibility(View.VISIBLE);
                    tvNextLadder.setText(HtmlParser.fromHtml(popInfo.nextText,new CustomerTagHandler()));
                    // The gap under the message widens to 30 dp only when the next-ladder line is
                    // shown.
                    msLay.bottomMargin= CommonTools.dpToPx(Cxt.getAppContext(),30);
                    tvMessage.setLayoutParams(msLay);
                }
                // falls through
            case "MAX_LEVEL":
                if (!TextUtils.isEmpty(popInfo.endInfo)){
                    tvLimitTime.setVisibility(View.VISIBLE);
                    tvLimitTime.setText(popInfo.endInfo);
                }
                    if (!TextUtils.isEmpty(popInfo.endInfo)){
                        tvLimitTime.setVisibility(View.VISIBLE);
                        tvLimitTime.setText(popInfo.endInfo);
                    }
                if (!TextUtils.isEmpty(popInfo.totalSaleText)){
                    tvTotalSale.setVisibility(View.VISIBLE);
                    tvTotalSale.setText(HtmlParser.fromHtml(popInfo.totalSaleText,new CustomerTagHandler()));
                }
                break;
        }

        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only FIRST_WEEK and ACHIEVE_LEVEL open a page, at BASE_URL followed by jumpUrl.
               // The user parameters are appended with '&', so jumpUrl is expected to already
               // carry a query string.
               if ("FIRST_WEEK".equals(popInfo.type)||"ACHIEVE_LEVEL".equals(popInfo.type)){
                   StringBuilder sb = new StringBuilder();
                   sb.append(HeJiApp.BASE_URL);
                   sb.append(popInfo.jumpUrl);
                   UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
                   if (userInfo !=null){
                       // orgType is sent one higher than the stored value: a stored 0 goes out as
                       // orgType=1. Without stored user info, both parameters are left off.
                       sb.append("&orgType=").append(userInfo.getOrgType() +1)
                               .append("&userId=").append(userInfo.getUserId());
                   }
                   String path = sb.toString();
                   // context must be an Activity for this cast to succeed.
                   ACT_NoTitleWebView.launch((Activity) context,path);
               }
               dismiss();
            }
        });
    }
}
