/*
 * Shows one tab of a hot-cake product ranking, today's or another day's depending on the time type
 * argument, as a paged list with pull-to-refresh and load-more, and builds a shareable poster from
 * it. Requests go out through the presenter from requestPage, requestHeaderInfo and
 * shareOrFetchInfo. Results come back through showHotCakeItems, showHotCakeHeader and
 * showShareInfo, which update the shared state recItems, pageIndex, headerData and shareInfo.
 * showStateView decides which one of the list, empty, offline and loading views is visible.
 * Sharing fills llShare with up to eight items and a QR code, waits three seconds, captures it as
 * a bitmap and shows it in a dialog with a blurred screenshot.
 */
package com.ixnolin.heji.module.main;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.adapter.HotCakeListAdapterNew;
import com.ixnolin.heji.dialog.HotCakeShareDialog;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.entity.bo.HotCakeHeaderInfo;
import com.ixnolin.heji.entity.bo.PageHotCakeItemVo;
import com.ixnolin.heji.entity.bo.ShareInfoVO;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.BlurUtil;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.YJQrcodeUtils;
import com.ixnolin.heji.view.EmptyTipPageLayout;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotCakeChildFragmentNew extends BaseFragmentNew<MainContract.IMainPresenter>
  implements MainContract.IHotCakeFragmentView
{
  @BindView(R.id.etp_tip)
  public EmptyTipPageLayout emptyPage;
  @BindView(R.id.fl_share)
  public FrameLayout flShare;
  /**
   * Set asynchronously by the blur callback in blurShareBackground and read when the share dialog
   * is built, so it may hold the previous blur or null if the callback has not yet run.
   */
  public Drawable blurredBackground;
  @BindView(R.id.iv_logo)
  public ImageView ivLogo;
  @BindView(R.id.iv_qrcode)
  public ImageView ivQrcode;
  public HotCakeListAdapterNew listAdapter;
  /**
   * Compared only against "TODAY"; any other value, including null, is treated as the non-today
   * tab.
   */
  public String timeType;
  @BindView(R.id.ll_share)
  public LinearLayout llShare;
  @BindView(R.id.lp_loading)
  public LoadingPageLayout loadingPageLayout;
  /**
   * Zero-based page number sent to loadHotStyle; it is incremented before a load-more and rolled
   * back in showHotCakeItems when a request fails.
   */
  public int pageIndex;
  public HotCakeHeaderInfo.HotCakeHeaderData headerData;
  @BindView(R.id.v_net_work)
  public NetOutOfWorkLayout netOutOfWork;
  public LoadingDialog loadingDialog;
  public HotCakeShareDialog shareDialog;
  /**
   * Records whether the outstanding page request was a refresh, so showHotCakeItems knows whether
   * to clear the list and which finish call to make.
   */
  public boolean refreshing;
  public ShareInfoVO.ShareInfoData shareInfo;
  @BindView(R.id.rl_product_list)
  public RecyclerView recyclerView;
  @BindView(R.id.rv_share_list_content)
  public RecyclerView rvShareListContent;
  @BindView(R.id.srl)
  public SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.tv_empty_tip)
  public TextView tvEmptyTip;
  @BindView(R.id.tv_qrcode_tip)
  public TextView tvQrCodeTip;
  @BindView(R.id.tv_share)
  public TextView tvShare;
  @BindView(R.id.tv_share_community)
  public TextView tvShareCommunity;
  @BindView(R.id.tv_share_text)
  public TextView tvShareText;
  @BindView(R.id.tv_share_tip)
  public TextView tvShareTip;
  @BindView(R.id.tv_share_title)
  public TextView tvShareTitle;
  /**
   * Final list handed to the list adapter and also read for paging and share decisions, so it is
   * cleared and refilled in place rather than replaced.
   */
  public final List<PageHotCakeItemVo.RecItemResponseData> recItems = new ArrayList<PageHotCakeItemVo.RecItemResponseData>();
  // Receives the generated QR code bitmap
  public Handler qrCodeHandler = new Handler()
  {
    @Override
    public void handleMessage(Message message)
    {
      super.handleMessage(message);
      // Only a message with what 0 and a non-null object is used, and the object is cast to
      // Bitmap.
      if ((message != null) && (message.what == 0) && (message.obj != null))
      {
        // A null recyclerView is treated as the views no longer being bound, so the image is not
        // set.
        if (recyclerView == null) {
          return;
        }
        try
        {
          ivQrcode.setImageBitmap((Bitmap)message.obj);
          return;
        }
        catch (Exception e)
        {
          return;
        }
      }
    }
  };
  
  public static HotCakeChildFragmentNew newInstance(String timeType)
  {
    // The time type travels in the arguments bundle and is read back in initViews.
    HotCakeChildFragmentNew fragment = new HotCakeChildFragmentNew();
    Bundle bundle = new Bundle();
    bundle.putString("HOT_CAKE_TIME_TYPE", timeType);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  public final void blurShareBackground()
  {
    try
    {
      // The screenshot is blurred to the screen width and the screen height minus the status bar;
      // any exception is swallowed, leaving blurredBackground unchanged.
      BlurUtil.blurWithGlide(BitmapTools.takeScreenshot(this.attachedActivity, false), PhoneUtils.getScreenWidth(Cxt.getAppContext()), PhoneUtils.getScreenHeight(this.attachedActivity) - PhoneUtils.getStatusBarHeight(Cxt.getAppContext()), new BlurUtil.GlideBitmapBlurListener()
      {
        @Override
        public void onBitmapBlur(Drawable drawable)
        {
          if (recyclerView == null) {
            return;
          }
          blurredBackground = drawable;
        }
      });
    }
    catch (Exception e) {}
  }
  
  /**
   * Preconditions are a non-null shareInfo and a non-empty recItems; the first returns silently,
   * the second shows a toast.
   */
  public final void buildAndShowShare()
  {
    if (shareInfo == null) {
      return;
    }
    if (recItems.isEmpty())
    {
      CommonToast.showShortToast("暂无可分享的商品数据");
      return;
    }
    // Any earlier loading dialog is dismissed before a new one replaces the field, so no orphaned
    // dialog stays on screen.
    dismissLoadingDialog();
    loadingDialog = new LoadingDialog(this.attachedActivity);
    loadingDialog.setMessageVisibility(View.GONE);
    loadingDialog.show();
    try
    {
      // The today tab uses a fixed prefix; otherwise the share date is formatted, and if that
      // throws, the title is left empty.
      tvShareTitle.setText(("TODAY".equals(timeType) ? "今日" : DateUtils.formatChineseMonthDayDate(new Date(shareInfo.date))) + "社群爆款");
    }
    catch (Exception e)
    {
      tvShareTitle.setText("");
    }
    UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
    // Falls back to the logged-in user's name plus a fixed suffix when the community name is
    // empty.
    tvShareCommunity.setText("by " + (TextUtils.isEmpty(shareInfo.communityName) ? userInfo.getName() + "社群" : shareInfo.communityName));
    tvShareTip.setText("" + shareInfo.shareImgText);
    tvQrCodeTip.setText("TODAY".equals(timeType) ? "查看更多今日爆款商品" : "查看所有明日爆款");
    setupShareList();
    if (!TextUtils.isEmpty(shareInfo.link)) {
      // QR generation delivers its bitmap to qrCodeHandler, which sets ivQrcode; without a link
      // the QR image is not set here.
      YJQrcodeUtils.generateQrCode(Cxt.getAppContext(), shareInfo.link, null, qrCodeHandler, false);
    }
    blurShareBackground();
    // Give the share layout, QR code and blur time to render before capturing it
    GoHandler.getInstance().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        dismissLoadingDialog();
        if (recyclerView == null) {
          return;
        }
        // Captures llShare as a bitmap after the three-second wait; a null result shows an error
        // toast and no dialog.
        Bitmap shareBitmap = BitmapTools.getViewBitmap(llShare, true);
        if (shareBitmap == null)
        {
          CommonToast.showShortToast("请求分享信息失败，请稍后再试");
          return;
        }
        shareDialog = new HotCakeShareDialog(HotCakeChildFragmentNew.this.attachedActivity);
        shareDialog.setShareInfo(shareInfo);
        shareDialog.setShareBitmap(shareBitmap);
        shareDialog.setBlurDrawable(blurredBackground);
        shareDialog.show();
      }
    }, 3000L);
  }
  
  public final void dismissLoadingDialog()
  {
    // Safe to call when no dialog was ever created.
    if ((loadingDialog != null) && (loadingDialog.isShowing())) {
      loadingDialog.dismiss();
    }
  }
  
  public final void initRecyclerView()
  {
    // The adapter is built over recItems itself, and is then wrapped by an AlphaAnimatorAdapter
    // that is set on the RecyclerView.
    this.listAdapter = new HotCakeListAdapterNew(this.attachedActivity, R.layout.fragment_hot_cake_list_itemnew, this.recItems);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.attachedActivity));
    HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration.Builder(this.attachedActivity);
    dividerBuilder.color(getResources().getColor(R.color.color_F5F6F7));
    dividerBuilder.sizeResId(R.dimen.divider_10);
    this.recyclerView.addItemDecoration(dividerBuilder.build());
    // The adapter receives the same time type so items can render for today or the other day.
    this.listAdapter.setDateType(this.timeType);
    DefaultItemAnimator animator = new DefaultItemAnimator();
    animator.setAddDuration(1000L);
    animator.setSupportsChangeAnimations(true);
    this.recyclerView.setItemAnimator(animator);
    AlphaAnimatorAdapter alphaAdapter = new AlphaAnimatorAdapter<>(this.listAdapter, this.recyclerView);
    this.recyclerView.setAdapter(alphaAdapter);
  }
  
  public final void reportClick(String suffix)
  {
    Fragment parentFragment = getParentFragment();
    // Reports go out only when this fragment is nested in a CommunityHotCakeFragmentNew; the
    // parent's tab text is prefixed to the suffix.
    if ((parentFragment != null) && ((parentFragment instanceof CommunityHotCakeFragmentNew)))
    {
      CommunityHotCakeFragmentNew hotCakeFragment = (CommunityHotCakeFragmentNew)parentFragment;
      ReportNewUtils.getInstance().sendCustomReport(hotCakeFragment.buildTabReportText() + suffix);
    }
  }
  
  public final void requestHeaderInfo()
  {
    // The presenter expects "0" for the today tab and "1" for any other time type.
    String type = "1";
    if ("TODAY".equals(this.timeType)) {
      type = "0";
    }
    getPresenter().loadActivityConfig(type);
  }
  
  public final void requestPage(boolean refresh)
  {
    // Must be set before the request is sent because showHotCakeItems reads it when the response
    // arrives.
    this.refreshing = refresh;
    String type = "1";
    if ("TODAY".equals(timeType)) {
      type = "0";
    }
    // Page size is fixed at 10; updateLoadMoreState and the failure rollback in showHotCakeItems
    // both depend on this value.
    getPresenter().loadHotStyle(type, "" + pageIndex, "10");
  }
  
  public final void setupShareList()
  {
    final List<PageHotCakeItemVo.RecItemResponseData> shareItems = new ArrayList<PageHotCakeItemVo.RecItemResponseData>();
    int size = recItems.size();
    // At most eight products go on the poster: with 12 items count stays 8, with 5 items it
    // becomes 5.
    int count = 8;
    if (size <= 8) {
      count = recItems.size();
    }
    int index = 0;
    while (index < count)
    {
      shareItems.add(recItems.get(index));
      index += 1;
    }
    int height;
    // Height follows grid rows in a 3-column grid with one tip cell added: up to 2 items plus tip
    // is one row (332 dp), up to 5 plus tip is two rows (457 dp), up to 8 plus tip is three rows
    // (582 dp), 125 dp per row.
    if (recItems.size() <= 2) {
      height = 332;
    } else if (recItems.size() <= 5) {
      height = 457;
    } else {
      height = 582;
    }
    // Trailing empty item shows the scan tip
    shareItems.add(new PageHotCakeItemVo.RecItemResponseData());
    ((FrameLayout.LayoutParams)llShare.getLayoutParams()).height = PhoneUtils.dip2px(Cxt.getAppContext(), height);
    llShare.requestLayout();
    // Three columns, matching the row arithmetic used for the llShare height above.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
    rvShareListContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    rvShareListContent.setPadding(0, 0, PhoneUtils.dip2px(Cxt.getAppContext(), 9.0F), PhoneUtils.dip2px(Cxt.getAppContext(), 9.0F));
    rvShareListContent.setLayoutManager(gridLayoutManager);
    CommonAdapter<PageHotCakeItemVo.RecItemResponseData> shareAdapter = new CommonAdapter<PageHotCakeItemVo.RecItemResponseData>(getContext(), R.layout.dialog_hot_cake_share_img_layout, shareItems)
    {
      @Override
      public void convert(ViewHolder holder, PageHotCakeItemVo.RecItemResponseData item, int position)
      {
        // The last position is the appended empty item, so it shows the tip layout instead of
        // product content.
        if (position == shareItems.size() - 1)
        {
          holder.getView(R.id.ll_content_item).setVisibility(View.GONE);
          holder.getView(R.id.ll_tip_item).setVisibility(View.VISIBLE);
          String tip = "更多商品\n请长按二维码查看";
          if ("TODAY".equals(HotCakeChildFragmentNew.this.timeType)) {
            tip = "长按查看\n更多今日爆款商品";
          }
          holder.getTextView(R.id.tv_scan_tip).setText(tip);
          return;
        }
        holder.getView(R.id.ll_content_item).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_tip_item).setVisibility(View.GONE);
        ImageView productImage = (ImageView)holder.getView(R.id.iv_product_img);
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setUrl(item.smallImg);
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        builder.build().loadRoundedCornersOnly(productImage, PhoneUtils.dip2px(Cxt.getAppContext(), 2.0F));
        holder.getTextView(R.id.tv_product_title).setText(item.name);
        holder.getTextView(R.id.tv_product_price).setText("¥ " + NumUtils.formatTruncated(item.price));
        ImageView rankImage = (ImageView)holder.getView(R.id.iv_rank);
        // Rank badges show only on the today tab and only for the first three positions; later
        // positions still receive the third badge image but stay hidden.
        rankImage.setVisibility((position < 3) && ("TODAY".equals(HotCakeChildFragmentNew.this.timeType)) ? View.VISIBLE : View.GONE);
        if (position == 0)
        {
          rankImage.setImageResource(R.mipmap.hot_cake_rank1);
          return;
        }
        if (position == 1)
        {
          rankImage.setImageResource(R.mipmap.hot_cake_rank2);
          return;
        }
        rankImage.setImageResource(R.mipmap.hot_cake_rank3);
      }
    };
    rvShareListContent.setAdapter(shareAdapter);
  }
  
  public final void shareOrFetchInfo()
  {
    // The first tap only asks the presenter for share info; shareInfo is set only in
    // showShareInfo, which then builds the share.
    if (shareInfo == null)
    {
      getPresenter().loadHomeConfig("TODAY".equals(timeType) ? "0" : "1");
      return;
    }
    buildAndShowShare();
  }
  
  public final void showHeaderText()
  {
    // Without header data the text view is hidden rather than left with stale text.
    if (headerData != null)
    {
      tvShareText.setVisibility(View.VISIBLE);
      tvShareText.setText("" + headerData.text);
      return;
    }
    tvShareText.setVisibility(View.GONE);
  }
  
  public final void updateLoadMoreState(boolean noMoreData)
  {
    // More pages are assumed only when the list is non-empty, its size is a multiple of the page
    // size 10 and the last response had records; for example 20 items enables load-more, 23 items
    // disables it.
    if ((!recItems.isEmpty()) && (recItems.size() % 10 <= 0) && (!noMoreData))
    {
      listAdapter.setLoadComplete(false);
      smartRefreshLayout.setEnableLoadMore(true);
      return;
    }
    // Load-more is switched off 300 ms later, skipped if the views are gone; the adapter is marked
    // complete right away.
    GoHandler.getInstance().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        if (recyclerView == null) {
          return;
        }
        smartRefreshLayout.setEnableLoadMore(false);
      }
    }, 300L);
    listAdapter.setLoadComplete(true);
  }
  
  @Override
  @Nullable
  public MainContract.IMainPresenter createPresenter()
  {
    return new MainPresenter(this);
  }
  
  @Override
  public void initData()
  {
    super.initData();
    // Reload shows the loading view and requests as a refresh without resetting pageIndex.
    this.netOutOfWork.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener()
    {
      @Override
      public void onReload(View view)
      {
        showStateView(loadingPageLayout);
        requestPage(true);
      }
    });
    this.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener()
    {
      @Override
      public void onRefresh(@NonNull RefreshLayout layout)
      {
        // A refresh restarts from page 0; showHotCakeItems restores the counter if this request
        // fails.
        pageIndex = 0;
        requestPage(true);
      }
    });
    this.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
    {
      @Override
      public void onLoadMore(@NonNull RefreshLayout layout)
      {
        pageIndex += 1;
        requestPage(false);
      }
    });
    CommonTools.setClickListener(this.tvShare, new Consumer()
    {
      @Override
      public void accept(Object value)
        throws Exception
      {
        shareOrFetchInfo();
        reportClick(".btn-分享榜单");
      }
    });
    // listAdapter is created in initRecyclerView during initViews, so this relies on initViews
    // having run first.
    this.listAdapter.setReportListener(new HotCakeListAdapterNew.ClickReportListener()
    {
      @Override
      public void report(String text)
      {
        reportClick("." + text);
      }
    });
  }
  
  @Override
  public void initViews()
  {
    // The time type is read before anything else here uses it, including the empty text, the
    // adapter setup and the header request.
    this.timeType = getArguments().getString("HOT_CAKE_TIME_TYPE");
    super.initViews();
    this.emptyPage.setEmptyTipTextViewText("TODAY".equals(this.timeType) ? "暂无数据" : "每日18:00更新");
    initRecyclerView();
    requestHeaderInfo();
  }
  
  @Override
  public void lazyLoad()
  {
    super.lazyLoad();
    // Loads only when nothing is cached, so returning to the tab does not refetch an already
    // filled list.
    if (recItems.isEmpty())
    {
      showStateView(loadingPageLayout);
      requestPage(true);
    }
  }
  
  @Override
  public void onDetach()
  {
    // The loading dialog is closed before detaching so it does not outlive the activity.
    dismissLoadingDialog();
    super.onDetach();
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_hot_cake_childnew;
  }
  
  @Override
  public void showHotCakeHeader(HotCakeHeaderInfo headerInfo)
  {
    // Header data is kept only for a non-null response with error code 0 and non-null data;
    // otherwise the previous header stays.
    if ((headerInfo != null) && (headerInfo.errorCode == 0) && (headerInfo.data != null))
    {
      headerData = headerInfo.data;
      showHeaderText();
    }
  }
  
  @Override
  public void showHotCakeItems(PageHotCakeItemVo itemVo)
  {
    boolean noMoreData = true;
    if ((itemVo == null) || (itemVo.errorCode != 0))
    {
      // On failure the page counter is rolled back, so the next load-more asks for the same page
      // again. A failed refresh keeps the old list, so the counter is set back to its last page.
      if (refreshing) {
        // Restores the index of the last loaded page: 23 items gives (23 + 9) / 10 - 1 = 2, and an
        // empty list gives -1, clamped to 0.
        pageIndex = Math.max(0, (recItems.size() + 9) / 10 - 1);
      } else if (pageIndex > 0) {
        pageIndex -= 1;
      }
      if (refreshing) {
        smartRefreshLayout.finishRefresh(false);
      } else {
        smartRefreshLayout.finishLoadMore(false);
      }
      // The offline view appears only when nothing has been loaded; otherwise the existing list
      // stays visible.
      if ((pageIndex == 0) && (recItems.isEmpty()))
      {
        showStateView(netOutOfWork);
        return;
      }
      showStateView(recyclerView);
      return;
    }
    // A successful refresh replaces the list; a load-more appends the new records to it.
    if (refreshing) {
      recItems.clear();
    }
    if ((itemVo.data != null) && (itemVo.data.records != null)) {
      recItems.addAll(itemVo.data.records);
    }
    if (refreshing) {
      smartRefreshLayout.finishRefresh(true);
    } else {
      smartRefreshLayout.finishLoadMore(true);
    }
    // An empty or missing record list means the server has no further page, which disables
    // load-more.
    if ((itemVo.data != null) && (itemVo.data.records != null) && (!itemVo.data.records.isEmpty())) {
      noMoreData = false;
    }
    updateLoadMoreState(noMoreData);
    if (recItems.isEmpty()) {
      showStateView(emptyPage);
    } else {
      showStateView(recyclerView);
    }
    listAdapter.notifyDataSetChanged();
  }
  
  @Override
  public void showShareInfo(ShareInfoVO shareInfoVO)
  {
    if ((shareInfoVO != null) && (shareInfoVO.errorCode == 0))
    {
      // A success without data keeps any earlier shareInfo; buildAndShowShare then returns
      // silently if it is still null.
      if (shareInfoVO.data != null) {
        shareInfo = shareInfoVO.data;
      }
      buildAndShowShare();
      return;
    }
    CommonToast.showShortToast("获取分享数据失败，请稍后再试");
  }
  
  public void showStateView(View stateView)
  {
    // All four state views are hidden first, so exactly the one passed in ends up visible.
    this.recyclerView.setVisibility(View.GONE);
    this.emptyPage.setVisibility(View.GONE);
    this.netOutOfWork.setVisibility(View.GONE);
    this.loadingPageLayout.setVisibility(View.GONE);
    stateView.setVisibility(View.VISIBLE);
    // The share bar and the 50 dp top offset of the refresh layout depend only on whether items
    // exist, whichever state view is shown.
    this.flShare.setVisibility(!recItems.isEmpty() ? View.VISIBLE : View.GONE);
    ((FrameLayout.LayoutParams)this.smartRefreshLayout.getLayoutParams()).topMargin = !recItems.isEmpty() ? PhoneUtils.dip2px(Cxt.getAppContext(), 50.0F) : 0;
    this.smartRefreshLayout.requestLayout();
  }
}
