/*
 * Lists candidate materials to pick as a replacement. Each row shows the author's avatar, name,
 * creation date, share count, a rich text view and a picture or video view. Selection state is
 * shared across rows. selectedPosition is -1 while no row is chosen, and firstSelectFlag stays
 * true until the user picks one. A tap on the row, its select icon or its text chooses that row
 * and posts it on EventBus. It then rebinds all rows and, 100 ms later, passes the chosen position
 * to selectListener. Callers set the type, tracking ids and listener, and call init to go back to
 * no choice.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.FoundBo;
import com.ixnolin.heji.entity.bo.MaterialReplaceBo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.module.hotstyle.base.CommonBaseQuickAdapter;
import com.ixnolin.heji.module.laboratory.FullScreenPlayActivity;
import com.ixnolin.heji.module.laboratory.LargePictureBrowseActivity;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.YJMatterPictureView;
import com.ixnolin.heji.view.YJMatterRichView;
import com.ixnolin.heji.view.video.AutoPlayVideoPlayerNew;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能 作战素材更换 适配器
 */

public class MaterialReplaceAdapter extends CommonBaseQuickAdapter<MaterialReplaceBo.ReplaceBo.ReplaceItemBo, BaseViewHolder> {


    /**
     * Adapter position of the last tapped row, or -1 for none. Binding reads it to draw the select
     * icon and to decide whether a video may start.
     */
    public int selectedPosition = -1;
    /**
     * While true, each bind of row 0 with type 0 posts that item again as selected. Any user
     * selection clears it, and init sets it back to true.
     */
    public boolean firstSelectFlag = true;
    /**
     * Copied onto an item when the user selects it. The value 0 also turns on the automatic
     * selection and autoplay of row 0.
     */
    public int type;
    /**
     * This and activityId are used only as fields of the tracking events.
     */
    public int itemId;
    public int activityId;
    public Consumer<Integer> selectListener;
    /**
     * Holds the Activity given to the constructor; opening the picture browser casts it back to
     * Activity.
     */
    public final Context context;

    public MaterialReplaceAdapter(Activity activity, @Nullable List<MaterialReplaceBo.ReplaceBo.ReplaceItemBo> data) {
        super(R.layout.fragment_materail_replace, data);
        context = activity;
    }

    @Override
    public void convertHolder(BaseViewHolder holder, final MaterialReplaceBo.ReplaceBo.ReplaceItemBo item) {
        final ImageView headImage = holder.getView(R.id.iv_head);
        RadioButton radioButton = holder.getView(R.id.rb_select);
        final TextView nameText = holder.getView(R.id.tv_name);
        final TextView timeText = holder.getView(R.id.tv_time);
        final TextView shareText = holder.getView(R.id.tv_share);
        RelativeLayout rlContain = holder.getView(R.id.rl_contain);
        RelativeLayout rlInContain = holder.getView(R.id.rl_contain_in);
        final YJMatterRichView mrv = holder.getView(R.id.mrv);
        final YJMatterPictureView ypv = holder.getView(R.id.ypv);
        final ImageView ivSelect = holder.getView(R.id.iv_select);
        final AutoPlayVideoPlayerNew apvpn = ypv.findViewById(R.id.videoPlayer);
        // Row 0 has no top margin; every other row sits 12 dp below the one before it.
        if (holder.getAdapterPosition() == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlContain.getLayoutParams();
            layoutParams.topMargin = 0;
            rlContain.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlContain.getLayoutParams();
            layoutParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 12);
            rlContain.setLayoutParams(layoutParams);
        }
        // Tapping a row that is not selected marks the item selected, stamps the current type and
        // posts it on EventBus. Tapping the selected row again posts nothing and leaves
        // selectedPosition unchanged. Like the icon and text taps, it rebinds every row, so the
        // row selected before shows unselected.
        CommonTools.setThrottledClickListener(rlInContain, 1, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (selectedPosition != holder.getAdapterPosition()) {
                    firstSelectFlag = false;
                    ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_selected);
                    item.setIsSelected(1);
                    item.setType(type);
                    EventBus.getDefault().post(item);
                } else {
                    ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_select);
                }
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (selectListener != null) {
                    // The listener runs 100 ms after the tap, not at once. It reads
                    // selectedPosition when it runs, so a second tap inside that window delivers
                    // the newer position.
                    GoHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // An exception from the listener is printed and swallowed, so it never
                            // reaches the click handler.
                            try {
                                selectListener.accept(selectedPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, 100);
                }
            }
        });
        // Same selection logic as the row tap, but it also records a tracking event.
        CommonTools.setThrottledClickListener(ivSelect, 1, new Consumer() {
            @Override
            public void accept(Object o) {
                if (selectedPosition != holder.getAdapterPosition()) {
                    firstSelectFlag = false;
                    ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_selected);
                    item.setIsSelected(1);
                    item.setType(type);
                    EventBus.getDefault().post(item);
                } else {
                    ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_select);
                }
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (selectListener != null) {
                    GoHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                selectListener.accept(selectedPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, 100);
                }
                // Converted only to get the rec ID for tracking. toUserTextBo parses that ID as an
                // int, so it must be a decimal integer string.
                final UserTextBo userBean = toUserTextBo(item);

                YJReportTrack.trackClick(new HashMap<String, String>(){
                    {
                        put("page_id","80153");
                        put("point_id","21409");
                        put("point_name","btn_作战素材更换_选中素材");
                        // Marks the content as video when the item has a non-empty video URL and
                        // as image-and-text otherwise.
                        put("content_type",!StringUtils.isEmpty(item.getVideoUrl())?"视频":"图文");
                        put("item_id",""+itemId);
                        put("activity_id",""+activityId);
                        put("content_id",""+userBean.getRecId());
                    }
                });

            }
        });
        // Redraws the icon from selectedPosition on every bind. After notifyDataSetChanged, this
        // clears the icon that a tap handler set on a row that is no longer selected.
        if (selectedPosition == holder.getAdapterPosition()) {
            ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_selected);
        } else {
            ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_select);
        }
        //判断是否是第一次选中
        if (type == 0 && holder.getAdapterPosition() == 0 && firstSelectFlag) {
            // Unlike a tap, this leaves the item's type and selectedPosition unchanged. Row 0
            // shows the selected icon while selectedPosition can still be -1.
            item.setIsSelected(1);
            EventBus.getDefault().post(item);
            ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_selected);
        }
        if (item != null) {
            GlideUtils.Builder builder = new GlideUtils.Builder();
            builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
            builder.setUrl(item.getHeadImg());
            builder.build().loadCrossFadeImage(headImage);

            nameText.setText(item.getNickName());
            // Epoch milliseconds, formatted as year-month-day in the device's default time zone.
            Long createTime = item.getCreateTime();
            Date date = new Date(createTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String str = format.format(date);
            if (str != null) {
                timeText.setText(str);
            }
            shareText.setText("转发量" + item.getShare());
            final UserTextBo userTextBo = toUserTextBo(item);
            // Items with no video become text type 1 and items with a video become type 2. The
            // picture view's click handler branches on this value.
            if (EmptyUtils.isEmpty(item.getVideoUrl())) {
                userTextBo.setTextType(1);
            } else {
                userTextBo.setTextType(2);
            }
            mrv.setLongPic(false);
            mrv.setBindDataView(userTextBo);
            mrv.setIsReprinted(false);
            //设置子view的数据
            ypv.setDataBindView(userTextBo);
            ypv.setPosition(holder.getAdapterPosition());
            ypv.setDataBindView(userTextBo);
            //自动适配播放
            if (holder.getAdapterPosition() == 0 && type == 0) {
                if (apvpn != null) {
                    if (CommonUtil.isWifiConnected(context) && !apvpn.isInPlayingState()) {
                        if (selectedPosition == -1) {
                            GoHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (apvpn != null)
                                        apvpn.startPlayLogic();
                                }
                            }, 300);
                        }
                    } else {
                        apvpn.release();
                    }
                }
            }
            // For the row currently chosen, the player is released when Wi‑Fi is off or it is
            // already playing.
            if (selectedPosition != -1 && selectedPosition == holder.getAdapterPosition()) {
                if (apvpn != null) {
                    if (CommonUtil.isWifiConnected(context) && !apvpn.isInPlayingState()) {
                        if (selectedPosition == -1) {
                            GoHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (apvpn != null)
                                        apvpn.startPlayLogic();
                                }
                            }, 100);
                        }
                    } else {
                        apvpn.release();
                    }
                }
            }
            //文本点击事件
            mrv.setOnTextClick(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // Same selection steps as the row and icon taps, with no tracking event.
                    if (selectedPosition != holder.getAdapterPosition()) {
                        firstSelectFlag = false;
                        ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_selected);
                        item.setIsSelected(1);
                        item.setType(type);
                        EventBus.getDefault().post(item);
                    } else {
                        ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_select);
                    }
                    selectedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    if (selectListener != null) {
                        GoHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    selectListener.accept(selectedPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 100);
                    }
                }
            });
            // Text types 1 and 3 open the large picture browser at the tapped index, with the
            // tapped URLs and a FoundBo describing the item. Type 2 opens the full-screen video
            // player. Each branch records its own tracking event.
            ypv.setOnItemClickListener(new YJMatterPictureView.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String... urls) {
                    if (userTextBo.getTextType() == 1 || userTextBo.getTextType() == 3) {
                        FoundBo bo = new FoundBo(userTextBo.getItemId() + "",
                                userTextBo.getRecDesc(), 2, userTextBo.getTextType(), userTextBo.getItemName());
                        LargePictureBrowseActivity.queryPictureFromActivity((Activity) context, userTextBo.getImgList(), position, new ArrayList<>(Arrays.asList(urls)), bo, true, true);

                        YJReportTrack.trackClick(new HashMap<String, String>(){
                            {
                                put("page_id","80153");
                                put("point_id","21413");
                                put("point_name","btn_作战素材更换_查看图片");
                                put("item_id",""+itemId);
                                put("activity_id",""+activityId);
                                put("content_id",""+userTextBo.getRecId());
                                // Reads the image list at the tapped index, so the index must be
                                // within that list.
                                put("URL",userTextBo.getImgList().get(position));
                            }
                        });


                    } else if (userTextBo.getTextType() == 2) {
                        FullScreenPlayActivity.start(context, userTextBo.getVideoUrl(), userTextBo.getVideoCoverImg(), userTextBo);

                        YJReportTrack.trackClick(new HashMap<String, String>(){
                            {
                                put("page_id","80153");
                                put("point_id","21412");
                                put("point_name","btn_作战素材更换_查看视频");
                                put("item_id",""+itemId);
                                put("activity_id",""+activityId);
                                put("content_id",""+userTextBo.getRecId());
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Builds the view model that the rich text, picture and video views bind to. The image list is
     * also joined with ";" and the trailing separator is removed. For example, [a, b] becomes
     * "a;b", and an empty list gives "". If the list is null, the joined string is not set.
     */
    public final UserTextBo toUserTextBo(MaterialReplaceBo.ReplaceBo.ReplaceItemBo item) {
        UserTextBo userText = new UserTextBo();
        userText.setAdapterType(1);
        userText.setRecDesc(item.getRecDesc());
        userText.setRecId(Integer.parseInt(item.getRecId()));
        userText.setVideoCoverImg(item.getVideoCoverImg());
        userText.setVideoUrl(item.getVideoUrl());
        userText.setCreateTime(item.getCreateTime());
        userText.setImgList(item.getImgList());
        if (item.getImgList() != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < item.getImgList().size(); i++) {
                sb.append(item.getImgList().get(i)).append(";");
            }
            String imgs = sb.toString();
            if (imgs.length() > 0) {
                imgs = imgs.substring(0, imgs.length() - 1);
            }
            userText.setImgs(imgs);
        }
        userText.setImgDimensionList(item.getImgDimensionList());
        return userText;
    }

    /**
     * Back to no row chosen, so row 0 of type 0 is selected again on its next bind.
     */
    public void init() {
        selectedPosition = -1;
        firstSelectFlag = true;
    }

    public void setSelectListener(Consumer<Integer> selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Stored only for tracking; changing them does not rebind anything.
     */
    public void setIds(int itemId, int activityId) {
        this.itemId = itemId;
        this.activityId = activityId;
    }

    /**
     * Takes effect on later binds only, since no refresh is triggered here.
     */
    public void setType(int type) {
        this.type = type;
    }
}
