/*
 * Binds a list of user material posts (text, images or video) into rows and drives sharing each
 * post to WeChat. For every row, convert calls bindViews, bindActions and bindItem, which all
 * share the view fields. The share button first checks storage permission. It then copies the
 * text, downloads images through MultipleShareUtilsNew into selectedFiles, or downloads a video
 * through DownloadManager with VideoDownLoadListener. Media paths end in an ImageTextPopWindow
 * whose choice acts 1500 ms later. mode, set by setMode, picks which controls each row shows, and
 * delete and top clicks are reported through ManageCallBack.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obleto.prirarix.ud.download.DownloadListener;
import com.obleto.prirarix.ud.download.DownloadManager;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.ImageTextPopWindow;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.FoundBo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.laboratory.FullScreenPlayActivity;
import com.ixnolin.heji.module.laboratory.LargePictureBrowseActivity;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.IntentUtils;
import com.ixnolin.heji.utils.MultipleShareUtilsNew;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.WXUtils;
import com.ixnolin.heji.view.EmptyTipPageLayout;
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
 * Rows use item_combat_material_layout inside a vlayout LinearLayoutHelper; state below is shared
 * across all rows and all share flows.
 */
public class CombatMaterialAdapter extends BaseLinearAdapter<UserTextBo> {
    /**
     * Display mode read by bindViews and bindItem. 2 shows the delete and top controls. 1 shows
     * share and user info. 3 hides both and pads 22/26 dp. Any other value, including the default
     * 0, shows only share.
     */
    private int mode;
    /**
     * Set by the progress dialog's cancel listener in shareImageList so the completion callback
     * skips copying, scanning and the picker; cleared on each share click and after each
     * completion.
     */
    private boolean shareCancelled;
    /**
     * Files of the latest complete image share. Filled just before the picker shows and emptied
     * after a WeChat or timeline choice; public, so outside code sees the same list.
     */
    public final List<File> selectedFiles = new ArrayList<>();
    /**
     * Picker reused across image shares and created lazily on first use; video shares build their
     * own picker each time.
     */
    private ImageTextPopWindow popWindow;
    /**
     * Sent as identity_type in the share-click tracking event; stays "0" until setIdentityType is
     * called.
     */
    private String identityType = "0";
    /**
     * When set, it receives the row position instead of the share tracking event being sent.
     */
    private Consumer<Object> clickCallback;
    /**
     * The list goes to the base adapter, which exposes it as dataList for getItemCount and the
     * click handlers.
     */
    public CombatMaterialAdapter(Activity activity, List<UserTextBo> list) {
        super(activity, new LinearLayoutHelper(), list, R.layout.item_combat_material_layout);
    }

    @Override
    public void convert(ViewHolder holder, UserTextBo data, int position) {
        // Must run first: if it ran later, the listeners and visibility changes below would land
        // on the previously bound row's views.
        bindViews(holder);
        bindActions(data, position);
        bindItem(holder, position, data);
    }
    /**
     * These view fields hold the views of the row bound most recently and are only meaningful
     * during one convert call.
     */
    private ImageView headImage;
    private TextView nickNameView;
    private Group groupUserInfo;
    private TextView timeView;
    private TextView deleteView;
    private TextView topView;
    private YJMatterRichView richView;
    private YJMatterPictureView pictureView;
    private ImageView shareView;
    private TextView shareNumView;
    private Group groupShare;
    private View rootView;
    private EmptyTipPageLayout emptyTipView;
    private View bottomLine;
    private void bindViews(ViewHolder holder) {
        groupUserInfo = holder.getView(R.id.group_user_info);
        headImage = holder.getView(R.id.iv_head);
        nickNameView = holder.getView(R.id.tv_nickName);
        timeView = holder.getView(R.id.tv_time);
        deleteView = holder.getView(R.id.tv_delete);
        topView = holder.getView(R.id.tv_top);
        richView = holder.getView(R.id.mrv);
        pictureView = holder.getView(R.id.ypv);
        shareView = holder.getView(R.id.iv_share);
        shareNumView = holder.getView(R.id.tv_share_num);
        groupShare = holder.getView(R.id.group_share);
        rootView = holder.getView(R.id.root_view);
        emptyTipView = holder.getView(R.id.pl_tip);
        // The empty-tip text depends on mode, so a mode change needs a rebind, which setMode
        // triggers.
        if (mode == 3) {
            emptyTipView.setEmptyTipTextViewText("Ta还没有上传素材");
        } else {
            emptyTipView.setEmptyTipTextViewText("暂无素材");
        }
        emptyTipView.setEmptyBackgroundColor(R.color.white);
        bottomLine = holder.getView(R.id.bottom_line);
    }

    @Override
    public int getItemCount() {
        // With no data one row is still reported so the empty tip can show; bindItem switches to
        // the tip when its item is null. Example: 0 items gives 1, 5 items gives 5.
        if (EmptyUtils.isEmpty(dataList)) {
            return 1;
        }
        return dataList.size();
    }

    private void bindActions(UserTextBo data, int position) {
        CommonTools.setClickListener(shareView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                try {
                    // Cleared before each share so a cancel from an earlier image share cannot
                    // suppress this one.
                    shareCancelled = false;
                    if (data == null) {
                        return;
                    }
                    // Either the tracking event or the caller's callback fires, never both;
                    // callback errors are printed and do not stop the share.
                    if(clickCallback == null){
                        YJReportTrack.trackOthers(new HashMap<String, String>() {{
                            put("page_id","80592");
                            put("point_id","25686");
                            put("identity_type",identityType);
                        }});
                    }else{
                        try {
                            clickCallback.accept(position);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    ((BaseActivityNew) activity).checkPermission(new BaseActivityNew.CheckPermListener() {
                        @Override
                        public void onCheckResult(boolean havePerm) {
                            if (havePerm) {
                                // Type 0 copies the text and opens WeChat. Type 1 downloads the
                                // image list. Any other type downloads the video. Every non-zero
                                // type stops with a toast when WeChat is not installed.
                                if (data.getTextType() == 0) {
                                    WXUtils.getInstance().copyAndOpenWeChat(activity, data.getCommentContent());
                                } else if (1 == data.getTextType()) {
                                    IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                    if (!wxapi.isWXAppInstalled()) {
                                        CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                        return;
                                    }
                                    // Appending an empty string turns a null title into the text
                                    // "null" rather than passing null on.
                                    shareImageList(data.getImgList(), data.getTitle() + "", data.getCommentContent());
                                } else {
                                    IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                    if (!wxapi.isWXAppInstalled()) {
                                        CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                        return;
                                    }
                                    shareVideoFile(data.getVideoUrl(), data.getTitle() + "", data.getCommentContent());
                                }
                            }
                        }
                    }, 21, "存储",
                            PermissionConstant.PermissionGroup.storagePermissions);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Attaches an empty handler, so taps on the empty tip do nothing.
        CommonTools.setClickListener(emptyTipView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        });
    }


    /**
     * Receives download events for one video and also handles the progress dialog's buttons,
     * because the constructor registers it as the dialog's click listener.
     */
    public class VideoDownLoadListener implements DownloadListener, YJDialog.OnDialagClickListener {
        private final YJDialog dialog;
        private final Context context;
        private final String url;
        private final String title;
        private final String content;

        /**
         * Registers itself on the dialog here, so it must be built before the dialog is shown, as
         * saveVideoAndShare does.
         */
        private VideoDownLoadListener(YJDialog dialog, Context context, int type, String url, String title, String content) {
            this.dialog = dialog;
            this.context = context;
            this.url = url;
            this.title = title;
            this.content = content;
            dialog.setClickListener(this);
        }

        @Override
        public void onCancel() {
            dialog.dismiss();
        }

        @Override
        public void onProgress(long total, float current, float progress) {
            // Only current is forwarded to the dialog; total and progress are not shown.
            dialog.setDownloadProgress(current);
        }

        @Override
        public void onComplete(File file) {
            // The copy is posted through GoHandler; a copy failure only shows a toast and does not
            // stop the share.
            GoHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        StringUtils.copyText(context, content);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonTools.showToast(context, "复制失败");
                    }
                }
            });
            dialog.dismiss();
            // Requests a media scan of the saved video's file: URI so it shows up in the gallery.
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            intent.setData(uri);
            context.sendBroadcast(intent);
            // Casts context to Activity, so the listener must be created with an Activity. Unit
            // text 2 matches saveVideoAndShare's picker, while image shares use 1.
            ImageTextPopWindow popWindow = new ImageTextPopWindow((Activity) context);
            popWindow.updateUnitText(2);
            popWindow.setListener(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    GoHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            CommonTools.showToast(context,"视频保存成功,正在前往微信...");
                        }
                    });
                    // A null choice only shows the toast. "wechat" shares the file and "friend"
                    // only opens WeChat, each 1500 ms later and only if WeChat is installed.
                    if (s != null) {
                        GoHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if ("wechat".equals(s)) {
                                    IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                                    if (!wxapi.isWXAppInstalled()) {
                                        CommonTools.showToast(context, context.getString(R.string.wechat_not_installed));
                                        return;
                                    }
                                    IntentUtils.shareVideoToWeChat(context, file, title);
                                } else if ("friend".equals(s)) {
                                    IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                                    if (!wxapi.isWXAppInstalled()) {
                                        CommonTools.showToast(context, context.getString(R.string.wechat_not_installed));
                                        return;
                                    }
                                    wxapi.openWXApp();
                                }
                            }
                        }, 1500);
                    }
                }
            });
            // Shown at the bottom of the activity's content view only if it is not already
            // visible.
            if (!(popWindow).isShowing())
                popWindow.showAtLocation(CommonTools.getContentView((Activity) context), Gravity.BOTTOM, 0, 0);
        }

        @Override
        public void onError() {
            dialog.dismiss();
            CommonTools.showToast(context, "下载失败");
        }

        @Override
        public void onCancel2() {
            // Cancels through DownloadManager with the same url the download was started with.
            DownloadManager.getInstance().cancel(url);
        }

        @Override
        public void onPause() {
            dialog.dismiss();
        }

        @Override
        public void onConfirm() {

        }
    }

    /**
     * Downloads a video into HeJiApp.PIC_STORAGE_DIR, or reuses an earlier download, then offers
     * the WeChat picker. The file name is the text after the last slash plus .mp4: "a/b/clip"
     * gives "clip.mp4". A url with no slash is used whole, because lastIndexOf returns -1 and the
     * substring starts at 0.
     */
    private void saveVideoAndShare(@NonNull String url, @NonNull Context context, int type, String title, String content) {
        YJDialog dialog = new YJDialog(context);
        VideoDownLoadListener videoDownLoadListener = new VideoDownLoadListener(dialog, context, type, url, title, content);
        // The dialog is shown before the url check, so every branch below has to dismiss it.
        dialog.showWithStyle(YJDialog.Style.Style7);
        String fileName = url.substring(url.lastIndexOf("/") + 1) + ".mp4";
        String dirPath = HeJiApp.PIC_STORAGE_DIR;
        File file = new File(dirPath, fileName);
        // Urls of five characters or fewer are rejected with a toast.
        if (url.length() > 5) {
            // An existing file of the same name is reused without downloading, so two urls ending
            // in the same segment share one file.
            if (file.exists()) {
                dialog.dismiss();
                ImageTextPopWindow popWindow = new ImageTextPopWindow(activity);
                popWindow.updateUnitText(2);
                popWindow.setListener(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        GoHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                CommonTools.showToast(activity,"视频保存成功,正在前往微信...");
                            }
                        });
                        if (s != null) {
                            GoHandler.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if ("wechat".equals(s)) {
                                        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                        if (!wxapi.isWXAppInstalled()) {
                                            CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                            return;
                                        }
                                        IntentUtils.shareVideoToWeChat(activity, file, title);
                                    } else if ("friend".equals(s)) {
                                        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                        if (!wxapi.isWXAppInstalled()) {
                                            CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                            return;
                                        }
                                        wxapi.openWXApp();
                                    }
                                }
                            }, 1500);
                        }
                    }
                });
                if (!(popWindow).isShowing()) {
                    popWindow.showAtLocation(CommonTools.getContentView(activity), Gravity.BOTTOM, 0, 0);
                }
            } else {
                // Progress, completion and errors arrive on videoDownLoadListener, which dismisses
                // the dialog itself.
                DownloadManager.getInstance().addAndStartNamed(url, dirPath, fileName, videoDownLoadListener);
            }
        } else {
            CommonTools.showToast(activity, "视频地址有误");
            dialog.dismiss();
        }
    }


    /**
     * Fills one row. It switches between the empty tip and the content, wires the delete and top
     * actions, applies mode, and binds the header, text and media.
     */
    private void bindItem(ViewHolder holder, int position, UserTextBo data) {

        // A null item is the empty state (see getItemCount); the content and bottom line are
        // hidden and nothing else is bound.
        if (data == null) {
            emptyTipView.setVisibility(View.VISIBLE);
            rootView.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            return;
        } else {
            emptyTipView.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        }
        // Delete asks for confirmation first; only confirm sends tracking and reports the action.
        CommonTools.setClickListener(deleteView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                YJDialog dialog = new YJDialog(activity);
                dialog.setContentText("你确定要删除该素材吗?");
                dialog.setContentTextSize(16);
                dialog.setContentBold(true);
                dialog.setContentColor(ContextCompat.getColor(activity, R.color.color_333333));
                dialog.setConfirmText("确定");
                dialog.setConfirmTextColor(ContextCompat.getColor(activity, R.color.color_FC5751));
                dialog.setConfirmTextSize(16);
                dialog.setCancelText("取消");
                dialog.setCancelTextColor(ContextCompat.getColor(activity, R.color.color_808080));
                dialog.setCancelTextSize(16);
                dialog.setClickListener(new YJDialog.OnDialagClickListener() {
                    @Override
                    public void onConfirm() {
                        YJReportTrack.trackOthers(new HashMap<String, String>() {{
                            put("page_id", "80592");
                            put("point_id", "25681");
                        }});
                        // Reads the item again by the position captured at bind time, so the
                        // confirm acts on whatever sits at that index then.
                        UserTextBo userTextBo = dataList.get(position);
                        if (userTextBo != null) {
                            String newsId = userTextBo.getNewsId();
                            if (manageCallBack != null) {
                                manageCallBack.onManageAction(newsId, 0, 1,position);
                            }
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel2() {
                        dialog.dismiss();
                    }
                });
                dialog.showWithStyle(YJDialog.Style.Style2);
            }
        });

        // Every branch sets all four visibilities, so a recycled row never keeps controls from
        // another mode.
        if (mode == 2) {
            deleteView.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            groupShare.setVisibility(View.GONE);
            groupUserInfo.setVisibility(View.GONE);
            rootView.setPadding(PhoneUtils.dip2px(Cxt.getAppContext(), 24), 0, PhoneUtils.dip2px(Cxt.getAppContext(), 24), 0);
        } else if (1 == mode) {
            deleteView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            groupShare.setVisibility(View.VISIBLE);
            groupUserInfo.setVisibility(View.VISIBLE);
            rootView.setPadding(PhoneUtils.dip2px(Cxt.getAppContext(), 24), 0, PhoneUtils.dip2px(Cxt.getAppContext(), 24), 0);
        } else if (3 == mode) {
            deleteView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            groupShare.setVisibility(View.GONE);
            groupUserInfo.setVisibility(View.GONE);
            rootView.setPadding(PhoneUtils.dip2px(Cxt.getAppContext(), 22), 0, PhoneUtils.dip2px(Cxt.getAppContext(), 26), 0);
        } else {
            deleteView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            groupShare.setVisibility(View.VISIBLE);
            groupUserInfo.setVisibility(View.GONE);
            rootView.setPadding(PhoneUtils.dip2px(Cxt.getAppContext(), 24), 0, PhoneUtils.dip2px(Cxt.getAppContext(), 24), 0);
        }
        GlideUtils.Builder builder = GlideUtils.newBuilder();
        builder.setUrl(data.getHeadImg());
        builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        builder.build().loadDefaultImage(headImage);

        // An empty or null nickname shows a fixed default name.
        nickNameView.setText(TextUtils.isEmpty(data.getNickName()) ? "星禾用户" : data.getNickName());
        // The share count is turned into text and formatted into the deposit_share string.
        shareNumView.setText(String.format(activity.getResources().getString(R.string.deposit_share), data.getShareCount() + ""));
        timeView.setText(DateUtils.formatDateTimeMinute(data.getPublishTime()));

        pictureView.setSpecialStyle(true);
        richView.setLongPic(false);

        richView.setBindDataView(data);
        richView.setIsReprinted(false);

        // Uses the holder's layout position, which can differ from position while the list is
        // changing.
        pictureView.setPosition(holder.getLayoutPosition());
        pictureView.setDataBindView(data);
        // The first row never shows the top button, even in mode 2. Its video player, if present,
        // starts 300 ms later.
        if (position == 0) {
            topView.setVisibility(View.GONE);
            AutoPlayVideoPlayerNew apvpn = pictureView.findViewById(R.id.videoPlayer);
            if (apvpn != null) {
                GoHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (apvpn != null)
                            apvpn.startPlayLogic();
                    }
                }, 300);
            }
        }
        // Top reports type 1 and value 0, the reverse of delete's type 0 and value 1; tracking is
        // sent even without a manage callback.
        CommonTools.setClickListener(topView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UserTextBo userTextBo = dataList.get(position);
                if (userTextBo != null) {
                    String newsId = userTextBo.getNewsId();
                    if (manageCallBack != null) {
                        manageCallBack.onManageAction(newsId, 1, 0,position);
                    }
                }
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    put("page_id", "80592");
                    put("point_id", "25679");
                }});
            }
        });

        // Types 1 and 3 open the large picture browser at the tapped index, with the original
        // image list and the item urls. Type 2 opens full-screen video. Other types do nothing.
        // The inner position is the tapped image index, not the row.
        pictureView.setOnItemClickListener(new YJMatterPictureView.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String... items) {
                if (data.getTextType() == 1 || data.getTextType() == 3) {
                    FoundBo foundBo = new FoundBo(data.getItemId() + "", data.getRecDesc(), 2, data.getTextType(), data.getItemName());
                    List<String> originImgs = StringUtils.splitToList(data.getImgs());
                    LargePictureBrowseActivity.queryPictureFromActivity(activity, originImgs, position, new ArrayList<>(Arrays.asList(items)), foundBo, true, true);
                } else if (data.getTextType() == 2) {
                    FullScreenPlayActivity.start(activity, data.getVideoUrl(), data.getVideoCoverImg(), data);
                }
            }
        });

    }


    /**
     * Read at click time, so it takes effect for rows already bound.
     */
    public void setClickCallback(Consumer<Object> clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setManageCallBack(ManageCallBack manageCallBack) {
        this.manageCallBack = manageCallBack;
    }

    /**
     * Also read at click time; rows need no rebind.
     */
    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    /**
     * Rebinds every row so the empty text, controls and padding follow the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }
    /**
     * Progress dialog of the running image share; set to null after completion so the next share
     * builds a fresh one.
     */
    private YJDialog dialog;
    /**
     * 分享图片列表
     */
    private void shareImageList(final List<String> imageUrls, String title, String content) {
        if (dialog == null) {
            dialog = new YJDialog(activity);
        }
        if (!dialog.isShowing()) {
            dialog.showWithStyle(YJDialog.Style.Style7);
        }
        if (dialog != null) {
            // Progress reads done/total, starting at 0 of the url count.
            this.dialog.postLoadValue("正在下载 0/" + imageUrls.size());
            // Cancelling the dialog stops MultipleShareUtilsNew and marks the share cancelled, so
            // the completion callback does nothing.
            this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MultipleShareUtilsNew.getInstance().cancel();
                    shareCancelled = true;
                }
            });
        }
        // Each progress value is the count finished so far. With 3 urls and 2 done, the dialog
        // reads "正在下载 2/3". Updates stop once the dialog is gone.
        MultipleShareUtilsNew.getInstance().setCallback(new Consumer() {
            @Override
            public void accept(Object o) {
                if (o != null) {
                    int num = (int) o;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.postLoadValue("正在下载 " + num + "/" + imageUrls.size());
                    }
                }
            }
        });
        // Completion delivers the downloaded files; everything inside the block below is skipped
        // when the share was cancelled.
        MultipleShareUtilsNew.getInstance().shareImages(activity, "分享的文字信息", imageUrls, 1, new Consumer<List<File>>() {
            @Override
            public void accept(List<File> files) {
                if (!shareCancelled) {
                    GoHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                StringUtils.copyText(activity, content);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonTools.showToast(activity, "复制失败");
                            }
                        }
                    });
                    // Dismissing and dropping the dialog makes the next shareImageList build a new
                    // one.
                    dialog.dismiss();
                    dialog = null;
                    if (files != null && files.size() > 0) {
                        //文件保存成功后刷新相册
                        for (int i = 0; i < files.size(); i++) {
                            if (activity != null) {
                                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + files.get(i).getAbsolutePath())));
                            }
                        }
                    }
                    // The picker is offered only when every requested image came back.
                    // selectedFiles holds only this share's files until a share target clears the list.
                    if (imageUrls.size() == files.size()) {
                        selectedFiles.clear();
                        selectedFiles.addAll(files);
                        GoHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // The picker is reused, but its listener is replaced on each share
                                // so choices act on the latest files.
                                if (popWindow == null) {
                                    popWindow = new ImageTextPopWindow(activity);
                                }
                                popWindow.setListener(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        if (s != null) {
                                            CommonTools.showToast(activity, "图片已保存到相册,正在前往微信...");
                                            GoHandler.getInstance().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if ("wechat".equals(s)) {
                                                        // A single file goes through IntentUtils to the
                                                        // WeChat session target; several go through
                                                        // MultipleShareUtilsNew. The list is emptied
                                                        // afterwards either way.
                                                        if (1 == selectedFiles.size()) {
                                                            IntentUtils.shareImageToWeChat(selectedFiles.get(0), true, activity, IntentUtils.getShareTarget(IntentUtils.TARGET_WECHAT_SESSION));
                                                        } else {
                                                            MultipleShareUtilsNew.getInstance().shareFilesToWeChat(activity, selectedFiles);
                                                        }
                                                        selectedFiles.clear();
                                                    } else if ("friend".equals(s)) {
                                                        // For the timeline, a single file is shared
                                                        // directly; with several, WeChat is only opened
                                                        // after checking it is installed.
                                                        if (1 == selectedFiles.size()) {
                                                            IntentUtils.shareImageToWeChat(selectedFiles.get(0), true, activity, IntentUtils.getShareTarget(IntentUtils.TARGET_WECHAT_TIMELINE));
                                                        } else {
                                                            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
                                                            if (!wxapi.isWXAppInstalled()) {
                                                                CommonTools.showToast(activity, activity.getString(R.string.wechat_not_installed));
                                                                return;
                                                            }
                                                            wxapi.openWXApp();
                                                        }
                                                        selectedFiles.clear();
                                                    }
                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                                // Unit text 1 is used for image shares; video pickers use 2.
                                popWindow.updateUnitText(1);
                                if (!popWindow.isShowing())
                                    popWindow.showAtLocation(CommonTools.getContentView(activity), Gravity.BOTTOM, 0, 0);
                            }
                        });
                    }
                }
                // Reset after every completion, cancelled or not, so the flag never carries into
                // the next share.
                shareCancelled = false;
            }
        });
    }

    /**
     * 分享视频
     */
    private void shareVideoFile(String url, String title, String content) {
        // Passes the adapter's activity as context, which VideoDownLoadListener later casts to
        // Activity.
        saveVideoAndShare(url, activity, 1, title, content);
    }

    /**
     * Receives the item's newsId and bound row position along with the type/value pair of the
     * delete or top action.
     */
    public interface ManageCallBack {
        void onManageAction(String newsId, int type,int value,int position);
    }

    /**
     * Stays null until setManageCallBack is called; delete and top clicks then only send tracking.
     */
    private ManageCallBack manageCallBack;
}
