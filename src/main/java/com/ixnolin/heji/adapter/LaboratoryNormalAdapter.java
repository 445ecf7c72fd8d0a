/*
 * Binds a list of user posts (UserTextBo) into rows of a one-column vlayout section and lets the
 * user forward a post to WeChat. bindItemView fills each row and wires its listeners. A share tap
 * asks for storage permission and then picks a path by text type: for type 0 it copies the text
 * and opens WeChat, for type 1 it downloads every image through MultipleShareUtilsNew, and for any
 * other type it downloads the video through DownloadManager with a VideoDownLoadListener. Once the
 * files are ready, an ImageTextPopWindow lets the user choose chat or Moments, and the matching
 * share runs 1500 ms later. The callbacks share the public fields schedule, newsId, sharing,
 * progressDialog, popWindow and downloadedFiles, so they see whatever the latest bind or tap left
 * there.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obleto.prirarix.ud.download.DownloadListener;
import com.obleto.prirarix.ud.download.DownloadManager;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.ImageTextPopWindow;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.FoundBo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;
import com.ixnolin.heji.module.laboratory.CombatLaboratoryActivity2105;
import com.ixnolin.heji.module.laboratory.FullScreenPlayActivity;
import com.ixnolin.heji.module.laboratory.LargePictureBrowseActivity;
import com.ixnolin.heji.module.share.SharePreViewActivity;
import com.ixnolin.heji.utils.ActivityAboutToText;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.IntentUtils;
import com.ixnolin.heji.utils.MultipleShareUtilsNew;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.YJMatterPictureView;
import com.ixnolin.heji.view.YJMatterRichView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.video.AutoPlayVideoPlayerNew;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 分享adapter
 */
public class LaboratoryNormalAdapter extends BaseLinearAdapter<UserTextBo> {
    /**
     * Room context for the tracking maps. The report methods skip tracking when it is null, but
     * the customize-area click reads it directly, so it must be set through setSchedule before
     * that area can be tapped.
     */
    public ScheduleIndexBo schedule;
    /**
     * Content id sent with tracking events. Every convert call and every share tap overwrites it,
     * so it holds the id of the last bound or last tapped row.
     */
    public int newsId;
    /**
     * sharePageId, shareSubId and shareSource are only handed on to SharePreViewActivity.start.
     * They are set by setPositions and setShareSource.
     */
    public int sharePageId;
    public int shareSubId;
    public int shareSource;
    /**
     * Only the value 0 lets the customize block appear. setScheduleFlag rebinds every row so a
     * change shows at once.
     */
    public int scheduleFlag;
    /**
     * Loading dialog for image downloads. shareImageTexts creates it lazily and sets it to null
     * once a batch finishes, so the next share builds a new one.
     */
    public YJDialog progressDialog;
    /**
     * Chooser reused across image shares. Its listener is replaced on every use, so only the
     * latest batch's choice runs.
     */
    public ImageTextPopWindow popWindow;
    /**
     * Files of the latest fully downloaded image batch. They are kept here because the chooser
     * acts on them only after a delay. Both share choices clear the list after running.
     */
    public final List<File> downloadedFiles = new ArrayList<>();
    
    /**
     * Set to true when the image progress dialog is cancelled, which makes the pending batch
     * callback skip the chooser. It is reset to false at every share tap and at the end of that
     * callback.
     */
    public boolean sharing = false;

    /**
     * One span, a LinearLayoutHelper, and one item layout for every row, whether it shows content
     * or the empty placeholder.
     */
    public LaboratoryNormalAdapter(Activity context, List<UserTextBo> userTexts) {
        super(context, new LinearLayoutHelper(), 1, userTexts, R.layout.item_rv_normal_combat_laboratory);
    }

    /**
     * Shows rows only when the host is CombatLaboratoryActivity2105 with showMaterial true. In
     * that case it returns the list size, or emptyItemCount when the list is null or empty.
     * Example: with showMaterial true, 4 posts give 4 and 0 posts give emptyItemCount; for any
     * other host or flag the result is 0.
     */
    @Override
    public int getItemCount() {
        boolean showMaterial = false;
        if (activity instanceof CombatLaboratoryActivity2105) {
            showMaterial = ((CombatLaboratoryActivity2105) activity).showMaterial;
        }
        if ( showMaterial ) {
            return (dataList == null || dataList.size() == 0) ? emptyItemCount : dataList.size();
        }
        return 0;
    }

    /**
     * Fills one row and attaches its click handlers. A null bo turns the row into the empty
     * placeholder. Handlers capture this row's bo and views, so a later tap acts on the post that
     * was bound here.
     */
    public final void bindItemView(final ViewHolder holder, final UserTextBo bo, final int position) {
        final RelativeLayout rlContain = (RelativeLayout) holder.getView(R.id.rl_contain);
        final RelativeLayout rlTopUserInfo = (RelativeLayout) holder.getView(R.id.rl_top_user_info);
        final RelativeLayout rlEmpty = (RelativeLayout) holder.getView(R.id.rl_empty);
        final TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        /*外层显示*/
        if (dataList != null && dataList.size() > 1) {
            if (position == dataList.size() - 1) {
                rlContain.setBackground(activity.getResources().getDrawable(R.drawable.bg_ffffff_rounded_buttom_8dp));
            } else {
                rlContain.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
        } else {
            rlContain.setBackground(activity.getResources().getDrawable(R.drawable.bg_ffffff_rounded_buttom_8dp));
        }

        final View clCustomize = holder.getView(R.id.cl_customize);
        final View tvMaterial = holder.getView(R.id.tv_material);
        final ImageView ivShare = (ImageView) holder.getView(R.id.iv_share);
        // Customize-area tap: sends a click event built from schedule and then opens the share
        // preview. The material label below opens the same screen without tracking.
        CommonTools.setClickListener(clCustomize, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    put("page_id", "80125");
                    put("point_id", "25056");
                    put("content_name", "" + schedule.getRoomName());
                    put("item_id", "" + schedule.getItemId());
                    put("activity_id", "" + schedule.getRoomId());
                    put("business_state", ActivityAboutToText.getStatusText(schedule.getActivityStatus()));
                }});

                SharePreViewActivity.start(activity, sharePageId, shareSource, shareSubId);
            }
        });

        CommonTools.setClickListener(tvMaterial, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                SharePreViewActivity.start(activity, sharePageId, shareSource, shareSubId);
            }
        });

        final YJMatterRichView mrv = (YJMatterRichView) holder.getView(R.id.mrv);
        final YJMatterPictureView ypv = (YJMatterPictureView) holder.getView(R.id.ypv);
        final TextView tvShareNum = (TextView) holder.getView(R.id.tv_share_num);
        final View bottomLine = holder.getView(R.id.bottom_line);
        // A non-null bo shows user info, text, media and share controls. The else branch hides
        // them all and shows rlEmpty instead.
        if (bo != null) {
            tvShareNum.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            rlTopUserInfo.setVisibility(View.VISIBLE);
            mrv.setVisibility(View.VISIBLE);
            ypv.setVisibility(View.VISIBLE);
            // The customize block appears only when scheduleFlag is 0 and the row is either
            // position 2, or the last row of a list with fewer than three rows. Example: with 2
            // rows it shows at position 1, with 5 rows at position 2, and with 3 rows at position
            // 2, where both tests match.
            clCustomize.setVisibility(((position == 2 || (position == getItemCount() - 1 && getItemCount() < 3)) && scheduleFlag == 0) ? View.VISIBLE : View.GONE);
            //图片
            ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
            //文本
            TextView tvNickName = (TextView) holder.getView(R.id.tv_nickName);

            GlideUtils.newBuilder()
                    .setUrl(bo.getHeadImg())
                    .setPlaceholderResId(R.mipmap.defalut_head_icon)
                    .build()
                    .loadCrossFadeImage(ivHead);
            // Falls back to a fixed default nickname when the post has none.
            tvNickName.setText(TextUtils.isEmpty(bo.getNickName()) ? "星河用户" : bo.getNickName());
            //图片
            ypv.setSpecialStyle(true);
            // The share count is inserted as a string into the deposit_share resource format. The
            // same call runs again after each share tap.
            tvShareNum.setText(String.format(activity.getResources().getString(R.string.deposit_share), bo.getShareCount() + ""));

            tvTime.setText(DateUtils.formatDateTimeMinute(bo.getPublishTime()));
            mrv.setLongPic(false);
            String mKeyWord;
            // recType 1 and 2 put a hashtag line before the text. Any other value sets an empty
            // keyword, so a recycled row does not keep an earlier tag.
            switch (bo.recType){
                case 1:
                    mKeyWord = "#战报\n";
                    break;
                case 2:
                    mKeyWord = "#官方精选\n";
                    break;
                default:
                    mKeyWord = "";
            }
            mrv.setmKeyWord(mKeyWord);
            mrv.setBindDataView(bo);
            mrv.setIsReprinted(false);
            // Uses the holder's current layout position rather than the position argument.
            ypv.setPosition(holder.getLayoutPosition());
            ypv.setDataBindView(bo);
            // Only the first row starts its video automatically. It finds the player inside ypv
            // and starts it through a 300 ms delayed post instead of inline.
            if (position == 0) {
                final AutoPlayVideoPlayerNew videoPlayer = (AutoPlayVideoPlayerNew) ypv.findViewById(R.id.videoPlayer);
                if (videoPlayer != null) {
                    GoHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (videoPlayer != null) videoPlayer.startPlayLogic();
                        }
                    }, 300);

                }
            }
            ypv.setOnItemClickListener(new YJMatterPictureView.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String... imgUrl) {
                    // Text types 1 and 3 open the picture browser with the full list from getImgs,
                    // the tapped index and the URLs passed by the view. Type 2 opens the
                    // full-screen player. Taps on any other type do nothing.
                    if (bo.getTextType() == 1 || bo.getTextType() == 3) {
                        FoundBo foundBo = new FoundBo(bo.getItemId() + "",
                                bo.getRecDesc(), 2,
                                bo.getTextType(), bo.getItemName());
                        List<String> list = StringUtils.splitToList(bo.getImgs());
                        LargePictureBrowseActivity.queryPictureFromActivity(activity, list, position, new ArrayList<>(Arrays.asList(imgUrl)), foundBo, true, true);
                    } else if (bo.getTextType() == 2) {
                        FullScreenPlayActivity.start(activity, bo.getVideoUrl(), bo.getVideoCoverImg(), bo);
                    }
                }
            });

            // Share icon tap, throttled by CommonTools with the value 3. The steps before the
            // permission check run on every accepted tap, even if permission is then refused.
            CommonTools.setThrottledClickListener(ivShare, 3, new Consumer() {
                @Override
                public void accept(Object o) {
                    HJPreferences.getInstance().setHotStyleSaleTipTime();
                    // Takes newsId from the tapped row, so events reported during this share carry
                    // that post's id.
                    newsId = !StringUtils.isEmpty(bo.getNewsId()) ? Integer.parseInt(bo.getNewsId()) : 0;
                    sharing = false;
                    // The count goes up locally and is redrawn at once. It is not reverted if the
                    // share later fails.
                    bo.setShareCount(bo.getShareCount() + 1);
                    tvShareNum.setText(String.format(activity.getResources().getString(R.string.deposit_share), bo.getShareCount() + ""));
                    ((BaseActivityNew) activity).checkPermission(new BaseActivityNew.CheckPermListener() {
                        @Override
                        public void onCheckResult(boolean granted) {
                            if (granted) {
                                // Text-only post: the copy is posted first, and WeChat is opened
                                // 1500 ms later, only if it is installed.
                                if (bo.getTextType() == 0) {
                                    try {
                                        GoHandler.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                StringUtils.copyTextWithDefaultToast(activity, bo.getCommentContent());
                                            }
                                        });

                                        GoHandler.getInstance().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (activity != null){
                                                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                                    if (!api.isWXAppInstalled()) {
                                                        CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                                        return;
                                                    }
                                                    api.openWXApp();
                                                }
                                            }
                                        }, 1500L);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CommonTools.showToast(activity, "复制失败");
                                    }

                                } else if (1 == bo.getTextType()){/*图文*/
                                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                    if (!api.isWXAppInstalled()) {
                                        CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                        return;
                                    }
                                    shareImageTexts(bo.getImgList(), bo.getTitle()+"",bo.getCommentContent());
                                } else{/*视频*/
                                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                    if (!api.isWXAppInstalled()) {
                                        CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                        return;
                                    }
                                    // Starts the video path. Its title and description are used
                                    // later, when the chooser shares and when the text is copied.
                                    downloadVideo(bo.getVideoUrl(), bo.getTitle()+"",bo.getCommentContent());
                                }
                                // The forward click is tracked only when schedule exists and has a
                                // non-empty business state. It is sent as soon as the download
                                // starts, not when the share completes.
                                if (schedule != null && !StringUtils.isEmpty(schedule.getBusinessState())){
                                    YJReportTrack.trackClick(new HashMap<String, String>() {{
                                        put("page_id", "80125");
                                        put("point_id", "21309");
                                        put("content_id", "" + newsId);/*上报newsId*/
                                        put("content_name", schedule.getRoomName());
                                        put("item_id", "" + schedule.getItemId());
                                        put("activity_id", "" + schedule.getRoomId());
                                        put("point_name", "作战消息转发多点点击");
                                        put("business_state", schedule.getBusinessState());
                                    }});
                                }
                            }
                        }
                    }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
                }
            });
            rlEmpty.setVisibility(View.GONE);
            ivShare.setVisibility(View.VISIBLE);
        } else {
            tvShareNum.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            rlTopUserInfo.setVisibility(View.GONE);
            mrv.setVisibility(View.GONE);
            ypv.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);

            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the row through bindItemView and then updates newsId from the bound post.
     */
    @Override
    public void convert(final ViewHolder holder, final UserTextBo bo, final int position) {
        bindItemView(holder, bo, position);
        if (bo != null){
            // This runs after bindItemView; a share tap sets newsId again from its own row before
            // reporting. A non-numeric newsId makes Integer.parseInt throw; an
            // empty one gives 0.
            newsId = !StringUtils.isEmpty(bo.getNewsId()) ? Integer.parseInt(bo.getNewsId()) : 0;
        }
    }

    /**
     * Entry point for the video share. It passes from = 1 and the adapter's activity as the
     * context.
     */
    public final void downloadVideo(String url,String title,String description) {
        downloadVideoFile(url, activity,1,title,description);
    }

    /**
     * Shows the loading dialog and reports the forward-overlay exposure before deciding whether to
     * download. The listener is created first, so it registers itself as the dialog's click
     * listener on every path.
     */
    public final void downloadVideoFile(@NonNull String video, @NonNull Context mContext, int from,String title,String description) {
        final YJDialog dialog = new YJDialog(mContext);
        VideoDownLoadListener listener = new VideoDownLoadListener(dialog, mContext, from, video,title,description);
        dialog.showWithStyle(YJDialog.Style.Style7);
        reportClickEvent("视频");
        // The file name is the last path segment plus .mp4. Example: ".../v/clip123" gives
        // clip123.mp4, and "x.mp4" gives x.mp4.mp4. Without any "/", lastIndexOf returns -1, so
        // the whole string is used.
        String fileName = video.substring(video.lastIndexOf("/") + 1) + ".mp4";
        File file = new File(HeJiApp.PIC_STORAGE_DIR, fileName);
        // Addresses of 5 characters or fewer are rejected with a toast, and the dialog is closed.
        if (video.length() > 5) {
            // A file with the same name already in PIC_STORAGE_DIR is reused. The download is
            // skipped and the chooser opens straight away.
            if (file.exists()) {
                dialog.dismiss();
                ImageTextPopWindow wxDialog = new ImageTextPopWindow(activity);
                // Unit type 2 marks the chooser as being for a video; the image path passes 1.
                wxDialog.updateUnitText(2);
                wxDialog.setListener(new Consumer<String>() {
                    @Override
                    public void accept(final String shareType) {
                        GoHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // The saved-video toast is posted for any callback, even a null
                                // choice. Only a non-null choice schedules the share.
                                CommonTools.showToast(activity, "视频保存成功,正在前往微信...");
                            }
                        });
                        if (shareType != null) {
                            GoHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // "wechat" sends the video file to a chat with the title.
                                    // "friend" only opens WeChat. Each checks that WeChat is
                                    // installed after the 1500 ms delay.
                                    if ("wechat".equals(shareType)) {
                                        reportShareEvent("21389","btn_作战室战报_发送至微信","视频");
                                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                        if (!api.isWXAppInstalled()) {
                                            CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                            return;
                                        }
                                        IntentUtils.shareVideoToWeChat(activity, file,title);
                                    } else if ("friend".equals(shareType)) {
                                        reportShareEvent("21390","btn_作战室战报_发送至朋友圈","视频");
                                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                        if (!api.isWXAppInstalled()) {
                                            CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                            return;
                                        }
                                        api.openWXApp();
                                    }
                                }
                            }, 1500L);
                        }
                    }
                });
                // The chooser is anchored to the bottom of the activity's content view and shown
                // only if it is not already showing.
                if (!wxDialog.isShowing()) {
                    wxDialog.showAtLocation(CommonTools.getContentView(activity), Gravity.BOTTOM, 0, 0);
                }
            } else {
                // Downloads under the same derived name, so the next share of this URL takes the
                // existing-file path. VideoDownLoadListener then drives the dialog and the
                // chooser.
                DownloadManager.getInstance().addAndStartNamed(video, HeJiApp.PIC_STORAGE_DIR, fileName, listener);
            }
        } else {
            CommonTools.showToast(activity, "视频地址有误");
            dialog.dismiss();
        }
    }

    /**
     * 上报
     */
    public final void reportShareEvent(String pointId,String pointName,String contentType){
        if (schedule != null) {
            YJReportTrack.trackOthers(new HashMap<String, String>() {{
                put("page_id", "80125");
                put("point_id", pointId);
                put("item_id", "" + schedule.getItemId());
                put("activity_id", "" + schedule.getRoomId());
                put("point_name", pointName);
                put("content_id", "" + newsId);/*上报contentId*/
                put("content_type", contentType);
            }});
        }
    }

    /**
     * 上报
     */
    public final void reportClickEvent(String contentType){
        if (schedule != null) {
            YJReportTrack.trackExposure(new HashMap<String, String>() {{
                put("page_id", "80125");
                put("point_id", "21391");
                put("item_id", "" + schedule.getItemId());
                put("activity_id", "" + schedule.getRoomId());
                put("point_name", "btn_作战室战报_转发浮层曝光");
                put("content_id", "" + newsId);/*上报contentId*/
                put("content_type", contentType);
            }});
        }
    }

    /**
     * Stores the page and sub ids that the customize and material taps pass to the share preview.
     */
    public void setPositions(int sharePageId, int shareSubId) {
        this.sharePageId = sharePageId;
        this.shareSubId = shareSubId;
    }

    public void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public void setSchedule(ScheduleIndexBo schedule) {
        this.schedule = schedule;
    }

    /**
     * notifyDataSetChanged is needed because scheduleFlag controls whether the customize block is
     * visible in bindItemView.
     */
    public void setScheduleFlag(int scheduleFlag) {
        this.scheduleFlag = scheduleFlag;
        notifyDataSetChanged();
    }

    /**
     * 分享一组图文信息
     */
    public final void shareImageTexts(final List<String> shareInfo, String title, final String description) {
        // A dialog left over from an earlier unfinished batch is reused. It is shown again only if
        // it is hidden.
        if (progressDialog ==null){
            progressDialog = new YJDialog(activity);
        }
        if (!progressDialog.isShowing()){
            progressDialog.showWithStyle(YJDialog.Style.Style7);
        }
        if (progressDialog != null){
            // Progress text starts at 0 out of the number of URLs, for example "0/5".
            progressDialog.postLoadValue("正在下载 0/" + shareInfo.size());
            reportClickEvent("图文");
            // Cancelling the dialog stops the shared batch and sets sharing, so the result
            // callback skips copying, scanning and the chooser.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MultipleShareUtilsNew.getInstance().cancel();
                    sharing = true;
                }
            });
        }

        // The progress callback is set on a shared singleton, so it replaces any earlier one. It
        // receives the finished count as a boxed int and shows it against the total, for example 2
        // of 5 gives "正在下载 2/5". It updates only while the dialog is showing.
        MultipleShareUtilsNew.getInstance().setCallback(new Consumer() {
            @Override
            public void accept(Object o) {
                if (o!=null){
                    int progress = (int) o;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.postLoadValue("正在下载 "+progress+"/"+shareInfo.size());
                    }
                }
            }
        });

        // Starts the batch with fixed text and the mode value 1. The consumer receives the files
        // that were downloaded.
        MultipleShareUtilsNew.getInstance().shareImages(activity, "分享的文字信息",shareInfo,1,new Consumer<List<File>>() {
            @Override
            public void accept(final List<File> files) {
                if (!sharing){
                    GoHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                StringUtils.copyText(activity, description);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonTools.showToast(activity, "复制失败");
                            }
                        }
                    });
                    // Closes the dialog and drops it, so the next batch creates a new one.
                    progressDialog.dismiss();
                    progressDialog = null;
                    // Each file gets a media-scanner broadcast so it shows up in the gallery, even
                    // when the batch is incomplete.
                    if (files != null && files.size() > 0) {
                        for (int i = 0; i < files.size(); i++) {
                            if (activity != null) {
                                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.parse("file://" + files.get(i).getAbsolutePath())));
                            }
                        }
                    }
                    // The chooser opens only when the file count equals the URL count. Example: 5
                    // URLs and 4 files means the images are scanned and the text is copied, but no
                    // chooser appears.
                    if (files != null && shareInfo.size() == files.size()) {
                        downloadedFiles.clear();
                        downloadedFiles.addAll(files);
                        GoHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // The chooser is created once and kept in popWindow. The listener
                                // below is replaced with one for this batch on every completion.
                                if (popWindow == null) {
                                    popWindow = new ImageTextPopWindow(activity);
                                }
                                popWindow.setListener(new Consumer<String>() {
                                    @Override
                                    public void accept(final String shareType) {
                                        if (shareType != null) {
                                            // The toast shows as soon as a choice is made. The
                                            // share itself waits 1500 ms on the handler.
                                            CommonTools.showToast(activity, "图片已保存到相册,正在前往微信...");
                                            GoHandler.getInstance().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if ("wechat".equals(shareType)) {
                                                        reportShareEvent("21389","btn_作战室战报_发送至微信","图文");
                                                        // A single image goes straight to the WeChat chat share.
                                                        // Several images go through the batch WeChat share.
                                                        if (1 == downloadedFiles.size()) {
                                                            IntentUtils.shareImageToWeChat(downloadedFiles.get(0), true, activity, IntentUtils.getShareTarget(IntentUtils.TARGET_WECHAT_SESSION));
                                                        } else {
                                                            MultipleShareUtilsNew.getInstance().shareFilesToWeChat(activity, downloadedFiles);
                                                        }
                                                        downloadedFiles.clear();
                                                    } else if ("friend".equals(shareType)) {
                                                        reportShareEvent("21390","btn_作战室战报_发送至朋友圈","图文");
                                                        // A single image goes to the Moments share. Several
                                                        // images only open WeChat.
                                                        if (1 == downloadedFiles.size()) {
                                                            IntentUtils.shareImageToWeChat(downloadedFiles.get(0), true, activity, IntentUtils.getShareTarget(IntentUtils.TARGET_WECHAT_TIMELINE));
                                                        } else {
                                                            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                                            if (!api.isWXAppInstalled()) {
                                                                CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                                                return;
                                                            }
                                                            api.openWXApp();
                                                        }
                                                        downloadedFiles.clear();
                                                    }
                                                }
                                            }, 1500L);
                                        }
                                    }
                                });
                                // Unit type 1 marks the chooser as being for images.
                                popWindow.updateUnitText(1);
                                if (!popWindow.isShowing())
                                    popWindow.showAtLocation(CommonTools.getContentView(activity), Gravity.BOTTOM, 0, 0);
                            }
                        });
                    }
                }
                // Reset after every result, whether or not the batch was cancelled, so the next
                // share starts clear.
                sharing = false;
            }
        });
    }

    /**
     * Receives DownloadManager events for one video, updates its dialog, and on completion copies
     * the description, scans the file and opens the chooser. As the dialog's click listener, it
     * also handles cancelling, which reports and stops the download.
     */
    public class VideoDownLoadListener implements DownloadListener, YJDialog.OnDialagClickListener {

        public final YJDialog dialog;
        public final String url;
        public final Context context;
        public final String title;
        public final String description;

        /**
         * Registers itself on the dialog, so dialog buttons call onCancel and onCancel2 here. The
         * from value is not kept.
         */
        private VideoDownLoadListener(YJDialog dialog, Context context, int from, String url,String title,String description) {
            this.dialog = dialog;
            this.context = context;
            this.url = url;
            this.title = title;
            this.description = description;
            dialog.setClickListener(this);
        }

        @Override
        public void onPause() {
            dialog.dismiss();
        }

        @Override
        public void onProgress(long total, float progress, float speed) {
            dialog.setDownloadProgress(progress);
        }

        @Override
        public void onError() {
            dialog.dismiss();
            CommonTools.showToast(context, "下载失败");
        }

        @Override
        public void onComplete(final File file) {
            GoHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        StringUtils.copyText(context, description);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonTools.showToast(context, "复制失败");
                    }
                }
            });
            dialog.dismiss();
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            intent.setData(uri);
            context.sendBroadcast(intent);
            // The context is cast to Activity, so the listener requires an Activity context.
            // downloadVideo always passes the adapter's activity.
            ImageTextPopWindow wxDialog = new ImageTextPopWindow((Activity) context);
            wxDialog.updateUnitText(2);
            wxDialog.setListener(new Consumer<String>() {
                @Override
                public void accept(final String shareType) {
                    GoHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            CommonTools.showToast(context, "视频保存成功,正在前往微信...");
                        }
                    });
                    if (shareType != null) {
                        GoHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same choice handling as the existing-file path in
                                // downloadVideoFile: chat sends the video file with the title, and
                                // Moments only opens WeChat.
                                if ("wechat".equals(shareType)) {
                                    reportShareEvent("21389","btn_作战室战报_发送至微信","视频");
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                                    if (!api.isWXAppInstalled()) {
                                        CommonTools.showToast(context, context.getString(R.string.wechat_not_installed));
                                        return;
                                    }
                                    IntentUtils.shareVideoToWeChat(context, file,title);
                                } else if ("friend".equals(shareType)) {
                                    reportShareEvent("21390","btn_作战室战报_发送至朋友圈","视频");
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                                    if (!api.isWXAppInstalled()) {
                                        CommonTools.showToast(context, context.getString(R.string.wechat_not_installed));
                                        return;
                                    }
                                    api.openWXApp();
                                }
                            }
                        }, 1500L);

                    }
                }
            });
            if (!wxDialog.isShowing()) {
                wxDialog.showAtLocation(CommonTools.getContentView((Activity) context), Gravity.BOTTOM, 0, 0);
            }
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
            dialog.dismiss();
            reportShareEvent("21388","btn_作战室战报_取消下载","视频");
        }

        @Override
        public void onCancel2() {
            DownloadManager.getInstance().cancel(url);
        }
    }
}
