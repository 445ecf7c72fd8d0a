/*
 * Shows a full-screen dialog with a sales top-list card that can be saved to the gallery or shared
 * to WeChat as an image. The constructor inflates the layout, binds the views through ButterKnife
 * and attaches the click listeners. The card is filled only in onCreate, which runs on first show,
 * so setData and setBlurDrawable must be called before then. Save and share each capture
 * llShareContent as a bitmap on every click. Save results come back as messages to handler, and
 * unbinding on detach nulls the view fields that handler checks.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.SaleTopShareAdapter;
import com.ixnolin.heji.entity.bo.MemberSalesTopShareBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.WXUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class SaleTopShareDialog extends Dialog {


    @BindView(R.id.iv_blur)
    public ImageView ivBlur;
    @BindView(R.id.tv_community_name)
    public TextView tvCommunityName;
    @BindView(R.id.tv_time_range)
    public TextView tvTimeRange;
    @BindView(R.id.rv_member_list)
    public RecyclerView rvMemberList;
    @BindView(R.id.tv_sale_top_title)
    public TextView tvSaleTopTitle;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_save_img)
    public TextView tvSaveImg;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.ll_operator_p)
    public LinearLayout llOperatorP;
    @BindView(R.id.ll_share_content)
    public LinearLayout llShareContent;

    public SaleTopShareAdapter adapter;
    public final Context context;
    public Drawable blurDrawable;
    public Bitmap shareBitmap;
    public MemberSalesTopShareBo.MemberSalesTopShareData data;
    public Unbinder unbinder;
    // Reports the result of saving the image to the gallery
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Unbind nulls tvSaveImg when the window detaches, so a save result that arrives after
            // the dialog is gone is dropped without a toast.
            if (tvSaveImg == null) return false;
            switch (msg.what) {
                case ImageUtils.SAVE_SUCCESS:
                    CommonToast.show("保存成功");
                    break;
                case ImageUtils.SAVE_FAILED:
                    CommonToast.show("保存失败");
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    public SaleTopShareDialog(@NonNull Context context) {
        // setupViews runs before setListeners so that the bound view fields exist when listeners
        // are attached to them.
        super(context, R.style.qr_code_dialog);
        new ArrayList<>();
        this.context = context;
        setupViews();
        setListeners();
    }

    public final void setupViews() {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_sale_top_share_layout);
        // Binding reads the content set on the line above, so it must follow setContentView; the
        // returned Unbinder is released in onDetachedFromWindow.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Called only from onCreate, so it fills the views once per dialog. A null data leaves the
     * layout's defaults, and a null list leaves the recycler without an adapter.
     */
    public final void populateData() {
        if (blurDrawable != null) {
            ivBlur.setBackground(blurDrawable);
        }
        if (data != null) {
            tvCommunityName.setText(data.communityName);
            // With month "5" the title becomes 5 followed by the month suffix and the ranking
            // text. An empty or null month shows the plain title, and the time range then uses
            // frameDate instead of frameMonth.
            tvSaleTopTitle.setText(TextUtils.isEmpty(data.month) ? "钻石团长销售TOP榜" : data.month + "月钻石团长销售TOP榜");
            tvTimeRange.setText(TextUtils.isEmpty(data.month) ? data.frameDate : data.frameMonth);
            if (data.list != null) {
                adapter = new SaleTopShareAdapter(context, R.layout.dialog_sale_top_share_item_layout, data.list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                rvMemberList.setLayoutManager(linearLayoutManager);
                rvMemberList.setAdapter(adapter);
            }
        }
    }

    /**
     * Stored only; it takes effect only if set before the first show, since populateData reads it
     * in onCreate.
     */
    public void setBlurDrawable(Drawable blurDrawable) {
        this.blurDrawable = blurDrawable;
    }

    public final void setListeners() {
        CommonTools.setClickListener(tvSaveImg, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The capture is redone on every click, so it reflects the card as it is currently
                // drawn. A null bitmap skips saving without any message.
                shareBitmap = BitmapTools.getViewBitmap(llShareContent, true);
                // Storage permission is requested through the hosting activity, so with any other
                // context type this click does nothing. Saving starts only when the check passes.
                if (shareBitmap != null && context != null && context instanceof BaseActivityNew) {
                    ((BaseActivityNew) context).checkPermission(new BaseActivityNew.CheckPermListener() {
                        @Override
                        public void onCheckResult(boolean result) {
                            if (result) {
                                //保存图片
                                ImageUtils.saveBitmap(Cxt.getAppContext(), shareBitmap, "", handler);
                            }
                        }
                    }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
                }

            }
        });

        CommonTools.setClickListener(tvShare, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                shareBitmap = BitmapTools.getViewBitmap(llShareContent, true);
                // A null capture shows a screenshot-failed toast and keeps the dialog open;
                // otherwise the image goes to WeChat and the dialog closes.
                if (shareBitmap != null) {
                    WXUtils.getInstance().shareImageToWeChat(shareBitmap);
                    dismiss();
                } else {
                    CommonToast.show("截图失败");
                }

            }
        });
        CommonTools.setClickListener(ivClose, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }

    public void setData(MemberSalesTopShareBo.MemberSalesTopShareData data) {
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        populateData();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unbind nulls every bound view field, as the binding class shows, and the handler's null
        // check relies on this.
        if (unbinder != null) {
            unbinder.unbind();
        }
        handler.removeMessages(-1);
        handler.removeCallbacks(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // Window attributes are applied after super.show on every show, so the dialog fills the
        // screen in both directions with centered gravity.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }
}
