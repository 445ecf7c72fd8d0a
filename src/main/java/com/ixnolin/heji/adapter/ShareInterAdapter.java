/*
 * Shows share-preview images in one of three layouts picked by mode: 0 is a grid capped at nine
 * cells, 1 is a long-image strip capped at four, and any other value is a plain list capped at
 * four. In modes 0 and 1, when there are fewer images than the cap, one more cell of view type 32
 * is added at the end as an add button; every other cell is type 16. Tapping the add cell or a
 * replace corner runs addPicConsumer, which opens PicSelectActivity. Tapping an image opens a
 * large-picture browser with the packed screen position of each image. Clicks cast mContext to
 * both Activity and SharePreViewActivity, so the adapter must be hosted by that activity.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.animation.ViewPosition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ImgDimensionBo;
import com.ixnolin.heji.entity.bo.ImgTextBo;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.laboratory.LargePictureBrowseActivity;
import com.ixnolin.heji.module.materialselect.PicSelectActivity;
import com.ixnolin.heji.module.share.SharePreViewActivity;
import com.ixnolin.heji.module.yunjialbum.CommonUtil;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShareInterAdapter extends CommonBaseQuickAdapter<ImgTextBo.ImagesForBattleRoom, BaseViewHolder> {
    /**
     * Fixed at construction. It drives the item count, the view types, cell sizing and the picker
     * mode.
     */
    public final int mode;
    /**
     * Passed unchanged to PicSelectActivity.start.
     */
    public int picCount;
    /**
     * Set through setChosenCount and also forwarded to the picker.
     */
    public int chosenCount;

    public String sourceId;
    /**
     * Rebuilt on each image tap, with one entry per item in mData order.
     */
    public List<String> packedKeys = new ArrayList<>();


    public ShareInterAdapter(List<ImgTextBo.ImagesForBattleRoom> images, int mode, int picCount, int shareType) {
        super(R.layout.item_share_preview_image, images);
        this.mode = mode;
        this.picCount = picCount;
    }

    @Override
    public int getItemCount() {

        // Example: in mode 0 with 5 images this returns 6, which is five pictures plus the add
        // cell. With 9 or more images it returns 9, so any extra images are never shown. In mode 1
        // with 2 images it returns 3.
        if (mode == 0) {
            // 九宫格
            if (mData.size() >= 9) {
                return 9;
            } else {
                // 部份图片已被选择，显示的+1
                return mData.size() + 1;
            }
        } else if (mode == 1) {
            // 拼接长图
            if (mData.size() >= 4) {
                return 4;
            } else {
                // 部份图片已被选择，显示的+1
                return mData.size() + 1;
            }
        } else {
            // No add cell here. Six images give 4 and two images give 2.
            return mData.size() <= 4 ? mData.size() : 4;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // These conditions mirror getItemCount, so the type-32 position exists exactly when the
        // extra cell was counted. It sits right after the last image.
        if (mode == 0
                && mData.size() < 9 && position == mData.size()) {
            // 图片不足九张显示加号
            return 32;
        } else if (mode == 1
                && mData.size() < 4 && position == mData.size()) {
            // 拼接长图不足四张显示加号
            return 32;
        } else {
            return 16;
        }
    }

    @Override
    public void convertHolder(final BaseViewHolder holder, final ImgTextBo.ImagesForBattleRoom item) {
        // 图片
        View itemView;
        ImageView imageView = holder.getView(R.id.iv_picture_item);
        // Mode 2 loads its image here with a placeholder. Other modes load further down, after
        // sizing.
        if (mode == 2) {
            // 一张图
            imageView = holder.getView(R.id.iv_picture_item);
            GlideUtils.loadSizedRoundedImage(item.image, -1,
                    -2, 4, imageView, R.mipmap.placeholde_square, null);
        } else if (mode == 1) {

            itemView = holder.itemView;
            // 拼接长图
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Example: with a 1080 px screen and 32 dp equal to 96 px, the height is 540 - 96 =
            // 444 px.
            layoutParams.height = getScreenWidth(mContext) / 2 - CommonUtil.dp2px(mContext, 32);
            itemView.setLayoutParams(layoutParams);
        } else if (mode == 0) {
            itemView = holder.itemView;
            // 九宫格
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Example: with a 1080 px screen and 28 dp equal to 84 px, the height is (1080 - 168)
            // / 3 = 304 px.
            layoutParams.height = (getScreenWidth(mContext) - (CommonUtil.dp2px(mContext, 28) * 2)) / 3;
            itemView.setLayoutParams(layoutParams);
        }

        // Skips null items, empty URLs and mode 2, which has already loaded its image above.
        if (item != null && !TextUtils.isEmpty(item.image) && mode != 2) {
            GlideUtils.loadRoundImage(imageView, item.image, 4);
        }

        // type = 32 显示加号
        if (holder.getItemViewType() == 32) {

            // In the add cell the replace corner is hidden and the picture view shows the add icon
            // instead.
            holder.getView(R.id.iv_replace_pic_corner).setVisibility(View.GONE);
            holder.getView(R.id.iv_picture_item).setBackgroundResource(R.mipmap.share_add_icon);

            CommonTools.setClickListener(imageView, addPicConsumer);
        } else {
            // Packed screen positions of the images, collected in packedKeys at tap time and handed
            // to LargePictureBrowseActivity along with the tapped position.
            final ImageView tappedView = imageView;
            // In an image cell the replace corner opens the same picker as the add cell.
            CommonTools.setClickListener(holder.getView(R.id.iv_replace_pic_corner), addPicConsumer);
            // 放大
            CommonTools.setClickListener(imageView, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // Collects the URLs in mData order so that the tapped adapter position indexes
                    // the same list.
                    List<String> images = new ArrayList<>();
                    images.clear();
                    for (ImgTextBo.ImagesForBattleRoom b :mData) {
                        images.add(b.image);
                    }
                    packedKeys.clear();
                    for (int i = 0; i < mData.size(); i++) {
                        // When no view is found for a position, the tapped view's position is used
                        // instead, so packedKeys stays as long as images.
                        View shown = getRecyclerView() != null ? getViewByPosition(i, R.id.iv_picture_item) : null;
                        packedKeys.add(ViewPosition.from(shown != null ? shown : tappedView).pack());
                    }
                    // Opens the browser at the tapped adapter position, then reports the share
                    // with sourceId and the tapped URL.
                    LargePictureBrowseActivity.queryPictureFromActivity((Activity) mContext, images, holder.getAdapterPosition(), packedKeys, null);
                    ((SharePreViewActivity) mContext).reportContentShare(sourceId,item.image);
                }
            });
        }
    }

    /**
     * An Activity gives its own WindowManager; any other context falls back to the system service.
     * Returns null when no manager is obtained.
     */
    public final Display getDisplay(Context context) {
        WindowManager manager;
        if (context instanceof Activity) {
            manager = ((Activity) context).getWindowManager();
        } else {
            manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return null != manager ? manager.getDefaultDisplay() : null;
    }


    /**
     * Returns the width in pixels, or 0 when no display is available; the height formulas above
     * then use 0.
     */
    public final int getScreenWidth(Context context) {
        Display display = getDisplay(context);
        if (null == display) {
            return 0;
        }
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    public void setImageDimensions(ArrayList<ImgDimensionBo> imageDimensions) {
    }

    /**
     * 隐藏替换角标
     */
    public void hideReplaceCorners() {
        // 拼接长图的最后一张有可能没有图片
        if (mode == 1 && mData.size() < 4) {
            // 角标
            RecyclerView.ViewHolder viewHolderForAdapterPosition = getRecyclerView().findViewHolderForLayoutPosition(mData.size());
            // In mode 1 with fewer than four images, the add cell at position mData.size() is
            // hidden completely.
            viewHolderForAdapterPosition.itemView.setVisibility(View.GONE);
        }

        // 单图和拼接长图隐藏右上角替换角标
        if (mode == 2
                || mode == 1) {

            // Covers at most four cells, matching the cap. INVISIBLE hides the corner but keeps
            // its layout space.
            for (int i = 0;i < Math.min(mData.size(), 4);i++) {
                // 角标
                View viewByPosition = getViewByPosition(i, R.id.iv_replace_pic_corner);
                viewByPosition.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示替换角标
     */
    public void showReplaceCorners() {
        // 拼接长图的最后一张有可能没有图片
        if (mode == 1 && mData.size() < 4) {
            // 角标
            RecyclerView.ViewHolder viewHolderForAdapterPosition = getRecyclerView().findViewHolderForLayoutPosition(mData.size());
            // Reverses hideReplaceCorners, showing the add cell and the corners again.
            viewHolderForAdapterPosition.itemView.setVisibility(View.VISIBLE);
        }

        // 单图和拼接长图显示右上角替换角标
        if (mode == 2
                || mode == 1) {
            for (int i = 0;i < Math.min(mData.size(), 4);i++) {
                // 角标
                View viewByPosition = getViewByPosition(i, R.id.iv_replace_pic_corner);
                viewByPosition.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 添加图片方法
     */
    public final Consumer addPicConsumer = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
            // A new list holding the current items is passed, so the picker does not receive mData
            // itself.
            ArrayList<ImgTextBo.ImagesForBattleRoom> ds = new ArrayList<>();
            ds.addAll(mData);

            // maxCount is 9 for the grid and 4 otherwise. picAddMode maps mode 1 to 4, mode 2 to 5
            // and anything else to 2.
            int maxCount = mode == 0 ? 9 : 4;
            int picAddMode;
            if (mode == 1) {
                picAddMode = 4;
            } else if (mode == 2) {
                picAddMode = 5;
            } else {
                picAddMode = 2;
            }

            PicSelectActivity.start(
                    (Activity) mContext, picAddMode,
                    picCount,
                    0,
                    chosenCount,
                    maxCount,
                    ds);


            // After the picker is launched, a fixed point id is reported through the host
            // activity.
            SharePreViewActivity sharePreviewActivity = (SharePreViewActivity) mContext;
            sharePreviewActivity.reportPoint("21396");
        }
    };

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setChosenCount(int chosenPicSize) {
        this.chosenCount = chosenPicSize;
    }
}
