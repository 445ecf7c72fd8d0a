/*
 * Builds ViewPager pages, each with a share image in the background and a generated QR code on
 * top. The constructor starts QR generation, and the result comes back as a Message to
 * qrCodeHandler. A bitmap is stored only when the message reports success. Because getItemPosition
 * returns POSITION_NONE, storing the bitmap and calling setPiexl both rebuild every page. Pages
 * made before the bitmap arrives show only the background until that rebuild. The owner calls
 * onDestoryView to drop pending messages and recycle the bitmap.
 */
package com.ixnolin.heji.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.eventbus.GetQrCode;
import com.ixnolin.heji.utils.YJQrcodeUtils;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QrCodeSharePagerAdapter extends PagerAdapter {

    private final List<String> mImgUrls;
    private float mPiexl;
    private Bitmap mBitMap;
    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the adapter,
     * so handleMessage runs on that thread.
     */
    private final Handler qrCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Success means what == 0 with a non-null obj. Any other message posts a failure
            // event. The success event is posted before the bitmap is stored.
            if (msg != null && msg.what == 0 && msg.obj != null) {
                EventBus.getDefault().post(new GetQrCode(true));
                try {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        setBitmapData(bitmap);
                    }
                } catch (Exception e) {
                }
            } else {
                EventBus.getDefault().post(new GetQrCode(false));
            }
        }
    };

    public QrCodeSharePagerAdapter(List<String> imgUrls, String url) {
        mImgUrls = imgUrls;
        creatQrCode(url);
    }

    public void creatQrCode(String url) {
        // The result arrives through the handler passed here, not as a return value.
        YJQrcodeUtils.generateQrCode(Cxt.getAppContext(), url, null, qrCodeHandler, false);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return mImgUrls == null ? 0 : mImgUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager destroy and re-create every page on notifyDataSetChanged. This is how a
        // late bitmap or scale change reaches pages already on screen.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mImgUrls != null) {
            try {
                View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_share_pic_item, container, false);
                ImageView mIvBackground = rootView.findViewById(R.id.iv_background);
                ImageView mIvQrCode = rootView.findViewById(R.id.iv_qr_code);
                // Zero means no scale has been set, so the QR view keeps its layout sizes.
                // Otherwise the 68dp square and the 20dp left and 15dp bottom margins are
                // multiplied by the factor. For example, if dip2px gives 136 for 68, a factor of
                // 0.5 gives a 68px square.
                if (mPiexl != 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvQrCode.getLayoutParams();
                    layoutParams.height = (int) (PhoneUtils.dip2px(container.getContext(), 68) * mPiexl);
                    layoutParams.width = (int) (PhoneUtils.dip2px(container.getContext(), 68) * mPiexl);
                    layoutParams.leftMargin = (int) (PhoneUtils.dip2px(container.getContext(), 20) * mPiexl);
                    layoutParams.bottomMargin = (int) (PhoneUtils.dip2px(container.getContext(), 15) * mPiexl);
                    mIvQrCode.setLayoutParams(layoutParams);
                }
                GlideUtils.Builder builder = GlideUtils.newBuilder();
                builder.setUrl(mImgUrls.get(position));
                builder.build().loadDefaultImage(mIvBackground);
                // Until the bitmap arrives, only the background image loads.
                if (mBitMap != null) {
                    GlideUtils.newBuilder()
                            .build()
                            .showBitmap(mBitMap, mIvQrCode);
                }
                container.addView(rootView);
                return rootView;
            } catch (Exception e) {
                // Any exception is logged, and the method goes on to return null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public void onDestoryView() {
        if (qrCodeHandler != null) {
            qrCodeHandler.removeCallbacksAndMessages(null);
        }

        if (mBitMap != null) {
            // The field is cleared after recycling so later pages do not try to draw a recycled
            // bitmap.
            mBitMap.recycle();
            mBitMap = null;
        }
    }

    public void setBitmapData(Bitmap bitmap) {
        // Rebuilds all pages through POSITION_NONE, so the QR code appears on pages that were
        // showing only the background.
        mBitMap = bitmap;
        notifyDataSetChanged();
    }

    public void setPiexl(float piexl) {
        mPiexl = piexl;
        notifyDataSetChanged();
    }

}
