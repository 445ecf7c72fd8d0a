/*
 * Shows a full-screen, swipeable gallery of image URLs passed in an Intent, opening and closing
 * with an animation that moves a placeholder image from and back to the thumbnail position the
 * caller recorded. The static launcher packs the URLs, packed ViewPosition strings and flags into
 * extras; initToolbar binds views and calls readIntent, which starts the placeholder enter
 * animation and then calls initData, which builds one page per URL through buildPages.
 * positionUpdateListener reacts to the placeholder animator: it fades the background, swaps
 * between placeholder and ViewPager, and finishes the activity when the exit animation reaches 0.
 * Saving runs behind a storage permission check and reports back through SaveImgHandle.
 */
package com.ixnolin.heji.module.laboratory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.animation.ViewPosition;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.prirarix.utils.Cxt;
import com.prirarix.utils.UIUtil;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.entity.bo.FoundBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Back presses and taps on any page play the exit animation instead of finishing at once, so
 * closing always goes through positionUpdateListener.
 */
public class LargePictureBrowseActivity extends BaseActivityNew implements View.OnClickListener {
    public RelativeLayout imageLoadLayout;
    public ViewPager       viewPager;
    public View            saveImgLayout;
    public View            linkGotoLayout;
    public View            saveQrLayout;
    public TextView indexText;
    public GestureImageView placeHolderView;
    public View             backgroundView;
    public View             bottomLayout;

    /**
     * Read from the "index" extra, defaulting to -1 when absent; used once to choose the first
     * page and the index label.
     */
    public int          initialIndex;
    public boolean      fromFound;
    public  LoadingDialog loadingDialog;
    public List<String> listText;
    /**
     * Page currently shown; the placeholder animation, the placeholder image and the save action
     * all read the entry at this index.
     */
    public int          currentIndex;
    public List<String> imageUrls;
    /**
     * Packed ViewPosition strings parallel to imageUrls; may stay null, in which case no enter
     * animation is scheduled.
     */
    public ArrayList<String> imagePositions;
    /**
     * One FrameLayout per URL, in URL order: child 0 is the zoomable image, and child 1, when
     * present, is the tip TextView.
     */
    public List<FrameLayout> pageLayouts;
    public FoundBo       foundBo;
    public boolean       isItemDetail;
    public boolean showQc;
    /**
     * Notified right after a save download is started; nothing in this class assigns it, so it
     * stays null unless set from outside.
     */
    public PermanentCallback callback;
    public interface PermanentCallback {
        void onSaveStarted();
    }

    public static void queryPictureFromActivity(final Activity context, final List<String> imageUrls, final int urlIndex, final List<String> imagePositions, FoundBo foundBo) {
        queryPictureFromActivity(context, imageUrls, urlIndex, imagePositions, foundBo, false, false);
    }

    /**
     * The lists are cast to ArrayList for the extras, so callers must pass ArrayList instances or
     * the cast throws. The show_qc and list_text extras are not set here, so readIntent falls back
     * to false and null for them.
     */
    public static void queryPictureFromActivity(final Activity context, final List<String> imageUrls, final int urlIndex, final List<String> imagePositions, FoundBo foundBo,boolean isItemDetail,  boolean fromFound) {
        Intent intent = new Intent(context, LargePictureBrowseActivity.class);
        intent.putExtra("index", urlIndex).putStringArrayListExtra("img_position", (ArrayList<String>) imagePositions).
                putStringArrayListExtra("img_url", (ArrayList<String>) imageUrls).putExtra("is_item_detail",isItemDetail)
                .putExtra("found_bo", foundBo).putExtra("from_found", fromFound);
        context.startActivity(intent);

        // Turns off the window transition so only the placeholder's own enter animation is seen.
        context.overridePendingTransition(0, 0);
    }

    @Override
    public void initToolbar() {
        this.saveImgLayout = findViewById(R.id.img_rl_saveimg_layout);
        this.imageLoadLayout = findViewById(R.id.rl_imageload);
        this.saveQrLayout = findViewById(R.id.save_qr_rl);
        View generateItemQrLayout = findViewById(R.id.generate_item_qr_rl);
        this.saveImgLayout.setOnClickListener(this);
        this.linkGotoLayout = findViewById(R.id.img_rl_linkgoto);

        this.viewPager = findViewById(R.id.img_viewpager);
        this.indexText = findViewById(R.id.tv_index);
        this.placeHolderView = findViewById(R.id.place_holder_iv);
        this.backgroundView = findViewById(R.id.background);
        this.bottomLayout = findViewById(R.id.bottom_layout);
        ImageView cancelIv = findViewById(R.id.iv_cancel);
        this.placeHolderView.getController().getSettings().setAnimationsDuration(200L);

        // Must run after every view lookup above, because readIntent goes straight on to build the
        // pages and to start the animation on these views.
        readIntent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_large_picture_browse;
    }

    /**
     *  监听占位图的进入/退出动画进度, 同步更新背景和ViewPager的显示状态
     */
    public final ViewPositionAnimator.PositionUpdateListener positionUpdateListener = new ViewPositionAnimator.PositionUpdateListener() {
        @Override
        public void onPositionUpdate(float position, boolean isLeaving) {
            String message = "onPositionUpdate: position = " + position +
                    "  isLeaving = " + isLeaving;
            // 更新背景的透明度
            backgroundView.setAlpha(position);
            // True only at the very end of an exit animation, when the position has returned to 0
            // while leaving.
            boolean itemsEnabled = position == 0f && isLeaving;
            // 更新页面元素的显示状态
            backgroundView.setVisibility(itemsEnabled ? View.INVISIBLE : View.VISIBLE);
            placeHolderView.setVisibility(itemsEnabled ? View.INVISIBLE : View.VISIBLE);
            // At 1 the ViewPager has fully taken over, so the placeholder is hidden even though
            // the line above made it visible. For example, at 0.5 while entering, the background
            // is half transparent, the placeholder shows and the pager is still invisible.
            if(position == 1) {
                placeHolderView.setVisibility(View.INVISIBLE);
            }

            // position为1时显示ViewPager
            viewPager.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
            if (itemsEnabled) {
                // 当position从1变到0时(查看状态退出时), 复原view的状态
                placeHolderView.getController().getSettings().disableBounds();
                // Resets the animator to its start state without animating, so the placeholder
                // does not jump back into view before the activity closes.
                placeHolderView.getPositionAnimator().setState(0f, false, false);

                // 延迟关闭页面
                postDelayedRun(new Runnable() {
                    @Override
                    public void run() {
                        LargePictureBrowseActivity.this.finish();
                        LargePictureBrowseActivity.this.overridePendingTransition(0, 0);
                    }
                });
            }
        }
    };

    // 绘制前执行, 开始带动画的进入
    public final Runnable enterRunnable = new Runnable() {
        @Override
        public void run() {
            // Passing true makes the placeholder animate from the recorded position; false would
            // jump straight to full screen.
            enterFromPlaceholder(true);
        }
    };


    /**
     * 让占位图从当前图片记录的位置进入
     */
    public final void enterFromPlaceholder(boolean enter) {
        // This sets the animation duration to 300 ms, replacing the 200 ms set in initToolbar.
        configureGestureView(placeHolderView);
        // Throws if imagePositions is null or shorter than currentIndex + 1; readIntent only
        // schedules this after checking that both lists are non-empty.
        ViewPosition mViewPositon = ViewPosition.unpack(imagePositions.get(currentIndex));
        placeHolderView.getPositionAnimator().enter(mViewPositon, enter);
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * ViewPager的页面适配器
     */
    public class PageViewAdapter extends PagerAdapter {
        public List<FrameLayout> mLayouts;

        private PageViewAdapter(List<FrameLayout> list) {
            mLayouts = list;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view itself as its key
            // object.
            return view == object;
        }

        @Override
        public int getCount() {
            return mLayouts.size();
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView(mLayouts.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int pos) {
            view.addView(mLayouts.get(pos));
            return mLayouts.get(pos);
        }
    }

    public void initData() {
        pageLayouts = new ArrayList<>();
        // 8 dp in pixels, used as the tip padding; at density 3 this is 24 px.
        int maring = PhoneUtils.dip2px(LargePictureBrowseActivity.this, 8.0F);
        int ht = PhoneUtils.getScreenHeight(LargePictureBrowseActivity.this);
        buildPages(maring, ht);
        viewPager.setAdapter(new PageViewAdapter(pageLayouts));
        // With three pages kept on each side, a gallery of up to seven images keeps all its pages
        // attached.
        viewPager.setOffscreenPageLimit(3);
        // The label is 1-based, so initialIndex 2 with five URLs shows "3 / 5".
        this.indexText.setText((initialIndex + 1) + " / " + this.imageUrls.size()) ;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int position) {
                indexText.setText((position + 1) + " / " + imageUrls.size());
                currentIndex = position;
                // Child 0 of every page layout is the GestureImageView added in buildPages.
                GestureImageView tempGestureImageView = (GestureImageView) pageLayouts.get(position).getChildAt(0);
                // Each selection loads the full image again into that page; the tip view, if the
                // page has one, is shown on failure as well as on success.
                GlideUtils.loadImageWithListener(imageUrls.get(position), tempGestureImageView, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        UIUtil.setViewState(imageLoadLayout, UIUtil.ViewState.GONE);
                        if (showQc && pageLayouts.get(position).getChildCount() > 1) {
                            pageLayouts.get(position).getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        showToast("图片加载失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (showQc && pageLayouts.get(position).getChildCount() > 1) {
                            pageLayouts.get(position).getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });
                //根据项中图片地址更换占位图
                GlideUtils.showImage(imageUrls.get(position), placeHolderView);

                if (CollectionUtils.isEmpty(imagePositions) || currentIndex >= imagePositions.size()) {
                    return;
                } else {
                    try {
                        // Moves the animator's target to the new page's recorded thumbnail
                        // position. A string that cannot be unpacked throws, and the catch keeps
                        // the old target in that case.
                        placeHolderView.getPositionAnimator().update(ViewPosition.unpack(imagePositions.get(currentIndex)));
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The initial page is already loaded by buildPages, so selecting it here only positions
        // the pager.
        viewPager.setCurrentItem(initialIndex);
        currentIndex = initialIndex;

        // Without a foundBo, the link and QR buttons get no click listeners and keep their layout
        // visibility.
        if (foundBo != null) {
            // Type 8 always shows both buttons; for other types a positive bizId shows the link
            // and shows the QR button only for types 1, 2, 6, or 9 with a package type other than
            // 9. Type 4 then forces both visible. For example, type 9 with package type 9 and
            // bizId 5 leaves the link visible and the QR button gone.
            if (foundBo.getDiscoverType() == 8) {
                linkGotoLayout.setVisibility(View.VISIBLE);
                saveQrLayout.setVisibility(View.VISIBLE);
            } else {
                if (foundBo.getBizId() > 0) {//有关联业务
                    saveQrLayout.setVisibility(View.VISIBLE);
                    linkGotoLayout.setVisibility(View.VISIBLE);
                    if(foundBo.getDiscoverType() == 1 || foundBo.getDiscoverType() == 2 || foundBo.getDiscoverType() == 6 || (foundBo.getDiscoverType() == 9 && foundBo.getPackageType() != 9) ){
                        saveQrLayout.setVisibility(View.VISIBLE);
                    } else{
                        saveQrLayout.setVisibility(View.GONE);
                    }
                } else {//无关联业务
                    linkGotoLayout.setVisibility(View.GONE);
                    saveQrLayout.setVisibility(View.GONE);
                }
                if (foundBo.getDiscoverType() == 4) {
                    saveQrLayout.setVisibility(View.VISIBLE);
                    linkGotoLayout.setVisibility(View.VISIBLE);
                }
            }
            linkGotoLayout.setOnClickListener(this);
            saveQrLayout.setOnClickListener(this);
        }
        // Item-detail mode hides the link button whatever the foundBo rules decided.
        if (isItemDetail) {
            linkGotoLayout.setVisibility(View.GONE);
        }

        // 保存二维码按钮始终隐藏
        saveQrLayout.setVisibility(View.GONE);
    }

    /**
     * margin sets the tip padding and height sets its top offset. Only the page at initialIndex is
     * loaded into its view now; the others are only prefetched into Glide's cache, and
     * onPageSelected loads them on demand.
     */
    public final void buildPages(int margin, int height) {
        for (int i = 0; i < imageUrls.size(); i++) {
            final FrameLayout layout = new FrameLayout(this);
            GestureImageView photoView = new GestureImageView(this);
            configureGestureView(photoView);
            // Lets a zoomed image pan inside the page and hand the gesture over to the ViewPager
            // once it reaches an edge.
            photoView.getController().enableScrollInViewPager(viewPager);
            layout.addView(photoView);

            if (showQc) {
                // A tip is added only when listText has an entry for this index, so some pages may
                // have just one child.
                if (listText != null && i < listText.size()) {
                    TextView qcTipTv = new TextView(this);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // With a 2000 px screen the tip sits 400 px below the top; the right padding
                    // is twice the margin, 48 px at density 3.
                    layoutParams.setMargins(0, height / 5, 0, 0);
                    qcTipTv.setLayoutParams(layoutParams);
                    qcTipTv.setPadding(margin, margin, margin * 2, margin);
                    qcTipTv.setTextColor(ContextCompat.getColor(this, R.color.white));
                    qcTipTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    qcTipTv.setText(listText.get(i));
                    qcTipTv.setBackgroundResource(R.mipmap.qc_bg);
                    // Stays hidden until the image load reports a result.
                    qcTipTv.setVisibility(View.GONE);
                    layout.addView(qcTipTv);
                }
            }

            pageLayouts.add(layout);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the image plays the exit animation rather than closing at once.
                    onBackPressed();
                }
            });

            if (i == initialIndex) {//当前页直接加载并监听结果
                final int finalI = i;
                RequestListener listenerTemp = new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        UIUtil.setViewState(imageLoadLayout, UIUtil.ViewState.GONE);
                        try {
                            if (showQc) {
                                // Without a tip child getChildAt(1) returns null, and the
                                // surrounding try absorbs the resulting exception.
                                pageLayouts.get(finalI).getChildAt(1).setVisibility(View.GONE);
                            }
                            showToast("图片加载失败");
                        } catch (Exception e1) {

                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // The loading indicator is hidden only for the initial page; later pages
                        // rely on the placeholder and their own loads.
                        UIUtil.setViewState(imageLoadLayout, UIUtil.ViewState.GONE);
                        try {
                            if (showQc) {
                                pageLayouts.get(finalI).getChildAt(1).setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            KLog.log("error message : " + e.getMessage());
                        }
                        return false;
                    }
                };
                GlideUtils.loadImageWithListener(imageUrls.get(i), photoView, listenerTemp);
            } else {//其余页仅预加载
                GlideUtils.preloadImage(this, imageUrls.get(i));
            }
        }
    }

    public final void readIntent() {
        // Missing extras fall back to false, null or -1; only imageUrls is replaced with an empty
        // list, so imagePositions and listText may remain null.
        if (getIntent() != null) {
            Intent mIntent = getIntent();
            fromFound = mIntent.getBooleanExtra("from_found", false);
            showQc = mIntent.getBooleanExtra("show_qc", false);
            listText = mIntent.getStringArrayListExtra("list_text");
            isItemDetail = mIntent.getBooleanExtra("is_item_detail", false);
            foundBo = (FoundBo) mIntent.getSerializableExtra("found_bo");
            initialIndex = mIntent.getIntExtra("index", -1);
            imageUrls = mIntent.getStringArrayListExtra("img_url");
            imagePositions = mIntent.getStringArrayListExtra("img_position");
            if (imageUrls == null) {
                imageUrls = new ArrayList<>();
            }
        }

        if (!CollectionUtils.isEmpty(imageUrls) && !CollectionUtils.isEmpty(imagePositions)) {
            // The placeholder loads the URL at currentIndex, which is the entry the enter
            // animation's position is taken from as well.
            if(!StringUtils.isEmpty(imageUrls.get(currentIndex))){
                //占位图加载
                GlideUtils.loadImageWithPlaceholder(imageUrls.get(currentIndex), placeHolderView, R.mipmap.image_load_default1, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
                // Registered before the enter animation is scheduled, so every animation step,
                // including the first, updates the background and pager.
                placeHolderView.getPositionAnimator().addPositionUpdateListener(positionUpdateListener);//监听进入/退出动画进度
                // Waits for a draw pass so the placeholder has been laid out before the animation
                // measures it.
                runAfterPreDraw(enterRunnable);
            }
        }
        // Runs even when there are no URLs, producing an empty pager.
        initData();
        hideSaveQrIfNoFoundBo();
    }

    public final void hideSaveQrIfNoFoundBo(){
        // Package type 9 hides the QR button even when foundBo exists.
        if (foundBo == null || foundBo.getPackageType() == 9) {
            saveQrLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The bottom bar is hidden first so it does not stay over the shrinking image.
        UIUtil.setViewState(bottomLayout, UIUtil.ViewState.GONE);
        // Repeated back presses during an exit are ignored. super is never called, so closing
        // happens only when positionUpdateListener sees the exit reach 0.
        if (!placeHolderView.getPositionAnimator().isLeaving()) {
            placeHolderView.getPositionAnimator().exit(true);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.img_rl_saveimg_layout) {
            // Storage permission is checked with request code 21, and nothing happens if it is
            // refused.
            checkPermission(new CheckPermListener() {
                @Override
                public void onCheckResult(boolean boo) {
                    if (!boo) {
                        return;
                    }
                    // A single dialog is created lazily and reused for later saves; SaveImgHandle
                    // dismisses it when the result arrives.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(LargePictureBrowseActivity.this);
                    }
                    loadingDialog.setMessage(Cxt.getString(R.string.save_loading));
                    loadingDialog.showNoDim();
                    // The result of the download comes back as a Message to SaveImgHandle, which
                    // holds only a weak reference to this activity.
                    ImageUtils.getInstance().startDownload(LargePictureBrowseActivity.this, imageUrls.get(currentIndex), 0, fromFound, new SaveImgHandle(LargePictureBrowseActivity.this));
                    if (callback != null) {
                        callback.onSaveStarted();
                    }
                }
            }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);

        } else if (i == R.id.img_rl_linkgoto) {
            onLinkGoto();

        } else if (i == R.id.save_qr_rl) {
            // 保存二维码暂无操作

        } else {
            // The cancel view gets no listener in this class, so this branch runs only if a
            // listener is attached to it elsewhere.
            if (i == R.id.iv_cancel) {
                finish();
            }
        }
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * 有发现数据时关闭页面
     */
    public final void onLinkGoto() {
        // With foundBo present, the link button simply closes the page, without the exit
        // animation.
        if (foundBo == null) {
            return;
        }
        foundBo.getDiscoverType();
        finish();
    }

    /**
     * 在placeHolderView下一次绘制前执行runnable
     */
    public final void runAfterPreDraw(final Runnable runnable) {
        // The listener removes itself on its first call so the runnable runs once, not on every
        // frame.
        placeHolderView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                placeHolderView.getViewTreeObserver().removeOnPreDrawListener(this);
                postDelayedRun(runnable);
                // Returning true lets the current frame draw normally.
                return true;
            }
        });
        // 触发重绘, 使onPreDraw被调用
        placeHolderView.invalidate();
    }

    /**
     * 延迟约一帧执行
     */
    public final void postDelayedRun(Runnable runnable) {
        // 17 ms is about one frame at 60 Hz. Posting through the view runs the runnable on the UI
        // thread.
        placeHolderView.postDelayed(runnable, 17);
    }

    /**
     * 所有View均需配置的属性信息
     */
    public final void configureGestureView(GestureImageView image) {
        // Shared by the pages and the placeholder, so the zoom limits and the fit match between
        // the animation and the pager.
        Settings settings = image.getController().getSettings();
        settings.setPanEnabled(true);// 允许拖动
        settings.setZoomEnabled(true);// 允许放大
        settings.setDoubleTapEnabled(true);// 允许双击
        settings.setRotationEnabled(false);//不允许旋转
        settings.setRestrictRotation(false);// 是否在任何轴上限制旋转
        settings.setOverscrollDistance(this, 0f, 0f);//超出边界后能继续滑动的距离
        // Overzoom equals the maximum zoom, so zoom does not overshoot past the 3x limit.
        settings.setOverzoomFactor(3f);//超范围缩放系数
        settings.setMaxZoom(3F);// 最大缩放
        settings.setFillViewport(true);// 将图像缩放到视口
        settings.setFitMethod(Settings.Fit.INSIDE);// 设置图像适配视口的方式
        settings.setBoundsType(Settings.Bounds.NORMAL);// 图像边界
        settings.setGravity(Gravity.CENTER);// 图片在view中对应的位置
        settings.setAnimationsDuration(300L);
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog's window does not outlive the activity when a save is still
        // pending.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Static and holding only a weak reference, so a pending download result does not keep the
     * closed activity alive.
     */
    public static class SaveImgHandle extends Handler {
        public final WeakReference<Context> contextWeakReference;
        public SaveImgHandle(Context val) {
            this.contextWeakReference = new WeakReference<>(val);
        }

        @Override
        public void handleMessage(Message msg) {
            // Results are dropped when the activity has been collected or the context is not this
            // activity.
            if (contextWeakReference == null || contextWeakReference.get() == null || (!(contextWeakReference.get() instanceof LargePictureBrowseActivity))) {
                return;
            }
            LargePictureBrowseActivity context = (LargePictureBrowseActivity) contextWeakReference.get();
            if (context.isFinishing()) {
                return;
            }
            // The dialog is dismissed for every message; only what 2 (success) and what -1
            // (failure) show a toast.
            if (context.getLoadingDialog() != null) {
                context.getLoadingDialog().dismiss();
            }
            switch (msg.what) {
                case 2:
                    CommonTools.showToast(context, context.getResources().getString(R.string.save_success));
                    break;
                case -1:
                    CommonTools.showToast(context, context.getResources().getString(R.string.save_filed));
                    break;
                default:
                    break;
            }
        }
    }

}
