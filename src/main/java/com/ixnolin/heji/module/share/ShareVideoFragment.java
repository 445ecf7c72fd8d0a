/*
 * Shows the video and recommendation text of the first material returned for one item, and
 * downloads that video when a share event arrives. Loading runs lazyLoad or reload → loadMaterials
 * → presenter.replaceMaterial → showMaterialReplace, which picks the first list entry as
 * selectedItem and calls bindVideo to fill the text, cover and player. selectedItem is shared
 * state: the replace button, onActivityResult, the EventBus handlers and handleShareEvent all read
 * or replace it, and the replace button and share handler return early while it is null. showPage
 * shows one of four panes and enables the host activity's share button only when the pane is not
 * the empty page. Sharing creates a YJDialog plus ShareVideoDownloadListener pair, then either
 * starts a download or reuses an existing file.
 */
package com.ixnolin.heji.module.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.obleto.prirarix.ud.download.DownloadManager;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.MaterialReplaceBo;
import com.ixnolin.heji.entity.bo.VideoTextBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.laboratory.FullScreenPlayActivity;
import com.ixnolin.heji.module.laboratory.LaboratoryContract;
import com.ixnolin.heji.module.laboratory.LaboratoryPresenter;
import com.ixnolin.heji.module.laboratory.MaterialReplaceActivity;
import com.ixnolin.heji.module.materialselect.VideoSelectActivity;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 替换素材界面，视频playerFragment
 */

public class ShareVideoFragment extends BaseFragmentNew<LaboratoryContract.IMaterialReplacePresenter> implements LaboratoryContract.IMaterialReplaceView {


    /**
     * These view fields are filled by ShareVideoFragment_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.classics_header)
    RefreshCircleHeader mClassicsHeader;
    @BindView(R.id.etp_tip)
    EmptyTipPageLayout emptyPage;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lp_loading)
    LoadingPageLayout loadingPageLayout;
    @BindView(R.id.v_net_work)
    NetOutOfWorkLayout netOutOfWork;



    /**
     * Reset to 0 only on a refresh load; showMaterialReplace reads it to choose the empty page
     * over the content on a failed first load.
     */
    private int pageIndex;



    /**
     * 推荐理由
     */
    @BindView(R.id.edt_content)
    EditText mEdtContent;
     /**
     * 视频播放器
     */
    @BindView(R.id.auto_video_player)
     ShareAutoPlayVideoPlayer videoPlayer;
    @BindView(R.id.iv_replace_share)//替换按钮
    ImageView mIvReplace;
    @BindView(R.id.tv_change_material)
    ImageView mTvChangeMaterial;
    @BindView(R.id.layout_video_item)
   ConstraintLayout itemContentLayout;
    /**
     * Records whether the latest load was a refresh, so the response knows to finish the refresh
     * layout with success or failure.
     */
    private boolean refreshRequested;

    /**
     * 替换的数据
     */
    private MaterialReplaceBo.ReplaceBo replaceBo;
    /**
     * Read from the arguments; used for the material request, video selection, the replace screen
     * and tracking.
     */
    private int itemId;


     /**
      * The material currently on screen; null until a successful load or a position-0 select
      * event. bindVideo dereferences it without a check, so it must be set before bindVideo runs.
      */
     private MaterialReplaceBo.ReplaceBo.ReplaceItemBo selectedItem;


    private int roomId;//场次id

    /**
     * False only while the empty page is shown; reapplied to the activity's share button each time
     * this fragment becomes visible.
     */
    private boolean contentVisible = true;

    /**
     * The keys written here are the ones read back in handleArguments; the type value is stored
     * under "activity_id".
     */
    public static Fragment newInstance(int id,int type,int roomId) {
        Fragment fragment = new ShareVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemId", id);
        bundle.putInt("activity_id", type);
        bundle.putInt("roomId", roomId);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_video;
    }

    @Override
    public void initViews() {
        super.initViews();


    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Without arguments, itemId and roomId stay 0.
        if (arguments != null) {
            itemId = arguments.getInt("itemId");
            int activity_id = arguments.getInt("activity_id");
            roomId = arguments.getInt("roomId");
        }

    }

    @Override
    public void initData() {
        super.initData();
        // Reload switches to the loading pane first, then requests page 0 again.
        netOutOfWork.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                showPage(loadingPageLayout);
                loadMaterials(true);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // All players are released before reloading, so the old video stops before a new
                // selection is bound.
                GSYVideoManager.releaseAllVideos();

                loadMaterials(true);
            }
        });
        // Pull-to-refresh is switched off here, so the listener above only fires if refresh is
        // enabled again.
        smartRefreshLayout.setEnableRefresh(false);
        //素材选择
        CommonTools.setClickListener(mIvReplace, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (selectedItem==null) return;
                //选择视频页面
                VideoTextBo.VideoTextData videoTextData = new VideoTextBo.VideoTextData();
                // The current selection is packed into VideoTextData and sent with request code 1,
                // the code onActivityResult checks before rebinding.
                videoTextData.isSelect = true;
                videoTextData.recId = "" + selectedItem.getRecId();
                videoTextData.videoUrl = selectedItem.getVideoUrl();
                videoTextData.videoCoverImg = selectedItem.getVideoCoverImg();
                //视频选择
                VideoSelectActivity.start(attachedActivity, 1, itemId, selectedItem.getRecId(), roomId, videoTextData);
            }
        });
        CommonTools.setClickListener(mTvChangeMaterial, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the material replacement screen for this item and room, then reports a
                // tracking point through the host activity.
                MaterialReplaceActivity.launch(attachedActivity, itemId, 0, roomId);
                ((SharePreViewActivity)getActivity()).reportPoint("21395");


            }
        });


    }



    /**
     * 播放视频
     */
    private void bindVideo() {
         // Called only after selectedItem is set; the text field is filled and then handed to the
         // host activity to watch for edits.
         mEdtContent.setText(selectedItem.getRecDesc());
        ((SharePreViewActivity)getActivity()).watchEditText(mEdtContent);
        //加载封面
        videoPlayer.loadCoverImage(selectedItem.getVideoCoverImg());
        // The player's button opens full-screen playback with the same URL and cover and reports a
        // tracking event built from the item, material and room ids.
        videoPlayer.setOnClickButtonListener(new ShareAutoPlayVideoPlayer.OnClickButtonListener() {
            @Override
            public void onButtonClick() {
                FullScreenPlayActivity.start(attachedActivity, selectedItem.getVideoUrl(), selectedItem.getVideoCoverImg(),null);
                HashMap<String, String> pointMaps = new HashMap<String, String>() {{
                    put("page_id", "80152");
                    put("point_id", "21404");
                    put("item_id", "" + itemId);
                    put("content_id ", "" + selectedItem.getRecId());
                    put("activity_id", "" + roomId);
                    put("tab_name", "商品视频");
                }};
                YJReportTrack.trackOthers(pointMaps);
            }
        });
        videoPlayer.clearTimeText();


        // Configures the player lazily with touch gestures off, looping, caching while playing and
        // a class-name play tag; build applies all of it to videoPlayer.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(selectedItem.getVideoUrl())
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setSetUpLazy(true)
                .setThumbImageView(videoPlayer.getCoverImageView())
                .setLockLand(false)
                .setThumbPlay(true)
                .setPlayTag(ShareVideoFragment.class.getSimpleName())
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setLooping(true)
                .setNeedShowWifiTip(false)
                .setAutoFullWithSize(false)
                .setStartAfterPrepared(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {


                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Sound is muted once prepared, unless the player is already full screen
                        // at that moment.
                        if (videoPlayer != null && !videoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {//进度监听
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // Playback progress is forwarded to the custom player so it can update its
                        // own progress display.
                        if (videoPlayer != null) {
                            videoPlayer.updateProgress(progress, currentPosition, duration);
                        }
                    }
                }).build(videoPlayer);


        // Autoplay only on Wi-Fi and only if the player is not already playing; otherwise the
        // player is released.
        if (CommonUtil.isWifiConnected(context) && !videoPlayer.isInPlayingState()) {

            videoPlayer.startPlayLogic();

        } else {
            videoPlayer.release();
        }
    }

    /**
     * 切换content视图显示
     *
     */
    public void showPage(View contentToShow) {

        // All four panes are hidden first, so exactly one is visible afterwards as long as
        // contentToShow is one of them.
        itemContentLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.GONE);

        netOutOfWork.setVisibility(View.GONE);
        loadingPageLayout.setVisibility(View.GONE);
        contentToShow.setVisibility(View.VISIBLE);

        // The empty page also sets its text and disables sharing; any other pane re-enables it.
        if (contentToShow instanceof EmptyTipPageLayout) {
            emptyPage.setEmptyTipTextViewText(getString(R.string.str_share_preview_empty));
            contentVisible=false;
            ((SharePreViewActivity)attachedActivity).setShareClickable(false);
        }else {
            contentVisible=true;
            ((SharePreViewActivity)attachedActivity).setShareClickable(true);
        }

        smartRefreshLayout.requestLayout();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Materials load only on the first lazy load; later visibility changes keep the existing
        // data.
        if (replaceBo == null) {
            loadMaterials(true);
        }
    }


    private String getFileName(String pathandname) {

        // Returns the text after the last '/', e.g. "a/b/clip.mp4" gives "clip.mp4"; with no '/'
        // lastIndexOf is -1, so the whole string is returned.
        return pathandname.substring(pathandname.lastIndexOf("/") + 1);

    }

    @Nullable
    @Override
    public LaboratoryPresenter createPresenter() {
        return new LaboratoryPresenter(this);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();

        // Pauses playback whenever the fragment is hidden; onVisible resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onVisible() {
        super.onVisible();

        ((SharePreViewActivity)attachedActivity).setShareClickable(contentVisible);

        if (videoPlayer != null) {
            // State 0 restarts playback and state 5 resumes it; other states are left unchanged.
            if (videoPlayer.getCurrentState() == 0) {

                videoPlayer.startPlayLogic();

            } else if (videoPlayer.getCurrentState() == 5) {
                videoPlayer.onVideoResume(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but RESULT_OK is ignored, so a cancelled selection keeps the current video.
        if (Activity.RESULT_OK != resultCode) return;

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            if (resultCode == Activity.RESULT_OK) {

                // Expects a VideoTextData under "videoSelectNew"; the chosen cover and URL
                // overwrite the current selectedItem in place and the player is rebound.
                VideoTextBo.VideoTextData videoTextData = (VideoTextBo.VideoTextData) data.getSerializableExtra("videoSelectNew");
                selectedItem.setVideoCoverImg(videoTextData.videoCoverImg);
                selectedItem.setVideoUrl(videoTextData.videoUrl);

                bindVideo();
            }


        }
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // fragment lifetime, including while hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the player's resources when the fragment is destroyed.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onItemSelect(EventReplaceItemBo eventReplaceItemBo) {

        // Select events carry a position; this fragment acts only on position 0 and rebinds the
        // player for the new item.
        if (eventReplaceItemBo!=null&&eventReplaceItemBo.getPosition() == 0) {
            selectedItem = eventReplaceItemBo.getItem();

            bindVideo();

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventShareBo eventShareBo ){

        // Share events are filtered by the same position 0 as select events.
        if (eventShareBo!=null&&eventShareBo.getPosition()==0) {
            handleShareEvent(eventShareBo);
        }
    }
    /**
     * The event type maps to shareType 0 (download only), 1 (WeChat) or 2 (timeline); the text
     * shared is whatever is in the edit field now, not the original description.
     */
    private void handleShareEvent(EventShareBo eventShareBo) {
        if (selectedItem == null) return;
        if (eventShareBo.getType() == EventShareBo.TYPE_DOWNLOAD) {//专门为了分享视频
            downloadAndShare(context, selectedItem.getVideoUrl(), 0, "分享视频到微信", mEdtContent.getText().toString());


        } else if (eventShareBo.getType() == EventShareBo.TYPE_WECHAT) {
            downloadAndShare(context, selectedItem.getVideoUrl(), 1, "分享视频到微信", mEdtContent.getText().toString());


        } else if (eventShareBo.getType() == EventShareBo.TYPE_FRIEND_CIRCLE) {//专门为了分享视频
            downloadAndShare(context, selectedItem.getVideoUrl(), 2, "分享视频到微信", mEdtContent.getText().toString());

        }
    }


    private void downloadAndShare(@NonNull Context context, @NonNull String url, int type, String title, String content) {

        // The dialog and listener are wired to each other and the dialog is shown before the
        // download decision, so progress has somewhere to go.
        YJDialog dialog = new YJDialog(context);
        ShareVideoDownloadListener downloadListener = new ShareVideoDownloadListener(dialog, context, url, type, title, content);
        dialog.setClickListener(downloadListener);
        dialog.showWithStyle(YJDialog.Style.Style7);
        String fileDir = HeJiApp.PIC_STORAGE_DIR_VIDEO;
        // A result of 0 starts a download. A result of 1 reuses the existing file and calls
        // onComplete directly. Any other result shows the dialog but starts nothing.
        if (CommonTools.isFileDownloaded(url, fileDir) == 0) {

            DownloadManager.getInstance().addAndStart(url, fileDir, downloadListener);
        } else if (CommonTools.isFileDownloaded(url, fileDir) == 1) {
            // The path is rebuilt from the video storage directory and the URL's last segment, and
            // onComplete runs synchronously here, so the dialog is dismissed straight away.
            File file1 = new File(fileDir, getFileName(url));

            downloadListener.onComplete(file1);

        }
    }

    /**
     * 获取素材数据
     */
    private void loadMaterials(boolean refresh) {
        // Stored so showMaterialReplace can tell whether to finish the refresh layout.
        this.refreshRequested = refresh;
        int type = 1;
        if (refresh) {
            pageIndex = 0;
        }
        // The result arrives asynchronously in showMaterialReplace through the view contract.
        getPresenter().replaceMaterial(itemId, 0, 0, type, 0);
    }

    @Override
    public void showMaterialReplace(MaterialReplaceBo bo) {

        // On failure the empty page appears only if nothing has ever loaded; otherwise the
        // previous content stays visible.
        if (bo == null || bo.errorCode != 0) {

            if (refreshRequested) {
                smartRefreshLayout.finishRefresh(false);
            }

            if (pageIndex == 0 && replaceBo == null) {
                showPage(emptyPage);
            } else {
                showPage(itemContentLayout);
            }

        } else {

            if (refreshRequested) {
                smartRefreshLayout.finishRefresh(true);
            }
            // An empty or missing list leaves replaceBo and selectedItem unchanged; e.g. a first
            // load with zero items leaves both null and falls through to the empty page.
            if (bo.getData() != null && bo.getData().getList().size() > 0) {
                replaceBo = bo.getData();
                selectedItem =  bo.getData().getList().get(0);
                bindVideo();
            }
            // Content is shown only once both the data and a selected item exist.
            if (replaceBo != null && selectedItem != null) {
                showPage(itemContentLayout);
            } else {
                showPage(emptyPage);
            }

        }

    }

}
