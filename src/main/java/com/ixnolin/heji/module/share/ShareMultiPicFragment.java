/*
 * Loads one material item through the presenter's replaceMaterial call, shows its images in a
 * three-column grid and its description in an editable text field, and saves or shares those
 * images when a share event arrives. The host activity must be SharePreViewActivity, because
 * several methods cast to it to toggle the share button, watch the text field and report results.
 * EventBus events whose position is 1 either switch the selected item or start download, WeChat or
 * timeline sharing; events with other positions are ignored. imageList is owned here and read by
 * the adapter, so every change clears and refills it in place and then calls notifyDataSetChanged.
 * EventBus registration lasts from onCreate to onDestroy.
 */
package com.ixnolin.heji.module.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.ShareInterAdapter;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.ImgTextBo;
import com.ixnolin.heji.entity.bo.MaterialReplaceBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.laboratory.LaboratoryContract;
import com.ixnolin.heji.module.laboratory.LaboratoryPresenter;
import com.ixnolin.heji.module.laboratory.MaterialReplaceActivity;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.MultipleShareUtilsNew;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享多张图片，初始化数据由MaterialReplace 接口返回
 */
public class ShareMultiPicFragment extends BaseFragmentNew<LaboratoryContract.IMaterialReplacePresenter> implements LaboratoryContract.IMaterialReplaceView {


    public ShareInterAdapter shareAdapter;

    /**
     * Handed to the adapter by reference, so its contents are replaced in place rather than the
     * field being reassigned.
     */
    public final List<ImgTextBo.ImagesForBattleRoom> imageList = new ArrayList<>();
    /**
     * Set by loadData and read by showMaterialReplace to decide whether to finish the
     * pull-to-refresh animation.
     */
    public boolean isRefreshing;

    /**
     * The keys written here must match the ones handleArguments reads back.
     */
    public static Fragment newInstance(int itemId, int activity_id, int roomId) {
        ShareMultiPicFragment shareMultiPicFragment = new ShareMultiPicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemId", itemId);
        bundle.putInt("activity_id", activity_id);
        bundle.putInt("roomId", roomId);
        shareMultiPicFragment.setArguments(bundle);
        return shareMultiPicFragment;
    }

    /**
     * Filled by handleArguments; they stay 0 when the fragment has no arguments.
     */
    public int itemId;
    public int activityId;
    public int roomId;

    @BindView(R.id.edt_content)
    public EditText mEdtContent;
    @BindView(R.id.tv_change_material)
    public ImageView mTvChangeMaterial;
    @BindView(R.id.rv_inter_share)
    public RecyclerView mRvInterShare;
    @BindView(R.id.layout_include_root)
    public FrameLayout mIncludeRootView;
    @BindView(R.id.share_normal_content)
    public ScrollView mShareNormalContent;
    @BindView(R.id.etp_tip)
    public EmptyTipPageLayout emptyPage;
    @BindView(R.id.classics_header)
    public RefreshCircleHeader mClassicsHeader;
    @BindView(R.id.srl)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lp_loading)
    public LoadingPageLayout loadingPageLayout;
    @BindView(R.id.v_net_work)
    public NetOutOfWorkLayout netOutOfWork;

    /**
     * Stays null until a successful response with a non-empty list arrives; lazyLoad uses that to
     * fetch only once.
     */
    public MaterialReplaceBo.ReplaceBo materialBo;
    public MaterialReplaceBo.ReplaceBo.ReplaceItemBo selectedItem;
    /**
     * Reset to 0 on each refreshing load and checked only when a response fails.
     */
    public int pageIndex;
    /**
     * False only while the empty page is shown; onVisible reapplies it to the host's share button.
     */
    public boolean contentVisible = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_multi_pic;
    }


    @Override
    public void initViews() {
        super.initViews();
        // The adapter reads itemId and activityId as they are at this moment, so they must already
        // have been taken from the arguments.
        shareAdapter = new ShareInterAdapter(imageList,0, itemId, activityId);

        shareAdapter.setChosenCount(roomId);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

        gridLayoutManager.setAutoMeasureEnabled(true);
        mRvInterShare.setLayoutManager(gridLayoutManager);
        // After the grid is set up, the host activity is given the text field to watch; the cast
        // fails if the host is not SharePreViewActivity.
        mRvInterShare.setAdapter(shareAdapter);
        ((SharePreViewActivity) getActivity()).watchEditText(mEdtContent);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        if (arguments != null) {
            itemId = arguments.getInt("itemId");
            activityId = arguments.getInt("activity_id");
            roomId = arguments.getInt("roomId");
        }
    }
    @Override
    public void onVisible() {
        // Reapplies the saved share-button state, because another page of the host may have
        // changed it while this fragment was hidden.
        super.onVisible();
        ((SharePreViewActivity) attachedActivity).setShareClickable(contentVisible);
    }
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Skips the request once material is loaded, so returning to this fragment does not fetch
        // again.
        if (materialBo == null) {
            loadData(true);
        }
    }

    @Override
    @Nullable
    public LaboratoryPresenter createPresenter() {
        return new LaboratoryPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();

        netOutOfWork.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View view) {
                // Switches to the loading page before retrying, so the network-error view is
                // hidden while the request runs.
                showContentView(loadingPageLayout);
                loadData(true);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Gesture refresh is turned off here, so loads come from lazyLoad and the reload button.
        smartRefreshLayout.setEnableRefresh(false);
        CommonTools.setClickListener(mTvChangeMaterial, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                MaterialReplaceActivity.launch(attachedActivity, itemId, 1,roomId);
                ((SharePreViewActivity) ShareMultiPicFragment.this.getActivity()).reportPoint("21395");
            }
        });
    }

    /**
     * 内容展示
     *
     * @param showView
     */
    public void showContentView(View showView) {
        // Hides all four states and then shows only the requested one; passing emptyPage also sets
        // the empty text and disables sharing, and any other view (loading or network error
        // included) enables it.
        View[] needHideViews = {mIncludeRootView, emptyPage, netOutOfWork, loadingPageLayout};
        for (View v : needHideViews) {
            v.setVisibility(View.GONE);
        }
        showView.setVisibility(View.VISIBLE);
        if (showView instanceof EmptyTipPageLayout) {
            emptyPage.setEmptyTipTextViewText(getString(R.string.str_share_preview_empty));
            contentVisible = false;
            ((SharePreViewActivity) attachedActivity).setShareClickable(false);
        } else {
            contentVisible = true;
            ((SharePreViewActivity) attachedActivity).setShareClickable(true);
        }
        smartRefreshLayout.requestLayout();
    }

    public final void updateReplaceContent(MaterialReplaceBo.ReplaceBo data) {
        // Builds everything from selectedItem, so selectedItem must be set before this is called.
        shareAdapter.setSourceId(selectedItem.getRecId());
        imageList.clear();
        ImageDataHandler.fillImages(imageList, selectedItem.getImgList(), selectedItem.getRecId(), 9);
        shareAdapter.notifyDataSetChanged();
        mEdtContent.setText(selectedItem.getRecDesc());
    }

    @Override
    public void showMaterialReplace(MaterialReplaceBo materialReplaceBo) {
        // Only a non-null response with errorCode 0 counts as success; anything else takes the
        // failure branch.
        if (materialReplaceBo != null && materialReplaceBo.errorCode == 0) {
            if (isRefreshing) {
                smartRefreshLayout.finishRefresh(true);
            }
            // Only a non-empty list replaces the current material, and its first entry becomes the
            // selected item.
            if (materialReplaceBo.getData() != null && materialReplaceBo.getData().getList().size() > 0) {
                this.materialBo = materialReplaceBo.getData();
                this.selectedItem = (MaterialReplaceBo.ReplaceBo.ReplaceItemBo) materialBo.getList().get(0);
                updateReplaceContent(materialBo);
            }
            // A successful but empty response still shows content if something was loaded earlier;
            // otherwise it falls back to the empty page.
            if (materialBo != null && selectedItem != null) {
                showContentView(mIncludeRootView);
            } else {
                showContentView(emptyPage);
            }
        } else {
            if (isRefreshing) {
                smartRefreshLayout.finishRefresh(false);
            }
            // On failure the empty page appears only on a first load with nothing loaded yet;
            // otherwise the previous content stays visible.
            if (pageIndex == 0 && materialBo == null) {
                showContentView(emptyPage);
            } else {
                showContentView(mIncludeRootView);
            }
        }
    }

    public final void loadData(boolean refresh) {
        // Every call sends the same request arguments; refresh only affects pageIndex and how the
        // refresh animation is finished.
        this.isRefreshing = refresh;
        if (refresh) {
            pageIndex = 0;
        }
        getPresenter().replaceMaterial(itemId, 1, 0,
                1, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK is handled; a missing or empty list keeps the current
        // images.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            ArrayList<ImgTextBo.ImagesForBattleRoom> selectList = (ArrayList<ImgTextBo.ImagesForBattleRoom>) data.getSerializableExtra("selectListNew");
            if (selectList != null && selectList.size() > 0) {
                imageList.clear();
                imageList.addAll(selectList);
                shareAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy, or events would keep reaching a
        // destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views; it replaces the selection the same way
     * updateReplaceContent does, but from the event's item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelect(EventReplaceItemBo bo) {
        if (bo == null) {
            return;
        }
        if (bo.getPosition() != 1) {
            return;
        }
        MaterialReplaceBo.ReplaceBo.ReplaceItemBo item = bo.getItem();
        selectedItem = item;
        shareAdapter.setSourceId(item.getRecId());
        imageList.clear();
        ImageDataHandler.fillImages(imageList, bo.item.getImgList(), bo.getItem().getRecId(), 9);
        shareAdapter.notifyDataSetChanged();
        mEdtContent.setText(bo.getItem().getRecDesc());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventShareBo bo) {
        if (bo == null) {
            return;
        }
        if (bo.getPosition() != 1) {
            return;
        }
        dispatchShareEvent(bo);

    }

    /**
     * Maps event types to share codes: download becomes 0, WeChat 1 and timeline 2; any other type
     * does nothing.
     */
    public final void dispatchShareEvent(EventShareBo bo) {
        if (bo.getType() == EventShareBo.TYPE_DOWNLOAD) {
            startShare(0);
        } else if (bo.getType() == EventShareBo.TYPE_WECHAT) {
            startShare(1);
        } else if (bo.getType() == EventShareBo.TYPE_FRIEND_CIRCLE) {
            startShare(2);
        }
    }

    /**
     * Shows a progress dialog, downloads every image through MultipleShareUtilsNew, and when the
     * download completes copies the text, dismisses the dialog, then sends to WeChat for type 1 or
     * goes through the timeline path for type 2.
     */
    public final void startShare(int type) {
        String prefix;
        // Type 0 is a plain download; the other types use a prefix noting that the text was
        // copied.
        if (type == 0) {//下载逻辑

            prefix = "正在下载";
        } else {
            prefix = "文案已复制，图片下载";
        }
        YJDialog dialog = new YJDialog(context);
        dialog.setClickListener(new YJDialog.OnDialagClickListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel2() {
                // The dialog's cancel button stops all pending downloads of the shared utility.
                MultipleShareUtilsNew.getInstance().cancelAll();
            }
        });
        dialog.showWithStyle(YJDialog.Style.Style7);
        // For example, with 4 images the dialog starts at prefix + "0/4张...".
        dialog.postLoadValue(prefix + "0" + "/" + imageList.size() + "张...");
        final String prefixCopy = prefix;
        MultipleShareUtilsNew.getInstance().setCallback(new Consumer() {
            @Override
            public void accept(Object count) {
                // Null progress values are skipped; each other value replaces the counter text,
                // e.g. 2 gives prefix + "2/4张...".
                if (count != null) {
                    dialog.postLoadValue(prefixCopy + count + "/" + imageList.size() + "张...");
                }
            }
        });
        List<String> imgList = new ArrayList<>();
        // Collects the image URLs in grid order for the download.
        for (ImgTextBo.ImagesForBattleRoom data : imageList) {
            imgList.add(data.image);
        }
        MultipleShareUtilsNew.getInstance().shareImages(context, "分享的文字信息", imgList, 1, new Consumer<List<File>>() {
            @Override
            public void accept(List<File> files) throws Exception {
                // A failure while reporting or copying only shows a toast; the dialog is still
                // dismissed and sharing continues.
                try {
                    ((SharePreViewActivity) context).reportOperateResult(true);
                    StringUtils.copyTextWithMessage(context, mEdtContent.getText().toString(), "文案已复制，图片已保存至相册");
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonTools.showToast(context, "复制失败");
                }

                dialog.dismiss();
                if (type == 1) {
                    MultipleShareUtilsNew.getInstance().shareFilesToWeChat(context, files);
                } else if(type == 2){
                    // The preference value 1 goes straight to the WeChat install check; any other
                    // value shows the timeline dialog first.
                    if(HJPreferences.getInstance().getInt("share_timeline")==1){
                        MultipleShareUtilsNew.checkWeChatInstalled(context,true);
                    } else{
                        new TimelineShareDialog(context).show();
                    }

                }
            }
        });

    }
}
