/*
 * Renders a share poster for one ShareBo in a bottom popup: a title, a hint, an image and a QR
 * code for the share URL. The poster area can be shared to WeChat or QQ as a bitmap, or saved to
 * the gallery. bindViews stores the view fields that setShareData later fills. The QR code arrives
 * asynchronously through imageHandler. Each click sets shareTypeName from the share type, records
 * a tracking event that carries the chosen channel, performs the action and closes the window,
 * either right away or in the action's callback.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirarix.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.YJQrcodeUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.WXUtils;
import com.ixnolin.heji.view.GenericViewHolder;

import java.util.HashMap;

/**
 * @desc 课程，活动报告，活动预告海报
 */
public class LukSchPosterWindow extends BasePopupWindow implements View.OnClickListener {

    /**
     * Set in bindViews; setShareData and the click branches rely on them being non-null.
     */
    public ImageView qrCodeView;
    public RelativeLayout middleLayout;
    public TextView titleView, hintView;
    public ImageView middleImage;

    public LukSchPosterWindow(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwin_luksch_poster;
    }

    @Override
    public void bindViews(GenericViewHolder viewHolder) {
        viewHolder.setOnClickListener(R.id.rl_wechat, this);
        viewHolder.setOnClickListener(R.id.rl_qq, this);
        viewHolder.setOnClickListener(R.id.rl_save, this);
        viewHolder.setOnClickListener(R.id.tv_cancel, this);
        qrCodeView = (ImageView) viewHolder.getView(R.id.iv_qr_code);
        middleLayout = (RelativeLayout) viewHolder.getView(R.id.rl_middle);
        titleView = (TextView) viewHolder.getView(R.id.tv_title);
        hintView = (TextView) viewHolder.getView(R.id.tv_hint);
        middleImage = (ImageView) viewHolder.getView(R.id.iv_middle);
    }

    /**
     * Set by setShareData. The click branches read it directly, so it must be set before any
     * button is pressed.
     */
    public ShareBo shareBo;
    /**
     * channel and shareTypeName are tracking values rewritten on clicks, not settings of the
     * window.
     */
    public String channel;
    public String shareTypeName;
    /**
     * The URL encoded into the QR code.
     */
    public String shareUrl;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // For a share type other than 1, 2 or 3, shareTypeName keeps its previous value, which is
        // null before the first match.
        if (shareBo != null) {
            int shareType = shareBo.getShareType();
            if (1 == shareType) {
                shareTypeName = "课程";
            } else if (2 == shareType) {
                shareTypeName = "活动报告";
            } else if (3 == shareType) {
                shareTypeName = "活动预告";
            }

        }
        if (id == R.id.rl_wechat) {
            channel = "微信";
            // Only middleLayout is captured, so the share buttons are not part of the shared
            // image.
            Bitmap bitmap = buildViewBitmap(middleLayout);
            WXUtils.getInstance().shareImageToWeChat(bitmap);
            // An anonymous HashMap subclass whose initializer block fills in the event fields. The
            // 7 is only the initial capacity.
            YJReportTrack.trackClick(new HashMap<String, String>(7) {
                {
                    put("page_id", "80313");
                    put("point_id", "22963");
                    put("operation_name", "btn_生成海报后点击海报的分享方式");
                    put("guide_type", channel);
                    put("content_type", shareTypeName);
                    put("content_name", shareBo.getMainTitle());
                }
            });
            // This branch closes right after handing over the bitmap. The QQ and save branches
            // close only in their callbacks.
            dismiss();
        } else if (id == R.id.rl_save) {
            channel = "相册";
            YJReportTrack.trackClick(new HashMap<String, String>(7) {
                {
                    put("page_id", "80313");
                    put("point_id", "22963");
                    put("operation_name", "btn_生成海报后点击海报的分享方式");
                    put("guide_type", channel);
                    put("content_type", shareTypeName);
                    put("content_name", shareBo.getMainTitle());
                }
            });
            ((BaseActivityNew) activity).checkPermission(new BaseActivityNew.CheckPermListener() {
                @Override
                public void onCheckResult(boolean isAllow) {
                    if (isAllow) {
                        Bitmap bitmap = captureView(middleLayout);
                        if (bitmap != null) {
                            // The file name is the current time in milliseconds. The result comes
                            // back as a Message on the Handler built here.
                            ImageUtils.saveBitmap(activity, bitmap, System.currentTimeMillis() + "", new Handler(new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message message) {
                                    // Only SAVE_SUCCESS counts as success, and any other code
                                    // shows the failure toast. The window closes either way.
                                    if (ImageUtils.SAVE_SUCCESS == message.what) {
                                        CommonTools.showToast(activity, "已保存至本地相册");
                                    } else {
                                        CommonTools.showToast(activity, "保存失败");
                                    }
                                    dismiss();
                                    return false;
                                }
                            }));
                        }
                    }
                }
            }, 0x15, "存储", PermissionConstant.PermissionGroup.storagePermissions);
        } else if (id == R.id.rl_qq) {
            channel = "QQ";
            YJReportTrack.trackClick(new HashMap<String, String>(7) {
                {
                    put("page_id", "80313");
                    put("point_id", "22963");
                    put("operation_name", "btn_生成海报后点击海报的分享方式");
                    put("guide_type", channel);
                    put("content_type", shareTypeName);
                    put("content_name", shareBo.getMainTitle());
                }
            });
            Bitmap viewBitmap = buildViewBitmap(middleLayout);
            // The bitmap is written to a file first, because the QQ call takes a file path. The
            // window closes on success and on error.
            WXUtils.saveBitmapToFile(viewBitmap, 1, new WXUtils.FileCallBack() {
                @Override
                public void onSuccess(String filePath) {
                    WXUtils.shareLocalImageToQQ(activity, filePath);
                    dismiss();
                }

                @Override
                public void onError() {
                    CommonTools.showToast(activity, Cxt.getString(R.string.save_filed));
                    dismiss();
                }
            });
        } else if (id == R.id.tv_cancel) {
            // The cancel event uses point 22966, adds content_id and has no guide_type.
            YJReportTrack.trackClick(new HashMap<String, String>(6) {
                {
                    put("page_id", "80313");
                    put("point_id", "22966");
                    put("point_name", "btn_点击生成海报页\\“取消\\”");
                    put("content_type", shareTypeName);
                    put("content_name", shareBo.getMainTitle());
                    put("content_id", shareBo.getShareId());
                }
            });
            dismiss();
        }
    }

    /**
     * 把布局变为Bitmap
     */
    public static Bitmap captureView(View v) {
        // Same as buildViewBitmap; it exists only as a second name for the capture.
        return buildViewBitmap(v);
    }

    /**
     * Enables and builds the view's drawing cache and returns the cached bitmap. That bitmap
     * belongs to the view's cache and can be null, for example when the view has not been laid
     * out.
     */
    public static Bitmap buildViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * shareBo must be non-null, since getUrl is called first. QR generation starts only for a
     * non-empty URL. The other fields are set only when their source text or image URL is
     * non-empty.
     */
    public void setShareData(ShareBo shareBo) {
        this.shareBo = shareBo;
        shareUrl = shareBo.getUrl();
        if (!EmptyUtils.isEmpty(shareUrl)) {
            YJQrcodeUtils.generateQrCode(activity, shareUrl, null, imageHandler, false);
        }
        if (!EmptyUtils.isEmpty(shareBo.getMainTitle())) {
            if (1 == shareBo.getShareType()) {
                // Type 1 puts the lesson label into the title format, and every other type, such
                // as 2 or 3, uses the action label.
                titleView.setText(String.format(activity.getString(R.string.yj_market_luk_sch_poster_title), activity.getString(R.string.yj_market_luk_sch_lesson), shareBo.getMainTitle()));
            } else {
                titleView.setText(String.format(activity.getString(R.string.yj_market_luk_sch_poster_title), activity.getString(R.string.yj_market_luk_sch_action), shareBo.getMainTitle()));
            }
        }
        if (!EmptyUtils.isEmpty(shareBo.getImgUrl())) {
            GlideUtils.loadRoundImage(middleImage, shareBo.getImgUrl(), 8);
        }
        // Only the presence of a description is checked. The hint shown is a fixed string chosen
        // by share type, not the description itself.
        if (!EmptyUtils.isEmpty(shareBo.getDesc())) {
            if (1 == shareBo.getShareType())
                hintView.setText(activity.getString(R.string.yj_market_luk_sch_learn_lesson));
            else
                hintView.setText(activity.getString(R.string.yj_market_luk_sch_learn_action));
        }
    }

    /**
     * Receives the QR bitmap from generateQrCode. Only a message with what == 0 and a non-null obj
     * updates qrCodeView, and all other messages are ignored.
     */
    public final Handler imageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message == null) {
                return false;
            }
            if (message.what != 0) {
                return false;
            }
            if (message.obj == null) {
                return false;
            }
            try {
                // The cast sits inside the try, so a non-Bitmap obj is printed rather than
                // crashing the handler.
                qrCodeView.setImageBitmap((Bitmap) message.obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

}
