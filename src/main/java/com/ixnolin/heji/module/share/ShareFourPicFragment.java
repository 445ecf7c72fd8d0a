/*
 * Shows a share preview of one material item as a poster: a header with avatar and name, editable
 * text, a price, a two-column picture grid and a QR code, and it can capture that poster as a
 * bitmap. Data comes from the presenter's replaceMaterial call and returns in showMaterialReplace,
 * which stores the response and binds its first item. Event-bus events with position 3 switch the
 * selected item, toggle which parts are shown, and start download or WeChat sharing, each of which
 * goes through captureScreen. The QR bitmap and the save results come back through the two
 * handlers. The host activity must be a SharePreViewActivity, since several methods cast to it.
 */
package com.ixnolin.heji.module.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the material-replace contract; its presenter is a LaboratoryPresenter
 * built in createPresenter.
 */
public class ShareFourPicFragment extends BaseFragmentNew<LaboratoryContract.IMaterialReplacePresenter>
        implements LaboratoryContract.IMaterialReplaceView {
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
    public ScrollView mShareNormalContent;
    @BindView(R.id.layout_include_root)
    public FrameLayout mIncludeRootView;
    @BindView(R.id.csl_screen_content)
    public ConstraintLayout screenCsl;

    /**
     * Created in initViews, so methods that touch it must run after the views are set up.
     */
    public ShareInterAdapter shareAdapter;
    /**
     * Filled only with clear plus add or fill, never reassigned, and each change is followed by
     * notifyDataSetChanged on shareAdapter.
     */
    public final List<ImgTextBo.ImagesForBattleRoom> imageList = new ArrayList<>();
    /**
     * Set to 0 when refreshing and read only in the failure branch of showMaterialReplace; the
     * request in loadData does not use it.
     */
    public int pageNum;
    public int itemId;
    public int activityId;
    public int roomId;
    /**
     * Remembers whether the pending request came from a refresh, so the response knows to finish
     * the refresh indicator.
     */
    public boolean refreshing;
    /**
     * Stays null until a response with a non-empty list arrives; lazyLoad and the failure branch
     * use null to mean nothing has loaded yet.
     */
    public MaterialReplaceBo.ReplaceBo replaceBo;
    /**
     * Starts as the first list entry of each loaded response; onItemSelect replaces it, and its
     * recId becomes the adapter's source id.
     */
    public MaterialReplaceBo.ReplaceBo.ReplaceItemBo selectedItem;
    /**
     * False only while the empty page is shown; onVisible applies it to the host's share button.
     */
    public boolean contentVisible = true;

    /**
     * The bundle keys must match the ones handleArguments reads; note that the activity id uses
     * the key "activity_id".
     */
    public static Fragment newInstance(int itemId, int activityId, int roomId) {
        ShareFourPicFragment fragment = new ShareFourPicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemId", itemId);
        bundle.putInt("activity_id", activityId);
        bundle.putInt("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // With no arguments the three ids keep their default of 0.
        if (bundle != null) {
            itemId = bundle.getInt("itemId");
            activityId = bundle.getInt("activity_id");
            roomId = bundle.getInt("roomId");
        }
    }

    /**
     * Bound to the main looper so the QR ImageView is updated on the UI thread, whatever thread
     * sends the message.
     */
    public final Handler qrHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what 0 is handled; a null bitmap leaves the current QR image in place.
            switch (msg.what) {
                case 0:
                    try {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        if (bitmap != null) {
                            mIvShareQrCode.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Uses the looper of the thread that builds the fragment. Other codes are ignored.
     */
    public final Handler saveResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case ImageUtils.SAVE_SUCCESS:
                    CommonToast.showShortToast("图片已保存至相册");
                    break;
                case ImageUtils.SAVE_FAILED:
                    CommonToast.showShortToast("图片保存失败");
                    break;
            }
            // Returning false means the Handler's own handleMessage also runs after the toast.
            return false;
        }
    });

    @Override
    public void initViews() {
        super.initViews();
        shareAdapter = new ShareInterAdapter(imageList, 1, itemId, activityId);
        shareAdapter.setChosenCount(roomId);
        // Two columns, so the pictures are laid out in rows of two.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // Lets the grid measure itself to its content, since it sits inside the scrolling share
        // page.
        layoutManager.setAutoMeasureEnabled(true);
        mRvInterShare.setLayoutManager(layoutManager);
        shareAdapter.bindToRecyclerView(mRvInterShare);
        ((SharePreViewActivity) getActivity()).watchEditText(mEdtContent);
    }

    @Nullable
    @Override
    public LaboratoryPresenter createPresenter() {
        return new LaboratoryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_four_pic;
    }

    @Override
    public void initData() {
        super.initData();
        // Retry from the no-network view shows the loading page first, then reloads as a refresh.
        netOutOfWork.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                showPageView(loadingPageLayout);
                loadData(true);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Pull-to-refresh is turned off, so a refresh only starts through loadData; the listener
        // stays registered.
        smartRefreshLayout.setEnableRefresh(false);
        CommonTools.setClickListener(mTvChangeMaterial, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens material replacement for this item with the same type value 3 used in
                // loadData; a pick there comes back as an EventReplaceItemBo handled in
                // onItemSelect.
                MaterialReplaceActivity.launch(attachedActivity, itemId,
                        3, roomId);
                ((SharePreViewActivity) getActivity()).reportPoint("21395");
            }
        });
    }

    /**
     * Only itemId varies in the request; the other arguments are fixed, so every call asks for the
     * same data, and the answer arrives in showMaterialReplace.
     */
    public final void loadData(boolean isRefresh) {
        refreshing = isRefresh;
        if (isRefresh) {
            pageNum = 0;
        }
        getPresenter().replaceMaterial(itemId, 3, 0, 1, 0);
    }

    @Override
    public void showMaterialReplace(MaterialReplaceBo materialReplaceBo) {
        // An errorCode of 0 counts as success. A non-empty list replaces replaceBo and resets
        // selectedItem to its first entry; an empty list keeps the earlier data, so content stays
        // visible if an earlier load succeeded.
        if (materialReplaceBo != null && materialReplaceBo.errorCode == 0) {
            if (refreshing) {
                smartRefreshLayout.finishRefresh(true);
            }
            if (materialReplaceBo.getData() != null && materialReplaceBo.getData().getList().size() > 0){
                replaceBo = materialReplaceBo.getData();
                selectedItem = materialReplaceBo.getData().getList().get(0);
                bindReplaceBo(replaceBo);
            }
            // Example: a first successful load with an empty list leaves both fields null, so the
            // empty page shows.
            if (replaceBo != null && selectedItem != null) {
                showPageView(mIncludeRootView);
            } else {
                showPageView(emptyPage);
            }
            return;
        }
        if (refreshing) {
            smartRefreshLayout.finishRefresh(false);
        }
        // On failure, the empty page shows only if nothing has loaded yet; otherwise the previous
        // content stays.
        if (pageNum == 0 && replaceBo == null) {
            showPageView(emptyPage);
        } else {
            showPageView(mIncludeRootView);
        }
    }

    /**
     * selectedItem must be set before this call, because the source id is read from it. The
     * pictures come from the first list entry, which is also the selectedItem set by the only
     * caller. The QR code is built asynchronously and arrives through qrHandler.
     */
    public final void bindReplaceBo(MaterialReplaceBo.ReplaceBo replaceBo) {
        shareAdapter.setSourceId(selectedItem.getRecId());
        GlideUtils.displayHeadImage(mIvHead, replaceBo.getHeadUrl());
        mTvShareItemTitle.setText(replaceBo.getUserName()+"给你分享了一个好物");
        mTvSpecialPrice.setText(NumUtils.formatTruncated(replaceBo.getItemPrice()));
        YJQrcodeUtils.generateQrCode(context, replaceBo.getUrl(), null, qrHandler, false);
        // Applies the host's current show settings, so a fresh bind follows the toggles already
        // chosen there.
        applyShowInfo(((SharePreViewActivity) getActivity()).getShowInfo());
        mEdtContent.setText(selectedItem.getRecDesc());
        // Cleared first, so pictures from the previous item do not remain next to the new ones.
        imageList.clear();
        ImageDataHandler.fillImages(imageList, replaceBo.getList().get(0).getImgList(),replaceBo.getList().get(0).getRecId(), 4);
        shareAdapter.notifyDataSetChanged();
    }

    /**
     * Hides all four state views and then shows the one given. Any view other than the empty page
     * enables sharing. For example, the loading page sets contentVisible to true and makes the
     * share button clickable.
     */
    public void showPageView(View pageView) {
        mIncludeRootView.setVisibility(View.GONE);
        emptyPage.setVisibility(View.GONE);
        netOutOfWork.setVisibility(View.GONE);
        loadingPageLayout.setVisibility(View.GONE);
        pageView.setVisibility(View.VISIBLE);
        if (pageView instanceof EmptyTipPageLayout) {
            contentVisible = false;
            emptyPage.setEmptyTipTextViewText(getString(R.string.str_share_preview_empty));
            ((SharePreViewActivity) attachedActivity).setShareClickable(false);
        } else {
            contentVisible = true;
            ((SharePreViewActivity) attachedActivity).setShareClickable(true);
        }
        // Makes the refresh container measure again after the visibility changes.
        smartRefreshLayout.requestLayout();
    }

    /**
     * A null info is ignored and the current visibility stays. Each of the three groups is shown
     * or hidden on its own.
     */
    public final void applyShowInfo(EventShowInfo info) {
        if (info == null) {
            return;
        }
        if (info.isShowHeadNickname()) {
            mIvHead.setVisibility(View.VISIBLE);
            mTvShareItemTitle.setVisibility(View.VISIBLE);
        } else {
            mIvHead.setVisibility(View.GONE);
            mTvShareItemTitle.setVisibility(View.GONE);
        }
        if (info.isShowPrice()) {
            mTvSpecialPrice.setVisibility(View.VISIBLE);
            mTvSpecialPriceSymbol.setVisibility(View.VISIBLE);
            mTvSpecialPriceHint.setVisibility(View.VISIBLE);
        } else {
            mTvSpecialPrice.setVisibility(View.GONE);
            mTvSpecialPriceHint.setVisibility(View.GONE);
            mTvSpecialPriceSymbol.setVisibility(View.GONE);
        }
        if (info.isShowQrcode()) {
            mIvShareQrCode.setVisibility(View.VISIBLE);
            mTvQrCodeTips.setVisibility(View.VISIBLE);
        } else {
            mIvShareQrCode.setVisibility(View.GONE);
            mTvQrCodeTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Only fetches while nothing has loaded, so showing the page again does not reload data
        // that is already there.
        if (replaceBo == null) {
            loadData(true);
        }
    }

    @Override
    public void onVisible() {
        // Brings the host's share button back in line with this page's state each time it becomes
        // visible.
        super.onVisible();
        ((SharePreViewActivity) attachedActivity).setShareClickable(contentVisible);
    }

    /**
     * Editing decorations are hidden first, and the capture is posted so it runs after the layout
     * pass that removes them. Every capture is also saved to the album, including the WeChat
     * paths. The callback runs only after the decorations are restored. If capturing, saving or
     * the callback throws, the icon, edit background and corners are restored, the error is
     * logged and the failure toast shows.
     */
    public final void captureScreen(final Consumer<Bitmap> callback) {
        // Hide editing decorations so they are not part of the captured image
        mTvChangeMaterial.setVisibility(View.INVISIBLE);
        mEdtContent.setBackground(null);
        // Requests a layout pass so the hidden views are gone before the posted capture runs.
        screenCsl.requestLayout();
        shareAdapter.hideReplaceCorners();
        screenCsl.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapTools.getViewBitmap(screenCsl, true);
                    // The save outcome is shown later as a toast through saveResultHandler.
                    ImageUtils.saveBitmap(Cxt.getAppContext(), bitmap, "", saveResultHandler);
                    mEdtContent.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_share_edit));
                    mTvChangeMaterial.setVisibility(View.VISIBLE);
                    shareAdapter.showReplaceCorners();
                    callback.accept(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                    mEdtContent.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_share_edit));
                    mTvChangeMaterial.setVisibility(View.VISIBLE);
                    shareAdapter.showReplaceCorners();
                    // Sent directly, since the save step may not have run when the exception
                    // happened.
                    saveResultHandler.sendEmptyMessage(ImageUtils.SAVE_FAILED);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 4 is handled; a missing or empty "selectListNew" list
        // keeps the current pictures.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4:
                    ArrayList<ImgTextBo.ImagesForBattleRoom> editedList = (ArrayList<ImgTextBo.ImagesForBattleRoom>) data.getSerializableExtra("selectListNew");
                    if(editedList != null && editedList.size() > 0) {
                        imageList.clear();
                        imageList.addAll(editedList);
                        shareAdapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventShareBo eventShareBo) {
        // Position 3 marks events meant for this page; other positions are ignored.
        if (eventShareBo != null && eventShareBo.getPosition() == 3) {
            handleShareEvent(eventShareBo);
        }
    }

    /**
     * Download checks storage permission first, while the two WeChat types start the capture at
     * once, and any other type does nothing. For download, success is reported as soon as the
     * capture is scheduled, before the bitmap exists or the save result is known.
     */
    public final void handleShareEvent(EventShareBo eventShareBo) {
        if (eventShareBo.getType() == EventShareBo.TYPE_DOWNLOAD) {
            ((BaseActivityNew)context).checkPermission(new BaseActivityNew.CheckPermListener() {
                        @Override
                        public void onCheckResult(boolean isOK) {
                            if (isOK) {
                                captureScreen(new Consumer<Bitmap>() {
                                    @Override
                                    public void accept(Bitmap bitmap) throws Exception {

                                    }
                                });
                                ((SharePreViewActivity)context).reportOperateResult(true);
                            } else {
                                ((SharePreViewActivity)context).reportOperateResult(false);
                            }
                        }
                    }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);

        } else if (eventShareBo.getType() == EventShareBo.TYPE_WECHAT) {
            captureScreen(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    // Only the argument to shareBitmapToWeChat differs between the two WeChat
                    // paths, 1 here and 2 below.
                    MultipleShareUtilsNew.getInstance().shareBitmapToWeChat(bitmap, 1);
                }
            });
        } else if (eventShareBo.getType() == EventShareBo.TYPE_FRIEND_CIRCLE) {
            captureScreen(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    MultipleShareUtilsNew.getInstance().shareBitmapToWeChat(bitmap, 2);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventShowInfo info) {
        // Applied at once, even before any data has loaded.
        applyShowInfo(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelect(EventReplaceItemBo bo) {
        // Changes only the selected item, its pictures and its text; the header, price and QR code
        // stay as they were from the loaded data.
        if (bo != null && bo.getPosition() == 3) {
            selectedItem = bo.getItem();
            shareAdapter.setSourceId(selectedItem.getRecId());
            imageList.clear();
            // The pictures come from the event's item, rebuilt the same way as in bindReplaceBo.
            ImageDataHandler.fillImages(imageList, bo.getItem().getImgList(), bo.getItem().getRecId(), 4);
            shareAdapter.notifyDataSetChanged();
            mEdtContent.setText(bo.getItem().getRecDesc());
        }
    }
}
