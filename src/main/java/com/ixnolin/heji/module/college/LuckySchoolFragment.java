/*
 * Home screen of the college section, where a pull-to-refresh RecyclerView stacks banner,
 * five-column grid, subject list and footer sections through a DelegateAdapter. Each loadData
 * fires three presenter requests, and showPits, showSubjects and showBanners handle the responses
 * by filling adapters or counting a failure in errorCount. Three failures in one round, or no
 * network, reveal the error view, whose click resets firstLoad and loads again. An
 * AudioFloatsManager follows the fragment's resume and destroy, and the host activity queries and
 * stops it through isAudioPlaying and stopAudio.
 */
package com.ixnolin.heji.module.college;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.LukSchFootAdapter;
import com.ixnolin.heji.adapter.LukSchoolBannerAdapter;
import com.ixnolin.heji.adapter.LukSchoolGridAdapter;
import com.ixnolin.heji.adapter.LukSchoolNormalAdapter;
import com.ixnolin.heji.entity.bo.ClassClicksBo;
import com.ixnolin.heji.entity.bo.CollegeBannerBo;
import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.entity.bo.CollegeCourseBo;
import com.ixnolin.heji.entity.bo.LiveClassesBo;
import com.ixnolin.heji.entity.bo.LukSchBannerBo;
import com.ixnolin.heji.entity.bo.LukSchBannerResponse;
import com.ixnolin.heji.entity.bo.LukSchPitBo;
import com.ixnolin.heji.entity.bo.LukSchPitResponse;
import com.ixnolin.heji.entity.bo.LukSchSubjectBo;
import com.ixnolin.heji.entity.bo.LukSchSubjectResponse;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.NetworkUtils;
import com.ixnolin.heji.view.audio.AudioFloatsManager;
import com.ixnolin.heji.view.audio.AudioFloatsView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LuckySchoolFragment extends
    BaseFragmentNew<CollegeContract.ILuckyCollegePresenter> implements
    CollegeContract.ILuckySchoolView,
    CollegeContract.IInstituteFragementView {

  @BindView(R.id.common_back_img)
  public ImageView mCommonBackImg;
  @BindView(R.id.common_title_tv)
  public TextView mCommonTitleTv;
  @BindView(R.id.rv)
  public RecyclerView mRv;
  @BindView(R.id.smart_refresh_layout)
  public SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.error_layout)
  public View mErrorView;
  @BindView(R.id.audio_floats_layout)
  public AudioFloatsView rlAudioFloats;
  public LukSchoolBannerAdapter bannerAdapter;
  public LukSchoolGridAdapter gridAdapter;
  public LukSchoolNormalAdapter normalAdapter;
  public VirtualLayoutManager layoutManager;
  public AudioFloatsManager audioFloatsManager;
  public boolean showBackButton;

  /**
   * Counts failures since the last loadData; recordFailure shows the error view once the count
   * reaches 3.
   */
  public final AtomicInteger errorCount = new AtomicInteger(0);
  // 第一次加载
  public boolean firstLoad = true;
  /**
   * Handed to gridAdapter when it is created; showPits passes new pits through setData instead of
   * through this list.
   */
  public final List<LukSchPitBo.InnerBo> pitList = new ArrayList<>();
  public final List<LukSchSubjectBo> subjectList = new ArrayList<>();//课程列表
  public final List<String> bannerUrls = new ArrayList<>();//banner列表
  public DelegateAdapter delegateAdapter;

  /**
   * isBack travels as the "isShowBack" argument; handleArguments copies it into showBackButton,
   * which initViews uses to show the back arrow.
   */
  public static LuckySchoolFragment newInstance(boolean isBack) {
    final LuckySchoolFragment fragment = new LuckySchoolFragment();
    final Bundle b = new Bundle();
    b.putBoolean("isShowBack", isBack);
    fragment.setArguments(b);
    return fragment;
  }

  public boolean isAudioPlaying() {
    if (audioFloatsManager != null) {
      return audioFloatsManager.isPlaying();
    } else {
      return false;
    }
  }

  @Override
  public void initViews() {
    // The refresh layout and adapters are set up before the audio manager. The back arrow stays
    // hidden unless showBackButton is set, and its click calls finishActivity().
    initRefreshLayout();
    initAdapters();
    audioFloatsManager = new AudioFloatsManager(attachedActivity, rlAudioFloats);
    if (showBackButton) {
      mCommonBackImg.setVisibility(View.VISIBLE);
      CommonTools.setClickListener(mCommonBackImg, (Consumer<Object>) o -> finishActivity());
    }
  }

  public void stopAudio() {
    if (audioFloatsManager != null) {
      audioFloatsManager.stop();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_luckyschool;
  }

  @Override
  public void handleArguments(Bundle arguments) {
    super.handleArguments(arguments);
    if (arguments != null) {
      showBackButton = arguments.getBoolean("isShowBack", false);
    }
  }

  @Override
  public String getPageId() {
    return "80309";
  }

  @Override
  public String getPointId() {
    return "20815";
  }

  @Override
  public String getPointName() {
    return "幸福学院主页";
  }

  @Override
  public String getPageName() {
    return "幸福学院主页";
  }

  @Nullable
  @Override
  public CollegeContract.ILuckyCollegePresenter createPresenter() {
    return new LuckyCollegePresenter(this);
  }

  public final void initAdapters() {
    // The layout manager is made once and kept, but the DelegateAdapter is rebuilt on every call
    // and set on mRv.
    if (layoutManager == null) {
      layoutManager = new VirtualLayoutManager(attachedActivity);
      mRv.setLayoutManager(layoutManager);
    }
    delegateAdapter = new DelegateAdapter(layoutManager);
    mRv.setAdapter(delegateAdapter);

    // Reset to exactly one empty entry on each call; the banner and foot adapters both receive
    // this same list.
    bannerUrls.clear();
    bannerUrls.add("");
    if (bannerAdapter == null) {
      bannerAdapter = new LukSchoolBannerAdapter(attachedActivity,
          bannerUrls);
    }
    if (gridAdapter == null) {
      // Five columns with a weight of 20 each, totalling 100, so each column takes a fifth of the
      // width.
      GridLayoutHelper gridlayoutHelper = new GridLayoutHelper(5);
      gridlayoutHelper.setWeights(new float[]{20, 20, 20, 20, 20});
      gridAdapter = new LukSchoolGridAdapter(attachedActivity, pitList,
          gridlayoutHelper);
    }
    if (normalAdapter == null) {
      normalAdapter = new LukSchoolNormalAdapter(attachedActivity,
          subjectList);
    }
    LukSchFootAdapter footAdapter = new LukSchFootAdapter(attachedActivity,
        bannerUrls);

    // Sections appear in the order they are added: banner, grid, subjects, footer. The first three
    // adapters are reused across calls, while a new footer adapter is made each time.
    delegateAdapter.addAdapter(bannerAdapter);
    delegateAdapter.addAdapter(gridAdapter);
    delegateAdapter.addAdapter(normalAdapter);
    delegateAdapter.addAdapter(footAdapter);
  }

  public final void initRefreshLayout() {
    mSmartRefreshLayout.setEnableRefresh(true);
    mSmartRefreshLayout.setEnableLoadMore(false);
    mSmartRefreshLayout.setReboundInterpolator(new DecelerateInterpolator());
    mSmartRefreshLayout
        .setOnRefreshListener(new OnRefreshListener() {
          @Override
          public void onRefresh(@Nullable RefreshLayout refreshLayout) {
            // After a 2000 ms delay the refresh reloads data and ends the spinner as successful at
            // once, without waiting for the responses. The null check covers a view that unbind
            // has cleared in the meantime.
            mSmartRefreshLayout.postDelayed(new Runnable() {
              @Override
              public void run() {
                loadData();
                if (mSmartRefreshLayout != null) {
                  mSmartRefreshLayout.finishRefresh(true);
                }
              }
            }, 2000);
          }
        });
    mSmartRefreshLayout
        .setOnLoadMoreListener(new OnLoadMoreListener() {
          @Override
          public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Load more only closes its indicator after 2000 ms and loads nothing.
            mSmartRefreshLayout.postDelayed(new Runnable() {
              @Override
              public void run() {
                mSmartRefreshLayout.finishLoadMore();
              }
            }, 2000);
          }
        });
  }

  @Override
  public void lazyLoad() {
    loadData();
  }

  public void loadData() {
    // Without a presenter nothing happens. Offline, only the error view is shown; online,
    // errorCount returns to 0 before the three requests, so each round counts its failures from
    // zero.
    if (getPresenter() != null) {
      if (NetworkUtils.isNetworkAvailable(attachedActivity)) {
        errorCount.set(0);
        getPresenter().loadPits(11);
        getPresenter().loadSubjects(11);
        getPresenter().loadBanners(11);
      } else {
        mErrorView.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (audioFloatsManager != null) {
      audioFloatsManager.destroy();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (audioFloatsManager != null) {
      audioFloatsManager.onActivityResume();
    }
  }

  @Override
  public void showPits(LukSchPitResponse response) {
    // A null response, a nonzero errorCode or missing data each count one failure; otherwise the
    // grid takes the returned hole list.
    if (response == null || response.errorCode != 0) {
      recordFailure();
      return;
    }
    if (response.getData() != null) {
      gridAdapter.setData(response.getData().getHoleList());
      gridAdapter.notifyDataSetChanged();
    } else {
      recordFailure();
    }
  }

  @Override
  public void showBanners(LukSchBannerResponse response) {
    // On failure the banner is cleared before the failure is counted. The title changes only when
    // the data carries a non-null indexPageTitle, so otherwise the previous title remains.
    if (response == null || response.errorCode != 0) {
      bannerAdapter.setBannerBo(null);
      recordFailure();
      return;
    }
    final LukSchBannerBo latestBo = response.getData();
    if (latestBo != null) {
      final String indexPageTitle = latestBo.getIndexPageTitle();
      if (indexPageTitle != null) {
        mCommonTitleTv.setText(indexPageTitle);
      }
      if (bannerAdapter != null) {
        bannerAdapter.setBannerBo(latestBo);
      }
    } else {
      bannerAdapter.setBannerBo(null);
      recordFailure();
    }
  }

  @Override
  public void showSubjects(LukSchSubjectResponse
      response) {
    // Example: a first load returning four subjects clears the list, which then holds those four;
    // with firstLoad false, four more would be appended. An empty list counts as a failure only on
    // a first load, while a null response, a nonzero errorCode or null data always counts.
    if (response == null || response.errorCode != 0) {
      recordFailure();
      return;
    }
    if (response.getData() != null) {
      final List<LukSchSubjectBo> innerSubjects =
          response.getData();
      if (innerSubjects.size() > 0) {
        if (firstLoad) {
          subjectList.clear();
        }
        subjectList.addAll(innerSubjects);
        normalAdapter.notifyDataSetChanged();
      } else if (firstLoad) {
        recordFailure();
      }
    } else {
      recordFailure();
    }
  }

  /**
   * These IInstituteFragementView callbacks are left empty on this screen.
   */
  @Override
  public void showChannelList(CollegeChannelBo obj) {

  }

  @Override
  public void showBanner(CollegeBannerBo obj) {

  }

  @Override
  public void showLiveClasses(LiveClassesBo
      obj) {

  }

  @Override
  public void showCourses(CollegeCourseBo obj) {

  }

  @Override
  public void showClassClicks(ClassClicksBo
      obj) {

  }

  @Override
  public void initData() {
    // Clicking the error view hides it, restores firstLoad and runs a fresh load; the click goes
    // through CommonTools' throttled listener.
    CommonTools.setThrottledClickListener(mErrorView,
        1, obj -> {
          mErrorView.setVisibility(View.GONE);
          firstLoad = true;
          loadData();
        });
  }

  public final void recordFailure() {
    // Example: in a round where pits and banners fail but subjects succeed, the count stops at 2
    // and the error view stays hidden; a third failure makes it 3 and shows the view. This method
    // only shows the view, and the error-view click hides it.
    errorCount.addAndGet(1);
    if (errorCount.get() >= 3) {
      mErrorView.setVisibility(View.VISIBLE);
    }
  }
}
