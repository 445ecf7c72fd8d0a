/*
 * Binds video entries into square cells showing a cover image, a video marker and a selection
 * checkbox, and forwards taps to the hosting screen. The cell size is computed once in the
 * constructor; convertHolder applies it, loads the cover, mirrors the item's isSelect flag and
 * then wires the clicks. The view fields are reassigned on every bind and bindClickListeners reads
 * them, so it must run after they are set for the current holder.
 */
package com.ixnolin.heji.module.materialselect.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.entity.bo.VideoTextBo;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.laboratory.FullScreenPlayActivity;
import com.ixnolin.heji.module.materialselect.VideoSelectActivity;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 微课选择adapter
 */
public class VideoListAdapter extends CommonBaseQuickAdapter<VideoTextBo.VideoTextData, BaseViewHolder> {

    public FrameLayout itemLayout, selectLayout;
    public CheckBox selectCheckBox;
    public final int itemSize;

    /**
     * Cell side is half of the screen width minus 12 dp, e.g. 1080 px at density 3 gives (1080 -
     * 36) / 2 = 522 px.
     */
    public VideoListAdapter(List<VideoTextBo.VideoTextData> videoTextDatas) {
        super(R.layout.act_pic_list_item_layout, videoTextDatas);
        double screenWidth = PhoneUtils.getScreenWidth(Cxt.getAppContext()) - PhoneUtils.dpToPx(Cxt.getAppContext(), 12.0F);
        itemSize = (int) (screenWidth / 2.0);
    }

    @Override
    public void convertHolder(BaseViewHolder helper, VideoTextBo.VideoTextData item) {
        itemLayout = helper.getView(R.id.fl_layout_item);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();

        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        layoutParams.topMargin = PhoneUtils.dpToPx(Cxt.getAppContext(),4f);
        layoutParams.rightMargin = PhoneUtils.dpToPx(Cxt.getAppContext(),4f);
        itemLayout.setLayoutParams(layoutParams);

        ImageView iv = helper.getView(R.id.iv_material_img);

        GlideUtils.Builder builder=GlideUtils.newBuilder();
        // Concatenating with an empty string makes a null cover the text "null" instead of a null
        // reference.
        builder.setUrl(""+ item.videoCoverImg);
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        builder.build().loadDefaultImage(iv);
        helper.getView(R.id.iv_video_state).setVisibility(View.VISIBLE);
        selectLayout = helper.getView(R.id.fl_select);
        selectCheckBox = helper.getView(R.id.cb_select);
        selectCheckBox.setChecked(item.isSelect);
        bindClickListeners(item);
    }

    /**
     * Packs the item into the form the full-screen player takes, with adapter type 2 and an empty
     * description; recId must be numeric or Integer.parseInt throws NumberFormatException.
     */
    public final UserTextBo convertToUserBo(VideoTextBo.VideoTextData t) {
        UserTextBo userTextBo = new UserTextBo();
        userTextBo.setAdapterType(2);
        userTextBo.setRecDesc("");
        userTextBo.setRecId(Integer.parseInt(t.recId));
        userTextBo.setVideoCoverImg(t.videoCoverImg);
        userTextBo.setVideoUrl(t.videoUrl);
        return userTextBo;
    }

    public final void bindClickListeners(final VideoTextBo.VideoTextData videoData) {

        // The selection area passes the item to the host only when the context is a
        // VideoSelectActivity; on any other host the tap has no effect.
        CommonTools.setClickListener(selectLayout, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                if (mContext != null){
                    if (mContext instanceof VideoSelectActivity) {
                        ((VideoSelectActivity)mContext).selectVideo(videoData);
                    }
                }
            }
        });

        // A cell tap reports the item to a VideoSelectActivity host, then opens full-screen
        // playback with its video, cover and converted data whatever the host type.
        CommonTools.setClickListener(itemLayout, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                if (mContext != null){
                    if (mContext instanceof VideoSelectActivity) {
                        ((VideoSelectActivity)mContext).reportSelect(videoData.recId,true);
                    }
                }
                FullScreenPlayActivity.start(mContext, videoData.videoUrl, videoData.videoCoverImg, convertToUserBo(videoData));
            }
        });

    }
}
