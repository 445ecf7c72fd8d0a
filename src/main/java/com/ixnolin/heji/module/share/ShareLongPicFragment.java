/*
 * Shows one material item as a share card and turns that card into a long image that can be saved
 * or sent to WeChat. Loading goes through the presenter. loadData records whether the load is a
 * refresh, and showMaterialReplace keeps the first returned item, fills the card through
 * bindReplaceBo and picks which state page is visible. EventBus events then drive the rest: a
 * share event captures the card, a show-info event toggles the head, price and QR sections, and an
 * item event swaps the text and images. The host is cast to SharePreViewActivity in several
 * places, so those casts fail under any other activity.
 */
package com.ixnolin.heji.module.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.ShareInterAdapter;
import com.ixnolin.heji.entity.bo.ImgTextBo;
import com.ixnolin.heji.entity.bo.MaterialReplaceBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.laboratory.LaboratoryContract;
import com.ixnolin.heji.module.laboratory.LaboratoryPresenter;
import com.ixnolin.heji.module.laboratory.MaterialReplaceActivity;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.MultipleShareUtilsNew;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.YJQrcodeUtils;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.refresh.RefreshCircleHeader;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 分享长图Fragment
 */
public class ShareLongPicFragment extends BaseFragmentNew<LaboratoryContract.IMaterialReplacePresenter>
        implements LaboratoryContract.IMaterialReplaceView{



    /**
     * Set by the ShareLongPicFragment_ViewBinding constructor and set back to null by its unbind,
     * like every bound field below.
     */
    @BindView(R.id.classics_header)
    public RefreshCircleHeader mClassicsHeader;
    @BindView(R.id.etp_tip)
    public EmptyTipPageLayout emptyPage;
    @BindView(R.id.srl)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lp_loading)
    public LoadingPageLayout loadingPageLayout;
    @BindView(R.id.v_net_work)
    public NetOutOfWorkLayout netOutOfWork;
    @BindView(R.id.cciv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_share_item_title)
    public TextView mTvShareItemTitle;
    @BindView(R.id.tv_change_material)
    public ImageView mTvChangeMaterial;
    @BindView(R.id.edt_content)
    public EditText mEdtContent;
    @BindView(R.id.tv_special_price_hint)
    public TextView mTvSpecialPriceHint;
    @BindView(R.id.tv_special_price_symbol)
    public TextView mTvSpecialPriceSymbol;
    @BindView(R.id.tv_special_price)
    public TextView mTvSpecialPrice;
    @BindView(R.id.rv_inter_share)
    public RecyclerView mRvInterShare;
    @BindView(R.id.iv_share_qr_code)
    public ImageView mIvShareQrCode;
    @BindView(R.id.tv_qr_code_tips)
    public TextView mTvQrCodeTips;
    @BindView(R.id.share_normal_content)
    public NestedScrollView mShareNormalContent;
    /**
     * The content page. showStatePage makes it visible in place of emptyPage, netOutOfWork or
     * loadingPageLayout.
     */
    @BindView(R.id.layout_include_root)
    public FrameLayout mIncludeRootView;
    /**
     * The region that captureScreen draws into the bitmap it saves and shares.
     */
    @BindView(R.id.csl_screen_content)
    public ConstraintLayout screenCsl;


    /**
     * Built in initViews over imagesList, so each change to that list has to be followed by
     * notifyDataSetChanged.
     */
    public ShareInterAdapter shareAdapter;

    /**
     * These three ids come from the arguments bundle. They stay 0 if no bundle was set.
     */
    public int itemId;
    public int activityId;
    public int roomId;
    /**
     * Tells showMaterialReplace whether to finish the refresh animation or the load-more
     * animation.
     */
    public boolean isRefresh;
    /**
     * Reset to 0 by each refresh. A failed load shows the empty page only while it is still 0 and
     * nothing has loaded.
     */
    public int pageIndex;
    /**
     * The last data that loaded successfully. lazyLoad fetches only while this is null, so a later
     * visit does not reload.
     */
    public MaterialReplaceBo.ReplaceBo materialBo;
    /**
     * The item whose text and images the card shows. It is set to the first list entry on load and
     * replaced by onItemSelect.
     */
    public MaterialReplaceBo.ReplaceBo.ReplaceItemBo selectedItemBo;
    /**
     * Shared with shareAdapter, so it is cleared and refilled in place and never replaced.
     */
    public final List<ImgTextBo.ImagesForBattleRoom> imagesList = new ArrayList<>();
    /**
     * Path written by the last captureScreen and read by the WeChat share consumers. It is null if
     * that file write failed.
     */
    public String savedImagePath;


    /**
     * Starts true. showStatePage updates it, and onVisible sends it to the host's share button.
     */
    public boolean hasContent = true;

    /**
     * The bundle keys here must match the keys that handleArguments reads: "itemId", "activity_id"
     * and "roomId".
     */
    public static Fragment newInstance(int itemId, int activityId, int roomId){
        Fragment fragment = new ShareLongPicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemId",itemId);
        bundle.putInt("activity_id",activityId);
        bundle.putInt("roomId",roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_long_pic;
    }

    @Override
    public void initViews() {
        super.initViews();
        shareAdapter = new ShareInterAdapter(imagesList,
                2,itemId,
                activityId);
        shareAdapter.setChosenCount(roomId);
        // Vertical scrolling is turned off and nested scrolling is disabled, so the surrounding
        // NestedScrollView scrolls the card as one piece.
        LinearLayoutManager manager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setAutoMeasureEnabled(true);
        mRvInterShare.setLayoutManager(manager);
        mRvInterShare.setHasFixedSize(true);
        mRvInterShare.setNestedScrollingEnabled(false);
        shareAdapter.bindToRecyclerView(mRvInterShare);
        ((SharePreViewActivity) getActivity()).watchEditText(mEdtContent);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // A null bundle leaves itemId, activityId and roomId at their defaults of 0.
        if(arguments != null){
            itemId = arguments.getInt("itemId");
            activityId = arguments.getInt("activity_id");
            roomId = arguments.getInt("roomId");
        }
    }


    @Nullable
    @Override
    public LaboratoryPresenter
    createPresenter() {
        return new LaboratoryPresenter(this);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The fetch happens only the first time. Once materialBo is set, becoming visible again
        // does not reload.
        if(materialBo == null){
            loadData(true);
        }

    }

    /**
     * Sends this fragment's hasContent to the host each time the fragment becomes visible, so the
     * share button matches this page.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        ((SharePreViewActivity) attachedActivity).setShareClickable(hasContent);
    }

    @Override
    public void initData() {
        super.initData();
        // Reload switches to the loading page first. showMaterialReplace later replaces it with
        // content or the empty page.
        netOutOfWork.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                showStatePage(loadingPageLayout);
                loadData(true);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // Pull-to-refresh is turned off, so only load-more (refresh false) and the reload button
        // (refresh true) call loadData here.
        smartRefreshLayout.setEnableRefresh(false);
        // Opens MaterialReplaceActivity for this item with 4 and roomId, then reports a point
        // through the host.
        CommonTools.setClickListener(mTvChangeMaterial, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                MaterialReplaceActivity.launch(attachedActivity, itemId,
                        4,roomId);
                ((SharePreViewActivity) getActivity()).reportPoint("21395");
            }
        });

    }

    /**
     * The request is the same for refresh and load-more. The flag only resets pageIndex and
     * decides which finish call showMaterialReplace makes.
     */
    public final void loadData(boolean refresh){
        isRefresh = refresh;
        if(isRefresh){
            pageIndex = 0;
        }
        getPresenter().replaceMaterial(itemId,4,0,1,0);
    }

    /**
     * Runs on the main looper and is given to YJQrcodeUtils.generateQrCode. Only what == 0 is
     * handled: its obj is read as the QR bitmap, and a null bitmap leaves the image unchanged.
     */
    @SuppressLint("HandlerLeak")
    public final Handler qrCodeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 0) {
                try {
                    Bitmap qrBitmap = (Bitmap) msg.obj;
                    if(qrBitmap != null){
                        mIvShareQrCode.setImageBitmap(qrBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Needs selectedItemBo to be set and the list to be non-empty; showMaterialReplace ensures
     * both before calling. The images come from list entry 0, which is the same item as
     * selectedItemBo at that point. The host's current show info is applied so that section
     * visibility matches the toggles already chosen.
     */
    public final void bindReplaceBo(@NonNull MaterialReplaceBo.ReplaceBo replaceBo){
        GlideUtils.displayHeadImage(mIvHead,replaceBo.getHeadUrl());
        mTvShareItemTitle.setText(replaceBo.getUserName()+"给你分享了一个好物");
        mTvSpecialPrice.setText(NumUtils.formatTruncated(replaceBo.getItemPrice()));
        YJQrcodeUtils.generateQrCode(context,replaceBo.getUrl(),
                null,qrCodeHandler,false);
        applyShowInfo(((SharePreViewActivity) getActivity()).getShowInfo());
        mEdtContent.setText(selectedItemBo.getRecDesc());
        imagesList.clear();
        ImageDataHandler.fillImages(imagesList,replaceBo.getList().get(0).getImgList(),
                replaceBo.getList().get(0).getRecId(),4);
        shareAdapter.setSourceId(selectedItemBo.getRecId());
        shareAdapter.setImageDimensions(selectedItemBo.getImgDimensionList());
        shareAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMaterialReplace(MaterialReplaceBo replaceBo) {
        // Only errorCode 0 counts as success. A null response goes to the failure branch.
        if(replaceBo != null && replaceBo.errorCode == 0){
            if(isRefresh){
                smartRefreshLayout.finishRefresh(true);
            }else{
                smartRefreshLayout.finishLoadMore(true);
            }
            // An empty list keeps the earlier materialBo. For example, a first load that returns
            // nothing shows the empty page, while a later empty load-more keeps the content
            // visible.
            if(replaceBo.getData() != null
                    && replaceBo.getData().getList().size() > 0){
                materialBo = replaceBo.getData();
                selectedItemBo = materialBo.getList().get(0);
                bindReplaceBo(materialBo);
            }
            if(materialBo != null && selectedItemBo != null){
                showStatePage(mIncludeRootView);
            }else{
                showStatePage(emptyPage);
            }
        }else{
            if(isRefresh){
                smartRefreshLayout.finishRefresh(false);
            }else{
                smartRefreshLayout.finishLoadMore(false);
            }
            // 空页面或错误页
            if(pageIndex == 0 && materialBo == null){
                showStatePage(emptyPage);
            }else{
                showStatePage(mIncludeRootView);
            }
        }
    }

    /**
     * Hides the change button, the edit box background and the adapter's replace corners so they
     * are not drawn. post delays the drawing until after the requested layout pass, so the hiding
     * takes effect first. Both paths restore these views afterwards. On success the consumer runs
     * last, after savedImagePath has been updated.
     */
    public final void captureScreen(@NonNull final Consumer<Bitmap> consumer) {
        mTvChangeMaterial.setVisibility(View.INVISIBLE);
        mEdtContent.setBackground(null);
        screenCsl.requestLayout();
        shareAdapter.hideReplaceCorners();
        screenCsl.post(() -> {
            try {
                Bitmap viewBitmap = BitmapTools.getViewBitmap(screenCsl,
                        true);
                ImageUtils.saveBitmap(Cxt.getAppContext(),
                        viewBitmap, "", saveResultHandler);
                savedImagePath = saveBitmapToFile(viewBitmap);
                mEdtContent.setBackground(
                        ContextCompat.getDrawable(context,R.drawable.shape_share_edit));
                mTvChangeMaterial.setVisibility(View.VISIBLE);
                shareAdapter.showReplaceCorners();
                consumer.accept(viewBitmap);
            } catch (Exception e) {
                // 截图失败
                e.printStackTrace();
                mEdtContent.setBackground(
                        ContextCompat.getDrawable(context,R.drawable.shape_share_edit));
                mTvChangeMaterial.setVisibility(View.VISIBLE);
                shareAdapter.showReplaceCorners();
                saveResultHandler.sendEmptyMessage(ImageUtils.SAVE_FAILED);
            }

        });
    }

    /**
     * Hides all four state views and then shows the given one. Only EmptyTipPageLayout turns
     * sharing off. The loading and network pages leave hasContent true.
     */
    public void showStatePage(View showView){
        mIncludeRootView.setVisibility(View.GONE);
        emptyPage.setVisibility(View.GONE);
        netOutOfWork.setVisibility(View.GONE);
        loadingPageLayout.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);

        if(showView instanceof EmptyTipPageLayout){
            emptyPage.setEmptyTipTextViewText(getString(R.string.str_share_preview_empty));
            hasContent = false;
            ((SharePreViewActivity) attachedActivity).setShareClickable(false);
        }else{
            hasContent = true;
            ((SharePreViewActivity) attachedActivity).setShareClickable(true);
        }
        smartRefreshLayout.requestLayout();
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Returning false lets
     * Handler.handleMessage run too after the toast.
     */
    @SuppressLint("HandlerLeak")
    public final Handler saveResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Other codes are ignored.
            if (msg.what == ImageUtils.SAVE_SUCCESS) {
                CommonToast.show("图片已保存至相册");
            } else if (msg.what == ImageUtils.SAVE_FAILED) {
                CommonToast.show("图片保存失败");
            }
            return false;
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 5 with RESULT_OK is handled. A missing or empty "selectListNew" list
        // keeps the current images.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 5){
                ArrayList<ImgTextBo.ImagesForBattleRoom> images =
                        (ArrayList<ImgTextBo.ImagesForBattleRoom>)
                                data.getSerializableExtra("selectListNew");
                if(images != null && images.size() > 0){
                    imagesList.clear();
                    imagesList.addAll(images);
                    shareAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscribers active for the
        // fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only share events for position 4 are handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventShareBo eventBo) {
        if(eventBo != null
                &&eventBo.getPosition() == 4){
            handleShareEvent(eventBo);
        }
    }

    /**
     * Download asks for storage permission first and passes a consumer that does nothing, because
     * captureScreen saves the image itself. reportOperateResult(true) runs as soon as the capture
     * is posted, not after the save finishes. The two WeChat types differ only in the boolean
     * passed to shareImageToWeChat.
     */
    public final void handleShareEvent(@NonNull EventShareBo bo){
        if (bo.getType()== EventShareBo.TYPE_DOWNLOAD) {
            ((BaseActivityNew) context).checkPermission(new BaseActivityNew.CheckPermListener() {
                @Override
                public void onCheckResult(boolean requestSuccess) {
                    if (requestSuccess) {
                        captureScreen(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                            }
                        });

                        ((SharePreViewActivity) context).reportOperateResult(true);
                    } else {
                        //失败
                        ((SharePreViewActivity) context).reportOperateResult(false);
                    }
                }
            }, 21,
                    "\u5b58\u50a8",
                    PermissionConstant.PermissionGroup.storagePermissions);
        } else if (bo.getType()== EventShareBo.TYPE_WECHAT) {
            captureScreen(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    MultipleShareUtilsNew.getInstance().shareImageToWeChat(true,bitmap,savedImagePath);
                }
            });
        } else if (bo.getType() == EventShareBo.TYPE_FRIEND_CIRCLE) {
            captureScreen(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    MultipleShareUtilsNew.getInstance().shareImageToWeChat(false,bitmap,savedImagePath);
                }
            });
        }
    }

    /**
     * Creates only the last directory level under the external storage root. The name is the
     * current millis plus ".jpg": 123456789 gives 123456789.jpg, written at JPEG quality 60. On
     * IOException the trace is printed and null is returned.
     */
    public String saveBitmapToFile(Bitmap bitmap){
        String appDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator+"dearxy";
        File file = new File(appDir);
        if (!file.exists()) {
            // The result of mkdir is ignored. If the folder is still missing, FileOutputStream
            // throws FileNotFoundException, which is an IOException, so the method returns null.
            file.mkdir();
        }
        String fileName = System.currentTimeMillis()+".jpg";
        File save = new File(file,fileName);
        FileOutputStream saveImgOut;
        try {
            saveImgOut = new FileOutputStream(save);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, saveImgOut);
            saveImgOut.flush();
            saveImgOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return appDir+"/"+fileName;
    }

    /**
     * Applies new visibility settings to a card that has already been drawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventShowInfo eventShowInfo) {
        applyShowInfo(eventShowInfo);
    }

    /**
     * A null value changes nothing. Each flag switches its group between VISIBLE and GONE, so
     * hidden sections take no space in the captured image.
     */
    public final void applyShowInfo(EventShowInfo eventShowInfo) {
        if (eventShowInfo == null) {
            return;
        }
        if (eventShowInfo.isShowHeadNickname()) {
            mIvHead.setVisibility(View.VISIBLE);
            mTvShareItemTitle.setVisibility(View.VISIBLE);
        } else {
            mIvHead.setVisibility(View.GONE);
            mTvShareItemTitle.setVisibility(View.GONE);
        }
        if (eventShowInfo.isShowPrice()) {
            mTvSpecialPrice.setVisibility(View.VISIBLE);
            mTvSpecialPriceHint.setVisibility(View.VISIBLE);
            mTvSpecialPriceSymbol.setVisibility(View.VISIBLE);
        } else {
            mTvSpecialPrice.setVisibility(View.GONE);
            mTvSpecialPriceHint.setVisibility(View.GONE);
            mTvSpecialPriceSymbol.setVisibility(View.GONE);
        }
        if (eventShowInfo.isShowQrcode()) {
            mIvShareQrCode.setVisibility(View.VISIBLE);
            mTvQrCodeTips.setVisibility(View.VISIBLE);
        } else {
            mIvShareQrCode.setVisibility(View.GONE);
            mTvQrCodeTips.setVisibility(View.GONE);
        }
    }

    /**
     * Only position 4 is handled. The adapter's source id and image dimensions are set before the
     * list is refilled and notified, so the rebound rows use the new item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelect(EventReplaceItemBo bo) {
        if (bo != null) {
            if (bo.getPosition() == 4) {
                selectedItemBo = bo.getItem();
                shareAdapter.setSourceId(bo.getItem().getRecId());
                shareAdapter.setImageDimensions(bo.getItem().getImgDimensionList());
                imagesList.clear();
                ImageDataHandler.fillImages(imagesList,bo.getItem().getImgList(),
                        bo.getItem().getRecId(),4);
                shareAdapter.notifyDataSetChanged();
                mEdtContent.setText(bo.getItem().getRecDesc());
            }
        }
    }
}
