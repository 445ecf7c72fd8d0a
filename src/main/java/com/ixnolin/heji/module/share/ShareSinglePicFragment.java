/*
 * Shows a single-picture share card for one item and turns it into an image to save or send to
 * WeChat. loadData asks the presenter for material; showMaterialReplace keeps the first returned
 * entry in replaceBo, selectedItem and picUrl, then bindContent fills the header, price, QR code
 * and text, and switchContentView picks which of four panes is visible. EventBus events for
 * position 2 swap the selected item or start a share, and visibility events toggle parts of the
 * card. captureScreen hides the edit controls, snapshots screenCsl, saves it and passes the bitmap
 * to the share callback.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alexvasilkov.gestures.animation.ViewPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ImgTextBo;
import com.ixnolin.heji.entity.bo.MaterialReplaceBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.laboratory.LaboratoryContract;
import com.ixnolin.heji.module.laboratory.LaboratoryPresenter;
import com.ixnolin.heji.module.laboratory.LargePictureBrowseActivity;
import com.ixnolin.heji.module.laboratory.MaterialReplaceActivity;
import com.ixnolin.heji.module.materialselect.PicSelectActivity;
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
 * Several methods cast the host activity to SharePreViewActivity, so hosting this fragment in any
 * other activity throws ClassCastException.
 */
public class ShareSinglePicFragment extends BaseFragmentNew<LaboratoryContract.IMaterialReplacePresenter> implements LaboratoryContract.IMaterialReplaceView {
    /**
     * 页面内容主体
     */
    @BindView(R.id.layout_single_pic)
    public FrameLayout itemContentLayout;
    @BindView(R.id.etp_tip)
    public EmptyTipPageLayout emptyPage;
    @BindView(R.id.srl)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lp_loading)
    public LoadingPageLayout loadingPageLayout;
    @BindView(R.id.v_net_work)
    public NetOutOfWorkLayout netOutOfWork;
    /**
     * 头像
     */
    @BindView(R.id.cciv_head)
    public ImageView mIvHead;
    /**
     * 标题
     */
    @BindView(R.id.tv_share_item_title)
    public TextView mTvShareItemTitle;
    /**
     * 更换素材
     */
    @BindView(R.id.tv_change_material)
    public ImageView mTvChangeMaterial;
    /**
     * 推荐文案
     */
    @BindView(R.id.edt_content)
    public EditText mEdtContent;
    /**
     * 专属价格提示
     */
    @BindView(R.id.tv_special_price_hint)
    public TextView mTvSpecialPriceHint;
    /**
     * 专属价格符号
     */
    @BindView(R.id.tv_special_price_symbol)
    public TextView mTvSpecialPriceSymbol;
    /**
     * 专属价格
     */
    @BindView(R.id.tv_special_price)
    public TextView mTvSpecialPrice;
    /**
     * 图片
     */
    @BindView(R.id.iv_single_pic)
    public ImageView mIvSinglePic;
    @BindView(R.id.iv_replace_share)
    public ImageView mIvReplace;
    /**
     * 二维码
     */
    @BindView(R.id.iv_share_qr_code)
    public ImageView mIvShareQrCode;
    /**
     * 二维码提示
     */
    @BindView(R.id.tv_qr_code_tips)
    public TextView mTvQrCodeTips;
    @BindView(R.id.classics_header)
    public RefreshCircleHeader mClassicsHeader;
    @BindView(R.id.csl_screen_content)
    public ConstraintLayout screenCsl;

    /**
     * Null until a load succeeds. lazyLoad uses it to decide whether to fetch, and
     * showMaterialReplace uses it on failure to choose between the empty pane and the old content.
     */
    public MaterialReplaceBo.ReplaceBo replaceBo;

    public int itemId;

    public int roomId;

    /**
     * URL of the picture in mIvSinglePic. It comes from the first image of the loaded or chosen
     * item, or from the picker result, and feeds the large-picture viewer and reportContentShare.
     */
    public String picUrl;

    /**
     * Current picture in the form PicSelectActivity takes. updateSelectedImage rebuilds it, or the
     * picker result replaces it; while it is null the replace button does nothing.
     */
    public ImgTextBo.ImagesForBattleRoom selectedImage;

    public MaterialReplaceBo.ReplaceBo.ReplaceItemBo selectedItem;

    /**
     * Set by loadData so that showMaterialReplace knows it must close the refresh animation with a
     * success or failure result.
     */
    public boolean isRefreshing;

    /**
     * Only loadData(true) resets this to 0. showMaterialReplace treats 0 with no earlier data as a
     * failed first load.
     */
    public int pageIndex;

    /**
     * Starts true, so sharing stays enabled before any pane is chosen. onVisible sends it to the
     * activity again so the share buttons match this page whenever it becomes visible.
     */
    public boolean isContentShown = true;

    /**
     * Runs on the main looper, so the QR bitmap is set on the UI thread whatever thread sends it.
     * A message with what 0 carries the bitmap in obj, a null bitmap is ignored, and any other
     * code is dropped.
     */
    public final Handler qrCodeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    try {
                        Bitmap bp = (Bitmap) msg.obj;
                        if (bp != null) {
                            mIvShareQrCode.setImageBitmap(bp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Has no explicit Looper, so it uses the looper of the thread that builds the fragment.
     * Returning false also lets Handler.handleMessage run.
     */
    public final Handler saveResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            int what = msg.what;
            switch (what) {
                // ImageUtils.saveBitmap can send either code, and captureScreen also sends
                // SAVE_FAILED itself when a capture throws. Any other code shows nothing.
                case ImageUtils.SAVE_SUCCESS:
                    CommonToast.showShortToast("图片已保存至相册");
                    break;
                case ImageUtils.SAVE_FAILED:
                    CommonToast.showShortToast("图片保存失败");
                    break;
            }
            return false;
        }
    });


    /**
     * Stores the ids as arguments so they survive re-creation. handleArguments reads them back
     * with the same keys, so the keys in both places must match.
     */
    public static Fragment newInstance(int itemId, int activityId, int roomId) {
        Fragment fragment = new ShareSinglePicFragment();

        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putInt("activity_id", activityId);
        args.putInt("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * After the base setup, hands the recommendation text box to
     * SharePreViewActivity.watchEditText.
     */
    @Override
    public void initViews() {
        super.initViews();
        ((SharePreViewActivity) getActivity()).watchEditText(mEdtContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_single_pic;
    }

    @Nullable
    @Override
    public LaboratoryPresenter createPresenter() {
        return new LaboratoryPresenter(this);
    }

    @Override
    public void handleArguments(Bundle bundle) {
        if (bundle != null) {
            itemId = bundle.getInt("itemId");
            int activityId = bundle.getInt("activity_id");
            roomId = bundle.getInt("roomId");
        }
    }

    /**
     * Fetches only once. When the page is shown again after replaceBo holds data, the current
     * content and any edits are kept.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (replaceBo == null) {
            loadData(true);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        ((SharePreViewActivity) attachedActivity).setShareClickable(isContentShown);
    }

    /**
     * Request code 3 is the one the replace button passes to PicSelectActivity.start. Only the
     * first picked image is used, and it replaces picUrl and selectedImage directly, so
     * selectedItem and the text stay as they were. A cancelled result or an empty list changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 3) {
            ArrayList<ImgTextBo.ImagesForBattleRoom> selectList = (ArrayList<ImgTextBo.ImagesForBattleRoom>) data.getSerializableExtra("selectListNew");
            if (selectList != null && selectList.size() > 0) {
                picUrl = selectList.get(0).image;
                selectedImage = selectList.get(0);
                GlideUtils.loadRoundImage(mIvSinglePic, picUrl, 8);
            }
        }
    }

    /**
     * Registration lasts from onCreate to onDestroy, and the unregister there is what makes the
     * bus drop its reference to this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Retry shows the loading pane first, then reloads from page 0.
        netOutOfWork.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
                switchContentView(loadingPageLayout);
                loadData(true);
            }
        });
        // The refresh listener is attached, but pull-to-refresh starts disabled.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Reopens the picker with the current picture preselected.
        CommonTools.setClickListener(mIvReplace, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (selectedImage == null) {
                    return;
                }
                ArrayList<ImgTextBo.ImagesForBattleRoom> selectList = new ArrayList<>();
                selectList.add(selectedImage);
                ((SharePreViewActivity) getActivity()).reportPoint("21396");
                PicSelectActivity.start(attachedActivity, 3, itemId, 0, roomId, 1, selectList);
            }
        });
        CommonTools.setClickListener(mTvChangeMaterial, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                MaterialReplaceActivity.launch(attachedActivity, itemId, 2, roomId);
                ((SharePreViewActivity) getActivity()).reportPoint("21395");
            }
        });
        // Opens the large-picture viewer at index 0 with the view's packed screen position, then
        // reports the current item's recId together with the URL.
        Consumer consumer = new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                List<String> imageUrls = new ArrayList<>();
                List<String> imageRectStrings = new ArrayList<>();
                imageUrls.add(picUrl);
                imageRectStrings.add(ViewPosition.from(mIvSinglePic).pack());
                LargePictureBrowseActivity.queryPictureFromActivity(attachedActivity, imageUrls, 0, imageRectStrings, null);
                ((SharePreViewActivity) attachedActivity).reportContentShare(selectedItem.getRecId(), picUrl);
            }
        };
        CommonTools.setClickListener(mIvSinglePic, consumer);
    }

    /**
     * Presenter callback. On a null response or a nonzero errorCode it closes any running refresh
     * as failed. It shows the empty pane only when nothing was loaded before (pageIndex 0 and
     * replaceBo null); otherwise the earlier content stays.
     */
    @Override
    public void showMaterialReplace(MaterialReplaceBo bo) {
        if (bo == null || bo.errorCode != 0) {
            if (isRefreshing) {
                smartRefreshLayout.finishRefresh(false);
            }
            if (pageIndex == 0 && replaceBo == null) {
                switchContentView(emptyPage);
            } else {
                switchContentView(itemContentLayout);
            }
            return;
        }
        if (isRefreshing) {
            smartRefreshLayout.finishRefresh(true);
        }
        // An empty list keeps the earlier replaceBo, so the check below shows the old content if
        // there is any, or else the empty pane.
        if (bo.getData() != null && bo.getData().getList().size() > 0) {
            replaceBo = bo.getData();
            selectedItem = bo.getData().getList().get(0);
            picUrl = bo.getData().getList().get(0).getImgList().get(0);
            bindContent(replaceBo);
        }
        if (replaceBo == null || selectedItem == null) {
            switchContentView(emptyPage);
        } else {
            switchContentView(itemContentLayout);
        }
    }

    /**
     * Only events for position 2 are handled here. That is the same value this page passes to the
     * presenter and to MaterialReplaceActivity.launch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventShareBo bo) {
        if (bo == null) {
            return;
        }
        if (bo.getPosition() != 2) {
            return;
        }
        handleShareEvent(bo);
    }

    /**
     * There is no position check, so every EventShowInfo updates this card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(EventShowInfo info) {
        updateViewVisibility(info);
    }

    /**
     * Switches to the chosen item. Its first image becomes the picture, its text replaces whatever
     * was typed, and selectedImage is rebuilt so the picker reopens on it. replaceBo is left
     * untouched, so the header, price and QR code do not change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelect(EventReplaceItemBo bo) {
        if (bo == null) {
            return;
        }
        if (bo.getPosition() != 2) {
            return;
        }
        selectedItem = bo.getItem();
        picUrl = bo.getItem().getImgList().get(0);
        GlideUtils.loadRoundImage(mIvSinglePic, picUrl, 8);
        mEdtContent.setText(bo.getItem().getRecDesc());
        updateSelectedImage(picUrl, selectedItem.getRecId());
    }

    /**
     * Each flag switches its group between VISIBLE and GONE; GONE also gives up the group's space
     * in the layout. A null info leaves visibility as it is.
     */
    public final void updateViewVisibility(EventShowInfo info) {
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
            mTvSpecialPriceSymbol.setVisibility(View.GONE);
            mTvSpecialPriceHint.setVisibility(View.GONE);
        }
        if (info.isShowQrcode()) {
            mIvShareQrCode.setVisibility(View.VISIBLE);
            mTvQrCodeTips.setVisibility(View.VISIBLE);
        } else {
            mIvShareQrCode.setVisibility(View.GONE);
            mTvQrCodeTips.setVisibility(View.GONE);
        }
    }

    /**
     * Download first asks checkPermission for the storage group. Every capturing branch saves the
     * image inside captureScreen, so the empty callback for download still results in a save. The
     * WeChat types pass the bitmap to shareBitmapToWeChat with 1 or 2. Any other type does
     * nothing.
     */
    public final void handleShareEvent(EventShareBo bo) {
        if (bo.getType() == EventShareBo.TYPE_DOWNLOAD) {
            ((BaseActivityNew) context).checkPermission(new BaseActivityNew.CheckPermListener() {
                @Override
                public void onCheckResult(boolean granted) {
                    if (granted) {
                        captureScreen(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {

                            }
                        });
                        ((SharePreViewActivity) context).reportOperateResult(true);
                    } else {
                        ((SharePreViewActivity) context).reportOperateResult(false);
                    }
                }
            }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
        } else if (bo.getType() == EventShareBo.TYPE_WECHAT) {
            captureScreen(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bp) throws Exception {
                    MultipleShareUtilsNew.getInstance().shareBitmapToWeChat(bp, 1);
                }
            });
        } else if (bo.getType() == EventShareBo.TYPE_FRIEND_CIRCLE) {
            captureScreen(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bp) throws Exception {
                    MultipleShareUtilsNew.getInstance().shareBitmapToWeChat(bp, 2);
                }
            });
        }
    }

    /**
     * 截图前隐藏编辑相关控件，截图保存后再恢复
     */
    public final void captureScreen(Consumer<Bitmap> callback) {
        // INVISIBLE keeps the buttons' space, so the card keeps its layout in the snapshot.
        mTvChangeMaterial.setVisibility(View.INVISIBLE);
        mIvReplace.setVisibility(View.INVISIBLE);
        mEdtContent.setBackground(null);
        screenCsl.requestLayout();
        // The capture runs later from the view's queue, not at once, so the hidden buttons and the
        // removed background get a chance to be laid out and drawn first.
        screenCsl.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The order is: save, restore the controls, then pass the same bitmap to the
                    // callback. If any step throws, the controls are restored and SAVE_FAILED is
                    // sent, and the callback does not run.
                    Bitmap bitmap = BitmapTools.getViewBitmap(screenCsl, true);
                    ImageUtils.saveBitmap(Cxt.getAppContext(), bitmap, "", saveResultHandler);
                    mEdtContent.setBackground(ContextCompat.getDrawable(context, R.drawable
                            .shape_share_edit));
                    mTvChangeMaterial.setVisibility(View.VISIBLE);
                    mIvReplace.setVisibility(View.VISIBLE);
                    callback.accept(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    mEdtContent.setBackground(ContextCompat.getDrawable(context, R.drawable
                            .shape_share_edit));
                    mTvChangeMaterial.setVisibility(View.VISIBLE);
                    mIvReplace.setVisibility(View.VISIBLE);
                    saveResultHandler.sendEmptyMessage(ImageUtils.SAVE_FAILED);
                }
            }
        });
    }

    /**
     * Always asks for the same request. Only itemId varies in the call, and pageIndex is only ever
     * reset here.
     */
    public final void loadData(boolean isRefresh) {
        isRefreshing = isRefresh;
        if (isRefresh) {
            pageIndex = 0;
        }
        getPresenter().replaceMaterial(itemId, 2, 0, 1, 0);
    }

    /**
     * Needs picUrl and selectedItem set first, as showMaterialReplace does. The QR bitmap arrives
     * later through qrCodeHandler. The visibility flags are read from the activity so that a fresh
     * bind follows the current toggles.
     */
    public final void bindContent(MaterialReplaceBo.ReplaceBo replaceBo) {
        GlideUtils.displayHeadImage(mIvHead, replaceBo.getHeadUrl());
        GlideUtils.loadRoundImage(mIvSinglePic, picUrl, 8);
        mTvShareItemTitle.setText(replaceBo.getUserName() + "给你分享了一个好物");
        mTvSpecialPrice.setText(NumUtils.formatTruncated(replaceBo.getItemPrice()));
        YJQrcodeUtils.generateQrCode(context, replaceBo.getUrl(), null, qrCodeHandler, false);
        mEdtContent.setText(selectedItem.getRecDesc());
        updateSelectedImage(picUrl, selectedItem.getRecId());
        updateViewVisibility(((SharePreViewActivity) getActivity()).getShowInfo());
    }

    /**
     * Builds a picker entry from the current picture, with the same URL for the full and small
     * image and marked as selected. The picUrl parameter shadows the field.
     */
    public final void updateSelectedImage(String picUrl, String recId) {
        ImgTextBo.ImagesForBattleRoom imagesForBattleRoom = new ImgTextBo.ImagesForBattleRoom();
        imagesForBattleRoom.image = picUrl;
        imagesForBattleRoom.smallImage = picUrl;
        imagesForBattleRoom.isSelect = true;
        imagesForBattleRoom.recId = recId;
        selectedImage = imagesForBattleRoom;
    }

    /**
     * Hides all four panes, then shows contentView, so exactly one pane is visible when it is one
     * of them. Only the empty pane sets its text and disables sharing. Any other pane, including
     * loading and no-network, counts as shown content.
     */
    public void switchContentView(View contentView) {
        itemContentLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.GONE);
        netOutOfWork.setVisibility(View.GONE);
        loadingPageLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        if (contentView instanceof EmptyTipPageLayout) {
            emptyPage.setEmptyTipTextViewText(getString(R.string.str_share_preview_empty));
            isContentShown = false;
            ((SharePreViewActivity) attachedActivity).setShareClickable(false);
        } else {
            isContentShown = true;
            ((SharePreViewActivity) attachedActivity).setShareClickable(true);
        }

        // Asks the refresh layout to measure again now that its child panes have changed
        // visibility.
        smartRefreshLayout.requestLayout();
    }
}
