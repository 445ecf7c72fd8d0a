/*
 * Shows the media of one feed post as a single rounded image, a grid of images, or an inline
 * looping video, taking its data from either a UserTextBo or a FoundBo. bindViewHolder caches the
 * child views first; setDataBindView then stores the post and calls refreshContent. refreshContent
 * picks a mode from the text type and image count and hands off to showImageWithDimensions,
 * showImageGrid or setupVideo. Sizing for images and the video container starts from
 * computeImageSize. Every click is forwarded to the ItemClickListener together with packed
 * ViewPosition strings, and userText takes precedence over foundBo wherever both are set.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.animation.ViewPosition;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.prirarix.utils.BarrierfreeUtils;
import com.prirarix.utils.UIUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.entity.bo.FoundBo;
import com.ixnolin.heji.entity.bo.ImgDimensionBo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.base.YJBaseItemView;
import com.ixnolin.heji.view.recycleview.MultiItemTypeAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.video.AutoPlayVideoPlayerNew;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class YJMatterPictureView extends YJBaseItemView {

    public ImageView mapImageView;
    public View videoPlayLayout;
    public RecyclerView multiMapList;
    public AutoPlayVideoPlayerNew videoPlayer;
    public View videoContainer;

    /**
     * -1 means no explicit list position was given; setupVideoPlayer then falls back to the
     * position stored on the bound post.
     */
    public int position = -1;
    /**
     * Written by refreshContent from the bound post and read later by setupVideoPlayer as the play
     * URL, so refreshContent must run before any player setup.
     */
    public String videoUrl;
    public UserTextBo userText;
    public FoundBo foundBo;

    public ItemClickListener itemClickListener;
    /**
     * Cached so that repeated grid binds add the spacing decoration only once; RecyclerView stacks
     * every decoration that is added.
     */
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * When true, single images and square video containers use a fixed 238dp width, and grid cells
     * and spacing use their alternate sizes.
     */
    public boolean specialStyle;

    public YJMatterPictureView(@NonNull Context context) {
        super(context);
    }

    public YJMatterPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YJMatterPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_matter_picture;
    }

    /**
     * Looks up and caches every child view the other methods dereference, so it must run before
     * setDataBindView or refreshContent.
     */
    @Override
    public void bindViewHolder(GenericViewHolder holder) {

        mapImageView = holder.findImageView(R.id.iv_simple_map);
        videoPlayLayout = holder.getView(R.id.rl_video_play);
        videoPlayer = (AutoPlayVideoPlayerNew) holder.getView(R.id.videoPlayer);
        multiMapList = (RecyclerView) holder.getView(R.id.rv_multi_map);
        videoContainer = holder.getView(R.id.video_container);
        multiMapList.setNestedScrollingEnabled(false);
        multiMapList.setFocusableInTouchMode(false);
        multiMapList.requestFocus();

    }

    /**
     * Builds the list of image URLs for the bound post and switches visibility between the video,
     * single-image and grid modes. Because userText is checked first, a FoundBo bound after a
     * UserTextBo is ignored until userText is null again.
     */
    public final void refreshContent() {
        List<String> imgUrls = new ArrayList<>();
        if (userText != null) {
            videoUrl = userText.getVideoUrl();
            // Text types 2 and 4 show only the video cover URL: type 2 sets up the inline player,
            // while type 4 shows the cover as a sized image and makes videoPlayLayout visible.
            if (userText.getTextType() == 2 || userText.getTextType() == 4) {
                imgUrls.clear();
                imgUrls.add(userText.getVideoCoverImg());
                if (userText.getTextType() == 2) {
                    videoPlayLayout.setVisibility(View.GONE);
                    showVideoLayout();
                    setupVideo(userText.getVideoCoverImg());
                } else {
                    hideVideoContainer();
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    showImageWithDimensions(userText.getImgDimensionList(), imgUrls);
                }
            } else {
                hideVideoContainer();
                imgUrls.clear();
                // Other types use the post's image list, for example "a,b,c" giving three URLs;
                // one URL gets the sized single image and two or more get the grid.
                imgUrls.addAll(StringUtils.splitToList(userText.getImgs()));
                if (!CollectionUtils.isEmpty(imgUrls)) {
                    if (imgUrls.size() == 1) {
                        videoPlayLayout.setVisibility(View.GONE);
                        showImageWithDimensions(userText.getImgDimensionList(), imgUrls);
                    } else {
                        videoPlayLayout.setVisibility(View.GONE);
                        showImageGrid(imgUrls);
                    }
                }
            }
        } else if (foundBo != null) {
            videoUrl = foundBo.getVideoUrl();
            // The discover image list is read first, and an empty list skips every branch below,
            // so the fallback at the end hides everything.
            imgUrls.addAll(StringUtils.splitToList(foundBo.getDiscoverImg()));
            if (!CollectionUtils.isEmpty(imgUrls)) {
                if (foundBo.getTextType() == 2 || foundBo.getTextType() == 4) {
                    imgUrls.clear();
                    // With discover type 2 the cover comes from the video cover field; otherwise
                    // the discover image string itself is used as the single URL.
                    if (foundBo.getDiscoverType() == 2) {
                        imgUrls.add(foundBo.getVideoCoverImg());
                    } else {
                        imgUrls.add(foundBo.getDiscoverImg());
                    }
                    if (foundBo.getTextType() == 2) {
                        videoPlayLayout.setVisibility(View.GONE);
                        showVideoLayout();
                        setupVideo(foundBo.getDiscoverType() == 2 ? foundBo.getVideoCoverImg() : foundBo.getDiscoverImg());
                    } else {
                        hideVideoContainer();
                        showImageWithDimensions(foundBo.getImgDimensionList(), imgUrls);
                        videoPlayLayout.setVisibility(View.VISIBLE);
                    }
                }  else {
                    if (imgUrls.size() == 1) {
                        videoPlayLayout.setVisibility(View.GONE);
                        hideVideoContainer();
                        showImageWithDimensions(foundBo.getImgDimensionList(), imgUrls);
                    } else {
                        videoPlayLayout.setVisibility(View.GONE);
                        hideVideoContainer();
                        showImageGrid(imgUrls);
                    }
                }
            }
        }
        // Runs after either branch: when no URL was collected, all media views are hidden, leaving
        // the item without a picture area.
        if (CollectionUtils.isEmpty(imgUrls)) {
            hideVideoContainer();
            multiMapList.setVisibility(GONE);
            mapImageView.setVisibility(GONE);
        }
    }

    /**
     * Loads the cover, resets the progress display and configures the player to loop, cache while
     * playing, play muted when not fullscreen, and forward blank-area taps to the item listener.
     * It then stores shouldAutoPlay() as the player's tag and either starts playback or releases
     * the player.
     */
    public final void setupVideoPlayer(String coverUrl) {
        videoPlayer.loadCover(coverUrl);
        videoPlayer.resetTimeProgress();
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setSetUpLazy(false).setLockLand(true)
                .setThumbPlay(true)
                .setPlayTag(YJMatterPictureView.class.getSimpleName())
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setLooping(true)
                .setPlayPosition(userText != null ? userText.getPosition() : foundBo.getPosition())
                .setNeedShowWifiTip(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        if (!videoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        itemClickListener.onItemClick(videoPlayer, 0, ViewPosition.from(videoPlayer).pack());
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        if (videoPlayer != null) {
                            videoPlayer.updateProgress(progress, currentPosition, duration);
                        }
                    }
                })
                .build(videoPlayer);

        videoPlayer.setTag(shouldAutoPlay());

        if (shouldAutoPlay()) {
            // An explicit position set through setPosition overrides the post's stored one.
            // Subtracting the header count means, for example, that position 2 with 2 headers
            // gives 0, which marks the first content item.
            int currentPosition = position == -1 ? (userText != null ? userText.getPosition() : foundBo.getPosition()) : position;

            int headCount = userText != null ? userText.getHeadCount() : foundBo.getHeadCount();
            // 视频播放
            if (currentPosition - headCount == 0 && CommonUtil.isWifiConnected(context)
                    && videoPlayer.getCurrentState() != 2
                    && ActivityManagers.getInstance().isTopActivity(context.getClass())) {
                // Starts playback 100 ms later on the player's message queue instead of
                // synchronously inside the bind call.
                videoPlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayer.startPlayLogic();
                    }
                }, 100);
            } else {
                // Items that do not qualify for auto-play release the player, so only the
                // qualifying item keeps playing.
                videoPlayer.release();
            }
        }
    }

    public final void hideVideoContainer() {
        UIUtil.setViewState(videoContainer, UIUtil.ViewState.GONE);
    }

    /**
     * Video mode: only the video container stays visible; the cover overlay layout, the single
     * image and the grid are all hidden.
     */
    public final void showVideoLayout() {
        UIUtil.setViewState(videoContainer, UIUtil.ViewState.VISIBLE);
        UIUtil.setViewState(videoPlayLayout, UIUtil.ViewState.GONE);
        UIUtil.setViewState(mapImageView, UIUtil.ViewState.GONE);
        UIUtil.setViewState(multiMapList, UIUtil.ViewState.GONE);
    }

    /**
     * A null post hides the image views but leaves the previously stored post and the video views
     * untouched.
     */
    public void setDataBindView(UserTextBo userText) {
        if (userText == null) {
            multiMapList.setVisibility(GONE);
            mapImageView.setVisibility(GONE);
        }else {
            this.userText = userText;
            refreshContent();
        }

    }

    public void setDataBindView(FoundBo foundBo) {
        if (foundBo == null) {
            multiMapList.setVisibility(GONE);
            mapImageView.setVisibility(GONE);
        }else {
            this.foundBo = foundBo;
            refreshContent();
        }

    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    /**
     * Shows the first URL as a single image, sized by the first dimension entry. Empty or non-http
     * URLs, missing dimensions and non-positive ratios all fall back to ratio 1, which
     * computeImageSize turns into a 197dp square.
     */
    public final void showImageWithDimensions(List<ImgDimensionBo> dimensions, final List<String> imgUrls) {
        mapImageView.setVisibility(View.VISIBLE);
        multiMapList.setVisibility(GONE);
        if (CollectionUtils.isEmpty(imgUrls)) return;
        if (StringUtils.isEmpty(imgUrls.get(0)) || !imgUrls.get(0).startsWith("http")) {
            // 针对获取不到尺寸的图片设置一个正方形的view
            showSingleImage(imgUrls.get(0), 1);
            return;
        }
        mapImageView.setVisibility(View.VISIBLE);
        multiMapList.setVisibility(GONE);
        // A width of 0 with a positive height gives 0 and falls back to the square, while a height
        // of 0 gives infinity, which counts as greater than 0 and selects the wide branch.
        double ratio =  !CollectionUtils.isEmpty(dimensions) ? dimensions.get(0).getWidth() *1.0 / dimensions.get(0).getHeight() : 0;
        if (ratio > 0) {
            showSingleImage(imgUrls.get(0), ratio);
        }else {
            showSingleImage(imgUrls.get(0), 1);
        }
    }

    /**
     * Sizes the image from the ratio, applies the same size to the video container, image view and
     * cover overlay, then loads the image with rounded corners and a click handler. An empty URL
     * returns before any layout change.
     */
    public final void showSingleImage(String imgUrl, double ratio) {
        if (StringUtils.isEmpty(imgUrl)) return;
        GlideUtils.preloadImage(context, imgUrl);
        int[] widthAndHeight = computeImageSize(ratio);
        FrameLayout.LayoutParams params;
        // Square results keep their computed size, or 238dp when specialStyle is set. Wider
        // results are scaled to 180dp wide and taller ones to 120dp wide, keeping the aspect
        // ratio; for example 912x608 with 180dp = 540px gives 540x360.
        if (widthAndHeight[0] == widthAndHeight[1]) {
         params = new FrameLayout.LayoutParams(specialStyle ? PhoneUtils.dpToPx(Cxt.getAppContext(), 238) : widthAndHeight[0], specialStyle ? PhoneUtils.dpToPx(Cxt.getAppContext(), 238) : widthAndHeight[1]);
            videoContainer.setLayoutParams(params);
            mapImageView.setLayoutParams(params);
        } else if (widthAndHeight[0] > widthAndHeight[1]) {
            float youtubeWidth = (float) widthAndHeight[0] / PhoneUtils.dpToPx(Cxt.getAppContext(), 180);
            if (specialStyle) {
                youtubeWidth = (float) widthAndHeight[0] / PhoneUtils.dpToPx(Cxt.getAppContext(), 238);
            }
            params = new FrameLayout.LayoutParams(PhoneUtils.dpToPx(Cxt.getAppContext(), specialStyle ? 238 : 180), (int) (widthAndHeight[1] / youtubeWidth));
            videoContainer.setLayoutParams(params);
            mapImageView.setLayoutParams(params);
        }else{
            float youtubeWidth = (float) widthAndHeight[0] / PhoneUtils.dpToPx(Cxt.getAppContext(), 120);
            if (specialStyle) {
                youtubeWidth = (float) widthAndHeight[0] / PhoneUtils.dpToPx(Cxt.getAppContext(), 238);
            }
            params = new FrameLayout.LayoutParams(PhoneUtils.dpToPx(Cxt.getAppContext(), specialStyle ? 238 : 120), (int) (widthAndHeight[1] / youtubeWidth));
            videoContainer.setLayoutParams(params);
            mapImageView.setLayoutParams(params);
        }
        mapImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // params is the same object already given to videoContainer and mapImageView, so the 4dp
        // top margin is set on their layout params as well.
        params.topMargin = PhoneUtils.dpToPx(context, 4);
        videoPlayLayout.setLayoutParams(params);
        // Both listener methods return false, so Glide's own handling still places the loaded
        // image or error on the target.
        GlideUtils.loadSizedRoundedImage(imgUrl, params.width, params.height, 4, mapImageView, R.color.color_F0F0F0, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        CommonTools.setClickListener(mapImageView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Flag 0 marks a single-image click; the tag is the packed screen position of the
                // image view.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(mapImageView, 0, ViewPosition.from(mapImageView).pack());
                }

            }
        });
    }

    /**
     * Shows the URLs in a grid, two columns for 2 or 4 images and three otherwise, so 4 images
     * form a 2x2 block and 5 form rows of 3 and 2. A fresh layout manager and adapter are
     * installed on every call.
     */
    public final void showImageGrid(final List<String> imgUrls) {
        mapImageView.setVisibility(View.GONE);
        multiMapList.setVisibility(View.VISIBLE);
        int size = imgUrls.size();
        int gridSpan = 3;
        if ((size == 2 || size == 4)) {
            gridSpan = 2;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, gridSpan);
        multiMapList.setLayoutManager(layoutManager);
        if (itemDecoration == null) {
            itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Right and top offsets are 2dp with specialStyle and 5dp otherwise;
                    // specialStyle is read each time offsets are computed, not when the decoration
                    // is created.
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = PhoneUtils.dpToPx(context, specialStyle ? 2 : 5);
                    outRect.top = PhoneUtils.dpToPx(context, specialStyle ? 2 : 5);
                }
            };
            multiMapList.addItemDecoration(itemDecoration);
        }
        final int gridSpanCount = gridSpan;
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.item_photoview, imgUrls) {
            @Override
            public void convert(ViewHolder holder, String s, int position) {
                GlideUtils.preloadImage(context, imgUrls.get(position));
                BarrierfreeUtils.setAccessibility(holder.getConvertView(), false);
                ImageView imageView = holder.getView(R.id.iv_image);
                // Cells are 80dp squares; with specialStyle they split the screen width minus 48dp
                // across the columns, for example (1080 - 144) / 3 = 312px.
                int location = PhoneUtils.dpToPx(context, 80f);
                if (specialStyle) {
                    location = (PhoneUtils.getScreenWidth(context) - PhoneUtils.dpToPx(context, 48f)) / gridSpanCount;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(location, location);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.getConvertView().setTag(1002);

                GlideUtils.Builder builder = GlideUtils.newBuilder();
                builder.setPlaceholderResId(R.drawable.shape_f0f0f0_4);
                builder.build().loadRoundedCorners(imageView,
                        imgUrls.get(position),
                        6,
                        GlideUtils.CornerType.ALL);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                if (itemClickListener != null) {
                    List<String> tags = new ArrayList<>();
                    // Collects the packed position of the first child in each attached cell, in
                    // child order, skipping indexes with no attached view.
                    for (int index = 0; index < layoutManager.getItemCount(); index++) {
                        View itemView = layoutManager.getChildAt(index);
                        if (itemView != null) {
                            ViewGroup contentView = (ViewGroup) itemView;
                            tags.add(ViewPosition.from(contentView.getChildAt(0)).pack());
                        }

                    }
                    // Passes the clicked cell's first child, its adapter position as the flag, and
                    // the positions of all cells.
                    itemClickListener.onItemClick((((ViewGroup) view).getChildAt(0)), position, tags.toArray(new String[tags.size()]));
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        multiMapList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 按宽高比计算显示尺寸，返回 {宽, 高}
     */
    public final int[] computeImageSize(double ratio) {
        int displayWidth = PhoneUtils.getScreenWidth(context) - PhoneUtils.dpToPx(context, 56);
        int actualWidth;
        int maxNormalWidth = PhoneUtils.dpToPx(context, 134);

        int actualHeight;

        if (ratio > 1 && ratio <= 2.2) {
            actualWidth = displayWidth;
            actualHeight = (int) (displayWidth / ratio);
        } else if (ratio >= 0.45454545454545453 && ratio < 1) {
            actualHeight = displayWidth;
            actualWidth = (int) (displayWidth * ratio);
        } else if (ratio < 0.45454545454545453) {
            actualHeight = displayWidth;
            actualWidth = maxNormalWidth;
        } else if (ratio > 2.2) {
            actualHeight = maxNormalWidth;
            actualWidth = displayWidth;
        } else {
            actualWidth = PhoneUtils.dpToPx(context, 197);
            actualHeight = PhoneUtils.dpToPx(context, 197);
        }
        return new int[]{actualWidth, actualHeight};
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Uploaded user posts (upload flag other than 0) never auto-play; any FoundBo post is
     * eligible.
     */
    public final boolean shouldAutoPlay() {
        return (userText != null && userText.getIsUpload() == 0) || (foundBo != null);
    }

    public final void setupVideo(String coverUrl) {
        // The button tap goes to the item listener with flag 0, the same as a blank-area tap on
        // the player.
        videoPlayer.setOnClickButtonListener(new AutoPlayVideoPlayerNew.OnClickButtonListener() {
            @Override
            public void onClick() {
                itemClickListener.onItemClick(videoPlayer, 0, ViewPosition.from(videoPlayer).pack());
            }
        });
        setupVideoPlayer(coverUrl); // 初始化播放器
        applyDimensions(coverUrl); // 设置大小
    }

    /**
     * Resizes only the video container, using the post's first dimension entry; with no entries,
     * or a non-positive ratio, the container keeps its current size.
     */
    public final void applyDimensions(String coverUrl) {
        List<ImgDimensionBo> dimensions = userText != null ? userText.getImgDimensionList() : foundBo.getImgDimensionList();
        if (!CollectionUtils.isEmpty(dimensions)) {
            double ratio = dimensions.get(0).getWidth() * 1.0 / dimensions.get(0).getHeight();
            if (ratio > 0) {
                int[] widthAndHeight = computeImageSize(ratio);
                applyLayoutParams(widthAndHeight, dimensions.get(0).getWidth(), dimensions.get(0).getHeight());
            }
        }
    }

    /**
     * The branch is chosen from the raw model size, not the computed one. Only the square branch
     * uses widthAndHeight; the other branches scale the model size, so 1920x1080 with 180dp =
     * 540px gives 540x303.
     */
    public final void applyLayoutParams(int[] widthAndHeight, int modelWidth, int modelHeight) {
        FrameLayout.LayoutParams params;
        if (modelWidth == modelHeight) {
            params = new FrameLayout.LayoutParams(specialStyle ? PhoneUtils.dpToPx(Cxt.getAppContext(), 238) : widthAndHeight[0], specialStyle ? PhoneUtils.dpToPx(Cxt.getAppContext(), 238) : widthAndHeight[1]);
            videoContainer.setLayoutParams(params);
        } else if (modelWidth > modelHeight) {
            float youtubeWidth = (float) modelWidth / PhoneUtils.dpToPx(Cxt.getAppContext(), 180);
            if (specialStyle) {
                youtubeWidth = (float) modelWidth / PhoneUtils.dpToPx(Cxt.getAppContext(), 238);
            }
            params = new FrameLayout.LayoutParams(PhoneUtils.dpToPx(Cxt.getAppContext(), specialStyle ? 238 : 180), (int) (modelHeight / youtubeWidth));
            videoContainer.setLayoutParams(params);
        }else{
            float youtubeWidth = (float) modelWidth / PhoneUtils.dpToPx(Cxt.getAppContext(), 120);
            if (specialStyle) {
                youtubeWidth = (float) modelWidth / PhoneUtils.dpToPx(Cxt.getAppContext(), 238);
            }
            params = new FrameLayout.LayoutParams(PhoneUtils.dpToPx(Cxt.getAppContext(), specialStyle ? 238 : 120), (int) (modelHeight / youtubeWidth));
            videoContainer.setLayoutParams(params);
        }
    }

    public void setSpecialStyle(boolean specialStyle) {
        this.specialStyle = specialStyle;
    }

    public void setQueryChannel(int queryChannel) {

    }

    public void setFromPage(int fromPage) {

    }

    /**
     * flag is 0 for single-image and video clicks and the adapter position for grid clicks; tags
     * holds packed ViewPosition strings.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int flag, String... tags);
    }
}
