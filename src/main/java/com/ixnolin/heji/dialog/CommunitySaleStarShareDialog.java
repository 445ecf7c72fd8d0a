/*
 * Shows a full-screen dialog with a member's sales ranking card and lets the user save that card
 * as an image or share it. The caller must set memberData, refreshTime and blurDrawable before
 * show(), because onCreate calls updateContent once to fill the views from them. Both the save and
 * the share button capture rlCommunityShareContent into shareBitmap on first use and reuse that
 * bitmap afterwards. Saving first asks the hosting BaseActivityNew for storage permission and
 * reports its result through handler. Views bound in initView are unbound in onDetachedFromWindow,
 * after which handler ignores any late message.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MemberTopListBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.WXUtils;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.HashMap;

/**
 * Function : 社群销售星分享
 */
public class CommunitySaleStarShareDialog extends Dialog {
    /**
     * Returned by ButterKnife.bind and released once in onDetachedFromWindow.
     */
    private Unbinder unbinder;
    private Context context;
    private Drawable blurDrawable;
    private Bitmap shareBitmap;
    private MemberTopListBo.MemberTopData memberData;
    /**
     * When empty or null, updateContent shows the current time instead.
     */
    private String refreshTime;

    @BindView(R.id.iv_blur)
    ImageView ivBlur;
    @BindView(R.id.rl_community_share_content)
    RelativeLayout rlCommunityShareContent;
    @BindView(R.id.tv_community_sale_ranking)
    TextView tvCommunitySaleRanking;
    @BindView(R.id.tv_community_sale_order)
    TextView tvCommunitySaleOrder;
    @BindView(R.id.iv_community_sale_header)
    ImageView ivCommunitySaleHeader;
    @BindView(R.id.tv_community_sale_username)
    TextView tvCommunitySaleUsername;
    @BindView(R.id.tv_community_sale_refresh_time)
    TextView tvCommunitySaleRefreshTime;
    @BindView(R.id.iv_community_share_dialog_close)
    ImageView ivCommunityShareDialogClose;
    @BindView(R.id.tv_save_img)
    TextView tvSaveImg;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_operator_p)
    LinearLayout llOperatorP;
    /**
     * Receives the result of ImageUtils.saveBitmap: SAVE_SUCCESS shows a success toast and
     * dismisses the dialog, SAVE_FAILED shows only a failure toast. A null ivBlur means the views
     * are unbound, so late messages are ignored.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        //保存图片到本地相册回调
        @Override
        public boolean handleMessage(Message msg) {
            if (ivBlur == null) return false;
            switch (msg.what) {
                case ImageUtils.SAVE_SUCCESS:
                    CommonToast.showShortToast("已保存图片到相册");
                    dismiss();
                    break;

                case ImageUtils.SAVE_FAILED:
                    CommonToast.showShortToast("图片保存失败");
                    break;
            }
            return false;
        }
    });

    public CommunitySaleStarShareDialog(@NonNull Context context) {
        // initView must run before initListeners, because the listeners attach to views that exist
        // only after binding.
        super(context, R.style.qr_code_dialog);
        this.context = context;
        initView();
        initListeners();
    }

    /**
     * Sends the same page and point ids for both buttons, distinguished by the shareMethod label.
     */
    private void trackShare(final String shareMethod) {
        YJReportTrack.trackOthers(new HashMap<String,String>(){{
            put("page_id","80654");
            put("point_id","26365");
            put("share_method", shareMethod);
        }});
    }

    private void initView() {
        // Tapping outside does not dismiss; only the close button, a successful save or a share
        // closes the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_community_sale_star_share_layout);
        // Binding comes after setContentView so the annotated views can be found in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
    }

    private void updateContent() {
        if (ivBlur != null && memberData != null) {
            // For example, an itemPosition of 3 renders as "第3名".
            tvCommunitySaleOrder.setText(String.format("第%s名", memberData.itemPosition));
            tvCommunitySaleUsername.setText(TextUtils.isEmpty(memberData.userName) ? "" : memberData.userName);
            GlideUtils.Builder builder = GlideUtils.newBuilder();
            builder.setUrl(memberData.headUrl + "");
            builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
            builder.build().loadCircleImage(ivCommunitySaleHeader, 1f, Color.WHITE);
            // An empty refreshTime falls back to the current time formatted with seconds.
            tvCommunitySaleRefreshTime.setText(String.format("数据更新截止于%s", TextUtils.isEmpty(refreshTime) ?
                    DateUtils.formatDotDateTimeSeconds(new Date().getTime()) : refreshTime));
        }
        if (blurDrawable != null) {
            ivBlur.setImageDrawable(blurDrawable);
        }
    }

    public void setBlurDrawable(Drawable blurDrawable) {
        this.blurDrawable = blurDrawable;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    private void initListeners() {
        //保存
        CommonTools.setClickListener(tvSaveImg, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                trackShare("保存图片");
                // The capture is cached, so content changed after the first save or share is not
                // reflected in later images.
                if (shareBitmap == null)
                    shareBitmap = BitmapTools.getViewBitmap(rlCommunityShareContent, true);
                if (shareBitmap == null) return;
                // Only a BaseActivityNew host can run the permission check; with any other context
                // the save stops here without a message.
                if (context == null || !(context instanceof BaseActivityNew)) return;
                ((BaseActivityNew) context).checkPermission(new BaseActivityNew.CheckPermListener() {
                    @Override
                    public void onCheckResult(boolean providePers) {
                        if (providePers) {
                            // The result arrives later as a SAVE_SUCCESS or SAVE_FAILED message on
                            // handler.
                            ImageUtils.saveBitmap(Cxt.getAppContext(), shareBitmap, "", handler);
                        }
                    }
                }, 21,
                        "存储", PermissionConstant.PermissionGroup.storagePermissions);
            }
        });

        //分享微信
        CommonTools.setClickListener(tvShare, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                trackShare("微信分享");
                if (shareBitmap == null)
                    shareBitmap = BitmapTools.getViewBitmap(rlCommunityShareContent, true);
                // A failed capture shows a toast; otherwise the bitmap is shared to WeChat.
                if (shareBitmap == null) {
                    CommonToast.showShortToast("截图失败");

                } else {
                    WXUtils.getInstance().shareImageToWeChat(shareBitmap);
                    dismiss();
                }
                dismiss();
            }
        });
        //关闭
        CommonTools.setClickListener(ivCommunityShareDialogClose, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                dismiss();
            }
        });
    }

    public void setMemberData(MemberTopListBo.MemberTopData memberData) {
        this.memberData = memberData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent with dark text; the cast requires the dialog to be
        // built with an Activity context.
        ImmersionBar.with((Activity) context, this).transparentStatusBar().statusBarDarkFont(true).init();
        YJReportTrack.trackPageLoad(new HashMap<String,String>(){{
            put("page_id","80654");
            put("point_id","26364");
        }});
        // Runs once, so setters called after the first show do not change the displayed content.
        updateContent();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unbinding sets the view fields to null, which is the signal handler checks before
        // acting.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        handler.removeMessages(-1);
        handler.removeCallbacks(null);
        // Releases the ImmersionBar state registered for this dialog in onCreate.
        ImmersionBar.destroy((Activity) context, this);
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        super.show();
        // Attributes are set after super.show so the full-screen size applies to the window that
        // now exists.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

}
