/*
 * Shows a share card for a service-charge activity and lets the user share it or save it as an
 * image through a ShareHandler. The card holds the stored user's name and avatar, the activity's
 * multiple and its tip text. The constructor creates the handler with this dialog as its result
 * listener. ShareHandler then reports back through onResult or onComplete, and either path can
 * close the dialog. The view fields are assigned by the companion ViewBinding class.
 */
package com.ixnolin.heji.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ActivityDialogManager;
import com.ixnolin.heji.entity.bo.GetHomePagePopUpBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.ShareHandler;
import com.ixnolin.heji.utils.TypeFaceUtils;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;

import io.reactivex.functions.Consumer;

public class ActivityServiceChargeShareDialog extends ActivityBaseDialog implements ShareHandler.OnShareHandlerResult {


    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.iv_service_charge_share)
    ImageView ivServiceChargeShare;
    @BindView(R.id.tv_save_img)
    TextView tvSaveImg;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_operator_p)
    LinearLayout llOperatorP;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_share_tip)
    TextView tvShareTip;
    @BindView(R.id.tv_doubling_value)
    TextView tvDoublingValue;
    @BindView(R.id.iv_fold)
    ImageView ivFold;
    @BindView(R.id.ll_fold)
    LinearLayout llFold;


    private Typeface typeface;
    private ShareHandler mShareHandler;
    private GetHomePagePopUpBo.ActivityServiceChargeVo activityVo;
    private UserInfoBo userInfo;

    /**
     * Rounded solid-color background with radius 19. The initializer block below builds it once
     * per instance, and initView applies it to the tip text.
     */
    private final Drawable background;

    {
        ShapeBuilder shapeBuilder=new ShapeBuilder();
        shapeBuilder.setRadius(19f);
        shapeBuilder.setSolidColor(R.color.color_FA0000);
        background=shapeBuilder.build();
    }


    public ActivityServiceChargeShareDialog(@NonNull Context context, GetHomePagePopUpBo.ActivityServiceChargeVo activityVo,ActivityDialogManager activityDialogManager) {
        super(context,activityDialogManager);
        try {
        this.activityVo = activityVo;
            // The cast needs a BaseActivityNew context. If the cast or the handler constructor
            // throws, the exception is caught and mShareHandler stays null, and both click
            // handlers check for that.
            mShareHandler = new ShareHandler((BaseActivityNew) context, ActivityServiceChargeShareDialog.this);
}catch (Exception e){}
    }

    @Override
    public void onResult(boolean success) {
        // Only a successful result closes the dialog. A failed result leaves it open.
        if (success) {
            dismiss();
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    @Override
    public void initView() {
        super.initView();
        // Returns early when the views are not bound, so none of the setters below run on null
        // views.
        if (tvUsername==null)return;

        typeface = TypeFaceUtils.getDinBoldTypeface();
        tvDoublingValue.setTypeface(typeface);
        userInfo = HJPreferences.getInstance().getUserInfo();
        // Appending "" makes a null name show as the text "null" instead of passing null to
        // setText. The avatar URL below is built the same way.
        tvUsername.setText(userInfo.getName()+"");
        GlideUtils.Builder glideBuilder = GlideUtils.newBuilder();
        glideBuilder.setUrl(userInfo.getHeadUrl()+"");
        glideBuilder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        glideBuilder.build().loadCrossFadeImage(ivHeader);
        tvDoublingValue.setText(NumUtils.formatTruncated(activityVo.multiple));
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // fixed default text.
        tvShareTip.setText(TextUtils.isEmpty(activityVo.content)? "516的服务费翻了" :activityVo.content);
        tvShareTip.setBackground(background);


    }

    @Override
    public void initListener() {
        super.initListener();
        CommonTools.setClickListener(tvShare, new Consumer() {
            @Override
            public void accept(Object o) throws  Exception {

                // Reports the share click to the tracking library before the handler runs.
                YJReportTrack.trackPointEvent("80724", "26940");

                if (mShareHandler!=null){
                    // Hands clContent, the container of the whole card, to the handler.
                    mShareHandler.shareImage(clContent);
                }
            }
        });
        CommonTools.setClickListener(tvSaveImg, new Consumer() {
            @Override
            public void accept(Object o) throws  Exception {


                YJReportTrack.trackPointEvent("80724", "26939");

                if (mShareHandler!=null){
                    // Same path as sharing, except the handler is asked to save the card's content
                    // layout.
                    mShareHandler.saveImage(clContent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_activity_service_charge_share_layout;
    }
}
