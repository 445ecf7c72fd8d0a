/*
 * Drives an editing grid of at most four picked images plus an add tile. While fewer than four
 * paths are held, one extra last position is the add tile, and tapping it sends a local
 * ACTION_PICTURE_SELECT broadcast. Each image tile loads its path and can be deleted, which
 * broadcasts ACTION_PIC_NUM_CHANGE, or opened in the big-image viewer. imagePaths is the same list
 * object passed to the constructor, so removals and replaceImages show in the caller's list too.
 * Every tile is sized to a square a quarter of the screen width less 63dp.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.yunjialbum.AlbumBitmapCacheHelper;
import com.ixnolin.heji.module.yunjialbum.PickBigImagesActivity;
import com.ixnolin.heji.module.yunjialbum.SingleImageModel;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 长图文编辑页面素材适配器
 */
public class LongImageEditMatterialAdapter extends RecyclerView.Adapter<ViewHolder> {

    public List<String> imagePaths = new ArrayList<>();
    public final int imageSize;
    public final Activity activity;


    public LongImageEditMatterialAdapter(Activity activity, List<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        // Example: on a 1080px-wide screen where 63dp is 189px, each tile is (1080 − 189) / 4 =
        // 222px, using integer division.
        imageSize =
            (PhoneUtils.getScreenWidth(Cxt.getAppContext())
             - PhoneUtils.dp2px(Cxt.getAppContext(), 63.0F)) / 4;
    }


    /**
     * Wraps each path in a SingleImageModel for the viewer's static model list.
     */
    public final ArrayList<SingleImageModel> createImageModels(List<String> paths) {
        ArrayList<SingleImageModel> models = new ArrayList<>();

        for (String path : paths) {
            models.add(new SingleImageModel(path, true, 0L, 0L));
        }
        return models;
    }

    public String getImagePath(int position) {
        return this.imagePaths.get(position);
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FrameLayout imgItem = (FrameLayout) holder.getView(R.id.fl_img_item);
        ImageView imgView = (ImageView) holder.getView(R.id.iv_img);
        ImageView delete = (ImageView) holder.getView(R.id.iv_delete);
        ImageView add = (ImageView) holder.getView(R.id.iv_add);
        // Type 1 is the add tile: the image frame is hidden and the add icon is sized to the
        // square tile.
        if (getItemViewType(position) == 1) {
            imgItem.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) add.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            add.setLayoutParams(params);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("ACTION_PICTURE_SELECT");
                    LocalBroadcastManager.getInstance(Cxt.getAppContext())
                            .sendBroadcast(intent);
                }
            });
        } else {
            imgItem.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgView.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            imgView.setLayoutParams(params);
            GlideUtils.Builder imageBuilder = new GlideUtils.Builder();
            imageBuilder.setUrl(getImagePath(position));
            imageBuilder.build().loadDefaultImage(imgView);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the path and redraws every tile, so the item count and the position
                    // of the add tile are recomputed; the broadcast tells listeners that the image
                    // count changed.
                    imagePaths.remove(position);
                    notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setAction("ACTION_PIC_NUM_CHANGE");
                    LocalBroadcastManager.getInstance(Cxt.getAppContext())
                            .sendBroadcast(intent);
                }
            });
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer reads the static imageModels list, so it is cleared and refilled
                    // from the current paths before navigating.
                    PickBigImagesActivity.imageModels.clear();
                    PickBigImagesActivity.imageModels.addAll(createImageModels(imagePaths));
                    ARouter
                        .getInstance()
                        .build("/album/PickBigImagesActivity")
                        .withSerializable("extra_pick_data", (ArrayList<String>) imagePaths)
                        .withInt("extra_current_pic", position)
                        .withInt("extra_last_pic", 4 - position)
                        .withInt("extra_total_pic", 4)
                        .withInt("extra_type_pic", 3).navigation();
                    AlbumBitmapCacheHelper.getInstance().clearCache();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 paths give 3 items, with position 2 as the add tile. 4 or more paths give
        // exactly 4 items with no add tile, so any paths after the fourth are not shown.
        if (getImagePaths().size() >= 4) {
            return 4;
        }
        return getImagePaths().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With four or more paths every position is an image tile; otherwise only the last
        // position is the add tile.
        if (getImagePaths().size() >= 4) {
            return 0;
        }
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.yj_market_item_gridview_imgs,
                        parent, false);
        // Both tile kinds use one layout; onBindViewHolder decides which part of it is visible.
        return new ViewHolder(activity, view);
    }

    /**
     * The old paths are cleared even when paths is null, which leaves only the add tile. Null
     * entries are skipped, so every held path is non-null.
     */
    public void replaceImages(List<String> paths) {
        imagePaths.clear();
        if (paths == null) {
            return;
        }
        int itemCount = paths.size();
        for (int i = 0; i < itemCount; ++i) {
            if (paths.get(i) != null) {
                imagePaths.add(paths.get(i));
            }
        }
    }
}
